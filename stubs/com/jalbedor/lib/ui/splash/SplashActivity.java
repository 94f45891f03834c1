/*
 * Stand-in for the maker's splash screen (com.jalbedor.lib.ui.splash), which shows the splash ad:
 * here there is no ad, so it sets up the SDKs, runs the start action and goes on to the main
 * screen at once.
 */
package com.jalbedor.lib.ui.splash;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSDK();
        startAction();
        gotoMain();
    }

    protected abstract void initSDK();

    protected abstract void startAction();

    protected abstract void gotoMain();
}
