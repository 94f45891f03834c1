/*
 * Splash screen that fills in the base SplashActivity hooks. initSDK sets up the ad SDK holder,
 * Umeng analytics, Bugly crash reporting and the shared OkHttp client. gotoMain opens MainActivity
 * and closes the splash, and startAction does nothing.
 */
package com.syritec.deviceinfo.start;

import android.content.Intent;
import android.util.Log;

import com.syritec.deviceinfo.activity.MainActivity;
import com.jalbedor.lib.ui.splash.SplashActivity;
import com.jalbedor.lib.ui.splash.TTAdManagerHolder;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class SplashNewActivity extends SplashActivity {

    @Override
    protected void gotoMain() {
        intoHomePage();
    }

    @Override
    protected void initSDK() {
        //穿山甲广告
        TTAdManagerHolder.init(this);
        //友盟
        String chanel_id = AnalyticsConfig.getChannel(this);
        // preInit runs before the full UMConfigure.init further down. The same channel id goes to
        // both calls and to Bugly, so their reports carry one channel.
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", chanel_id);
        UMConfigure.setProcessEvent(true);
        //bugly
        Bugly.setAppChannel(this, chanel_id);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APPID", false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", chanel_id, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setCatchUncaughtExceptions(true);
        /**
         * 获取oaid
         */
        UMConfigure.getOaid(this, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                Log.i("mob", "oaid"+oaid);

            }
        });
        //okhttp
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggerInterceptor("TAG"))
                .build();
        // Installs the client, with 10 s connect and read timeouts and request logging, for later
        // OkHttpUtils calls.
        OkHttpUtils.initClient(okHttpClient);
    }

    @Override
    protected void startAction() {

    }

    public void intoHomePage() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish() removes the splash, so pressing Back in MainActivity does not return to it.
        finish();
    }
}
