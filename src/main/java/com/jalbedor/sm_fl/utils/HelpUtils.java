/*
 * Drives reward-video playback for a web page hosted in AgentWeb, and calls back into that page
 * through AddUserCoin. ShowRewardVideo sets up an ad factory with slot IDs. If that ad fails, or
 * when ShowLocalRewardVideo is used, PlaySMRewardVideo plays a locally cached reward.mp4 instead.
 * When that file is absent, getHttpSMRewardVideo fetches a description from a server on an IO
 * thread and downloads the video to the same path, so a later call can play it. The page, ad
 * factory, button label, coin amount and shown flag live in static fields shared by all callers,
 * so each new call overwrites the previous call's state; isFastClick is a separate time-based
 * click throttle.
 */
package com.jalbedor.sm_fl.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.just.agentweb.AgentWeb;
import com.jalbedor.ad.AdVideoFactory;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.jalbedor.lib.ui.splash.ADConstant;
import com.jalbedor.sm_fl.activity.RewardVideoWvActivity;
import com.jalbedor.sm_fl.bean.RewardVideoBean;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every member is static, and the static fields act as one shared session for the current reward
 * video.
 */
public class HelpUtils {

    /**
     * Time of the previous isFastClick call in epoch milliseconds; it starts at 0, so the first
     * call always passes the 1000 ms check.
     */
    static private long lastClickTime = 0;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Page container that receives the overlookVideo call in AddUserCoin; the init and show
     * methods replace it.
     */
    private static AgentWeb agentWeb;
    private static Activity mActivity;
    /**
     * Current ad factory; ShowRewardVideo replaces it and the reward-verified callback sets it
     * back to null.
     */
    private static AdVideoFactory mVideoFactory;
    /**
     * Set to true once a reward is verified or the local video activity is launched; nothing in
     * this class sets it back to false.
     */
    public static boolean isShowed;
    public static String mBtnName;
    public static int coin;
    /**
     * Builds the default factory only when the CSJ reward slot ID is non-empty. The container is
     * stored before its null check, so a null argument still replaces the stored one.
     */
    public static void initGDTAd(AgentWeb mag, Activity activity){

        if(TextUtils.isEmpty(ADConstant.CSJ_REWARD_VIP_CODE_ID)) return;
        agentWeb = mag;
        if(agentWeb==null) return;
        mVideoFactory=AdVideoFactory.init(activity);
    }

    /**
     * Shortcut using the default button label and the VIP reward slot IDs from ADConstant; handler
     * is passed on as showButton.
     */
    public static void ShowRewardVideo(Activity activity, String handler,AgentWeb agentWeb, int coin) {
        ShowRewardVideo(activity,handler,agentWeb,coin,"知道了", ADConstant.CSJ_REWARD_VIP_CODE_ID,ADConstant.GDT_REWARD_VIP_CODE_ID, ADConstant.KS_REWARD_VIP_CODE_ID);
    }


    /**
     * Same as the full overload but with the default button label.
     */
    public static void ShowRewardVideo(Activity activity, String showButton, AgentWeb mag, int coin, String csjCodeID, String gdtCodeID, long ksCodeID) {
        ShowRewardVideo( activity,  showButton,mag, coin,"知道了",  csjCodeID,  gdtCodeID, ksCodeID);
    }

    /**
     * Stores the page, label and coin amount in the shared statics, then builds a fresh factory
     * for the given slot IDs; showButton is not read here.
     */
    public static void ShowRewardVideo(Activity activity, String showButton, AgentWeb mag, int coin, String btnName, String csjCodeID, String gdtCodeID, long ksCodeID) {
        agentWeb = mag;
        mBtnName=btnName;
        HelpUtils.coin = coin;
        if (mVideoFactory != null) {
            mVideoFactory = null;
        }
        mVideoFactory = AdVideoFactory.init(activity, csjCodeID, gdtCodeID, ksCodeID);
        // On ad error, fall back to the locally cached video, which starts a download instead if
        // the file is not there yet.
        mVideoFactory.mVideoErr = () -> {
            HelpUtils.PlaySMRewardVideo(activity);
        };
        // After the reward is verified the factory is dropped and the shown flag set, so the next
        // call starts from a new factory.
        mVideoFactory.mRewardVerify = () -> {
            mVideoFactory=null;
            isShowed=true;
        };



    }

    /**
     * Bypasses the ad factory: stores the same shared state as ShowRewardVideo, where cion is the
     * coin amount, and then plays the local video.
     */
    public static void ShowLocalRewardVideo(Activity activity,String showButton,AgentWeb mag, int cion,String btnName){
        agentWeb = mag;
        mActivity=activity;
        coin = cion;
        mBtnName =btnName;
        // Posted to the UI thread; any exception from the analytics event, the report or playback
        // is caught and only logged, so it never reaches the caller.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    //umeng统计
                    MobclickAgent.onEvent(activity,"ad  not init");
                    ApiUtils.report("ad not init");
                    HelpUtils.PlaySMRewardVideo(activity);
                }catch (Exception e){
                    Log.d("errorsssss",e.toString());
                }

            }
        });


    }






    /**
     * 增加用户
     */
    public static void  AddUserCoin () {
        // Acts only while some activity is in the foreground and a page is attached; it then runs
        // the page's overlookVideo JavaScript function, and otherwise does nothing.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity!=null) {
            if (null != agentWeb) {
                agentWeb.getJsAccessEntrace().quickCallJs("overlookVideo");
                return;
            }
        }

    }


    /**
     * 播放视频
     */

    public static void PlaySMRewardVideo(Activity activity) {
        // Same directory and file name that getHttpSMRewardVideo downloads to, so a finished
        // download is found here on the next call.
        String path = activity.getFilesDir().getAbsolutePath()+"/reward.mp4";

        if (new File(path).exists()) {
            Log.d("aa", "========当前视频存在============");
            Intent intent=new Intent(activity, RewardVideoWvActivity.class);
            // Request code 10010 identifies this launch in the calling activity's
            // onActivityResult.
            activity.startActivityForResult(intent,10010);
            isShowed=true;
        } else {
            Log.d("aa", "========当前视频不存在============");
            // The download runs in the background and plays nothing when done; the video plays
            // only on a later call, once the file exists.
            getHttpSMRewardVideo(activity);
        }

    }



    /**
     * 获取视频
     */
    public static void getHttpSMRewardVideo(Activity activity) {
        // Network and disk work run on an IO pool thread; an IOException thrown from
        // doInBackground goes to onFail instead.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws IOException {
                String httpUrl = "http://rap2api.taobao.org/app/mock/274395/taobao/getRewardVideo"  ;
                OkHttpClient client = new OkHttpClient.Builder().build();

                Request request = new Request.Builder()
                        .url(httpUrl)
                        .build();

                Call call = client.newCall(request);
                Response response = call.execute();
                String body = response.body().string();
                RewardVideoBean rewardVideoBean = GsonUtils.fromJson(body, RewardVideoBean.class);
                // Only a parsed body with code 200 and a data object is acted on; anything else
                // ends the task with nothing stored.
                if (rewardVideoBean != null && rewardVideoBean.getCode() == 200) {
                    if (rewardVideoBean.getData() != null) {
                        SPUtils.getInstance().put("dplink", rewardVideoBean.getData().getDplink());
                        SPUtils.getInstance().put("banner2", rewardVideoBean.getData().getBanner_02());
                        // Saves as reward.mp4 in the app's files directory, the path
                        // PlaySMRewardVideo checks. Only success records anything (the file path);
                        // progress and failure are ignored.
                        DownloadVideoUtil.download(rewardVideoBean.getData().getVideo(), activity.getFilesDir().getAbsolutePath(), "reward.mp4", new DownloadVideoUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                SPUtils.getInstance().put("videoPath", file.getAbsolutePath());
                            }

                            @Override
                            public void onDownloading(int progress) {

                            }

                            @Override
                            public void onDownloadFailed(Exception e) {

                            }
                        });
                    }

                }
                // The task has no result, so onSuccess receives null.
                return null;
            }

            @Override
            public void onSuccess(String result) {


            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);

            }
        });


    }


    //免连续点击
    public static boolean isFastClick() {
        // Returns true when at least 1000 ms have passed since the previous call, and every call
        // resets the timestamp. Example: calls at 5000, 5400 and 6200 ms give true, false, false,
        // since 6200 minus 5400 is only 800.
        boolean flag = false;
        long currentClickTime=System.currentTimeMillis();
        if ((currentClickTime-lastClickTime)>=MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
}
