/*
 * Shows a junk-cleaning screen. It takes a total size from the launching intent and per-category
 * scan results from static fields in AppConstant, then displays them. When the button is tapped,
 * it runs three cleaning stages one after another. Stage 1 covers the system cache and logs, stage
 * 2 the apk entries, and stage 3 the temporary files. Each stage is a background thread that
 * deletes paths through CleanManager, lowers totalSize and the first entry of the matching display
 * list, and posts messages to the main-thread handler. The handler refreshes the labels, starts
 * the next stage when a stage's final message arrives, and after stage 3 opens ClearFinishActivity
 * and closes this screen.
 */
package com.syritec.deviceinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.bean.JunkGroup;
import com.syritec.deviceinfo.bean.JunkInfo;
import com.syritec.deviceinfo.bean.JunkProcessInfo;
import com.syritec.deviceinfo.bean.JunkType;
import com.syritec.deviceinfo.storage.CleanManager;
import com.syritec.deviceinfo.utils.AppConstant;
import com.syritec.deviceinfo.utils.CacheUtil;
import com.syritec.deviceinfo.utils.FileSizeUtils;
import com.jalbedor.baselibrary.utils.ApiUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ClearRubbishActivity extends AppCompatActivity {
    /**
     * Set at construction to the activity itself. Worker threads use it for
     * CacheUtil.clearAllCache, and the handler uses it for the finish intent.
     */
    private Context mContext = this;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_total_size)
    TextView tvTotalSize;
    @BindView(R.id.tv_size_unit)
    TextView tvSizeUnit;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;

    @BindView(R.id.tv_storage_total_size)
    TextView tvStorageTotalSize;
    @BindView(R.id.tv_storage_usable_size)
    TextView tvStorageUsableSize;
    @BindView(R.id.tv_system_cache)
    TextView tvSystemCache;
    @BindView(R.id.tv_app_cache)
    TextView tvAppCache;
    @BindView(R.id.tv_temporary_files)
    TextView tvTemporaryFiles;
    @BindView(R.id.tv_clear_rubbish)
    TextView tvClearRubbish;
    /**
     * Remaining junk in bytes, seeded from the "totalSize" extra (default 0). Worker threads
     * subtract from it and the main thread reads it in initTotalCache, so the field is shared
     * between threads.
     */
    private long totalSize = 0;
    /**
     * Supplies the per-item lists that the stages walk. If it is null, the stage 1 thread throws
     * at getLogList before posting any message, so no refresh or next stage follows.
     */
    private JunkGroup junkGroup;
    private CleanManager mCleanManager;
    /**
     * Display lists in which only element 0 is read. Its size is shown as the category total and
     * is lowered as matching items are cleaned.
     */
    private ArrayList<JunkInfo> apkList;
    private ArrayList<JunkInfo> logList;
    private ArrayList<JunkInfo> tempList;
    private ArrayList<JunkInfo> sysCacheList;

    /**
     * Set to true when cleaning starts and back to false only by stage 3's final message. While it
     * is true, taps on the clean button do nothing.
     */
    private boolean isClearing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_rubbish);
        // Binding has to run before initView, which writes text into the bound views.
        ButterKnife.bind(this);
        initView();
        bindView();
    }

    private void initView() {
        mCleanManager = CleanManager.getInstance();
        totalSize = getIntent().getLongExtra("totalSize", 0);
        junkGroup = AppConstant.junkGroup;
        apkList = AppConstant.apkList;
        logList = AppConstant.logList;
        tempList = AppConstant.tempList;
        sysCacheList = AppConstant.sysCacheList;
        // Button label made of fixed text plus the total formatted by formatFileSizeScan.
        tvClearRubbish.setText("立即清理 " + FileSizeUtils.formatFileSizeScan(totalSize, false));
        initTotalCache();
        initSysCache();
        initAppCache();
        initTempCache();
    }

    private void bindView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvClearRubbish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清理中忽略重复点击
                if (!isClearing) {
                    startCleanTask();
                    ApiUtils.report("steward_clean_start");
                }
            }
        });
    }

    private void initTotalCache() {
        // The formatter returns the number and the unit as separate strings. The two labels change
        // only when at least two parts come back; otherwise they keep their old text.
        String[] totalSizeArray = FileSizeUtils.formatFileSizeClear(totalSize, false);
        if (totalSizeArray.length >= 2) {
            tvTotalSize.setText(totalSizeArray[0]);
            tvSizeUnit.setText(totalSizeArray[1]);
        }
        // Device storage is read again on every call, so each progress message also refreshes the
        // total and free storage figures.
        long totalInternalStorageSize = FileSizeUtils.getTotalInternalMemorySize();
        long availableInternalMemorySize = FileSizeUtils.getAvailableInternalMemorySize();

        tvStorageTotalSize.setText(FileSizeUtils.formatFileSize(totalInternalStorageSize,
                false));
        tvStorageUsableSize.setText(FileSizeUtils.formatFileSize(availableInternalMemorySize,
                false));
    }

    private void initSysCache() {
        // The system-cache row adds the first entry of sysCacheList to the first entry of logList.
        // For example, 30 MB plus 5 MB shows 35 MB; a null or empty list adds 0.
        long total = 0;
        if (sysCacheList != null && sysCacheList.size() > 0) {
            total += sysCacheList.get(0).getSize();
        }
        if (logList != null && logList.size() > 0) {
            total += logList.get(0).getSize();
        }
        String formatJunkSize = FileSizeUtils.formatFileSizeScan(total, false);
        tvSystemCache.setText(formatJunkSize);
    }

    private void initAppCache() {
        if (apkList != null && apkList.size() > 0) {
            String formatJunkSize = FileSizeUtils.formatFileSizeScan(apkList.get(0).getSize(), false);
            tvAppCache.setText(formatJunkSize);
        } else {
            // Literal fallback used when there is no apk entry to read.
            tvAppCache.setText("0M");
        }
    }

    private void initTempCache() {
        if (tempList != null && tempList.size() > 0) {
            String formatJunkSize = FileSizeUtils.formatFileSizeScan(tempList.get(0).getSize(), false);
            tvTemporaryFiles.setText(formatJunkSize);
        } else {
            tvTemporaryFiles.setText("0M");
        }
    }

    private void startCleanTask() {
        // Set before the thread starts, so a second tap during cleaning is ignored by the click
        // guard.
        isClearing = true;
        tvClearRubbish.setText("清理中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The app's own cache is cleared first, before any junk entries.
                CacheUtil.clearAllCache(mContext);

                if (sysCacheList != null && sysCacheList.size() > 0) {
                    // The whole system-cache entry is taken off totalSize, and its stored size
                    // becomes zero (size minus itself). No per-file deletion happens for it here.
                    totalSize -= sysCacheList.get(0).getSize();
                    sysCacheList.get(0).setSize(sysCacheList.get(0).getSize() -
                            sysCacheList.get(0).getSize());
                }

                // This local shadows the logList field, which is why the display list is reached
                // through ClearRubbishActivity.this.logList.
                ArrayList<JunkProcessInfo> logList = junkGroup.getLogList();
                if (logList.size() > 0) {
                    int i = 0;
                    for (JunkProcessInfo junkListInfo : logList) {
                        // i counts every entry, including those with no JunkInfo. After the loop
                        // finishes it equals the list size, so the final message below follows.
                        i++;
                        JunkInfo junkInfo = junkListInfo
                                .getJunkInfo();
                        if (junkInfo != null) {
                            mCleanManager
                                    .cleanJunks(junkInfo
                                            .getPath());
                            // For example, a totalSize of 50 MB minus a 3 MB item leaves 47 MB for
                            // the next refresh.
                            totalSize -= junkInfo.getSize();
                            if (ClearRubbishActivity.this.logList != null && ClearRubbishActivity.this.logList.size() > 0) {
                                ClearRubbishActivity.this.logList.get(0).setSize(ClearRubbishActivity.this.logList.get(0).getSize() -
                                        junkInfo.getSize());
                            }
                            try {
                                // A 100 ms pause per cleaned item spaces out the progress
                                // refreshes on the UI.
                                Thread.sleep(100L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // what 1 with arg1 0 only refreshes the labels; arg1 1 tells the
                            // handler that stage 1 is done.
                            Message msg = new Message();
                            msg.what = 1;
                            msg.arg1 = 0;
                            handler.sendMessage(msg);
                        }
                    }
                    if (i == logList.size()) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    }
                } else {
                    // An empty log list still posts the final message, so the chain moves on to
                    // the apk stage.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = 1;
                    handler.sendMessage(msg);
                }
            }
        }).start();

    }

    /**
     * Stage 2, started by the handler after stage 1's final message. It follows the same pattern
     * with the apk list and reports through what 2.
     */
    private void startCleanApp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<JunkProcessInfo> apkList = junkGroup.getApkList();
                if (apkList.size() > 0) {
                    int i = 0;
                    for (JunkProcessInfo junkListInfo : apkList) {
                        i++;
                        JunkInfo junkInfo = junkListInfo
                                .getJunkInfo();
                        if (junkInfo != null) {
                            mCleanManager.cleanJunks(junkInfo
                                    .getPath());
                            totalSize -= junkInfo
                                    .getSize();
                            if (ClearRubbishActivity.this.apkList != null && ClearRubbishActivity.this.apkList.size() > 0) {
                                ClearRubbishActivity.this.apkList.get(0).setSize(ClearRubbishActivity.this.apkList.get(0).getSize() -
                                        junkInfo.getSize());
                            }

                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Message msg = new Message();
                            msg.what = 2;
                            msg.arg1 = 0;
                            handler.sendMessage(msg);
                        }
                    }
                    if (i == apkList.size()) {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    }
                } else {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.arg1 = 1;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Stage 3, started after stage 2's final message. It reports through what 3, and its final
     * message ends the whole flow.
     */
    private void startCleanTemp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<JunkProcessInfo> tempList = junkGroup.getTempList();
                if (tempList.size() > 0) {
                    int i = 0;
                    for (JunkProcessInfo junkListInfo : tempList) {
                        i++;
                        JunkInfo junkInfo = junkListInfo
                                .getJunkInfo();
                        if (junkInfo != null) {
                            mCleanManager
                                    .cleanJunks(junkInfo
                                            .getPath());
                            totalSize -= junkInfo.getSize();
                            if (ClearRubbishActivity.this.tempList != null && ClearRubbishActivity.this.tempList.size() > 0) {
                                ClearRubbishActivity.this.tempList.get(0).setSize(ClearRubbishActivity.this.tempList.get(0).getSize() -
                                        junkInfo.getSize());
                            }
                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Message msg = new Message();
                            msg.what = 3;
                            msg.arg1 = 0;
                            handler.sendMessage(msg);
                        }
                    }
                    if (i == tempList.size()) {
                        Message msg = new Message();
                        msg.what = 3;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    }
                } else {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.arg1 = 1;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Collects checked paths from items at indexes 2 to 5, four entries in all. The list needs at
     * least six elements, and those four must be JunkType, or the call throws.
     */
    private List<String> getJunkList(List<MultiItemEntity> items) {
        List<String> mJunks = new ArrayList<>();

        for (int i = 2; i < 6; i++) {
            mJunks.addAll(getJunkTypeList(items.get(i)));
        }
        return mJunks;
    }

    /**
     * Returns the paths of checked sub-items in order. A null sub-item list gives an empty result,
     * and a checked item without JunkInfo throws.
     */
    private List<String> getJunkTypeList(MultiItemEntity multiItemEntity) {
        List<JunkProcessInfo> subItems = ((JunkType) multiItemEntity)
                .getSubItems();
        List<String> mJunkType = new ArrayList<>();
        if (subItems != null) {
            for (JunkProcessInfo process : subItems) {
                if (process.isCheck()) {
                    mJunkType.add(process.getJunkInfo().getPath());
                }
            }
        }
        return mJunkType;
    }

    /**
     * The HashSet keeps each process name once, even when several checked items share that name.
     */
    private Set<String> getJunkProcessSet(MultiItemEntity multiItemEntity) {
        List<JunkProcessInfo> subItems = ((JunkType) multiItemEntity)
                .getSubItems();
        Set<String> mJunkProcess = new HashSet<>();
        if (subItems != null) {
            for (JunkProcessInfo process : subItems) {
                if (process.isCheck()) {
                    mJunkProcess.add(process.getAppProcessInfo()
                            .getProcessName());
                }
            }
        }
        return mJunkProcess;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * UI updates below run on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // once the page is closed no further stage starts and the finish screen stays shut
            if (isFinishing()) return;
            // what names the stage (1, 2 or 3). arg1 1 marks that stage's end and triggers the
            // next step.
            switch (msg.what) {
                case 1:
                    initTotalCache();
                    initSysCache();
                    if (msg.arg1 == 1) {
                        startCleanApp();
                    }
                    break;
                case 2:
                    initTotalCache();
                    initAppCache();
                    if (msg.arg1 == 1) {
                        startCleanTemp();
                    }
                    break;
                case 3:
                    initTotalCache();
                    initTempCache();
                    if (msg.arg1 == 1) {
                        ApiUtils.report("steward_clean_success");
                        isClearing = false;
                        tvClearRubbish.setText("清理完成");
                        // The finish screen receives the original intent total, not the remaining
                        // totalSize.
                        long size = getIntent().getLongExtra("totalSize", 0);
                        Intent intent = new Intent(mContext, ClearFinishActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("totalSize", size);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                    break;
            }
        }
    };
}
