/*
 * Lists the installed apps with the device model and internal storage usage, and lets the user
 * tick apps and start the system uninstall dialog for each one. onCreate starts getData, which
 * loads the package list on a worker thread and posts message 1; the handler then swaps the
 * loading view for the list on the main thread. selectedAppItem toggles a tick, rebuilds the
 * uninstalls list and shows or hides a bottom popup whose button sends one uninstall request per
 * ticked app under request code 200. onActivityResult counts the replies and reloads the list once
 * the whole batch has answered.
 */
package com.syritec.deviceinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.adapter.AppAdapter;
import com.syritec.deviceinfo.bean.AppInfo;
import com.syritec.deviceinfo.utils.EquipmentUtils;
import com.syritec.deviceinfo.utils.FileManager;
import com.syritec.deviceinfo.utils.FileSizeUtils;
import com.syritec.deviceinfo.view.ProgressView;
import com.jalbedor.baselibrary.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

public class AppManageActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_phone_name)
    TextView tvPhoneName;
    @BindView(R.id.tv_storage)
    TextView tvStorage;
    @BindView(R.id.pv_storage)
    ProgressView pvStorage;
    @BindView(R.id.tv_app_count)
    TextView tvAppCount;
    @BindView(R.id.rv_app)
    RecyclerView rvApp;
    @BindView(R.id.ll_loding)
    LinearLayout llLoding;

    /**
     * The activity itself serves as the context for the adapter, the popup inflation and
     * FileManager.
     */
    private Context mContext = this;
    private AppAdapter appAdapter;
    /**
     * Replaced as a whole by getData's worker thread, so the adapter only sees a new list when the
     * handler passes it through updateList.
     */
    private List<AppInfo> apps = new ArrayList<>();
    /**
     * Ticked apps, rebuilt on every toggle; its size is how many uninstall replies
     * onActivityResult waits for before ending a batch.
     */
    private List<AppInfo> uninstalls = new ArrayList<>();
    private PopupWindow mPopupWindow;
    private View contentView;
    private TextView tvUninstall;

    /**
     * Replies received and successful replies for the current batch of request code 200; both go
     * back to zero after each full batch.
     */
    private int uninstallCount = 0;
    private int uninstallSuccessCount = 0;

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and may
     * touch views posted from the loader thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                llLoding.setVisibility(View.GONE);
                rvApp.setVisibility(View.VISIBLE);
                appAdapter.updateList(apps);
                tvAppCount.setText("全部应用（共" + apps.size() + "款）");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manage);
        ButterKnife.bind(this);

        ApiUtils.report("steward_app_manager");

        // Loading starts before the adapter exists; this is fine because the handler message is
        // only processed after onCreate returns on the same main thread.
        getData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvApp.setLayoutManager(linearLayoutManager);
        appAdapter = new AppAdapter(mContext, apps);
        rvApp.setAdapter(appAdapter);

        String systemModel = EquipmentUtils.getSystemModel();
        tvPhoneName.setText(systemModel);

        //存储
        long totalInternalStorage = FileSizeUtils.getTotalInternalMemorySize();
        long freeInternalStorage = FileSizeUtils.getAvailableInternalMemorySize();
        long usedInternalStorage = totalInternalStorage - freeInternalStorage;
        // Multiplying before dividing keeps integer precision, e.g. total 64 GB and free 16 GB
        // give 48 * 100 / 64 = 75 percent.
        int inter = (int) (usedInternalStorage * 100 / totalInternalStorage);
        // A maximum of 100 lets the bar take the percentage directly.
        pvStorage.setMaxCount(100.0f);
        pvStorage.setCurrentCount(inter);
        String avaliable = FileSizeUtils.formatFileSize(freeInternalStorage, true);
        String total = FileSizeUtils.formatFileSize(totalInternalStorage, true);
        tvStorage.setText("可用 " + avaliable + " / 总容量 " + total);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because reading the package list may take time.
                apps = FileManager.getInstance(mContext).getPackageList();
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * The tick at position is flipped, then count, total size and uninstalls are recomputed from
     * every app; e.g. ticked apps of 10 MB and 5 MB give count 2 and 15 MB, and unticking the last
     * one hides the popup.
     */
    public void selectedAppItem(final int position) {
        apps.get(position).setCheck(!apps.get(position).isCheck());
        appAdapter.updateList(apps);

        int count = 0;
        long size = 0;
        uninstalls = new ArrayList<>();
        for (AppInfo info : apps) {
            if (info.isCheck()) {
                count++;
                size = size + info.getAppSize();
                uninstalls.add(info);
            }
        }

        if (count > 0) {
            showBottomShare(count, size, uninstalls);
        } else {
            dismissBottomShare();
        }
    }

    /**
     * The popup is built once and then reused; the label and click listener are replaced on every
     * call so the button always acts on the list passed in this time.
     */
    private void showBottomShare(final int count, long size, final List<AppInfo> uninstalls) {
        if (mPopupWindow == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_uninstall, null);
            tvUninstall = contentView.findViewById(R.id.tv_uninstall);
            tvUninstall.setText("卸载（" + count + "个，" + FileSizeUtils.formatFileSize(size, false) + "）");
            tvUninstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApiUtils.report("steward_uninstall_app");
                    for (AppInfo info : uninstalls) {
                        uninstallApp(info.getPackageName());
                    }
                }
            });
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setOutsideTouchable(false);
            // Turning focus off keeps the popup from taking input focus, so touches outside it
            // reach the list behind and more apps can be ticked.
            mPopupWindow.setFocusable(false);
            mPopupWindow.setContentView(contentView);
            mPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        } else {
            tvUninstall.setText("卸载（" + count + "个，" + FileSizeUtils.formatFileSize(size, false) + "）");
            tvUninstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApiUtils.report("steward_uninstall_app");
                    for (AppInfo info : uninstalls) {
                        uninstallApp(info.getPackageName());
                    }
                }
            });
            // The popup is shown again only when an earlier empty selection dismissed it.
            if (!mPopupWindow.isShowing()) {
                mPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    private void dismissBottomShare() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 卸载软件
     *
     * @param packageName
     */
    private void uninstallApp(String packageName) {
        // Each call opens its own system confirmation, so ticking three apps produces three
        // requests and three replies.
        Intent uninstall_intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        Uri packageURI = Uri.parse("package:" + packageName);
        uninstall_intent.setData(packageURI);
        // Without this extra the uninstall screen would not report a result, and the batch counter
        // in onActivityResult would not advance.
        uninstall_intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);//是否返回卸载结果。
        startActivityForResult(uninstall_intent, 200);
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed first so its window is not left attached to a destroyed activity.
        dismissBottomShare();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // Example: three apps ticked, two confirmed and one cancelled; on the third reply the
            // count is 3, which matches the size of uninstalls, and with two successes the
            // selection is cleared and the list reloaded.
            uninstallCount++;
            if (resultCode == RESULT_OK) {
                uninstallSuccessCount++;
            }
            // Once all requests have returned the counters start again; the list is reloaded only
            // if at least one succeeded, so when every one was cancelled the ticks stay.
            if (uninstallCount >= uninstalls.size()) {
                if (uninstallSuccessCount > 0) {
                    uninstalls.clear();
                    dismissBottomShare();
                    getData();
                }
                uninstallCount = 0;
                uninstallSuccessCount = 0;
            }
        }
    }
}
