/*
 * Runs a nine-step "optimize" sequence on screen. For each step a worker thread does its cleanup,
 * or only waits, and then messages the main-thread handler, which marks the step's icon and starts
 * the next step, so one step runs at a time. Steps 3, 8 and 9 delete the paths held in the shared
 * junk group's apk, log and temp lists, and step 8 also clears the app cache; step 7 frees memory
 * only below Android 6.0. The grade passed in by the intent rises by per-step points from the
 * intent's grade map, is stored after each rise and recolors the page, and step 9 ends the run and
 * unlocks the bottom button.
 */
package com.syritec.deviceinfo.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.bean.JunkGroup;
import com.syritec.deviceinfo.bean.JunkInfo;
import com.syritec.deviceinfo.bean.JunkProcessInfo;
import com.syritec.deviceinfo.storage.CleanManager;
import com.syritec.deviceinfo.utils.AppConstant;
import com.syritec.deviceinfo.utils.CacheUtil;
import com.syritec.deviceinfo.utils.StatusBarUtil;
import com.syritec.deviceinfo.utils.SystemMemoryUtils;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OptimizeActivity extends AppCompatActivity {

    /*
    * 一键物理清理模块
    * 依次执行九个优化步骤，每步结束后通过handler进入下一步
     *
     * */


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.rtv_grade)
    RollingTextView rtvGrade;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.avi1)
    AVLoadingIndicatorView avi1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.avi2)
    AVLoadingIndicatorView avi2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.hint3)
    TextView hint3;
    @BindView(R.id.avi3)
    AVLoadingIndicatorView avi3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.hint4)
    TextView hint4;
    @BindView(R.id.avi4)
    AVLoadingIndicatorView avi4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.hint5)
    TextView hint5;
    @BindView(R.id.avi5)
    AVLoadingIndicatorView avi5;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.hint6)
    TextView hint6;
    @BindView(R.id.avi6)
    AVLoadingIndicatorView avi6;
    @BindView(R.id.img7)
    ImageView img7;
    @BindView(R.id.hint7)
    TextView hint7;
    @BindView(R.id.avi7)
    AVLoadingIndicatorView avi7;
    @BindView(R.id.img8)
    ImageView img8;
    @BindView(R.id.hint8)
    TextView hint8;
    @BindView(R.id.avi8)
    AVLoadingIndicatorView avi8;
    @BindView(R.id.img9)
    ImageView img9;
    @BindView(R.id.hint9)
    TextView hint9;
    @BindView(R.id.avi9)
    AVLoadingIndicatorView avi9;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;

    /**
     * Captured at construction; the worker threads of steps 7 and 8 pass it to the memory and
     * cache cleaners, so those calls run off the main thread with the activity as context.
     */
    private Context mContext = this;
    //清理管理器
    private CleanManager mCleanManager;


    /**
     * Score shown in rtvGrade; it starts from the intent's "physicalGrade" extra (100 if absent)
     * and only grows, by the step points added in handleMessage.
     */
    private int physicalGrade = 0;
    //判断是否在清理期间
    private boolean isClearing=false;
    //存储每个清理执行后的加分
    private Map<String, Integer> gradeMap = new HashMap<>();

    /**
     * Points to the app-wide AppConstant.junkGroup, assigned in initView; steps 3, 8 and 9 read
     * its apk, log and temp lists from worker threads at the moment each of those steps starts.
     */
    private JunkGroup junkGroup;

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * bound to the main thread's looper and every sendMessage from a worker thread runs
     * handleMessage on the UI thread, where the views may be touched. msg.what is the step number
     * 1 to 9 and arg1 is 1 for success, 0 otherwise.
     */
    private Handler handler =new Handler(){
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            // once the page is closed no further step starts
            if (isFinishing()) return;
            // Each case finishes step "what": it hides that step's spinner, shows its result icon
            // and then calls the next startOptimize, which is the only thing that advances the
            // chain; a message that never arrives leaves the sequence stopped at that step.
            switch (msg.what) {
                case 1:
                    avi1.setVisibility(View.GONE);
                    img1.setVisibility(View.VISIBLE);
                    // arg1 0 shows the plaint icon and 1 the check icon; steps 1 to 6, 8 and 9
                    // always send 1, so only step 7 can end with the plaint icon.
                    if(msg.arg1==0) {
                        img1.setImageResource(R.mipmap.optimize_plaint);
                    }else{
                        img1.setImageResource(R.mipmap.optimize_check);
                    }
                    startOptimize2();
                    break;
                case 2:
                    avi2.setVisibility(View.GONE);
                    img2.setVisibility(View.VISIBLE);
                    if(msg.arg1==0) {
                        img2.setImageResource(R.mipmap.optimize_plaint);
                    }else{
                        img2.setImageResource(R.mipmap.optimize_check);

                    }
                    startOptimize3();
                    break;
                case 3://清理安装包
                    // Apk points are added whenever the key is present, whatever arg1 says; a
                    // missing key makes get return null and skips the update rather than unboxing
                    // null. Example: grade 72 plus apkCache 10 gives 82, and setPageBg switches
                    // the page from red to green.
                    if (gradeMap.get("apkCache") != null) {
                        int addGrade = gradeMap.get("apkCache");
                        physicalGrade = physicalGrade + addGrade;
                        rtvGrade.setText(physicalGrade+"");
                        setPageBg(physicalGrade);
                        //将物理得分存储在全局变量
                        SPUtils.getInstance().put("physicalGradeLast", physicalGrade);
                        //更新junkGroup状态
                        EventBus.getDefault().post(new JunkGroup());
                    }

                    avi3.setVisibility(View.GONE);
                    img3.setVisibility(View.VISIBLE);
                    if(msg.arg1==0) {
                        img3.setImageResource(R.mipmap.optimize_plaint);
                    }else{
                        img3.setImageResource(R.mipmap.optimize_check);
                    }
                    startOptimize4();
                    break;
                case 4:
                    avi4.setVisibility(View.GONE);
                    img4.setVisibility(View.VISIBLE);
                    if(msg.arg1==0) {
                        img4.setImageResource(R.mipmap.optimize_plaint);
                    }else{
                        img4.setImageResource(R.mipmap.optimize_check);
                    }
                    startOptimize5();
                    break;
                case 5:
                    avi5.setVisibility(View.GONE);
                    img5.setVisibility(View.VISIBLE);
                    if(msg.arg1==0) {
                        img5.setImageResource(R.mipmap.optimize_plaint);
                    }else{
                        img5.setImageResource(R.mipmap.optimize_check);
                    }
                    startOptimize6();
                    break;
                case 6:
                    avi6.setVisibility(View.GONE);
                    img6.setVisibility(View.VISIBLE);
                    if(msg.arg1==0) {
                        img6.setImageResource(R.mipmap.optimize_plaint);
                    }else{
                        img6.setImageResource(R.mipmap.optimize_check);
                    }
                    startOptimize7();
                    break;
                // Step 7 is the only step whose outcome depends on the worker: memory points are
                // added only in the arg1 != 0 branch, so on Android 6.0 and later the grade gains
                // nothing from memoryCache and hint7 is shown instead.
                case 7://清理内存
                    avi7.setVisibility(View.GONE);
                    img7.setVisibility(View.VISIBLE);
                    if(msg.arg1==0) {
                        img7.setImageResource(R.mipmap.optimize_plaint);
                        hint7.setVisibility(View.VISIBLE);
                    }else{
                        img7.setImageResource(R.mipmap.optimize_check);
                        if (gradeMap.get("memoryCache") != null) {
                            int addGrade = gradeMap.get("memoryCache");
                            physicalGrade = physicalGrade + addGrade;
                            rtvGrade.setText(physicalGrade+"");
                            setPageBg(physicalGrade);
                            //将物理得分存储在全局变量
                            SPUtils.getInstance().put("physicalGradeLast", physicalGrade);
                            //更新junkGroup状态
                            EventBus.getDefault().post(new JunkGroup());
                        }
                    }
                    startOptimize8();
                    break;
                case 8:
                    // Same update as step 3, for the log step. The grade is written to
                    // "physicalGradeLast" after every increase, so leaving the page mid-run keeps
                    // the last score reached. The JunkGroup posted to EventBus is a newly
                    // constructed instance, not the junkGroup field.
                    if (gradeMap.get("logCache") != null) {
                        int addGrade = gradeMap.get("logCache");
                        physicalGrade = physicalGrade + addGrade;
                        rtvGrade.setText(physicalGrade+"");
                        setPageBg(physicalGrade);
                        //将物理得分存储在全局变量
                        SPUtils.getInstance().put("physicalGradeLast", physicalGrade);
                        //更新junkGroup状态
                        EventBus.getDefault().post(new JunkGroup());
                    }
                    avi8.setVisibility(View.GONE);
                    img8.setVisibility(View.VISIBLE);
                    if(msg.arg1==0) {
                        img8.setImageResource(R.mipmap.optimize_plaint);
                    }else{
                        img8.setImageResource(R.mipmap.optimize_check);
                    }
                    startOptimize9();
                    break;
                case 9:
                    // Last grade update of the run; as in steps 3 and 8, the temp points are added
                    // before the step's icon changes.
                    if (gradeMap.get("tempCache") != null) {
                        int addGrade = gradeMap.get("tempCache");
                        physicalGrade = physicalGrade + addGrade;
                        rtvGrade.setText(physicalGrade+"");
                        setPageBg(physicalGrade);
                        //将物理得分存储在全局变量
                        SPUtils.getInstance().put("physicalGradeLast", physicalGrade);
                        //更新junkGroup状态
                        EventBus.getDefault().post(new JunkGroup());
                    }
                    avi9.setVisibility(View.GONE);
                    img9.setVisibility(View.VISIBLE);
                    if(msg.arg1==0) {
                        img9.setImageResource(R.mipmap.optimize_plaint);
                    }else{
                        img9.setImageResource(R.mipmap.optimize_check);
                    }

                    // Resetting isClearing is what lets the bottom button close the page; nothing
                    // else in this class sets it to false.
                    isClearing =false;
                    tvHint.setText("优化完成，请保持手机健康");
                    avi.setVisibility(View.GONE);

                    tvFinish.setText("优化完成");
                    tvFinish.setTextColor(getResources().getColor(R.color.theme_color));
                    llFinish.setBackgroundResource(R.drawable.physical_buttom_bg);
                    // Reported only here, so the success event is sent only when all nine steps
                    // have completed while the page is still open.
                    ApiUtils.report("steward_optimize_success");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initView touches them, and initView must load
        // the grade, grade map and junk group before startOptimize sets off the first step.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimize);
        ButterKnife.bind(this);
        initView();
        bindView();
        startOptimize();

    }


    private void initView() {
        ApiUtils.report("steward_optimize_start");
        // 150 ms per change keeps each rolling animation well inside the gap between step
        // messages, which is never shorter than the 2-second sleep.
        rtvGrade.setAnimationDuration(150L);
        rtvGrade.setCharStrategy(Strategy.NormalAnimation());
        rtvGrade.addCharOrder("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        rtvGrade.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        rtvGrade.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        mCleanManager = CleanManager.getInstance();
        // The grade supplied by the caller is the starting point; 100 is used when the extra is
        // absent.
        physicalGrade = getIntent().getIntExtra("physicalGrade", 100);
        // Replaces the empty map created at the field declaration with the caller's serialized map
        // of per-step points, read under the keys "apkCache", "memoryCache", "logCache" and
        // "tempCache".
        gradeMap = (HashMap<String, Integer>)getIntent().getSerializableExtra("gradeMap");
        junkGroup = AppConstant.junkGroup;
        rtvGrade.setText(physicalGrade+"");
        tvHint.setText("正在优化，请耐心等待");
        // Set before any step starts, so the bottom button does nothing for the whole run until
        // case 9 resets it.
        isClearing =true;
        // Colors the page for the starting grade at once, before any step adds points.
        setPageBg(physicalGrade);
        avi.setVisibility(View.VISIBLE);
        tvFinish.setText("优化中");
        tvFinish.setTextColor(getResources().getColor(R.color.black));
        llFinish.setBackgroundResource(R.drawable.optimize_buttom_bg);
        llFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the bottom button finishes the page only after step 9 completes. The
                // back icon in bindView closes it at any time, and the step then running is the last.
                if(!isClearing){
                    finish();
                }
            }
        });


    }


    private void bindView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing here while a step is in progress does not stop that step's worker
                // thread; its message is dropped by the isFinishing check, so no later step
                // starts.
                finish();
            }
        });

    }

    //开始执行清理
    private void startOptimize() {
        // Steps 1, 2, 4, 5 and 6 do no cleanup work: their threads only sleep for 2, 4, 5, 3 and 5
        // seconds and report success. With the waits of steps 3, 7, 8 and 9 added, the whole run
        // takes at least 32 seconds.
        avi1.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt only cuts the wait short; the exception is printed and the
                    // success message is still sent.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A fresh Message is built for each step; "what" selects the handler case and arg1
                // = 1 marks success.
                Message message = new Message();
                message.what = 1;
                message.arg1=1;
                handler.sendMessage(message);
            }
        }).start();
    }

    private void startOptimize2() {
        avi2.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = 2;
                message.arg1=1;
                handler.sendMessage(message);
            }
        }).start();
    }


    private void startOptimize3() {
        avi3.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                //清理安装包
                ArrayList<JunkProcessInfo> apkList = junkGroup.getApkList();
                // Each apk entry that has a JunkInfo gets its path passed to CleanManager, and
                // entries without one are skipped. Deletion runs before the 4-second sleep, so the
                // sleep comes on top of however long the cleaning takes.
                if(apkList.size()>0){
                    for(JunkProcessInfo allApkCache:apkList){
                        JunkInfo junkInfo = allApkCache.getJunkInfo();
                        if(junkInfo!=null){
                            mCleanManager.cleanJunks(junkInfo.getPath());
                        }
                    }
                }
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = 3;
                message.arg1=1;
                handler.sendMessage(message);
            }
        }).start();
    }

    private void startOptimize4()
    {
        avi4.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = 4;
                message.arg1=1;
                handler.sendMessage(message);
            }
        }).start();
    }

    private void startOptimize5() {
        avi5.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = 5;
                message.arg1=1;
                handler.sendMessage(message);
            }
        }).start();
    }
    private void startOptimize6() {
        avi6.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = 6;
                message.arg1=1;
                handler.sendMessage(message);
            }
        }).start();
    }

    private void startOptimize7() {
        avi7.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 7;
                // arg1 starts at 0 and is set to 1 only when the memory clean actually runs, that
                // is below API 23 (Android 6.0); on newer systems the step reports 0 after the
                // same 2-second wait.
                message.arg1=0;
                //释放内存，适用于6.0以下的情况
                if(Build.VERSION.SDK_INT <Build.VERSION_CODES.M) {
                    SystemMemoryUtils.cleanMemory(mContext);
                    message.arg1=1;
                }

                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Sent after the sleep, so step 7 always lasts at least 2 seconds whichever branch
                // ran.
                handler.sendMessage(message);
            }
        }).start();
    }

    private void startOptimize8() {
        avi8.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                //清理日志
                ArrayList<JunkProcessInfo> logList = junkGroup.getLogList();
                if(logList.size()>0){
                    for(JunkProcessInfo logCache: logList){
                        JunkInfo junkInfo = logCache.getJunkInfo();
                        if(junkInfo!=null){
                            // Same per-entry path deletion as step 3, for the log list. Afterwards
                            // CacheUtil clears the app's cache using the activity context, and
                            // only then does the 4-second wait start.
                            mCleanManager.cleanJunks(junkInfo.getPath());
                        }
                    }
                }
                //清除app缓存
                CacheUtil.clearAllCache(mContext);
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = 8;
                message.arg1=1;
                handler.sendMessage(message);
            }
        }).start();
    }

    private void startOptimize9() {

        // Final step: it deletes the temp list's paths the same way as steps 3 and 8, waits 3
        // seconds and sends message 9, which closes out the run in handleMessage.
        avi9.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                //清除临时文件
                ArrayList<JunkProcessInfo> tempList = junkGroup.getTempList();
                if(tempList.size()>0){
                    for(JunkProcessInfo tempCache: tempList){
                        JunkInfo junkInfo = tempCache.getJunkInfo();
                        if(junkInfo!=null){
                            mCleanManager.cleanJunks(junkInfo.getPath());
                        }
                    }
                }

                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = 9;
                message.arg1=1;
                handler.sendMessage(message);
            }
        }).start();
    }

    //设置页面背景及字体颜色
    private void setPageBg(int totalGrade){
        // 80 is the threshold: a grade of 79 gets the red status bar, red background and red
        // digits, while 80 or more gets the primary-dark status bar, green background and white
        // digits. Called at start and after every grade increase.
        if (totalGrade < 80) {
            setStatusColor(getResources().getColor(R.color.theme_red));
            viewBg.setBackgroundResource(R.drawable.optimize_red_bg);
            rtvGrade.setTextColor(getResources().getColor(R.color.red));
        }else{
            setStatusColor(getResources().getColor(R.color.colorPrimaryDark));
            viewBg.setBackgroundResource(R.drawable.optimize_green_bg);
            rtvGrade.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 设置状态栏的颜色
     * @param color 状态栏颜色
     */
    private void setStatusColor(int color) {
        // Each setPageBg call applies all three status bar settings again, not only the color.
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this,color);
    }
}
