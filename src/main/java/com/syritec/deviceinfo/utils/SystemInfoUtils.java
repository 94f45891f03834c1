/*
 * Builds display strings about the OS, build, locale, root, uptime, Java runtime, kernel and
 * OpenGL from Build, system properties and a few system services. Release code names and dates
 * come from two parallel tables read through index(), so both must keep one entry per API level
 * starting at 21. Levels outside the tables fall back to "Android N" or "未知".
 */
package com.syritec.deviceinfo.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 系统信息：版本与代号、构建、安全补丁、语言时区、root、开机时长、Java 虚拟机、内核、OpenGL
 */
public class SystemInfoUtils {
    // 以 API 级别为下标（21 起）
    private static final String[] CODE_NAMES = {"Lollipop", "Lollipop", "Marshmallow", "Nougat", "Nougat",
            "Oreo", "Oreo", "Pie", "Q", "R", "S", "S", "Tiramisu", "Upside Down Cake", "Vanilla Ice Cream"};
    private static final String[] RELEASE_TIMES = {"2014-11", "2015-03", "2015-10", "2016-08", "2016-10",
            "2017-08", "2017-12", "2018-08", "2019-09", "2020-09", "2021-10", "2022-03", "2022-08", "2023-10", "2024-09"};

    /**
     * API 21 maps to 0; e.g. API 28 gives 7, which is "Pie" and "2018-08". Below 21 the index is
     * negative, and the callers reject it.
     */
    private static int index() {
        return Build.VERSION.SDK_INT - 21;
    }

    public static String getVersionCodeName() {
        int i = index();
        return i >= 0 && i < CODE_NAMES.length ? CODE_NAMES[i] : "Android " + Build.VERSION.SDK_INT;
    }

    public static String getVersionCode() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionCodeTime() {
        int i = index();
        return i >= 0 && i < RELEASE_TIMES.length ? RELEASE_TIMES[i] : "未知";
    }

    public static String getApiVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getSystemVersion() {
        return Build.DISPLAY;
    }

    public static String getDeviceVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getBuildTime() {
        // Build.TIME is in epoch milliseconds and is formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(Build.TIME));
    }

    //安全补丁级别
    public static String getAppSafe() {
        return Build.VERSION.SECURITY_PATCH;
    }

    public static String getSystemLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // e.g. an en-US locale gives "English (United States) (en-US)".
        return locale.getDisplayName(locale) + " (" + locale.toLanguageTag() + ")";
    }

    public static String getCurrentTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // getDisplayName(false, SHORT) gives the short standard-time name even while daylight time
        // is in effect.
        return zone.getID() + " " + zone.getDisplayName(false, TimeZone.SHORT);
    }

    public static String isRoot() {
        // Reports "是" if an su file exists in any of the five listed directories. Only the file's
        // existence is checked, not whether su runs.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) return "是";
        }
        return "否";
    }

    //开机时长
    public static String getActionTime() {
        long minutes = SystemClock.elapsedRealtime() / 60000;
        // e.g. 90,061,000 ms is 1501 minutes, which gives 1天1小时1分钟 (1501/1440 = 1, 1501/60 % 24 =
        // 1, 1501 % 60 = 1).
        return minutes / 1440 + "天" + minutes / 60 % 24 + "小时" + minutes % 60 + "分钟";
    }

    public static String getJavaRuntime() {
        return System.getProperty("java.runtime.name", "") + " " + System.getProperty("java.runtime.version", "");
    }

    public static String getJavaVirtual() {
        return System.getProperty("java.vm.name", "") + " " + System.getProperty("java.vm.version", "");
    }

    //单个应用可用的最大堆
    public static String getJavaVirtualSize() {
        // maxMemory is in bytes and is truncated to whole MiB.
        return Runtime.getRuntime().maxMemory() / (1024 * 1024) + " MB";
    }

    public static String getKernel() {
        return System.getProperty("os.name", "") + " " + System.getProperty("os.arch", "");
    }

    public static String getKernelVersion() {
        return System.getProperty("os.version", "");
    }

    public static String getOpengl(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // getGlEsVersion returns the version as text such as "3.2".
        return "OpenGL ES " + am.getDeviceConfigurationInfo().getGlEsVersion();
    }
}
