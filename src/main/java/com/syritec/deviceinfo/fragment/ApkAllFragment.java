/*
 * Lists ApkInfo entries in a vertical RecyclerView through ApkAdapter. The list comes from the
 * constructor; with the no-argument constructor it stays empty. It is handed to the adapter once
 * the view is built, and refreshData later swaps in a new list through the adapter's updateList.
 */
package com.syritec.deviceinfo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.adapter.ApkAdapter;
import com.syritec.deviceinfo.bean.ApkInfo;

import java.util.ArrayList;
import java.util.List;

public class ApkAllFragment extends Fragment {
    private Context mContext;
    private List<ApkInfo> apks = new ArrayList<>();
    private ApkAdapter apkAdapter;
    @BindView(R.id.rv_apk)
    RecyclerView rvApk;

    public ApkAllFragment() {
    }

    /**
     * Stores the caller's list reference as is, and the same reference later goes to ApkAdapter.
     */
    public ApkAllFragment(List<ApkInfo> apks) {
        this.apks = apks;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apk_all, container, false);
        mContext = getContext();
        ButterKnife.bind(this, view);
        // initView uses rvApk, so binding must happen first.
        initView();
        bindView();
        return view;
    }

    private void bindView() {
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvApk.setLayoutManager(layoutManager);
        apkAdapter = new ApkAdapter(mContext, apks);
        rvApk.setAdapter(apkAdapter);
    }

    /**
     * Valid only after onCreateView has run. Before that, apkAdapter is null and this throws
     * NullPointerException.
     */
    public void refreshData(List<ApkInfo> apks) {
        this.apks = apks;
        apkAdapter.updateList(this.apks);
    }
}
