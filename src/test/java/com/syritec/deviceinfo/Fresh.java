package com.syritec.deviceinfo;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;

import org.robolectric.RuntimeEnvironment;

/** utilcode keeps the first test's application and preferences in statics: point it at this test's. */
public final class Fresh {
    public static void app() {
        Utils.init(RuntimeEnvironment.getApplication());
        SPStaticUtils.clear();
    }
}
