/*
 * Reports device RAM in bytes, either as the system's current available figure or as the total
 * read from the kernel's meminfo file. It turns byte counts into megabyte strings and asks the
 * system to kill the background processes of less important apps.
 */
package com.syritec.deviceinfo.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

public class SystemMemoryUtils {
    //当前可用内存
    public static long getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }


    //读取 /proc/meminfo 获取总内存
    public static long getTotalMemory() {
        long mTotal = 0;
        try {
            String path = "/proc/meminfo";
            FileReader fr = new FileReader(path);
            BufferedReader br = new BufferedReader(fr, 8192);
            String line = br.readLine();
            // The first line of /proc/meminfo is the total in kB, so the second whitespace token
            // is the number: "MemTotal: 3891256 kB" gives 3891256, and the long multiply gives
            // 3984646144 bytes; on an IOException the result stays 0.
            String subMemory = line.split("\\s+")[1];
            mTotal = Integer.parseInt(subMemory) * 1024L;
            br.close();
        } catch (IOException e) {
        }
        return mTotal;
    }

    //清理后台进程
    public static void cleanMemory(Context mContext) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> mRunningProcess = am.getRunningAppProcesses();
        List<ActivityManager.RunningServiceInfo> myList = am.getRunningServices(100);
        PackageManager pm = mContext.getPackageManager();
        if (mRunningProcess != null) {
            for (int i = 0; i < mRunningProcess.size(); i++) {
                ActivityManager.RunningAppProcessInfo apl = mRunningProcess.get(i);
                // Larger importance values mean less important processes, so only those ranked
                // below visible are killed; a label lookup failure is printed and the kill still
                // runs.
                if (apl.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    String[] pkgList = apl.pkgList;
                    for (int j = 0; j < pkgList.length; j++) {
                        try {
                            ApplicationInfo appInfo = pm.getApplicationInfo(pkgList[j], 0);
                            String appName = (String) pm.getApplicationLabel(appInfo);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        am.killBackgroundProcesses(pkgList[j]);

                    }
                }

            }
        }
    }

    private static DecimalFormat fileIntegerFormat = new DecimalFormat("#0");
    private static DecimalFormat fileDecimalFormat = new DecimalFormat("#0.#");
    //将内存格式转化成M
    public static String formatFileSize(long size, boolean integer) {
        DecimalFormat df = integer ? fileIntegerFormat : fileDecimalFormat;
        // Divides bytes by 1048576: 3984646144 becomes 3800.05…, shown as "3800.1" in decimal mode
        // or "3800" in integer mode.
        double megaByte = (double)size / (1024 * 1024);
        return df.format(megaByte);

    }

}
