/*
 * Checks that ClearFinishActivity shows the byte count from its totalSize extra in megabytes.
 */
package com.syritec.deviceinfo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.syritec.deviceinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearFinishActivityTest {

    private String sizeShown(Intent intent) {
        ClearFinishActivity activity = Robolectric.buildActivity(ClearFinishActivity.class, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.tv_size)).getText().toString();
    }

    @Test
    public void showsTheClearedSizeFromTheExtra() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClearFinishActivity.class);
        // 3 × 1024 × 1024 / 2 = 1572864 bytes, which is 1.5 MiB, shown with two decimals as 1.50M.
        intent.putExtra("totalSize", 3L * 1024 * 1024 / 2);
        assertEquals("1.50M垃圾已清理", sizeShown(intent));
    }
}
