/*
 * Reuses H5Activity but always loads a fixed ADConstant address and ignores the "url" extra.
 */
package com.jalbedor.sm_fl.activity;

import com.jalbedor.lib.ui.splash.ADConstant;

/**
 * 任务页 GoToWeb 打开的网页
 */
public class MyWebViewActivity extends H5Activity {
    @Override
    protected String url() {
        return ADConstant.BAIDU_URL;
    }
}
