/*
 * Holds the selectable junk items of one scan in three lists that are created empty and never
 * replaced, so callers add to them through the getters.
 */
package com.syritec.deviceinfo.bean;

import java.util.ArrayList;

/**
 * 一次扫描找到的可清理文件，按安装包、日志、临时文件分组
 */
public class JunkGroup {
    private ArrayList<JunkProcessInfo> apkList = new ArrayList<>();
    private ArrayList<JunkProcessInfo> logList = new ArrayList<>();
    private ArrayList<JunkProcessInfo> tempList = new ArrayList<>();

    public ArrayList<JunkProcessInfo> getApkList() {
        return apkList;
    }

    public ArrayList<JunkProcessInfo> getLogList() {
        return logList;
    }

    public ArrayList<JunkProcessInfo> getTempList() {
        return tempList;
    }
}
