/*
 * Runs the home screen's phone check-up and shows it as a score that counts down from 100. A
 * disk-junk scan (ScanManager) and then a memory reading each take points off physicalGrade and
 * record why in gradeMap. A Handler brings the scan results back to the UI thread. The
 * rolling-number animation listener drives the steps from junk scoring to memory scoring to the
 * final result. scanStatus decides what a tap on the check button does, and the finished score is
 * saved under "physicalGradeLast" so the next launch can show it.
 */
package com.syritec.deviceinfo.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.bean.JunkGroup;
import com.syritec.deviceinfo.bean.JunkInfo;
import com.syritec.deviceinfo.storage.ScanManager;
import com.syritec.deviceinfo.utils.AppConstant;
import com.syritec.deviceinfo.utils.MimeTypes;
import com.syritec.deviceinfo.utils.NewInteractionExpressUtils;
import com.syritec.deviceinfo.utils.StatusBarUtil;
import com.syritec.deviceinfo.utils.SystemMemoryUtils;
import com.syritec.deviceinfo.utils.UserUtils;
import com.jalbedor.baselibrary.activity.SmBaseActivity;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements SmBaseActivity {
    @BindView(R.id.ll_physical)
    LinearLayout llPhysical;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_setup)
    ImageView ivSetup;
    @BindView(R.id.tv_grade_status)
    TextView tvGradeStatus;
    @BindView(R.id.rtv_grade)
    RollingTextView rtvGrade;
    @BindView(R.id.tv_physical)
    TextView tvPhysical;

    @BindView(R.id.rl_clean)
    RelativeLayout rlClean;
    @BindView(R.id.rl_app)
    RelativeLayout rlApp;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_speedroad)
    RelativeLayout rlSpeedroad;
    @BindView(R.id.iv_welfare)
    ImageView ivWelfare;

    /**
     * Holds the activity itself; it is used as the Context for intents, the permission check and
     * the memory reading.
     */
    private Context mContext = this;
    private ScanManager mScanManger;
    /**
     * Sum of the sizes that the scan callbacks report; it is reset whenever a scan starts.
     */
    private long mTotalJunkSize;
    private boolean mOverScanFinish;

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so the result
     * can be tied to this request.
     */
    private int requestPermissionCode = 200;
    private static String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Starts at 100. Each junk or memory deduction lowers it by 10 or 20, and the rolling display
     * counts down to it.
     */
    private int physicalGrade = 100;
    private int scanStatus = 0;// 0：显示上次得分，1：体检中，2：扫描内存，3：待优化，4：优化完成
    /**
     * Maps each deduction category to the points it cost. An empty map after junk scoring means
     * nothing was deducted. The map goes to OptimizeActivity and is then replaced with a new one.
     */
    private Map<String, Integer> gradeMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mScanManger = ScanManager.getInstance();
        EventBus.getDefault().register(this);

        // 判断是否是第一次获取评分
        int grade = SPUtils.getInstance().getInt("physicalGradeLast");
        // A missing or non-positive saved score is treated as no earlier check, so a check-up
        // starts at once without going through gotoPhysical.
        if (grade <= 0) {
            tvGradeStatus.setText("保持手机健康");
            rtvGrade.setText(physicalGrade + "");
            scanStatus = 1;
            tvPhysical.setText("正在体检");
            setPhysicaling();
            startScanTask();
        } else {
            tvGradeStatus.setText("上次得分");
            rtvGrade.setText(grade + "");
            scanStatus = 0;
            tvPhysical.setText("立即体检");
            setPageBg(grade);
        }

        // 设置动画、指定排布顺序、注册动画监听
        rtvGrade.setAnimationDuration(150L);
        rtvGrade.setCharStrategy(Strategy.NormalAnimation());
        rtvGrade.addCharOrder("abcdefghijklmnopqrstuvwxyz");
        rtvGrade.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        // Turns each deduction into a step-by-step countdown. Each time an animation ends, the
        // shown number drops by one until it reaches physicalGrade. For example, with
        // physicalGrade 90 and 99 shown, it steps through 98, 97 and so on down to 90; then 89 <
        // 90 ends the countdown. At that point status 2 moves on to the memory scan and status 3
        // completes the check-up.
        rtvGrade.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                int current = Integer.parseInt(rtvGrade.getText().toString()) - 1;
                if (current >= physicalGrade) {
                    rtvGrade.setText(current + "");
                } else {
                    if (scanStatus == 2) {
                        startScanMemory();
                    } else if (scanStatus == 3) {
                        // 按得分设置背景
                        setPageBg(physicalGrade);
                        tvPhysical.setText("一键优化");
                        // 记录最终得分
                        SPUtils.getInstance().put("physicalGradeLast", physicalGrade);
                    }
                }
            }
        });

        rlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SystemActivity.class);
                startActivity(intent);
            }
        });

        // The button's meaning depends on scanStatus; gotoPhysical only acts in status 0 or 3.
        tvPhysical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoPhysical();
            }
        });

        rlClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ScanRubbishActivity.class);
                startActivity(intent);
            }
        });

        rlApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AppActivity.class);
                startActivity(intent);
            }
        });

        rlSpeedroad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SpeedroadActivity.class);
                startActivity(intent);
            }
        });

        ivSetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SetupActivity.class);
                startActivity(intent);
            }
        });

        // The welfare entry is shown only when the ad flag is set, and the flag is checked again
        // on each click.
        if (SPStaticUtils.getBoolean("is_open_ad")) {
            ivWelfare.setVisibility(View.VISIBLE);
            ivWelfare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断是否开启广告功能
                    if (SPStaticUtils.getBoolean("is_open_ad")) {
                        ApiUtils.report("steward_welfare");// 上报
                        UserUtils.goToTaskActivity(MainActivity.this, "btn_home_task_bottom");
                        SPStaticUtils.put("quit", "任务中心");
                    }
                }
            });
        } else {
            ivWelfare.setVisibility(View.GONE);
        }

        NewInteractionExpressUtils.showExpressAdByDay(this, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This repeats the click logic for statuses 0 and 3 once the permission is granted; a
        // denial leaves the status as it was.
        if (requestCode == requestPermissionCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (scanStatus == 0) {
                tvGradeStatus.setText("保持手机健康");
                tvPhysical.setText("正在体检");
                scanStatus = 1;
                startScanTask();
                setPhysicaling();
            } else if (scanStatus == 3) {
                Intent intent = new Intent(mContext, OptimizeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("physicalGrade", physicalGrade);
                bundle.putSerializable("gradeMap", (Serializable) gradeMap);
                intent.putExtras(bundle);
                startActivity(intent);
                gradeMap = new HashMap<>();
            }
        }
    }

    /**
     * Starts the disk scan and stores its lists in AppConstant, where handleMessage reads them for
     * scoring.
     */
    private void startScanTask() {
        ApiUtils.report("steward_physical_start");// 上报开始体检

        mScanManger.startScanTask();
        // The callbacks can arrive off the UI thread, so isAllScanFinish only posts message 1 to
        // the handler and does no view work itself.
        mScanManger.setScanListener(new ScanManager.IScanListener() {
            @Override
            public void startScan() {
                mTotalJunkSize = 0;
                mOverScanFinish = false;
            }

            @Override
            public void isOverScanFinish(ArrayList<JunkInfo> apkList, ArrayList<JunkInfo> logList, ArrayList<JunkInfo> tempList, ArrayList<JunkInfo> otherList) {
                AppConstant.apkList = apkList;
                AppConstant.logList = logList;
                AppConstant.tempList = tempList;
                mOverScanFinish = true;
            }

            @Override
            public void isSysCacheScanFinish(ArrayList<JunkInfo> sysCacheList) {
                AppConstant.sysCacheList = sysCacheList;
            }

            @Override
            public void isAllScanFinish(JunkGroup junkList) {
                AppConstant.junkGroup = junkList;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void currentOverScanJunk(JunkInfo junk) {
                File file = new File(junk.getPath());
                // Only APK, temp and log files count toward the total; other files from this pass
                // are skipped.
                if (MimeTypes.isApk(file) || MimeTypes.isTempFile(file) || MimeTypes.isLog(file)) {
                    mTotalJunkSize += junk.getSize();
                }
            }

            @Override
            public void currentSysCacheScanJunk(JunkInfo junk) {
                mTotalJunkSize += junk.getSize();
            }
        });
    }

    /**
     * Reads the memory figures on a background thread and sends the percentage in use as arg1 of
     * message 2. For example, with 4000 total and 1000 available, 100*3000/4000 = 75.
     */
    private void startScanMemory() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long tolalMemory = SystemMemoryUtils.getTotalMemory();
                long availMemory = SystemMemoryUtils.getAvailMemory(mContext);
                int memoryPec = (int) (100 * (tolalMemory - availMemory) / tolalMemory);

                Message message = new Message();
                message.what = 2;
                message.arg1 = memoryPec;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Created on the UI thread, so both messages are handled there and can touch views. Message 1
     * scores the disk scan; message 2 scores memory.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    scanStatus = 2;
                    // 根据磁盘扫描结果进行打分
                    if (AppConstant.sysCacheList != null && AppConstant.sysCacheList.size() > 0 && AppConstant.sysCacheList.get(0).getSize() > (1024 * 1024 * 20)) {
                        rtvGrade.setText(physicalGrade - 1 + "");
                        physicalGrade -= 10;
                        gradeMap.put("SysCache", 10);
                    }

                    if (AppConstant.apkList != null && AppConstant.apkList.size() > 0 && AppConstant.apkList.get(0).getSize() > (1024 * 1024 * 100)) {
                        rtvGrade.setText(physicalGrade - 1 + "");
                        physicalGrade -= 10;
                        gradeMap.put("apkCache", 10);
                    }

                    if (AppConstant.logList != null && AppConstant.logList.size() > 0 && AppConstant.logList.get(0).getSize() > (1024 * 1024 * 10)) {
                        rtvGrade.setText(physicalGrade - 1 + "");
                        physicalGrade -= 10;
                        gradeMap.put("logCache", 10);
                    }

                    if (AppConstant.tempList != null && AppConstant.tempList.size() > 0 && AppConstant.tempList.get(0).getSize() > (1024 * 1024 * 10)) {
                        rtvGrade.setText(physicalGrade - 1 + "");
                        physicalGrade -= 10;
                        gradeMap.put("tempCache", 10);
                    }

                    // With no deductions no countdown runs, so the listener never starts the
                    // memory scan; it has to be started here.
                    if (gradeMap.size() == 0) {
                        startScanMemory();
                    }
                    break;
                case 2:
                    scanStatus = 3;
                    int memoryPec = msg.arg1;
                    // Above 80% costs 20 points and above 60% costs 10; for example, 75% costs 10.
                    // Up to 60% costs nothing, so there is no countdown, and the result is saved
                    // and shown here. scanStatus is still 3, though, so the next tap goes to
                    // OptimizeActivity.
                    if (memoryPec > 80) {
                        rtvGrade.setText(physicalGrade - 1 + "");
                        physicalGrade -= 20;
                        gradeMap.put("memoryCache", 20);
                    } else if (memoryPec > 60) {
                        rtvGrade.setText(physicalGrade - 1 + "");
                        physicalGrade -= 10;
                        gradeMap.put("memoryCache", 10);
                    } else {
                        // 已完成体检，记录为上次得分
                        SPUtils.getInstance().put("physicalGradeLast", physicalGrade);
                        tvPhysical.setText("立即体检");
                        rtvGrade.setText(physicalGrade + "");
                        setPageBg(physicalGrade);
                    }
                    break;
                default:
            }
        }
    };

    /**
     * Yellow styling for the grade and button while a check-up is running.
     */
    private void setPhysicaling() {
        rtvGrade.setTextColor(getResources().getColor(R.color.theme_yellow1));
        tvPhysical.setTextColor(getResources().getColor(R.color.theme_yellow));
        tvPhysical.setBackgroundResource(R.drawable.physical_buttom_yellow_bg);
    }

    /**
     * Scores below 80 get the red theme and all others get the normal theme; for example, 70 is
     * red and 80 is not.
     */
    private void setPageBg(int grade) {
        if (grade < 80) {
            setStatusColor(getResources().getColor(R.color.theme_red));
            llPhysical.setBackgroundResource(R.mipmap.main_bg_red);
            rtvGrade.setTextColor(getResources().getColor(R.color.red));
            tvPhysical.setTextColor(getResources().getColor(R.color.white));
            tvPhysical.setBackgroundResource(R.drawable.physical_buttom_red_bg);
        } else {
            setStatusColor(getResources().getColor(R.color.colorPrimaryDark));
            llPhysical.setBackgroundResource(R.mipmap.main_bg);
            rtvGrade.setTextColor(getResources().getColor(R.color.white));
            tvPhysical.setTextColor(getResources().getColor(R.color.theme_color));
            tvPhysical.setBackgroundResource(R.drawable.physical_buttom_bg);
        }
    }

    private void setStatusColor(int color) {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置透明状态栏
        StatusBarUtil.setTranslucentStatus(this);
        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, color);
    }

    /**
     * From API 23 (M), storage access must be granted at run time, so it is checked first. If it
     * is not granted, the system is asked, and onRequestPermissionsResult repeats these branches.
     * Below M the permission is granted at install time, so the same branches run at once. Taps in
     * status 1, 2 or 4 do nothing.
     */
    private void gotoPhysical() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (scanStatus == 0) {
                    tvGradeStatus.setText("保持手机健康");
                    tvPhysical.setText("正在体检");
                    scanStatus = 1;
                    startScanTask();
                } else if (scanStatus == 3) {
                    Intent intent = new Intent(mContext, OptimizeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("physicalGrade", physicalGrade);
                    bundle.putSerializable("gradeMap", (Serializable) gradeMap);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // A new map is used after launching, so the next check-up starts with no
                    // recorded deductions and the size()==0 test in message 1 still works.
                    gradeMap = new HashMap<>();
                }
            } else {
                requestPermissions(permissions,
                        requestPermissionCode);
            }
        } else {
            if (scanStatus == 0) {
                tvGradeStatus.setText("保持手机健康");
                tvPhysical.setText("正在体检");
                scanStatus = 1;
                startScanTask();
            } else if (scanStatus == 3) {
                Intent intent = new Intent(mContext, OptimizeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("physicalGrade", physicalGrade);
                bundle.putSerializable("gradeMap", (Serializable) gradeMap);
                intent.putExtras(bundle);
                startActivity(intent);
                gradeMap = new HashMap<>();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so EventBus does not keep sending events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread when a JunkGroup is posted. It reloads the saved score; 100 sets
     * status 4, which makes later button taps do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGradeRefresh(JunkGroup markInfo) {
        physicalGrade = SPUtils.getInstance().getInt("physicalGradeLast");
        rtvGrade.setText(physicalGrade + "");

        if (physicalGrade == 100) {
            tvPhysical.setText("优化完成");
            scanStatus = 4;
        } else {
            tvPhysical.setText("继续优化");
        }

        setPageBg(physicalGrade);
    }

    @Override
    public boolean isOpenAd() {
        return SPStaticUtils.getBoolean("is_open_ad") || !SharedPUtils.getIsVip(Utils.getApp());
    }

    @Override
    public String getName() {
        return "main";
    }

    @Override
    public void setAutoSizeEnable(boolean autoSizeEnable) {

    }
}
