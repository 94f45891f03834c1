/*
 * List entry for one junk category; getItemType always returns 0, so every instance uses the same
 * view type.
 */
package com.syritec.deviceinfo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 垃圾类别的列表项，子项为该类别下的可清理文件
 */
public class JunkType implements MultiItemEntity {
    private List<JunkProcessInfo> subItems;

    public List<JunkProcessInfo> getSubItems() {
        return subItems;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
