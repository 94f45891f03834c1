package com.jalbedor.sm_fl.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * 监听系统下载的变化，每次变化都把进度发给 handler
 */
public class DownloadObserver extends ContentObserver {
    private final Context context;
    private final Handler handler;
    private final long downloadId;

    public DownloadObserver(Handler handler, Context context, long downloadId) {
        super(handler);
        this.handler = handler;
        this.context = context;
        this.downloadId = downloadId;
    }

    @Override
    public void onChange(boolean selfChange) {
        DownLoadUtils.getDownloadPercent(context, handler, downloadId);
    }
}
