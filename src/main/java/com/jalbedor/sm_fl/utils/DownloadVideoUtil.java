/*
 * Downloads asynchronously with a new OkHttpClient for each call. Listener callbacks run on
 * OkHttp's worker thread, not the main thread, so UI work must be moved back to the main thread.
 */
package com.jalbedor.sm_fl.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用 okhttp 把视频下载到指定目录，先写临时文件，完成后再改名：
 * HelpUtils.PlaySMRewardVideo 只看文件在不在就播放，没下完的文件不能先出现
 */
public class DownloadVideoUtil {

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    public static void download(String url, String dir, String name, final OnDownloadListener listener) {
        final File target = new File(dir, name);
        final File part = new File(dir, name + ".part");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The part file is opened before the status check, so a non-success response also
                // creates it; the catch then deletes it.
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // contentLength is -1 when unknown, and then no progress is reported; e.g.
                    // 500,000 of 2,000,000 bytes reports 25.
                    long total = response.body().contentLength(), done = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) listener.onDownloading((int) (done * 100 / total));
                    }
                } catch (IOException e) {
                    part.delete();
                    listener.onDownloadFailed(e);
                    return;
                }
                // The rename runs only after both streams have closed, so the target appears
                // complete; if renameTo returns false, that is reported as a failure.
                if (part.renameTo(target)) {
                    listener.onDownloadSuccess(target);
                } else {
                    listener.onDownloadFailed(new IOException("rename failed: " + target));
                }
            }
        });
    }
}
