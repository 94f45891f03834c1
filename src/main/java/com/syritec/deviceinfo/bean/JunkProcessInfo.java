/*
 * Wraps one JunkInfo with a selection flag and the name of the owner it is filed under.
 */
package com.syritec.deviceinfo.bean;

/**
 * 可清理的一项：垃圾文件、是否勾选、所属进程
 */
public class JunkProcessInfo {
    private JunkInfo junkInfo;
    /**
     * Starts true, so every item is selected by default; this class offers no way to change it.
     */
    private boolean check = true;
    private AppProcessInfo appProcessInfo;

    public JunkProcessInfo(JunkInfo junkInfo, AppProcessInfo appProcessInfo) {
        this.junkInfo = junkInfo;
        this.appProcessInfo = appProcessInfo;
    }

    public JunkInfo getJunkInfo() {
        return junkInfo;
    }

    public boolean isCheck() {
        return check;
    }

    public AppProcessInfo getAppProcessInfo() {
        return appProcessInfo;
    }

    public static class AppProcessInfo {
        /**
         * ScanManager fills this with the name of the directory that holds the file.
         */
        private String processName;

        public AppProcessInfo(String processName) {
            this.processName = processName;
        }

        public String getProcessName() {
            return processName;
        }
    }
}
