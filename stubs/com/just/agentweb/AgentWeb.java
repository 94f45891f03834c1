/*
 * Stand-in for AgentWeb (com.just.agentweb, not served here): holds a WebView in the given
 * parent, adds JavaScript objects to it, loads URLs, and calls JavaScript functions on the page.
 * Only the members this app calls.
 */
package com.just.agentweb;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {
    private final WebView webView;
    private final Handler main = new Handler(Looper.getMainLooper());

    private AgentWeb(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params) {
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        parent.addView(webView, params);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public AgentWeb addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
        return this;
    }

    public AgentWeb go(String url) {
        getUrlLoader().loadUrl(url);
        return this;
    }

    /**
     * Here the URL loader and the JavaScript entry are this same object, whereas in AgentWeb these
     * getters return separate loader and JavaScript-access objects.
     */
    public AgentWeb getUrlLoader() {
        return this;
    }

    public AgentWeb getJsAccessEntrace() {
        return this;
    }

    public void loadUrl(final String url) {
        run(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    /** Calls the page's JavaScript function with the given string arguments. */
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        for (int i = 0; i < params.length; i++) {
            if (i > 0) js.append(',');
            js.append('\'').append(params[i].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
        }
        final String script = js.append(')').toString();
        run(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    // JavaScript 接口的方法在后台线程上被调用，WebView 只能在主线程上使用
    private void run(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run();
        else main.post(action);
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        /**
         * Returns a finished AgentWeb at once, whereas the library's createAgentWeb returns an
         * intermediate step that needs ready() before go can be called.
         */
        public AgentWeb createAgentWeb() {
            return new AgentWeb(activity, parent, params);
        }
    }
}
