/*
 * Saves a URL to a local file in the background through one shared OkHttp client with 20-second
 * timeouts. download queues a GET, and OkHttp runs the callback on its own thread. That callback
 * creates the target directory, streams the body into dir/fileName in 2048-byte chunks and reports
 * progress, completion or failure to the listener. The listener is therefore called off the
 * caller's thread.
 */
package com.galrofen.base.http.client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    private static FileDownloader instance;
    private final OkHttpClient client;


    /**
     * Builds the instance on the first call; every later call returns that same object and shares
     * its client.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    private FileDownloader() {
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();

    }

    /**
     * All three callbacks run on OkHttp's worker thread, so UI work must be posted back by the
     * implementer.
     */
    public interface DownloadListener {
        void onProgress(int progress); // 下载进度 (0-100)

        void onComplete(File file); // 下载完成

        void onError(Exception e); // 下载出错

    }

    public void download(String url, final String dir, final String fileName, final DownloadListener listener) {
        Request request = new Request.Builder()
                .url(url) // 设置下载文件的 URL
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                FileOutputStream fos = null;
                byte[] buf = new byte[2048];
                int len = 0;

                // The directory is made before the status is checked, so a failed download can
                // still leave an empty directory behind.
                File fileDir = new File(dir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                File outputFile = new File(fileDir, fileName);

                try {
                    inputStream = response.body().byteStream();
                    // A non-2xx status goes to onError through the catch below; the stream already
                    // taken is still closed in finally.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected HTTP status " + response.code());
                    }
                    long downloaded = 0;
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // reported at all.
                    long total = response.body().contentLength();

                    fos = new FileOutputStream(outputFile);
                    while ((len = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        downloaded += len;
                        if (total > 0) {
                            // Example: 512 of 2048 bytes gives 0.25 * 100 = 25; a length of 0 is
                            // also skipped by the check above.
                            listener.onProgress((int) ((downloaded * 1.0f / total) * 100)); // 更新下载进度
                        }
                    }
                    fos.flush();

                    listener.onComplete(outputFile); // 下载完成
                } catch (Exception e) {
                    // A failure after the output stream opens leaves a partly written file on
                    // disk; it is not deleted.
                    listener.onError(e); // 下载出错
                } finally {
                    // Close errors are swallowed so they cannot raise a second callback after
                    // onComplete or onError.
                    try {
                        if (inputStream != null) inputStream.close();
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }
}
