/*
 * Shows one web page in a WebView with JavaScript enabled. The address comes from url(), which
 * reads the "url" extra here and which subclasses can override; Back walks the page history before
 * closing the screen.
 */
package com.jalbedor.sm_fl.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 任务中心打开的网页，地址由 "url" 给出
 */
public class H5Activity extends AppCompatActivity {
    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        mWebView.loadUrl(url());
    }

    protected String url() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
