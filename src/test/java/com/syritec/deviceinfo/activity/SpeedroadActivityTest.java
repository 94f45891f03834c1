package com.syritec.deviceinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedroadActivityTest {

    private SpeedroadActivity run() {
        SpeedroadActivity activity = Robolectric.buildActivity(SpeedroadActivity.class).setup().get();
        activity.findViewById(R.id.tv_speedroad).performClick();
        assertEquals("测速中...", text(activity, R.id.tv_speedroad));
        Wait.until(() -> !ReflectionHelpers.<Boolean>getField(activity, "isSpeeding"), 60000);
        return activity;
    }

    private static String text(SpeedroadActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static double mbPerSecond(String shown) {
        assertTrue(shown, shown.matches("\\d+\\.\\d+MB/s"));
        return Double.parseDouble(shown.replace("MB/s", ""));
    }

    @Test
    public void measuresDelayDownloadAndUploadAgainstTheServer() throws Exception {
        StandInServer.start();
        long down = StandInServer.downloadedBytes.get(), up = StandInServer.uploadedBytes.get();
        SpeedroadActivity activity = run();
        assertEquals("测速完成", ShadowToast.getTextOfLatestToast());
        assertEquals("开始测试", text(activity, R.id.tv_speedroad));
        assertTrue(text(activity, R.id.tv_delayed), text(activity, R.id.tv_delayed).matches("\\d+ms"));
        assertTrue(mbPerSecond(text(activity, R.id.tv_download)) > 0);
        assertTrue(mbPerSecond(text(activity, R.id.tv_upload)) > 0);
        assertTrue(StandInServer.downloadedBytes.get() > down);
        assertTrue(StandInServer.uploadedBytes.get() > up);
    }

    @Test
    public void serverDownEndsOnTheFailureToast() throws Exception {
        StandInServer.stop();
        try {
            SpeedroadActivity activity = run();
            assertEquals("测速失败请重试", ShadowToast.getTextOfLatestToast());
            assertEquals("重新测速", text(activity, R.id.tv_speedroad));
        } finally {
            StandInServer.start();
        }
    }
}
