/*
 * Stand-in for the maker's holder of the ad SDK (com.jalbedor.lib.ui.splash), which is not
 * rebuilt here: init sets up nothing, as no ad SDK is present.
 */
package com.jalbedor.lib.ui.splash;

import android.content.Context;
import android.util.Log;

public class TTAdManagerHolder {
    public static void init(Context context) {
        Log.i("TTAdManagerHolder", "no ad SDK: nothing to set up");
    }
}
