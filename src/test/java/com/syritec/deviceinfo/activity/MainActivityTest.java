/*
 * Tests the home screen's health check and score. junk() makes sparse files of a given size,
 * memoryUsed() sets the reported free memory, and check() opens MainActivity and waits until the
 * check has saved a score under physicalGradeLast and shown it. Each test starts from Fresh.app()
 * with write permission granted. The saved score then decides what the home screen shows on later
 * openings and after a JunkGroup event.
 */
package com.syritec.deviceinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.syritec.deviceinfo.Fresh;
import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.Wait;
import com.syritec.deviceinfo.bean.JunkGroup;
import com.syritec.deviceinfo.start.SplashNewActivity;
import com.syritec.deviceinfo.utils.SystemMemoryUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Bytes in a megabyte.
     */
    private static final long MB = 1024 * 1024;

    @Before
    public void fresh() {
        Fresh.app();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A sparse file: its length counts, no disk is used. */
    private static void junk(String relative, long size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength sets the length without writing any data.
            out.setLength(size);
        }
    }

    private static void memoryUsed(Context context, int percent) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Free memory is the unused share of the total: at 90% used, availMem is total × 10 / 100.
        info.availMem = SystemMemoryUtils.getTotalMemory() * (100 - percent) / 100;
        shadowOf(am).setMemoryInfo(info);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static MainActivity check(int memoryPercent) {
        // Only create() runs at first, so the memory info is set before start() and resume() begin
        // the check.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        memoryUsed(activity, memoryPercent);
        controller.start().resume().visible();
        // The check is done when the saved score is positive and the grade view shows it; it may
        // take long, so the wait is 60 s.
        Wait.until(() -> SPUtils.getInstance().getInt("physicalGradeLast") > 0
                && activity.rtvGrade.getText().toString().equals(SPUtils.getInstance().getInt("physicalGradeLast") + ""), 60000);
        return activity;
    }

    @Test
    public void splashOpensTheHomeScreen() {
        ActivityController<SplashNewActivity> splash = Robolectric.buildActivity(SplashNewActivity.class).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void healthCheckDeductsForEachThresholdAndSavesTheScore() throws IOException {
        // Each file is 1 MB past a round size (20, 100, 10, 10 MB); the next test shows that a 99
        // MB APK costs nothing.
        junk("Android/data/com.other/cache/thumbs.bin", 21 * MB);
        junk("Download/big.apk", 101 * MB);
        junk("logs/app.log", 11 * MB);
        junk("tmp/work.tmp", 11 * MB);
        // With 90% memory used, the score is 100 − 4 × 10 − 20 = 40, matching the gradeMap below.
        MainActivity activity = check(90);
        assertEquals(40, SPUtils.getInstance().getInt("physicalGradeLast"));
        assertEquals("一键优化", text(activity, R.id.tv_physical));

        // After a check, the button offers optimizing and hands the score and the per-item
        // deductions to OptimizeActivity.
        activity.findViewById(R.id.tv_physical).performClick();
        Intent optimize = shadowOf(activity).getNextStartedActivity();
        assertEquals(OptimizeActivity.class.getName(), optimize.getComponent().getClassName());
        assertEquals(40, optimize.getIntExtra("physicalGrade", 0));
        Map<String, Integer> expected = new HashMap<>();
        expected.put("SysCache", 10);
        expected.put("apkCache", 10);
        expected.put("logCache", 10);
        expected.put("tempCache", 10);
        expected.put("memoryCache", 20);
        assertEquals(expected, optimize.getSerializableExtra("gradeMap"));
        // The deductions are handed over once: a second click sends the same score with an empty
        // map.
        activity.findViewById(R.id.tv_physical).performClick();
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertEquals(40, second.getIntExtra("physicalGrade", 0));
        assertEquals(new HashMap<>(), second.getSerializableExtra("gradeMap"));

        // A new home screen shows the saved 40 as the last score and offers a new check instead of
        // optimizing.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("上次得分", text(again, R.id.tv_grade_status));
        assertEquals("立即体检", text(again, R.id.tv_physical));
        assertEquals("40", again.rtvGrade.getText().toString());
    }

    @Test
    public void healthCheckWithoutJunkKeepsAFullScore() throws IOException {
        // 99 MB stays within the APK limit and 60% memory use costs nothing, so no item is
        // deducted.
        junk("Download/small.apk", 99 * MB);
        MainActivity activity = check(60);
        assertEquals(100, SPUtils.getInstance().getInt("physicalGradeLast"));
        assertEquals("100", activity.rtvGrade.getText().toString());
        assertTrue(((Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(activity, "gradeMap")).isEmpty());
    }

    @Test
    public void optimizeEventReloadsTheSavedScore() {
        // The saved score before any event.
        SPUtils.getInstance().put("physicalGradeLast", 70);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        SPUtils.getInstance().put("physicalGradeLast", 90);
        // A JunkGroup event makes the activity reload the saved score: at 90 it keeps offering
        // more optimizing, at 100 it shows optimizing as done.
        EventBus.getDefault().post(new JunkGroup());
        assertEquals("继续优化", text(activity, R.id.tv_physical));
        SPUtils.getInstance().put("physicalGradeLast", 100);
        EventBus.getDefault().post(new JunkGroup());
        assertEquals("优化完成", text(activity, R.id.tv_physical));
        assertEquals("100", activity.rtvGrade.getText().toString());
        controller.destroy();
    }
}
