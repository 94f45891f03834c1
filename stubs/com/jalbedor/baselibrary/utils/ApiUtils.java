/*
 * Stand-in for the maker's analytics reporter (com.jalbedor.baselibrary), which is not available
 * here: each reported event is handed to the log.
 */
package com.jalbedor.baselibrary.utils;

import android.util.Log;

public class ApiUtils {
    public static void report(String event) {
        Log.i("ApiUtils", "report " + event);
    }
}
