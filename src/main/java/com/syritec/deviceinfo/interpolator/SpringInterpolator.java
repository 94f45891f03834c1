/*
 * Spring-like animation curve: the output starts at 0, then overshoots and oscillates around 1,
 * with the swing halving for every 0.1 of input.
 */
package com.syritec.deviceinfo.interpolator;

import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {
    private final float mTension;

    public SpringInterpolator() {
        // With 0.4, t=0 gives 0, since sin(-π/2) is -1, and t=1 gives about 1.001.
        mTension = 0.4f;
    }

    public SpringInterpolator(float tension) {
        mTension = tension;
    }

    @Override
    public float getInterpolation(float t) {
        // exponentially damped sine wave settling at 1
        return (float) (Math.pow(2, -10 * t) * Math.sin(
                (t - mTension / 4) * (2 * Math.PI) / mTension) + 1);
    }
}
