/*
 * Reads total and free space of the data partition through StatFs and turns byte counts into short
 * text. All three formatters share format and differ only in the unit table: UNITS gives labels
 * like "MB", and SCAN_UNITS gives single letters.
 */
package com.syritec.deviceinfo.utils;

import android.os.Environment;
import android.os.StatFs;

import java.text.DecimalFormat;

public class FileSizeUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};
    private static final String[] SCAN_UNITS = {"B", "K", "M", "G", "T"};

    //内部存储总大小
    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Total bytes = block count × block size, computed in long arithmetic.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    //内部存储可用大小
    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    //格式化为 B/KB/MB/GB
    public static String formatFileSize(long size, boolean integer) {
        String[] parts = format(size, integer, UNITS);
        return parts[0] + parts[1];
    }

    //扫描结果格式，如 12.5M
    public static String formatFileSizeScan(long size, boolean integer) {
        String[] parts = format(size, integer, SCAN_UNITS);
        return parts[0] + parts[1];
    }

    //数值与单位分开返回：{数值, 单位}
    public static String[] formatFileSizeClear(long size, boolean integer) {
        return format(size, integer, SCAN_UNITS);
    }

    private static String[] format(long size, boolean integer, String[] units) {
        // Negative sizes are shown as 0.
        double value = size < 0 ? 0 : size;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the last unit is reached; e.g. 1600
        // becomes 1.5625 KB, formatted "1.56", or "2" with integer. Values beyond the last unit
        // stay in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // DecimalFormat built this way uses the default locale's symbols, so the decimal separator
        // may be a comma.
        DecimalFormat df = new DecimalFormat(integer ? "#0" : "#0.00");
        return new String[]{df.format(value), units[unit]};
    }
}
