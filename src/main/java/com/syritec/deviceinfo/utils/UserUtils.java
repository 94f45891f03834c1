/*
 * Opens the task-center home screen and keeps a coin balance in shared preferences. Every
 * goToTaskActivity overload ends in the four-argument form. On the day's first call it passes the
 * current balance to the screen and then resets it to zero, before reporting the event name.
 * addCoin and getCoin share the "TaskCoinAccount" key, while the privacy check reads a separate
 * flag.
 */
package com.syritec.deviceinfo.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.jalbedor.sm_fl.activity.HomaMainActivity;
import com.jalbedor.sm_fl.common.AndroidJavaScriptInterface;
import com.jalbedor.sm_fl.utils.Contants;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserUtils {

    public static String sp_buildUserInfoSuccess = "buildUserInfoSuccess";
    /**
     * 打开 loginActivity
     */
    public static boolean openLoginActivity;

    /**
     * 跳转至任务中心首页
     *
     * @param mContext
     * @param cls 上报的事件
     */
    public static void goToTaskActivity(Context mContext, String cls) {
        goToTaskActivity(mContext, cls, false);
    }

    public static void goToTaskActivity(Context mContext, String cls,String taskCenter) {
        goToTaskActivity(mContext, cls, false,taskCenter);
    }

    /**
     * 跳转至任务中心首页
     *
     * @param mContext
     * @param cls 上报的事件
     * @param isCountDown 是否是倒计时弹窗--true 是--false否
     */
    public static void goToTaskActivity(Context mContext, String cls, boolean isCountDown) {
        goToTaskActivity(mContext, cls, isCountDown,"");
    }


    /**
     * 跳转至任务中心首页，每天首次跳转时带上当前余额并清零
     *
     * @param mContext
     * @param cls 上报的事件
     * @param isCountDown 是否是倒计时弹窗--true 是--false否
     */
    public static void goToTaskActivity(Context mContext, String cls, boolean isCountDown,String taskCenter) {
        Intent intent = new Intent(mContext, HomaMainActivity.class);
        intent.putExtra("clsName", AndroidJavaScriptInterface.LoginCallBack.class.getName());
        if (isCountDown) {
            intent.putExtra("isCountDown", true);
        }

        boolean isFirstToday = false;
        // The counter key changes at local midnight, so each day starts from 0: the first call
        // reads 0, makes it 1 and stores it, and later calls read 1, compute 2 and skip the block.
        String  yyyyMMdd = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        int countAddCoin = SPStaticUtils.getInt("addCoin" + yyyyMMdd, 0);
        countAddCoin++;
        if (mContext != null && countAddCoin <= 1) {
            isFirstToday = true;

            SPStaticUtils.put("addCoin" + yyyyMMdd, countAddCoin);

            Log.i("snmiteste", "addCoin3----" + getCoin());
            intent.putExtra("addCoin", getCoin());
        }
        if(!TextUtils.isEmpty(taskCenter)){
            intent.putExtra(Contants.sp_taskCenter,taskCenter);
        }
        // The balance is put in the intent before this call and cleared only after it, so the
        // screen receives the value from before the reset.
        mContext.startActivity(intent);


        if (isFirstToday) {
            // Adding the negated balance brings it to exactly 0.
            addCoin(getCoin() * -1);
            Log.i("snmiteste", "addCoin4----" + getCoin());
        }



        ApiUtils.report(cls);
    }


    /**
     * 增加余额，结果小于0时置为0
     *
     * @param count
     */
    static public void addCoin(int count) {
        int currCount = SPStaticUtils.getInt("TaskCoinAccount", 0);

        Log.i("snmiteste", "addCoin1----" + currCount);
        currCount += count;
        // A negative result is clamped: a balance of 5 with count -8 gives -3, so 0 is stored.
        if (currCount >= 0) {
            SPStaticUtils.put("TaskCoinAccount", currCount);
        } else {
            SPStaticUtils.put("TaskCoinAccount", 0);
        }

        Log.i("snmiteste", "addCoin2----" + getCoin());
    }

    public static int getCoin() {
        return SPStaticUtils.getInt("TaskCoinAccount", 0);
    }


    /**
     * 是否同意隐私协议
     */
    public static boolean isAgreePrivacy() {
        // Reads false until the flag has been written.
        return SPStaticUtils.getBoolean("KEY_IS_SHOW_PRIVACYDIALOG", false);
    }


}
