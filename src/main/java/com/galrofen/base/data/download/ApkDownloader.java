/*
 * Wraps the shared http.client.FileDownloader for update packages. start builds the target folder
 * and file name and calls onStart at once. Every later callback is posted to the main thread.
 * Success and failure both end in finish, which delivers onComplete and then onFinish in one
 * runnable, so that order is kept.
 */
package com.galrofen.base.data.download;

import android.os.Environment;

import com.galrofen.task.MainThreadRunner;

import java.io.File;

/**
 * Downloads an update APK to /sdcard/data/yx/apk/ (file name from the url) through
 * http.client.FileDownloader, reporting to the listener on the main thread.
 */
public class ApkDownloader {
    private final String url;
    /**
     * Dereferenced in start without a check, so it must not be null.
     */
    private final DownloadListener listener;

    public ApkDownloader(String url, DownloadListener listener) {
        this.url = url;
        this.listener = listener;
    }

    /**
     * Call on the main thread: onStart runs before this returns.
     */
    public void start() {
        listener.onStart();
        String dir = Environment.getExternalStorageDirectory().getPath() + "/data/yx/apk";
        // The text after the last '/' becomes the file name: "a/b/app.apk" gives "app.apk". With
        // no '/', lastIndexOf gives -1, +1 makes 0, and the whole url is used.
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        com.galrofen.base.http.client.FileDownloader.getInstance().download(url, dir, fileName,
                new com.galrofen.base.http.client.FileDownloader.DownloadListener() {
                    @Override
                    public void onProgress(final int progress) {
                        // Posting keeps the listener on the main thread whichever thread reports
                        // progress.
                        MainThreadRunner.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(progress);
                            }
                        });
                    }

                    @Override
                    public void onComplete(File file) {
                        finish(file);
                    }

                    @Override
                    public void onError(Exception e) {
                        // The exception is dropped; a failure reaches the listener only as a null
                        // file.
                        finish(null);
                    }
                });
    }

    private void finish(final File file) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(file);
                listener.onFinish();
            }
        });
    }
}
