package com.galrofen.base.data.download;

import java.io.File;

/**
 * Progress of an ApkDownloader, reported on the main thread: onStart, onProgress (0-100) while it
 * runs, onComplete with the file (null when the download failed), then onFinish.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onComplete(File file);

    void onFinish();
}
