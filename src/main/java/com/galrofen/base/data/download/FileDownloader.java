/*
 * Downloads a file for callers that want only the resulting path. It delegates to the same-named
 * http.client class, ignores progress, and reduces both outcomes to one main-thread callback: the
 * file's path, or null on error.
 */
package com.galrofen.base.data.download;

import com.galrofen.task.MainThreadRunner;

import java.io.File;

/**
 * Downloads one file into a folder through http.client.FileDownloader and reports on the main
 * thread.
 */
public class FileDownloader {

    /**
     * Told once per download; the path is null when the download failed.
     */
    public interface DownloadCallback {
        void onDownloaded(String path);
    }

    /**
     * Static and stateless; each call registers its own listener, so concurrent downloads do not
     * share state here.
     */
    public static void download(String url, String dir, String fileName, final DownloadCallback callback) {
        // Fully qualified because this class has the same simple name as the client class.
        com.galrofen.base.http.client.FileDownloader.getInstance().download(url, dir, fileName,
                new com.galrofen.base.http.client.FileDownloader.DownloadListener() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onComplete(File file) {
                        // The path is taken before posting, so the callback receives a plain
                        // string rather than the File.
                        report(file.getPath());
                    }

                    @Override
                    public void onError(Exception e) {
                        // The exception is discarded; null is the only sign of failure.
                        report(null);
                    }

                    // A helper inside the listener, so success and error reach the callback by the
                    // same main-thread route.
                    private void report(final String path) {
                        MainThreadRunner.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDownloaded(path);
                            }
                        });
                    }
                });
    }
}
