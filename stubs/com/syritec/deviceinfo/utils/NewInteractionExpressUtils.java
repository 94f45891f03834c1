/*
 * Stand-in for the interstitial ad shown at most once a day (an ad service, not rebuilt here):
 * no ad fills, so nothing is shown.
 */
package com.syritec.deviceinfo.utils;

import android.app.Activity;
import android.util.Log;

public class NewInteractionExpressUtils {
    public static void showExpressAdByDay(Activity activity, boolean isFirst) {
        Log.i("NewInteractionExpress", "no interstitial ad fills");
    }
}
