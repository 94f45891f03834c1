/*
 * Hosts the task page in an AgentWeb view and exposes a JavaScript object named "android" to it.
 * It forwards the launch extras to the page as query parameters. A layout laid over the page can
 * be removed with DeleteAd. Two EventBus subscriptions let other code close the screen with
 * "finishMain" or deduct coins with a "reduceCoin<n>" string; registering in onCreate is paired
 * with unregistering in onDestroy.
 */
package com.jalbedor.sm_fl.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbedor.sm_fl.bean.MessageWrap;
import com.jalbedor.sm_fl.common.AndroidJavaScriptInterface;
import com.jalbedor.sm_fl.utils.Contants;
import com.jalbedor.sm_fl.utils.HelpUtils;
import com.just.agentweb.AgentWeb;
import com.syritec.deviceinfo.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务中心：加载任务页，页面通过 AndroidJavaScriptInterface（名为 android）与应用交互
 */
public class HomaMainActivity extends AppCompatActivity {
    public static final String TASK_URL = "http://service.example/taskCenter";

    private AgentWeb mAgentWeb;
    private FrameLayout mRoot;
    private FrameLayout mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoot = new FrameLayout(this);
        mAdView = new FrameLayout(this);
        setContentView(mRoot);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mRoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .createAgentWeb();
        // Added after AgentWeb attaches its view to mRoot, so this full-width, content-high layout
        // is drawn on top of the page.
        mRoot.addView(mAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAgentWeb.addJavaObject("android", new AndroidJavaScriptInterface(mAgentWeb, this));
        HelpUtils.initGDTAd(mAgentWeb, this);
        EventBus.getDefault().register(this);

        // 每天第一次进入时带上的余额、倒计时弹窗标记、来源任务中心，都交给页面
        Uri.Builder url = Uri.parse(TASK_URL).buildUpon();
        // hasExtra is tested rather than a non-zero value, so an explicit 0 is still sent; e.g.
        // addCoin 50 plus isCountDown gives TASK_URL?addCoin=50&isCountDown=true, each value
        // encoded by appendQueryParameter.
        if (getIntent().hasExtra("addCoin")) {
            url.appendQueryParameter("addCoin", String.valueOf(getIntent().getIntExtra("addCoin", 0)));
        }
        if (getIntent().getBooleanExtra("isCountDown", false)) {
            url.appendQueryParameter("isCountDown", "true");
        }
        String taskCenter = getIntent().getStringExtra(Contants.sp_taskCenter);
        if (taskCenter != null) {
            url.appendQueryParameter("taskCenter", taskCenter);
        }
        mAgentWeb.go(url.build().toString());
    }

    public void DeleteAd() {
        mRoot.removeView(mAdView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageWrap message) {
        if ("finishMain".equals(message.getMessage())) {
            finish();
        }
    }

    //页面扣除金币时发来 "reduceCoin<n>"
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReduceCoin(String message) {
        // Every String posted on the bus reaches this method, so startsWith filters the others
        // out; e.g. "reduceCoin30" gives substring(10) = "30" and addCoin(-30), while a
        // non-numeric tail throws NumberFormatException.
        if (message.startsWith("reduceCoin")) {
            UserUtils.addCoin(-Integer.parseInt(message.substring("reduceCoin".length())));
        }
    }

    @Override
    protected void onDestroy() {
        // Without this the bus keeps a reference to the finished activity and keeps delivering
        // events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
