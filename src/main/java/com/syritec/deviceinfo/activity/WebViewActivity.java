/*
 * Shows a payment page in a WebView, then asks a pay server whether the order was paid before
 * closing. initData reads payUri, payType, orderId and type from the Intent. For "wx" it loads the
 * URL with a referer header, for "ali" it loads it plainly, and for "alih5" it wraps payUri in an
 * HTML page. XWebViewClient hands non-http links to other apps and drives WXH5PayHandler from the
 * WeChat pay URL to its redirect. finish() is overridden so every close attempt first runs
 * getQueryTran; the activity actually closes only in payFinish, which may pass the paid flag back
 * to the caller.
 */
package com.syritec.deviceinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.bean.PayResponBean;
import com.syritec.deviceinfo.utils.ApiReportedUtils;
import com.syritec.deviceinfo.utils.WXH5PayHandler;
import com.jalbedor.login.ui.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WebViewActivity extends BaseActivity{
    private WebView webview_pay_menu;

    private H5PayInterface h5PayInterface;
    private String payUri;
    private String payType;
    private String orderId;
    private String type;

    /**
     * Starts at -1. The first non-network link that WXH5PayHandler does not take raises it to 0
     * and opens an app; the next such link finishes the activity.
     */
    private int payNumnber = -1;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        webview_pay_menu =  findViewById(R.id.webview_pay_menu);
    }

    @Override
    protected void initData() {

        // Any of these extras may be null. A payType other than the three handled leaves the
        // WebView empty.
        payUri =  this.getIntent().getStringExtra("payUri");
        payType = this.getIntent().getStringExtra("payType");
        orderId = this.getIntent().getStringExtra("orderId");
        type = this.getIntent().getStringExtra("type");


        WebSettings mWebSettings = webview_pay_menu.getSettings();
        mWebSettings.setJavaScriptEnabled(true);//支持JS
        mWebSettings.setSupportZoom(false);//不支持放大缩小
        mWebSettings.setDomStorageEnabled(true);
        webview_pay_menu.requestFocus();

        h5PayInterface = new H5PayInterface(this);
        // Page scripts reach H5PayInterface.CloseActivity under this name.
        webview_pay_menu.addJavascriptInterface(h5PayInterface, "AndroidJavaUniScriptInterface");
        webview_pay_menu.setWebViewClient(new XWebViewClient());
        if("wx".equals(payType)) {
            Map<String, String> extraHeaders = new HashMap<>();
            // The wx page is requested with this referer header.
            extraHeaders.put("referer", "https://pay.paysite.example");
            webview_pay_menu.loadUrl(payUri, extraHeaders);
        }else if("ali".equals(payType)){
            webview_pay_menu.loadUrl(payUri);
        }else if("alih5".equals(payType)){
            // Here payUri holds HTML markup, not a URL, and createWebForm places it in a page
            // body.
            webview_pay_menu.loadData(createWebForm(),"text/html","UTF-8");
        }
    }

    @Override
    protected void initListener(){}



    public class XWebViewClient extends WebViewClient {

        /**
         * Set when a WeChat H5 pay URL is seen and kept until the next network URL, which is
         * either its redirect or drops it.
         */
        private WXH5PayHandler mWXH5PayHandler;

        public XWebViewClient() {
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d("mrs","============onReceivedError============");
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("mrs","============onPageFinished============");
               // Runs after every page load, whatever the payType.
               view.loadUrl("javascript:alipaysubmit()");

            super.onPageFinished(view, url);
        }

        @Override
        public boolean  shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            Log.d("mrs","============shouldOverrideUrlLoading1============");

            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("mrs","============url============"+url);

            // Empty or unparseable URLs are consumed without loading.
            if(TextUtils.isEmpty(url)){
                return true;
            }
            Uri uri = null;
            try{
                uri = Uri.parse(url);
            }catch(Exception ex){
                ex.printStackTrace();
            }
            if(uri == null){
                return true;
            }
            // For a non-network scheme, this branch always returns true, so the WebView never
            // tries to load it itself.
            if(!URLUtil.isNetworkUrl(url)){
                //如果是其他协议的，拉起app试试
                if(mWXH5PayHandler != null && mWXH5PayHandler.isWXLaunchUrl(url)){
                    mWXH5PayHandler.launchWX(view, url);
                }else{
                    // A second app link ends the page; the overridden finish then checks the
                    // payment.
                    if(payNumnber >= 0){
                        WebViewActivity.this.finish();
                        return true;
                    }
                    payNumnber++;

                    try{
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));//url为要跳转的应用链接
                        // Any failure to open an app, such as no app handling the scheme, is only
                        // logged.
                        view.getContext().startActivity(intent);
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
                return true;
            }
            // The handler made here decides, through pay, whether the WebView still loads this
            // URL.
            if(WXH5PayHandler.isWXH5Pay(url)){//拦截微信请求
                mWXH5PayHandler = new WXH5PayHandler();
                return mWXH5PayHandler.pay(url);
            }
            else if(mWXH5PayHandler != null){
                // The network URL after a WeChat pay URL either is its redirect, whose result
                // decides loading, or drops the handler.
                if(mWXH5PayHandler.isRedirectUrl(url)){
                    boolean brt = mWXH5PayHandler.redirect();
                    mWXH5PayHandler = null;
                    return brt;
                }else{
                    mWXH5PayHandler = null;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public class H5PayInterface {

        private Context mContext;

        public H5PayInterface(Context c) {
            this.mContext = c;
        }

        @JavascriptInterface
        public void CloseActivity() {
            getQueryTran();
        }
    }

    @Override
    public void finish() {
        // Closing is deferred until the payment query answers; payFinish does the real close.
        getQueryTran();
    }

    private void payFinish(boolean isSuccess){
        // Only the "memberVip" caller gets a result with the paid flag; other callers get no
        // result set.
        if(type != null && type.equals("memberVip")){
            Intent intent = new Intent(this,MemberVipActivity.class);
            intent.putExtra("isSuccess",isSuccess);
            setResult(RESULT_OK,intent);
        }
        // Calls the superclass finish directly, so the overridden finish is not run again.
        super.finish();
    }

    public void getQueryTran() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // The order id from the Intent is sent as `transno`; it is null if the extra was missing.
        stringStringHashMap.put("transno", orderId);
        ((GetBuilder) OkHttpUtils.get().url("https://cs.paysite.example/pay/QueryTran")).params(stringStringHashMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure counts as unpaid.
                payFinish(false);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("mrs","============onResponse==========="+response);
                if(!TextUtils.isEmpty(response)){
                    PayResponBean payResponBean = null;
                    try {
                        payResponBean = new Gson().fromJson(response, PayResponBean.class);
                    }catch (JsonSyntaxException e){
                        e.printStackTrace();
                    }
                    // Only a parsed response with code 200 can count as paid.
                    if(payResponBean != null && payResponBean.getCode() == 200) {
                        boolean isSuccess = false;
                        if(payResponBean != null && payResponBean.getDetail() != null) {
                            // A non-empty pay time in the detail means the order was paid.
                            if( !TextUtils.isEmpty(payResponBean.getDetail().getPayDT())) {//订单支付成功
                                isSuccess =true;
                                try {
                                    // A failed success report is only logged and does not change
                                    // the paid result.
                                    ApiReportedUtils.H5PaySuccessDtcopuonUrl(WebViewActivity.this,orderId);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        payFinish(isSuccess);
                        return;
                    }
                }
                // An empty, unparseable or non-200 response closes the page as unpaid.
                payFinish(false);
            }

        });


    }

    /**
     * 用payUri构建表单页面
     *
     * @return 表单
     */
    private String createWebForm() {
        // payUri is inserted as is, so the page shows whatever markup it holds.
        return new StringBuffer()
                .append("<html>")
                .append("<head>")
                .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>")
                .append("</head>")
                .append("<body>")
                .append(payUri)
                .append("</body>")
                .append("</html>").toString();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_projectwebview_layout;
    }
}
