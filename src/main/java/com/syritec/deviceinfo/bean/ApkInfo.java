/*
 * Immutable record of a package file found on storage, with all four values fixed at construction;
 * installed is whatever the creator determined, not a live check.
 */
package com.syritec.deviceinfo.bean;

/**
 * 存储中的一个安装包文件，及其是否已安装
 */
public class ApkInfo {
    private String path;
    private String name;
    private long size;
    private boolean installed;

    public ApkInfo(String path, String name, long size, boolean installed) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.installed = installed;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public boolean isInstalled() {
        return installed;
    }
}
