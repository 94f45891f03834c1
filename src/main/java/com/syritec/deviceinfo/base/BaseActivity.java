/*
 * Fixes the creation order for every screen subclass: layout, then view binding, then the two
 * setup hooks.
 */
package com.syritec.deviceinfo.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * 设置布局、绑定视图，再依次调用 initView 与 bindView
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, because binding looks up views in the content that is
        // already set.
        ButterKnife.bind(this);
        initView();
        bindView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void bindView();
}
