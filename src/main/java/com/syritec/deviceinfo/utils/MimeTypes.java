/*
 * Classifies a file as APK, temp or log purely by the suffix of its name, without reading the
 * file.
 */
package com.syritec.deviceinfo.utils;

import java.io.File;
import java.util.Locale;

/**
 * 按文件名判断垃圾文件的类型
 */
public class MimeTypes {

    public static boolean isApk(File file) {
        return name(file).endsWith(".apk");
    }

    public static boolean isTempFile(File file) {
        String name = name(file);
        return name.endsWith(".tmp") || name.endsWith(".temp");
    }

    public static boolean isLog(File file) {
        return name(file).endsWith(".log");
    }

    private static String name(File file) {
        // Lowercasing with Locale.ROOT lets "A.APK" match and avoids locale-specific case rules.
        return file.getName().toLowerCase(Locale.ROOT);
    }
}
