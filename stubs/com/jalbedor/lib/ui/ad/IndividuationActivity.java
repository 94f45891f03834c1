/*
 * Stand-in for the maker's personalised-ad setting page (com.jalbedor.lib.ui.ad): no ad SDK is
 * here, so the page only says so.
 */
package com.jalbedor.lib.ui.ad;

import com.jalbedor.baselibrary.activity.PlainPageActivity;

public class IndividuationActivity extends PlainPageActivity {
    @Override
    protected String title() {
        return "个性化推荐";
    }

    @Override
    protected String text() {
        return "个性化广告由广告 SDK 设置，这里没有广告服务。";
    }
}
