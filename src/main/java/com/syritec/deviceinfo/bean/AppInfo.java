/*
 * Holds one installed application's display data, fixed at construction, plus a selection flag
 * that starts false and is the only value that changes later.
 */
package com.syritec.deviceinfo.bean;

import android.graphics.drawable.Drawable;

/**
 * 一个已安装的应用：包名、名称、图标、占用大小、是否勾选
 */
public class AppInfo {
    private String packageName;
    private String name;
    private Drawable icon;
    private long appSize;
    /**
     * AppAdapter reads this to choose the checked or unchecked icon; a change shows only after the
     * row is rebound.
     */
    private boolean check;

    public AppInfo(String packageName, String name, Drawable icon, long appSize) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
        this.appSize = appSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getAppSize() {
        return appSize;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
