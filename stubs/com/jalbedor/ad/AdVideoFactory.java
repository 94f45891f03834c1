/*
 * Stand-in for the maker's reward-video ad SDK (com.jalbedor.ad), which is not rebuilt here:
 * no ad ever fills, so after init returns it reports the error through mVideoErr and never
 * calls mRewardVerify.
 */
package com.jalbedor.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdVideoFactory {
    public static Runnable mRewardVerify;
    public Runnable mVideoErr;

    public static AdVideoFactory init(Activity activity) {
        final AdVideoFactory factory = new AdVideoFactory();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i("AdVideoFactory", "no ad fill");
                if (factory.mVideoErr != null) factory.mVideoErr.run();
            }
        });
        return factory;
    }

    public static AdVideoFactory init(Activity activity, String csjCodeId, String gdtCodeId, long ksCodeId) {
        return init(activity);
    }
}
