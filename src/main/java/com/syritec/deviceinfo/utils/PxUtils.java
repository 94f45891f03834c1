/*
 * Converts a size in sp to whole pixels using the display's metrics and font scale, and the int
 * cast drops the fraction.
 */
package com.syritec.deviceinfo.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class PxUtils {

    public static int spToPx(float sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
