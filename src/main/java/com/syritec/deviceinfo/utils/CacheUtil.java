/*
 * Empties the app's internal and external cache directories by passing each direct child path to
 * CleanManager's cleanJunks. The two directories themselves are kept.
 */
package com.syritec.deviceinfo.utils;

import android.content.Context;

import com.syritec.deviceinfo.storage.CleanManager;

import java.io.File;

/**
 * 本应用自己的缓存
 */
public class CacheUtil {

    //清除内部与外部缓存目录下的所有内容
    public static void clearAllCache(Context context) {
        clearDir(context.getCacheDir());
        clearDir(context.getExternalCacheDir());
    }

    private static void clearDir(File dir) {
        // A missing external cache (null dir) or a listing that can't be read (null children) is
        // skipped without error.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                CleanManager.getInstance().cleanJunks(child.getPath());
            }
        }
    }
}
