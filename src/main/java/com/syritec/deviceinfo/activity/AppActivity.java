/*
 * Menu screen with no state of its own: the back view closes it, ll_uninstall opens
 * AppManageActivity and ll_apk opens ApkManageActivity.
 */
package com.syritec.deviceinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syritec.deviceinfo.R;

/**
 * 应用管理：进入应用卸载或安装包管理
 */
public class AppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        ((TextView) findViewById(R.id.toolbar_title)).setText("应用管理");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each entry opens a new activity on top, so Back from it returns to this menu.
        findViewById(R.id.ll_uninstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AppActivity.this, AppManageActivity.class));
            }
        });
        findViewById(R.id.ll_apk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AppActivity.this, ApkManageActivity.class));
            }
        });
    }
}
