/*
 * Static holders let the screen that fills the scan results and the screens that read them share
 * one copy. Each field stays null until something assigns it.
 */
package com.syritec.deviceinfo.utils;

import com.syritec.deviceinfo.bean.JunkGroup;
import com.syritec.deviceinfo.bean.JunkInfo;

import java.util.ArrayList;

/**
 * 各页面共享的扫描结果；每个列表的第 0 项是该类别的合计
 */
public class AppConstant {
    public static ArrayList<JunkInfo> apkList;
    public static ArrayList<JunkInfo> logList;
    public static ArrayList<JunkInfo> tempList;
    public static ArrayList<JunkInfo> sysCacheList;
    public static JunkGroup junkGroup;
}
