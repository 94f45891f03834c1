/*
 * Lists package files found by ScanManager in two tabs, all files and files not installed, and
 * lets the user delete them. Scan results arrive through a listener and are posted to the main
 * thread. There each file is turned into an ApkInfo with an installed check, and refresh rebuilds
 * the uninstalled subset and pushes both lists to fragments that already have views. The fragments
 * hold the same list objects, which are cleared and refilled in place rather than replaced.
 * deleteApk removes a file through CleanManager and then from the lists.
 */
package com.syritec.deviceinfo.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.adapter.ViewPagerAdapter;
import com.syritec.deviceinfo.bean.ApkInfo;
import com.syritec.deviceinfo.bean.JunkGroup;
import com.syritec.deviceinfo.bean.JunkInfo;
import com.syritec.deviceinfo.fragment.ApkAllFragment;
import com.syritec.deviceinfo.fragment.ApkUnFragment;
import com.syritec.deviceinfo.storage.CleanManager;
import com.syritec.deviceinfo.storage.ScanManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 安装包管理：扫描存储中的安装包，分“全部”和“未安装”两页列出，可删除
 */
public class ApkManageActivity extends AppCompatActivity {
    // 两页显示的列表与页面共用，页面还没创建视图时也能在创建时显示最新内容
    private final List<ApkInfo> allApks = new ArrayList<>();
    /**
     * Rebuilt by refresh from allApks and holds only the entries that are not installed.
     */
    private final List<ApkInfo> unShown = new ArrayList<>();
    private ApkAllFragment apkAllFragment;
    private ApkUnFragment apkUnFragment;
    private final ScanManager mScanManager = ScanManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apk_manage);
        ((TextView) findViewById(R.id.toolbar_title)).setText("安装包管理");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragments are built here with the shared lists and handed to the pager in the same
        // order as the tab titles 全部 and 未安装.
        apkAllFragment = new ApkAllFragment(allApks);
        apkUnFragment = new ApkUnFragment(unShown);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),
                Arrays.<Fragment>asList(apkAllFragment, apkUnFragment), new String[]{"全部", "未安装"}));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        scanApks();
    }

    private void scanApks() {
        final Handler main = new Handler(Looper.getMainLooper());
        mScanManager.startScanTask();
        mScanManager.setScanListener(new ScanManager.IScanListener() {
            @Override
            public void isOverScanFinish(final ArrayList<JunkInfo> apkList, ArrayList<JunkInfo> logList,
                                         ArrayList<JunkInfo> tempList, ArrayList<JunkInfo> otherList) {
                // Posting moves the list changes onto the main thread, where refresh and the
                // fragments read the lists.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        allApks.clear();
                        // 第 0 项是合计，从第 1 项起才是文件
                        for (int i = 1; i < apkList.size(); i++) {
                            allApks.add(toApkInfo(apkList.get(i)));
                        }
                        refresh();
                    }
                });
                // Stopped once the apk list arrives; the other scan results are not used here.
                mScanManager.cancelScanTask();
            }

            @Override
            public void startScan() {
            }

            @Override
            public void isSysCacheScanFinish(ArrayList<JunkInfo> sysCacheList) {
            }

            @Override
            public void isAllScanFinish(JunkGroup junkGroup) {
            }

            @Override
            public void currentOverScanJunk(JunkInfo junkInfo) {
            }

            @Override
            public void currentSysCacheScanJunk(JunkInfo junkInfo) {
            }
        });
    }

    private ApkInfo toApkInfo(JunkInfo junk) {
        PackageManager pm = getPackageManager();
        // Returns null when the file cannot be parsed; the file then counts as not installed.
        PackageInfo archive = pm.getPackageArchiveInfo(junk.getPath(), 0);
        boolean installed = false;
        String packageName = archive == null ? null : archive.packageName;
        if (packageName != null) {
            try {
                // Installed means any version of the same package is present, and versions are not
                // compared; e.g. an archive of com.a.b is marked installed whenever com.a.b is
                // installed.
                pm.getPackageInfo(packageName, 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
        }
        return new ApkInfo(junk.getPath(), new File(junk.getPath()).getName(), junk.getSize(), installed);
    }

    private void refresh() {
        unShown.clear();
        for (ApkInfo apk : allApks) {
            if (!apk.isInstalled()) unShown.add(apk);
        }
        // A fragment that has no view yet is skipped here.
        if (apkAllFragment.getView() != null) apkAllFragment.refreshData(allApks);
        if (apkUnFragment.getView() != null) apkUnFragment.refreshData(unShown);
    }

    public void deleteApk(String path) {
        CleanManager.getInstance().cleanJunks(path);
        // Walks backwards so that removing index i does not shift entries not yet visited; every
        // entry with that path is removed.
        for (int i = allApks.size() - 1; i >= 0; i--) {
            if (allApks.get(i).getPath().equals(path)) allApks.remove(i);
        }
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a scan that is still running when the screen closes, e.g. when the user leaves
        // before results arrive.
        mScanManager.cancelScanTask();
    }
}
