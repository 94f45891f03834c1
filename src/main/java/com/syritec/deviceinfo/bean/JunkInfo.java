/*
 * Path and size pair; the size can change after construction, while the path stays fixed.
 */
package com.syritec.deviceinfo.bean;

/**
 * 一个垃圾文件（或一类垃圾的合计）：路径与大小
 */
public class JunkInfo {
    private String path;
    private long size;

    public JunkInfo(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
