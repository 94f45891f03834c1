/*
 * Bridges JavaScript in an AgentWeb page to the Android app through @JavascriptInterface methods.
 * Most calls are forwarded to the onShareLineterClick listener or the static LoginCallBack, and
 * are dropped when none is set. Value queries such as device id, token, level, version and stored
 * total do not return a result; they call a named JavaScript function through quickCallJs. Some
 * state lives across calls: the reading timer and isReading flag, the inBaidu flag, the lazily
 * created reward-video factory, and a handler loop that reports download progress. Several methods
 * cast the held Activity to HomaMainActivity, so those calls only work when the bridge is built
 * with that activity.
 */
package com.jalbedor.sm_fl.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.jalbedor.ad.AdVideoFactory;
import com.jalbedor.baselibrary.utils.AppUtils;
import com.jalbedor.lib.ui.splash.ADConstant;
import com.jalbedor.lib.ui.splash.SplashActivityLifecycleCallBack;
import com.jalbedor.sm_fl.activity.H5Activity;
import com.jalbedor.sm_fl.activity.HomaMainActivity;
import com.jalbedor.sm_fl.activity.MyWebViewActivity;
import com.jalbedor.sm_fl.bean.MessageWrap;
import com.jalbedor.sm_fl.dialog.ADDilaog;
import com.jalbedor.sm_fl.dialog.GetCoinDialog;
import com.jalbedor.sm_fl.utils.Contants;
import com.jalbedor.sm_fl.utils.DownLoadUtils;
import com.jalbedor.sm_fl.utils.DownloadObserver;
import com.jalbedor.sm_fl.utils.HelpUtils;
import com.jalbedor.sm_fl.utils.SPUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class AndroidJavaScriptInterface {

    /**
     * Bridge methods run on the WebView's bridge thread, not the UI thread, so callAndroid posts
     * its share dispatch through this main-looper handler and the listener's share callbacks run
     * on the UI thread.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());
    /**
     * A separate main-looper handler used only by getPhoneBaseInfo.
     */
    private Handler delivergetPhone = new Handler(Looper.getMainLooper());

    /**
     * ADialog, GetCoinDialog, finish, GoToWeb, hideAd and watchAdLocal cast this to
     * HomaMainActivity, so any other Activity type makes those calls throw ClassCastException.
     */
    private Activity context;
    private AgentWeb agent;

    /**
     * Stays null until setOnShareLineterClick is called; until then every forwarding method does
     * nothing.
     */
    private onShareLineterClick mOnShareLineterClick;
    private GetCoinDialog getDialog;
    private ADDilaog adDilaog;
    /**
     * Created lazily by watchAd2CB and set back to null inside the reward callback, so the next
     * call after a completed reward runs AdVideoFactory.init again.
     */
    private AdVideoFactory video2Factory;

    /**
     * A null agent is tolerated by most methods, which check it before calling JavaScript;
     * AddGamePoint does not check it.
     */
    public AndroidJavaScriptInterface(AgentWeb webView, Activity activity) {
        agent = webView;
        context = activity;
        Log.d("mrs", "------------AndroidJavaScriptInterface----------------");
    }

    /***
     * 去应用商店
     */
    public static void goToMarket(Context context, String pkgName) {

        // If no app handles the market URI, the ActivityNotFoundException is caught and only its
        // stack trace is printed, so the user sees nothing.
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public static void handleEditBtnText(String text) {
        ToastUtils.showShort(text);
    }

    public void setOnShareLineterClick(onShareLineterClick onShareLineterClick) {
        mOnShareLineterClick = onShareLineterClick;
    }

    private DownloadObserver mDownloadObserver;

    @JavascriptInterface
    public void callAndroid(final String msg, final String shareUrl, final String title, final String content, int index) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(msg)) {
                    if (!TextUtils.isEmpty(shareUrl)) {
                        if ("shareWechat".equals(msg)) {
                            getWechatApi(shareUrl, title, true, content, index);
                        } else if ("shareMoments".equals(msg)) {
                            getWechatApi(shareUrl, title, false, content, index);
                        } else if ("shareQQ".equals(msg)) {
                            if (mOnShareLineterClick != null)
                                mOnShareLineterClick.shareQQ(msg, shareUrl, title, content, index);
                        } else if ("shareQzone".equals(msg)) {
                            if (mOnShareLineterClick != null)
                                mOnShareLineterClick.shareQQQzone(msg, shareUrl, title, content, index);
                        } else if ("shareWeibo".equals(msg)) {
                            // Only the Weibo branch catches exceptions; whatever the listener
                            // throws is shown as a long toast about the Weibo client missing.
                            try {
                                if (mOnShareLineterClick != null)
                                    mOnShareLineterClick.shareWB(shareUrl, title, content, index);

                            } catch (Exception e) {
                                Toast.makeText(context, "检查到您手机没有安装微博客户端，请安装后使用该功能", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void getPhoneBaseInfo() {
        delivergetPhone.post(new Runnable() {
            @Override
            public void run() {

                Log.d("zz", "===>getPhoneBaseInfo=");
            }
        });
    }

    @JavascriptInterface
    public void startNews() {
        if (mOnShareLineterClick != null)
            mOnShareLineterClick.onStartNews();
    }

    @JavascriptInterface
    public void onStartGame() {
        if (mOnShareLineterClick != null)
            mOnShareLineterClick.onStartGame();
    }

    /**
     * 启动小程序
     */
    @JavascriptInterface
    public void openMiniProgram(String miniProgramId) {
        if (mOnShareLineterClick != null)
            mOnShareLineterClick.onStartWechaApplet(miniProgramId);
    }

    @JavascriptInterface
    public void loginByThirdParty(String login_type, String openId) {
        if (mOnShareLineterClick != null)
            mOnShareLineterClick.LoginWechat(login_type, openId);
    }

    @JavascriptInterface
    public void startSeparateModule() {
        if (mOnShareLineterClick != null)
            mOnShareLineterClick.startSeparateModule();
    }

    @JavascriptInterface
    public void getCaptcha(String phone, String content) {
        if (mOnShareLineterClick != null)
            mOnShareLineterClick.openSMS(phone, content);
    }

    @JavascriptInterface
    public void MsgLoadUserInfoData() {
        Log.d("zz", "===>MsgLoadUserInfoDate=");
    }

    @JavascriptInterface
    public void appDownload(String url) {
        Log.d("zz", "appDownload");
        if (mOnShareLineterClick != null)
            mOnShareLineterClick.onAppDowload(url);
    }

    @JavascriptInterface
    public void useApp(String url) {
        Log.d("zz", "useApp");
        if (mOnShareLineterClick != null)
            mOnShareLineterClick.useApp(url);
    }

    /**
     * WXSession picks the target: true goes to shareWX, false goes to shareWXfrindes. Without a
     * listener the call is dropped.
     */
    private void getWechatApi(String shareUrl, String title, boolean WXSession, String desc, int req_type) {

        if (mOnShareLineterClick != null) {
            if (WXSession)
                mOnShareLineterClick.shareWX(shareUrl, title, desc, req_type);
            else
                mOnShareLineterClick.shareWXfrindes(shareUrl, title, desc, req_type);
        }
    }

    @JavascriptInterface
    public void startFristActivity() {
        Log.d("zz", "startFristActivity");
        if (mOnShareLineterClick != null)
            mOnShareLineterClick.startMainActivty();
    }

    @JavascriptInterface
    public void payPhoneTopUp(String pay_method, String client_id, String client_ip_address) {
        Log.d("zz", "payPhoneTopUp");
        if (mOnShareLineterClick != null)
            mOnShareLineterClick.payPhoneTopUp(pay_method, client_id, client_ip_address);
    }

    @JavascriptInterface
    public void payQCoinTopUp(String pay_method, String client_id, String client_ip_address) {
        Log.d("zz", "payPhoneTopUp");
        if (mOnShareLineterClick != null)
            mOnShareLineterClick.payQCoinTopUp(pay_method, client_id, client_ip_address);
    }

    @JavascriptInterface
    public void getOnPageScrollFlag(String flag) {
        Log.d("zz", "getOnPageScrollFlag");
        if (mOnShareLineterClick != null)
            mOnShareLineterClick.getOnPageScrollFlag(flag);
    }

    @JavascriptInterface
    public void getUserSignStatus(String flag) {
        Log.d("zz", "getUserSignStatus" + flag);
        if (mOnShareLineterClick != null)
            mOnShareLineterClick.getUserSignStatus(flag);
    }

    @JavascriptInterface
    public void getActivityFlag(String flag) {
        Log.d("zz", "getActivityFlag" + flag);
        if (mOnShareLineterClick != null)
            mOnShareLineterClick.getActivityFlag(flag);
    }

    @JavascriptInterface
    public void setLogContent(String content) {
        if (mOnShareLineterClick != null)
            mOnShareLineterClick.setLogContent(content);
    }

    /**
     * @param userName    原始ID
     * @param path        拉起小程序页面的可带参路径
     * @param miniprogramType 真机0 版本，测试版1，体验版2
     */
    @JavascriptInterface
    public void AppStartsmallProgram(String userName, String path, int miniprogramType) {
        if (mOnShareLineterClick != null)
            mOnShareLineterClick.AppStartsmallProgram(userName, path, miniprogramType);
    }

    @JavascriptInterface
    public void ApkDownload(String apkAddress, String apkName, String apkPackageName, String apkAreas) {
        if (mOnShareLineterClick != null)
            mOnShareLineterClick.ApkDownload(apkAddress, apkName, apkPackageName, apkAreas);
    }



    /**
     * Implemented by the host screen. Each method is the target of one bridge entry. Share
     * callbacks reached through callAndroid run on the main thread; the others run on whatever
     * thread the bridge call arrives on.
     */
    public interface onShareLineterClick {
        void shareQQ(String msg, String url, String title, String content, int req);

        void shareQQQzone(String msg, String url, String title, String content, int req);

        void shareWX(String url, String title, String content, int req);

        void shareWXfrindes(String url, String title, String content, int req);

        void shareWB(String url, String title, String content, int req);

        void setJsUserInfo();

        void startMainActivty();

        void onAppDowload(String url);

        void onStartGame();

        void onStartNews();

        void onStartWechaApplet(String miniProgramId);

        void LoginWechat(String platform, String openId);

        void startSeparateModule();

        void openSMS(String phone, String content);

        void useApp(String appName);

        void payPhoneTopUp(String pay_method, String client_id, String client_ip_address);

        void payQCoinTopUp(String pay_method, String client_id, String client_ip_address);

        void getOnPageScrollFlag(String flag);

        void getUserSignStatus(String flag);

        void getActivityFlag(String flag);

        void setLogContent(String content);

        void AppStartsmallProgram(String userName, String path, int miniprogramType);

        void ApkDownload(String apkAddress, String apkName, String apkPackageName, String apkAreas);
    }


    @JavascriptInterface
    public void VueTest() {
        com.jalbedor.baselibrary.utils.ToastUtils.allShow("vue Test ok");
    }


    /**
     * Does nothing without an activity. The reward video is requested only when
     * HelpUtils.isFastClick() returns true, and it uses the fixed reward unit ids from ADConstant
     * together with the page's adType and callback name.
     */
    @JavascriptInterface
    public void watchAd(int adType, String functionName) {
        Log.d("mrs", "============开始调用watchAd=========" + functionName);
        if (context == null)
            return;
        if (HelpUtils.isFastClick()) {
            Log.d("mrs", "============开始请求播放激励视频watchAd=========");
            HelpUtils.ShowRewardVideo(context, "", agent, adType, functionName,
                    ADConstant.CSJ_REWARD_VIP_CODE_ID,
                    ADConstant.GDT_REWARD_VIP_CODE_ID, ADConstant.KS_REWARD_VIP_CODE_ID);
        }
    }

    @JavascriptInterface
    public void watchAdById(String ksId, String ttId, String ylId) {
        if (context == null)
            return;
        if (HelpUtils.isFastClick()) {
            Log.d("mrs", "============开始请求播放激励视频watchAd=========");
            // ylId goes through Long.parseLong, so a null or non-numeric value throws
            // NumberFormatException out of this call. The ad type and callback name are passed as
            // 0 and an empty string.
            HelpUtils.ShowRewardVideo(context, "", agent, 0, "", ksId, ttId, Long.parseLong(ylId));
        }
    }

    /**
     * When the click gate passes, this installs the static AdVideoFactory.mRewardVerify callback,
     * which calls the page's JavaScript function named by callBack. Because the callback is
     * static, a later call replaces it for any earlier pending request. The factory is cleared
     * only inside the callback, so a reward that never verifies leaves the factory in place and
     * the next call reuses it without init.
     */
    @JavascriptInterface
    public void watchAd2CB(String callBack) {
        Log.d("mrs", "============watchAd2CB=========" + callBack);
        if (HelpUtils.isFastClick()){
            if(video2Factory==null){
                Log.d("mrs", "============开始请求播放激励视频=========" + callBack);
                video2Factory = AdVideoFactory.init(context);

            }
            AdVideoFactory.mRewardVerify = () -> {
                    Log.d("mrs", "============播放完成在这里回调=========" + callBack);
                    if(agent!=null)
                    agent.getJsAccessEntrace().quickCallJs(callBack);
                 video2Factory=null;

            };
        }

    }

    @JavascriptInterface
    public void toMarket() {
        // Opens the store details page for this app's own package name.
        goToMarket(context, AppUtils.getPackageName(context));
    }

    @Deprecated
    @JavascriptInterface
    public void sign(int videoType, int gold) {

        try {
            // Adds gold to the long stored under "total"; for example, a stored 100 plus gold 20
            // becomes 120. videoType is not used. If the stored value is not a Long, the cast
            // fails and is only logged.
            long totalNum = (Long) SPUtil.get(context, "total", 0L);
            SPUtil.put(context, "total", totalNum + gold);
            com.jalbedor.baselibrary.utils.ToastUtils.allShow("签到成功" + gold);
        } catch (Exception e) {
            Log.d("js", "js" + e.toString());
        }

    }

    @JavascriptInterface
    public void gotoBaidu() {
        if (agent != null) {
            agent.getUrlLoader().loadUrl(ADConstant.BAIDU_URL);
        }
    }


    /**
     * Changed only by the page through setInBaiduTrue and setInInBaiduFalse. getInBaidu returns it
     * straight to JavaScript as a boolean.
     */
    private boolean inBaidu = false;

    @JavascriptInterface
    public void setInBaiduTrue() {
        this.inBaidu = true;
    }

    @JavascriptInterface
    public boolean getInBaidu() {
        return inBaidu;
    }

    @JavascriptInterface
    public void setInInBaiduFalse() {
        this.inBaidu = false;
    }

    /**
     * Both are 0 before any reading and -1 after ReadNowEnd, so a start time above 0 means a
     * reading is in progress.
     */
    private long timeCountStart, timeCountEnd;

    /**
     * Records the start time and marks reading as active through ReadNowing.
     */
    @JavascriptInterface
    public void ReadNowStart() {
        try {
            timeCountStart = System.currentTimeMillis();
            Log.d("timeCount", String.valueOf(timeCountStart));
            ReadNowing();

        } catch (Exception e) {
            Log.d("timeCount", e.toString());

        }
    }

    @JavascriptInterface
    public void ReadNowEnd() {
        timeCountEnd = System.currentTimeMillis();
        Log.d("timeCount", String.valueOf(timeCountEnd));
        // Integer division truncates to whole seconds. For example, a start of 10000 and an end of
        // 25500 gives 15500 / 1000 = 15, and "15" is sent to readOver.
        long timeReadS = (timeCountEnd - timeCountStart) / 1000L;
        Log.d("timeCount", timeReadS + " s");
        // only a reading that ReadNowStart began is reported
        if (agent != null && timeCountStart > 0) {
            agent.getJsAccessEntrace().quickCallJs("readOver", String.valueOf(timeReadS));
        }
        // Resetting to -1 makes a repeated ReadNowEnd without a new start fail the start check, so
        // no second readOver is sent.
        timeCountEnd = -1L;
        timeCountStart = -1;
        isReading = false;
    }


    /**
     * True from ReadNowStart or ReadNowing until ReadNowEnd; the page polls it through
     * getIsReading.
     */
    private boolean isReading = false;

    @JavascriptInterface
    public boolean getIsReading() {
        return isReading;
    }

    @JavascriptInterface
    public void ReadNowing() {
        this.isReading = true;
    }


    @JavascriptInterface
    public void ADialog(String coin) {
        ((HomaMainActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog gets the coin text and the int stored under "is_ad_order". Both click
                // handlers are empty, so its buttons do only what ADDilaog does itself.
                adDilaog = new ADDilaog(context, coin, SPStaticUtils.getInt("is_ad_order"), new ADDilaog.OnClick() {
                    @Override
                    public void onRight() {

                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
                adDilaog.show();
            }
        });

    }

    @JavascriptInterface
    public void GetCoinDialog(String coin, String text) {
        // 要在主线程中运行
        ((HomaMainActivity) context).runOnUiThread(() -> {
            // The dialog is built on the UI thread. Its button callback calls the page's
            // CoinBtnAction function. The button text is set after show().
            getDialog = new GetCoinDialog(context, coin, SPStaticUtils.getInt("is_ad_order"), text, () -> {
                if (agent != null) {
                    agent.getJsAccessEntrace().quickCallJs("CoinBtnAction");
                }
            });
            getDialog.show();
            getDialog.setBtnText(text);

        });


    }

    /**
     * Closes the host activity; this needs HomaMainActivity.
     */
    @JavascriptInterface
    public void finish() {
        ((HomaMainActivity) context).finish();
    }

    @JavascriptInterface
    public void GoToWeb() {
        ((HomaMainActivity) context).startActivity(new Intent(context, MyWebViewActivity.class));
    }

    /**
     * DeleteAd is posted to the UI thread because bridge calls arrive off the main thread.
     */
    @JavascriptInterface
    public void hideAd() {
        Log.d("mtta", "hideAd");
        // 要在主线程中运行
        ((HomaMainActivity) context).runOnUiThread(() -> ((HomaMainActivity) context).DeleteAd());
    }

    /**
     * 获取设备id
     */
    @JavascriptInterface
    public void getDevicedId() {
        // The id goes back asynchronously through the page's getDeviceid function rather than as a
        // return value; the other getters below follow the same pattern.
        String id = AppUtils.getDevicedId(context);
        Log.d("getDevicedId", id);
        if (agent != null) {
            agent.getJsAccessEntrace().quickCallJs("getDeviceid", id);
        }
    }

    /**
     * 获取adndroidId
     */
    @JavascriptInterface
    public void getAndroidId() {
        String id = DeviceUtils.getAndroidID();
        Log.d("getAndroidId", id);
        if (agent != null) {
            agent.getJsAccessEntrace().quickCallJs("getAndroidId", id);
        }
    }

    @JavascriptInterface
    public void getToken() {
        String key = "android_token";
        // An empty string is sent when no token is stored. Only the word getToken is logged, not
        // the token value.
        String id = SPStaticUtils.getString(key, "");
        Log.d("androidToken", "getToken");
        if (agent != null) {
            agent.getJsAccessEntrace().quickCallJs("getToken", id);
        }
    }

    @JavascriptInterface
    public void getLevel() {
        String key = "android_level";
        String id = SPStaticUtils.getString(key, "");
        Log.d("androidLevel", id);
        if (agent != null) {
            agent.getJsAccessEntrace().quickCallJs("getLevel", id);
        }
    }

    /**
     * 获取app版本
     */
    @JavascriptInterface
    public void getVersionName() {
        String versionName = AppUtils.getVersionName(context);
        Log.d("getVersionName", versionName);
        if (agent != null) {
            agent.getJsAccessEntrace().quickCallJs("getVersionName", versionName);
        }
    }

    /**
     * 获取pkg
     */
    @JavascriptInterface
    public void getPkg() {
        if (agent == null)
            return;
        // Contants.APP_PKG overrides the real package name whenever it is non-empty; otherwise the
        // installed package name is sent to getPackageName.
        if (!TextUtils.isEmpty(Contants.APP_PKG)) {
            agent.getJsAccessEntrace().quickCallJs("getPackageName", Contants.APP_PKG);
        } else {
            String pkgname = com.blankj.utilcode.util.AppUtils.getAppPackageName();
            Log.d("getpkg", pkgname);
            agent.getJsAccessEntrace().quickCallJs("getPackageName", pkgname);
        }
    }

    @JavascriptInterface
    public void getAppName() {
        if (agent == null)
            return;
        String appname = AppUtils.getAppName(context);
        Log.d("getappname", appname);
        agent.getJsAccessEntrace().quickCallJs("getAppName", appname);
    }

    @JavascriptInterface
    public void installApk() {
        Log.d("installApk", "installApk");
        // Installation is left to DownLoadUtils.checkStatus, which receives the activity.
        DownLoadUtils.checkStatus(context);
    }

    @JavascriptInterface
    public void total() {

        try {
            // Sends the same "total" value that sign adds to, as a decimal string. A value that is
            // not a Long is only logged.
            long totalNum = (Long) SPUtil.get(context, "total", 0L);
            Log.d("totalll", totalNum + "");
            if (agent != null)
                agent.getJsAccessEntrace().quickCallJs("total", String.valueOf(totalNum));
        } catch (Exception e) {
            Log.d("js", "js" + e.toString());
        }
    }

    @JavascriptInterface
    public void download(String url) {

        Log.d("urlllll", url);
        // An empty or null url shows a toast and returns before any download is created.
        if (TextUtils.isEmpty(url)) {
            com.jalbedor.baselibrary.utils.ToastUtils.allShow("下载链接未配置");
            return;
        }
        com.jalbedor.baselibrary.utils.ToastUtils.allShow("正在下载");
        //创建系统下载任务
        try {

            // Saves the file as app.apk in the public Downloads directory and does not allow
            // downloading while roaming. Message 1 then starts the progress polling loop in
            // mHandler.
            DownLoadUtils.Builder builder = new DownLoadUtils.Builder()
                    .setAllowedOverRoaming(false)
                    .setSaveFilePath(Environment.DIRECTORY_DOWNLOADS)
                    .setFileName("app.apk")
                    .setFileUrl(url)
                    .setNotificationTitle("下载任务")
                    .setNotificationShowText("下载中");
            DownLoadUtils manager = builder.create(context);
            manager.createDownload();
            mHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            Log.d("errorrr", e.toString());
        }
    }

    /**
     * Created when the field is initialised, so it uses the looper of the thread that builds this
     * bridge. The handler is passed to DownLoadUtils.getDownloadPercent as its reply target.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Message 1 asks DownLoadUtils for the current percent of the last download id.
            if (msg.what == 1) {
                DownLoadUtils.getDownloadPercent(context, mHandler, DownLoadUtils.getDownloadId());
            } else {
                if (agent != null) {
                    agent.getJsAccessEntrace().quickCallJs("updateProgressCount", msg.arg1 + "");
                    Log.d("下载进度", (msg.arg1 + ""));
                }
                // Any other message carries a percent in arg1 and sends it to updateProgressCount.
                // Anything but 100 schedules another poll: arg1 40 sends "40" and polls again,
                // while arg1 100 sends "100" and ends the loop. A download that never reports 100
                // keeps polling.
                if (msg.arg1 != 100) {
                    sendEmptyMessage(1);
                }


            }
        }
    };

    @JavascriptInterface
    public void watchAdLocal(int gold, String functionName) {
        // Casts the activity to HomaMainActivity, and passes gold and the JavaScript callback name
        // to the local reward video.
        HelpUtils.ShowLocalRewardVideo((HomaMainActivity) context, "", agent, gold, functionName);
    }

    /**
     * Calls the page's AddGamePoint function with the coin count as a string. agent must not be
     * null.
     */
    public static void AddGamePoint(AgentWeb agent, int  coinNum) {
        agent.getJsAccessEntrace().quickCallJs("AddGamePoint", String.valueOf(coinNum));
    }


    /**
     * 用于监听topactivity是否可以登录
     */
    public interface LoginCallBack {
        void islogin();

        void gologin();
    }

    /**
     * Static, so setOn on any instance replaces the callback for every instance, and the callback
     * outlives this bridge.
     */
    private static LoginCallBack mLoginCallBack;

    public void setOn(LoginCallBack loginCallBack) {
        mLoginCallBack = loginCallBack;
    }

    @JavascriptInterface
    public void login() {
        if (mLoginCallBack != null) {
            mLoginCallBack.gologin();
        }
    }

    @JavascriptInterface
    public void islogin() {
        if (mLoginCallBack != null) {
            mLoginCallBack.islogin();
        }
    }

    @JavascriptInterface
    public void startH5(String path) {

        // Starts H5Activity from the current top activity with the url and Sm.class as extras. It
        // then posts MessageWrap("finishMain") on the default EventBus for its subscribers.
        Activity topActivity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(topActivity, H5Activity.class);
        intent.putExtra("url", path);
        intent.putExtra("class", Sm.class);
        ActivityUtils.startActivity(intent);
        EventBus.getDefault().post(new MessageWrap("finishMain"));
    }

    @JavascriptInterface
    public void startH5(String path, int num) {
        Activity topActivity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(topActivity, H5Activity.class);
        intent.putExtra("url", path);
        intent.putExtra("class", Sm.class);
        // initGold is stored only for positive num, so a zero or negative value leaves any earlier
        // stored amount as it was.
        if(num>0)
            SPStaticUtils.put("initGold",num);

        ActivityUtils.startActivity(intent);
        EventBus.getDefault().post(new MessageWrap("finishMain"));
    }

    @JavascriptInterface
    public void reduceCoin(int coin) {
        // Posts a plain String event. For example, coin 50 becomes "reduceCoin50", which String
        // subscribers have to parse.
        EventBus.getDefault().post("reduceCoin" + coin);
    }


    @JavascriptInterface
    public static void gotoMiniProgram(String miniProgramId) {
        Log.i("snmitest", "miniPropramId=" + miniProgramId);
        // The WeChat API is created against the current top activity with the app id from
        // ADConstant.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity(), ADConstant.WE_CHAT_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId; // 填小程序原始id
        req.path = "";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        wxapi.sendReq(req);
        // Clears the static splash-ad flag after the launch request is sent.
        SplashActivityLifecycleCallBack.showAd = false;

    }


}
