/*
 * Starts an asynchronous download on the shared OkHttp client and streams the body into
 * dir/fileName, reporting percent progress as it goes. It then reports success or failure to the
 * listener, and cancel stops the most recent call.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.util;

import androidx.annotation.NonNull;

import com.renvevel.aiproforremote.ait.dashcamassist.manager.NetworkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file at a time to a folder, reporting progress from OkHttp's thread.
 */
public class DownloadUtil {
    private static final DownloadUtil INSTANCE = new DownloadUtil();
    /**
     * Only the latest call is kept, so cancel affects the download started last.
     */
    private Call call;

    public static DownloadUtil getInstance() {
        return INSTANCE;
    }

    public void download(String url, String dir, String fileName, OnDownloadListener listener) {
        call = NetworkManager.getOkHttpClient().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx reply becomes an IOException so that it reaches the same failure
                    // callback as a read error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the size is unknown. The total > 0 check then skips
                    // progress but still saves the file.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream();
                         OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            if (total > 0) {
                                // Percent of bytes written so far. Multiplying before dividing
                                // keeps precision in long arithmetic: 5,000 of 20,000 bytes gives
                                // 500000 / 20000 = 25.
                                listener.onDownloading(fileName, (int) (done * 100 / total));
                            }
                        }
                    }
                    // This is reached only after both streams are closed, so the file is complete
                    // on disk when success is reported.
                    listener.onDownloadSuccess();
                } catch (IOException e) {
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        /**
         * progress runs from 0 to 100.
         */
        void onDownloading(String fileName, int progress);

        void onDownloadFailed(Exception e);
    }
}
