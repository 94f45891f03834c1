/*
 * Stand-in for okhttputils (com.zhy.http.okhttp, not served here), over okhttp3: only the members
 * this app calls. Logs each request and the status of its answer under the given tag.
 */
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class LoggerInterceptor implements Interceptor {
    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.d(tag, chain.request().method() + " " + chain.request().url());
        Response response = chain.proceed(chain.request());
        Log.d(tag, response.code() + " " + chain.request().url());
        return response;
    }
}
