/*
 * Lists user-installed apps through PackageManager and wraps each as an AppInfo with package name,
 * label, icon and APK size. One shared instance holds the application context, and getInstance
 * replaces it when a different application context is passed.
 */
package com.syritec.deviceinfo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syritec.deviceinfo.bean.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 已安装的应用（不含系统应用）及其安装包大小
 */
public class FileManager {
    private static FileManager instance;
    private final Context context;

    private FileManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FileManager getInstance(Context context) {
        // The comparison is with the application context, not the caller's context, so every
        // activity of the same app reuses one instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new FileManager(context);
        }
        return instance;
    }

    public List<AppInfo> getPackageList() {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // Packages without ApplicationInfo and those flagged FLAG_SYSTEM are skipped.
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
            // The size is only the length of the file at sourceDir, and File.length gives 0 for a
            // missing file.
            long size = app.sourceDir == null ? 0 : new File(app.sourceDir).length();
            apps.add(new AppInfo(info.packageName, app.loadLabel(pm).toString(), app.loadIcon(pm), size));
        }
        return apps;
    }
}
