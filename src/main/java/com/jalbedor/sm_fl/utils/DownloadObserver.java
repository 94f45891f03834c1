/*
 * A ContentObserver whose change callbacks arrive on the given Handler; it adds no behaviour of
 * its own.
 */
package com.jalbedor.sm_fl.utils;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * 监听系统下载的变化
 */
public class DownloadObserver extends ContentObserver {
    public DownloadObserver(Handler handler) {
        super(handler);
    }
}
