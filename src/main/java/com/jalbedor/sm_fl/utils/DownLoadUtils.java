/*
 * Queues a package download through the system DownloadManager, reports its progress to a Handler
 * and opens the system installer once the download succeeds. A Builder collects the request
 * settings and create binds them to a Context. createDownload enqueues the request and stores its
 * id in a static field. checkStatus reads that stored id, so it only sees the latest download and
 * must run after createDownload; getDownloadPercent takes an id explicitly.
 */
package com.jalbedor.sm_fl.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

/**
 * 通过系统 DownloadManager 下载安装包，查询进度，下载完成后安装
 */
public class DownLoadUtils {
    /**
     * Shared by all instances; it is -1 until the first enqueue, and each later enqueue overwrites
     * it.
     */
    private static long downloadId = -1;
    private final Context context;
    private final Builder builder;

    private DownLoadUtils(Context context, Builder builder) {
        this.context = context;
        this.builder = builder;
    }

    public static long getDownloadId() {
        return downloadId;
    }

    public void createDownload() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(builder.fileUrl));
        request.setAllowedOverRoaming(builder.allowedOverRoaming);
        request.setTitle(builder.notificationTitle);
        request.setDescription(builder.notificationShowText);
        // The notification is shown while downloading and stays after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        // saveFilePath is the public directory type under external storage, and fileName is the
        // file name inside it.
        request.setDestinationInExternalPublicDir(builder.saveFilePath, builder.fileName);
        downloadId = manager(context).enqueue(request);
    }

    /**
     * 把下载进度（百分比）放在 arg1 里发给 handler；查不到这次下载时不发
     */
    public static void getDownloadPercent(Context context, Handler handler, long id) {
        // try-with-resources closes the cursor and accepts a null resource, so the null case is
        // handled by the check below.
        try (Cursor cursor = manager(context).query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor == null || !cursor.moveToFirst()) return;
            long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // The message uses what code 2, which the receiving handler has to test for.
            Message message = Message.obtain(handler, 2);
            // A successful download reports 100. Otherwise the ratio is computed in long to avoid
            // overflow, e.g. 1,000,000 of 4,000,000 bytes gives 25. A total of 0 or less, meaning
            // not yet known, gives 0.
            message.arg1 = status == DownloadManager.STATUS_SUCCESSFUL ? 100 : total > 0 ? (int) (done * 100 / total) : 0;
            handler.sendMessage(message);
        }
    }

    /**
     * 下载成功时打开系统安装界面
     */
    public static void checkStatus(Context context) {
        DownloadManager manager = manager(context);
        // While downloadId is still -1 no row matches, and the method returns without doing
        // anything.
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor == null || !cursor.moveToFirst()) return;
            if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(manager.getUriForDownloadedFile(downloadId), "application/vnd.android.package-archive");
                // NEW_TASK allows starting from a non-Activity context; the read grant lets the
                // installer open the content URI of the downloaded file.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            }
        }
    }

    private static DownloadManager manager(Context context) {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Fields that are never set stay false or null and are passed to the request as they are;
     * fileUrl must be set because Uri.parse is applied to it.
     */
    public static class Builder {
        private boolean allowedOverRoaming;
        private String saveFilePath;
        private String fileName;
        private String fileUrl;
        private String notificationTitle;
        private String notificationShowText;

        public Builder setAllowedOverRoaming(boolean allowedOverRoaming) {
            this.allowedOverRoaming = allowedOverRoaming;
            return this;
        }

        public Builder setSaveFilePath(String saveFilePath) {
            this.saveFilePath = saveFilePath;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
            return this;
        }

        public Builder setNotificationTitle(String notificationTitle) {
            this.notificationTitle = notificationTitle;
            return this;
        }

        public Builder setNotificationShowText(String notificationShowText) {
            this.notificationShowText = notificationShowText;
            return this;
        }

        public DownLoadUtils create(Context context) {
            return new DownLoadUtils(context, this);
        }
    }
}
