/*
 * Stand-in for the maker's screen contract (com.jalbedor.baselibrary): what a screen tells the
 * maker's library about itself.
 */
package com.jalbedor.baselibrary.activity;

public interface SmBaseActivity {
    boolean isOpenAd();

    String getName();

    void setAutoSizeEnable(boolean autoSizeEnable);
}
