/*
 * Shows a web page in a WebView, taking the URL from the "URL" extra, which the static start
 * helper fills in. Links with http or https schemes load in the same view. Any other scheme goes
 * to the system as an ACTION_VIEW intent. Both the on-screen back icon and the back key step back
 * through the page history and close the screen only when no history is left.
 */
package com.syritec.deviceinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.syritec.deviceinfo.R;

public class LinkActivity extends AppCompatActivity {
    private Context mContext = this;

    ImageView ivBack;
    WebView wvLink;


    /**
     * Replaced in onCreate by the intent extra, which is null if the extra was not set.
     */
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        wvLink = (WebView) findViewById(R.id.wv_link);

        url = getIntent().getStringExtra("URL");

        WebSettings setting = wvLink.getSettings();
        // JavaScript and DOM storage are turned on so script-driven pages can run. Pages are laid
        // out in a single column with overview mode and zoom allowed.
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setAppCacheEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        setting.setSupportZoom(true);

        wvLink.setWebViewClient(new MyWebViewClient());

        wvLink.loadUrl(url);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back through the WebView history first, and finishes only when nothing is
                // left to go back to.
                if (wvLink.canGoBack()) {
                    wvLink.goBack();
                } else {
                    finish();
                }
            }
        });
    }


    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // If starting the outside activity throws, for example when no app handles the scheme,
            // false is returned so the WebView handles the URL itself.
            try {
                // Non-web schemes are handed to other apps
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    LinkActivity.this.startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            // Web links load in this same view, and true marks the navigation as handled.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key moves back through page history or closes the screen. Every other key goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wvLink.canGoBack()) {
                wvLink.goBack();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Builds the launch intent. The "URL" key must match the one onCreate reads.
     */
    public static void start(Context mContext, String url) {
        Intent intent = new Intent(mContext, LinkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
