/*
 * Scans storage for junk, shows the running total while scanning, then either hands the results to
 * ClearRubbishActivity or closes with a short notice. onCreate starts the scan at once if storage
 * write access is already held; otherwise it asks, and onRequestPermissionsResult starts the scan.
 * The ScanManager listener adds each counted file's size to mTotalJunkSize and posts messages to
 * the handler. Message 1 refreshes the size label, and message 2 decides where to go next. Result
 * lists and the final group are left in static AppConstant fields for the next screen, and
 * onDestroy cancels the scan.
 */
package com.syritec.deviceinfo.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.bean.JunkGroup;
import com.syritec.deviceinfo.bean.JunkInfo;
import com.syritec.deviceinfo.storage.ScanManager;
import com.syritec.deviceinfo.utils.AppConstant;
import com.syritec.deviceinfo.utils.FileSizeUtils;
import com.syritec.deviceinfo.utils.MimeTypes;
import com.jalbedor.baselibrary.utils.ApiUtils;

import java.io.File;
import java.util.ArrayList;

public class ScanRubbishActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_rubbish_size)
    TextView tvRubbishSize;
    private Context mContext = this;
    private ScanManager mScanManger;
    /**
     * Running sum of every counted junk file's size, reset when the listener's startScan fires.
     * The handler reads it both for the label and to decide whether anything was found.
     */
    private long mTotalJunkSize;
    private static String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private int requestPermissionCode = 200;
    private boolean mOverScanFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_rubbish);
        ButterKnife.bind(this);
        mScanManger = ScanManager.getInstance();
        ApiUtils.report("steward_clean_open");
        // Below Android 6.0 storage permissions are granted at install time, so the scan can start
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) { //开始扫描
                startScanTask();
            } else {  //获取读写SD卡权限
                requestPermissions(permissions, requestPermissionCode);
            }
        } else { //开始扫描
            startScanTask();
        }
        bindView();
    }

    private void bindView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void startScanTask() {
        mScanManger.startScanTask();
        // The listener only records sizes and lists; all view updates are sent through the
        // handler.
        mScanManger.setScanListener(new ScanManager.IScanListener() {
            @Override
            public void startScan() {
                mTotalJunkSize = 0;//总得垃圾大小
                mOverScanFinish = false;
            }

            @Override
            public void isOverScanFinish(ArrayList<JunkInfo> apkList, ArrayList<JunkInfo> logList, ArrayList<JunkInfo> tempList, ArrayList<JunkInfo> maxFileList) {
                // These static lists are where the scan results are left for other screens; this
                // activity never reads them back.
                AppConstant.tempList = tempList;
                AppConstant.apkList = apkList;
                AppConstant.logList = logList;
                mOverScanFinish = true;
            }

            @Override
            public void isSysCacheScanFinish(ArrayList<JunkInfo> cacheList) {
                AppConstant.sysCacheList = cacheList;
            }

            @Override
            public void isAllScanFinish(JunkGroup junkGroup) {
                // The finished group travels in msg.obj so the handler can store it before
                // launching the next screen.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = junkGroup;
                handler.sendMessage(msg);
            }

            @Override
            public void currentOverScanJunk(JunkInfo junkInfo) {
                File file = new File(junkInfo.getPath());
                // Only APK, temporary and log files count toward the total; any other file
                // reported here is skipped and triggers no label refresh.
                if (MimeTypes.isApk(file) || MimeTypes.isTempFile(file) || MimeTypes.isLog(file)) {
                    mTotalJunkSize += junkInfo.getSize();
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void currentSysCacheScanJunk(JunkInfo junkInfo) {
                // Every system cache entry counts, with no file-type filter.
                mTotalJunkSize += junkInfo.getSize();
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Created without a Looper argument while the activity is being constructed, so it runs its
     * messages on the main thread and may touch the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String totalSize = FileSizeUtils.formatFileSizeScan(mTotalJunkSize, false);
                    tvRubbishSize.setText(totalSize);
                    break;
                case 2:
                    // A total of zero means nothing was counted. For example, if only files
                    // outside the APK, temp and log types were reported, the user sees the no-junk
                    // toast and the screen closes without opening the clean-up screen.
                    if (mTotalJunkSize > 0) {
                        // The group goes in the static AppConstant field and the total in the long
                        // extra "totalSize". finish() then removes this screen so Back does not
                        // return to it.
                        AppConstant.junkGroup = (JunkGroup) msg.obj;
                        Intent intent = new Intent(mContext, ClearRubbishActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("totalSize", mTotalJunkSize);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(mContext,"暂无垃圾",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消扫描任务
        mScanManger.cancelScanTask();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The scan starts only with the storage permission; without it there is nothing to scan
        // and the page closes.
        if (requestCode == requestPermissionCode) { //开始扫描
            // An empty result array means the request was interrupted, and it is treated the same
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanTask();
            } else {
                finish();
            }
        }
    }
}
