package com.syritec.deviceinfo;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;

import com.syritec.deviceinfo.storage.CleanManager;

import org.robolectric.RuntimeEnvironment;

import android.os.Environment;

import java.io.File;

/**
 * utilcode keeps the first test's application and preferences in statics: point it at this
 * test's; and empty the external storage, which outlives a test.
 */
public final class Fresh {
    public static void app() {
        Utils.init(RuntimeEnvironment.getApplication());
        SPStaticUtils.clear();
        // listFiles returns null when the directory is missing or can't be listed, hence the
        // check.
        File[] files = Environment.getExternalStorageDirectory().listFiles();
        if (files != null) {
            for (File file : files) CleanManager.getInstance().cleanJunks(file.getPath());
        }
    }
}
