/*
 * Settings screen whose rows open the user agreement, privacy policy, feedback, personalization
 * page and a VIP entry. The VIP entry's visibility and target depend on stored and server state.
 * onCreate registers with EventBus, which onDestroy undoes, sets the VIP icon from the
 * "is_open_ad" preference, and fires an asynchronous request. The reply to that request fills the
 * isLogin, isOpen and isShowicon flags. The VIP click reads isLogin, so its behavior can change
 * once that reply arrives, and a login-success event re-checks the preference to hide the icon.
 */
package com.syritec.deviceinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.syritec.deviceinfo.R;
import com.jalbedor.baselibrary.utils.CommonUtils;
import com.jalbedor.lib.ui.ad.IndividuationActivity;
import com.jalbedor.login.ui.bean.UserIsFreeBean;
import com.jalbedor.login.ui.receiver.MessageEvent;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.jalbedor.snmi_sugg.SuggestionActivity;
import com.umeng.analytics.AnalyticsConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetupActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_individuation)
    LinearLayout llIndividuation;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    private Context mContext = this;
    /**
     * Filled from the server reply; it stays false until the reply arrives and is reset to false
     * on error, and while false, VIP clicks go straight to the membership screen.
     */
    private boolean isLogin;
    private boolean isOpen;
    private boolean isShowicon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The preference reads as false when it was never stored, leaving the icon hidden.
        if (SPStaticUtils.getBoolean("is_open_ad")) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        // The request runs asynchronously; bindView() below does not wait for it.
        getUserIsFree();
        bindView();
    }

    private void bindView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户协议
                CommonUtils.startPrivacyActivity(mContext, "用户协议");
            }
        });

        llPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐私政策
                CommonUtils.startPrivacyActivity(mContext, "隐私政策");
            }
        });

        llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SuggestionActivity.class);
                intent.putExtra("kfNumber", "客服号");
                startActivity(intent);
            }
        });

        llIndividuation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, IndividuationActivity.class);
                startActivity(intent);
            }
        });
        ivVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the server reply set isLogin and the stored login state is not successful,
                // the user goes to UserLoginActivity first. In every other case, including before
                // any reply, MemberVipActivity opens directly. For example, isLogin true with no
                // saved login leads to the login screen.
                if (isLogin) {
                    if (SharedPUtils.getUserSuccess(mContext)) {
                        Intent intent = new Intent(mContext, MemberVipActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, UserLoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, MemberVipActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    public void getUserIsFree() {
        // Posts the app's name, version, package name and analytics channel; the callbacks only
        // update the three flags and touch no views.
        OkHttpUtils.post().url("http://service.example/api/WifiTask/getAppUserIsFreeEncry")
                .addParams("AppName", AppUtils.getAppName())
                .addParams("AppVersion", AppUtils.getAppVersionName())
                .addParams("PackageName", AppUtils.getAppPackageName())
                .addParams("Channel", AnalyticsConfig.getChannel(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error isShowicon keeps its previous value; only the other
                        // two flags are reset.
                        isLogin = false;
                        isOpen = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("mrs", "======response=========" + response);
                        try {
                            // An empty body leaves all three flags as they were.
                            if (!TextUtils.isEmpty(response)) {
                                UserIsFreeBean userIsFreeBean = GsonUtils.fromJson(response, UserIsFreeBean.class);
                                isLogin = userIsFreeBean.getData().isLogin();
                                isOpen = userIsFreeBean.getData().isOpen();
                                isShowicon = userIsFreeBean.getData().isShowicon();

                            }
                        } catch (Exception e) {
                            // Any parse failure, including a reply without a data object, lands
                            // here and resets all three flags to false.
                            e.printStackTrace();
                            isLogin = false;
                            isOpen = false;
                            isShowicon = false;
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread, so it can change views directly; events arrive only between
     * the register call in onCreate and the unregister call in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginSuccess(MessageEvent messageEvent) {
        // Only the exact text 登录成功 (login succeeded) triggers a refresh; any other message is
        // ignored.
        if (messageEvent.getMessage().equals("登录成功")) {
            refreshLoginInfo();
        }
    }

    private void refreshLoginInfo() {
        SharedPUtils.getUserSuccess(mContext);
        // This only ever hides the icon; if the preference is now true, the current visibility is
        // left unchanged.
        if (!SPStaticUtils.getBoolean("is_open_ad")) {
            ivVip.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no further events reach the destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

}
