package com.syritec.deviceinfo.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * 微信 H5 支付中由客户端处理的几步：识别下单页、记下支付后的跳转地址、拉起微信、拦截跳转
 */
public class WXH5PayHandler {
    private static final String WX_H5_PAY = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb";
    private String redirectUrl;

    public static boolean isWXH5Pay(String url) {
        return url.startsWith(WX_H5_PAY);
    }

    /**
     * 记下下单页带的 redirect_url，页面由 WebView 继续加载
     */
    public boolean pay(String url) {
        // getQueryParameter returns the decoded value, or null when the parameter is absent.
        redirectUrl = Uri.parse(url).getQueryParameter("redirect_url");
        return false;
    }

    public boolean isWXLaunchUrl(String url) {
        return url.startsWith("weixin://");
    }

    public void launchWX(WebView view, String url) {
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(view.getContext(), "未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isRedirectUrl(String url) {
        // This is a prefix match, so the stored URL followed by any extra path or query still
        // counts.
        return redirectUrl != null && url.startsWith(redirectUrl);
    }

    /**
     * 支付后的跳转页由 WebView 正常加载
     */
    public boolean redirect() {
        return false;
    }
}
