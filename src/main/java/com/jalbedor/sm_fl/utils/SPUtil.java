/*
 * Reads and writes long values in the private "sm_fl" preferences file.
 */
package com.jalbedor.sm_fl.utils;

import android.content.Context;

/**
 * 任务中心的本地存储，存取 Long 值
 */
public class SPUtil {
    private static final String FILE_NAME = "sm_fl";

    /**
     * value must be a Long, or the cast throws; apply writes in the background.
     */
    public static void put(Context context, String key, Object value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putLong(key, (Long) value).apply();
    }

    /**
     * defaultValue must be a Long; the result is a boxed Long.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getLong(key, (Long) defaultValue);
    }
}
