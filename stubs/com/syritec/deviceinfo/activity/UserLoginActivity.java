/*
 * Stand-in for the sign-in page (a sign-in service, not rebuilt here): it says that no sign-in
 * service is here.
 */
package com.syritec.deviceinfo.activity;

import com.jalbedor.baselibrary.activity.PlainPageActivity;

public class UserLoginActivity extends PlainPageActivity {
    @Override
    protected String title() {
        return "登录";
    }

    @Override
    protected String text() {
        return "这里没有登录服务，无法登录。";
    }
}
