/*
 * Runs one junk scan at a time over external storage and reports progress to a single listener.
 * startScanTask replaces any running ScanTask. The task first lists each app's cache directory,
 * then walks the rest of the tree sorting files into package, log, temp and other lists using the
 * MimeTypes checks, and finally sizes each cache directory. The listener and the current task sit
 * in volatile fields shared between the main thread and the worker. Cancelling only raises the
 * task's flag, which the worker polls between files. Each ScanTask owns its own lists, so a
 * cancelled scan shares no results with the next one.
 */
package com.syritec.deviceinfo.storage;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.syritec.deviceinfo.bean.JunkGroup;
import com.syritec.deviceinfo.bean.JunkInfo;
import com.syritec.deviceinfo.bean.JunkProcessInfo;
import com.syritec.deviceinfo.utils.MimeTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描外部存储中的垃圾：安装包、日志、临时文件与各应用的缓存目录。
 * 扫描在自己的工作线程上进行，回调也在该线程上发出；每个结果列表的第 0 项是该类别的合计。
 */
public class ScanManager {
    private static final ScanManager INSTANCE = new ScanManager();

    /**
     * Read afresh at every callback site, so a listener that is swapped or cleared mid-scan takes
     * effect at the next report.
     */
    private volatile IScanListener mScanListener;
    private volatile ScanTask mScanTask;

    public static ScanManager getInstance() {
        return INSTANCE;
    }

    public void setScanListener(IScanListener listener) {
        mScanListener = listener;
    }

    /**
     * 调用方在本方法返回后才设置监听，所以工作线程在主线程的下一轮消息中才启动
     */
    public void startScanTask() {
        // Flags the old task first, so its worker stops reporting once it sees the flag.
        cancelScanTask();
        final ScanTask task = new ScanTask(Environment.getExternalStorageDirectory());
        mScanTask = task;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new Thread(task, "junk-scan").start();
            }
        });
    }

    public void cancelScanTask() {
        if (mScanTask != null) {
            // Only the flag is set; the old thread finishes its current step before it notices.
            mScanTask.cancelled = true;
            mScanTask = null;
        }
    }

    /**
     * Every method is invoked on the scan thread, so implementations must post to the main thread
     * before they touch views.
     */
    public interface IScanListener {
        void startScan();

        void isOverScanFinish(ArrayList<JunkInfo> apkList, ArrayList<JunkInfo> logList, ArrayList<JunkInfo> tempList, ArrayList<JunkInfo> otherList);

        void isSysCacheScanFinish(ArrayList<JunkInfo> sysCacheList);

        void isAllScanFinish(JunkGroup junkGroup);

        void currentOverScanJunk(JunkInfo junkInfo);

        void currentSysCacheScanJunk(JunkInfo junkInfo);
    }

    private class ScanTask implements Runnable {
        private final File root;
        /**
         * Written by the main thread and polled by the worker, hence volatile.
         */
        private volatile boolean cancelled;
        /**
         * Filled before the walk, so the walk can skip these directories and leave them to the
         * second phase.
         */
        private final List<File> cacheDirs = new ArrayList<>();
        private final ArrayList<JunkInfo> apkList = new ArrayList<>();
        private final ArrayList<JunkInfo> logList = new ArrayList<>();
        private final ArrayList<JunkInfo> tempList = new ArrayList<>();
        private final ArrayList<JunkInfo> otherList = new ArrayList<>();
        private final JunkGroup junkGroup = new JunkGroup();

        ScanTask(File root) {
            this.root = root;
        }

        /**
         * Reads the shared listener once into a local and returns null after cancellation, so
         * every report is dropped once the flag is seen.
         */
        private IScanListener listener() {
            IScanListener listener = mScanListener;
            return cancelled || listener == null ? null : listener;
        }

        @Override
        public void run() {
            IScanListener listener = listener();
            if (listener != null) listener.startScan();
            // 各应用的缓存目录：Android/data/<包名>/cache
            File[] appDirs = new File(root, "Android/data").listFiles();
            if (appDirs != null) {
                for (File appDir : appDirs) {
                    File cache = new File(appDir, "cache");
                    // Only existing directories are kept; an app with no cache folder adds
                    // nothing.
                    if (cache.isDirectory()) cacheDirs.add(cache);
                }
            }

            walk(root);
            // A cancelled walk returns with partial lists, and those lists are never reported.
            if (cancelled) return;
            listener = listener();
            if (listener != null) {
                // Each list gets its total prepended, so element 0 is the sum and the files
                // follow. otherList is reported here but has no counterpart in junkGroup.
                listener.isOverScanFinish(withTotal(apkList), withTotal(logList), withTotal(tempList), withTotal(otherList));
            }

            ArrayList<JunkInfo> sysCacheList = new ArrayList<>();
            for (File cache : cacheDirs) {
                if (cancelled) return;
                // sizeOf does not check the flag, so cancellation is noticed only between cache
                // directories.
                JunkInfo junk = new JunkInfo(cache.getPath(), sizeOf(cache));
                sysCacheList.add(junk);
                listener = listener();
                if (listener != null) listener.currentSysCacheScanJunk(junk);
            }
            listener = listener();
            if (listener != null) {
                listener.isSysCacheScanFinish(withTotal(sysCacheList));
                // Both final reports use the listener read once just above, so they go to the same
                // listener.
                listener.isAllScanFinish(junkGroup);
            }
        }

        private void walk(File dir) {
            File[] children = dir.listFiles();
            if (children == null) return;
            for (File file : children) {
                if (cancelled) return;
                if (file.isDirectory()) {
                    // File.equals compares paths, and the paths match because both sides are built
                    // from the same root. A skipped cache directory is counted only in the second
                    // phase.
                    if (!cacheDirs.contains(file)) walk(file);
                    continue;
                }
                JunkInfo junk = new JunkInfo(file.getPath(), file.length());
                // The owner name recorded for each item is the name of its parent directory, e.g.
                // Download for a file directly inside Download.
                JunkProcessInfo item = new JunkProcessInfo(junk, new JunkProcessInfo.AppProcessInfo(dir.getName()));
                // The checks run in this order, so a file that matches more than one test goes
                // only into the first matching list.
                if (MimeTypes.isApk(file)) {
                    apkList.add(junk);
                    junkGroup.getApkList().add(item);
                } else if (MimeTypes.isLog(file)) {
                    logList.add(junk);
                    junkGroup.getLogList().add(item);
                } else if (MimeTypes.isTempFile(file)) {
                    tempList.add(junk);
                    junkGroup.getTempList().add(item);
                } else {
                    otherList.add(junk);
                }
                IScanListener listener = listener();
                if (listener != null) listener.currentOverScanJunk(junk);
            }
        }

        /**
         * 在文件列表前加上合计项（第 0 项）；没有文件时返回空列表
         */
        private ArrayList<JunkInfo> withTotal(List<JunkInfo> files) {
            ArrayList<JunkInfo> list = new ArrayList<>();
            if (files.isEmpty()) return list;
            long total = 0;
            // Example: sizes 100 and 250 give a first entry of 350 under the root path, followed
            // by the two files.
            for (JunkInfo junk : files) total += junk.getSize();
            list.add(new JunkInfo(root.getPath(), total));
            list.addAll(files);
            return list;
        }

        private long sizeOf(File file) {
            File[] children = file.listFiles();
            // A plain file returns its own length. A directory adds up its contents recursively
            // without its own entry size, and an empty directory gives 0.
            if (children == null) return file.length();
            long size = 0;
            for (File child : children) size += sizeOf(child);
            return size;
        }
    }
}
