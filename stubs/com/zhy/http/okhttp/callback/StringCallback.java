/*
 * Stand-in for okhttputils (com.zhy.http.okhttp, not served here), over okhttp3: only the members
 * this app calls. The answer as a string, or the error, delivered on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
