/*
 * Robolectric tests that run OptimizeActivity through its cleaning steps and check the files it
 * deletes, the score it shows and saves, and its status-bar colour. Each test puts a JunkGroup in
 * AppConstant.junkGroup and then calls start with a starting grade and a map of points per
 * category. The test then waits for the step icons img3 and img9 to become visible. The Events
 * subscriber is registered in start and unregistered after each test, and counts the JunkGroup
 * objects posted on the default EventBus during the run.
 */
package com.syritec.deviceinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.Wait;
import com.syritec.deviceinfo.bean.JunkGroup;
import com.syritec.deviceinfo.bean.JunkInfo;
import com.syritec.deviceinfo.bean.JunkProcessInfo;
import com.syritec.deviceinfo.utils.AppConstant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class OptimizeActivityTest {
    /**
     * Counts every JunkGroup posted while registered; the full run in the first test expects three
     * posts.
     */
    public static class Events {
        int count;

        @Subscribe
        public void on(JunkGroup group) {
            count++;
        }
    }

    /**
     * JUnit makes a new test-class instance for each test method, so the count starts at zero in
     * every test.
     */
    private final Events events = new Events();

    /**
     * The default bus is shared by the whole process, so a subscriber left registered would keep
     * counting posts from later tests.
     */
    @After
    public void unregister() {
        EventBus.getDefault().unregister(events);
    }

    /**
     * Wraps the file as a JunkInfo carrying its current path and length, so the file must already
     * exist when this is called.
     */
    private static void add(java.util.List<JunkProcessInfo> list, File file) {
        list.add(new JunkProcessInfo(new JunkInfo(file.getPath(), file.length()), null));
    }

    /**
     * The counter is registered before the activity is built so that posts made during setup are
     * counted too. setup() takes the activity through create, start and resume.
     */
    private OptimizeActivity start(int grade, HashMap<String, Integer> gradeMap) {
        EventBus.getDefault().register(events);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptimizeActivity.class);
        intent.putExtra("physicalGrade", grade);
        intent.putExtra("gradeMap", gradeMap);
        return Robolectric.buildActivity(OptimizeActivity.class, intent).setup().get();
    }

    /**
     * Resolves a colour resource to the ARGB int that getStatusBarColor returns, so the two can be
     * compared directly.
     */
    private static int color(OptimizeActivity activity, int id) {
        return activity.getResources().getColor(id);
    }

    @Test
    public void stepsCleanTheFilesAndAddBackTheirPoints() throws Exception {
        // One file per category, each placed in the matching list of the group, so the test can
        // check each deletion separately.
        File apk = JunkCleanTest.make("a.apk", 10), log = JunkCleanTest.make("b.log", 10), tmp = JunkCleanTest.make("c.tmp", 10);
        JunkGroup group = new JunkGroup();
        add(group.getApkList(), apk);
        add(group.getLogList(), log);
        add(group.getTempList(), tmp);
        // Set before start so the group is in place when the activity is created.
        AppConstant.junkGroup = group;
        HashMap<String, Integer> gradeMap = new HashMap<>();
        gradeMap.put("apkCache", 10);
        gradeMap.put("logCache", 10);
        gradeMap.put("tempCache", 5);
        gradeMap.put("memoryCache", 20);
        // Worked score: the apk step adds 10 points (65 to 75), and the log and temp steps add 10
        // and 5 more (75 to 90). The 20 memory points are never added.
        OptimizeActivity activity = start(65, gradeMap);
        assertEquals(color(activity, R.color.theme_red), activity.getWindow().getStatusBarColor());

        // img3 becoming visible marks the end of the apk step, which has up to 20 s to finish.
        Wait.until(() -> activity.findViewById(R.id.img3).getVisibility() == View.VISIBLE, 20000);
        assertFalse(apk.exists());
        assertEquals("75", activity.rtvGrade.getText().toString());
        assertEquals(75, SPUtils.getInstance().getInt("physicalGradeLast"));
        assertEquals(color(activity, R.color.theme_red), activity.getWindow().getStatusBarColor());
        // A click on finish while steps are still running must not close the activity.
        activity.llFinish.performClick();
        assertFalse(activity.isFinishing());

        // img9 becoming visible marks the last step; the whole run is allowed up to 40 s.
        Wait.until(() -> activity.findViewById(R.id.img9).getVisibility() == View.VISIBLE, 40000);
        assertFalse(log.exists());
        assertFalse(tmp.exists());
        // memory is not released from Android 6 on, so its 20 points stay out
        assertEquals("90", activity.rtvGrade.getText().toString());
        assertEquals(90, SPUtils.getInstance().getInt("physicalGradeLast"));
        // Three JunkGroup posts are expected over the complete run.
        assertEquals(3, events.count);
        // After the run the status bar changes from theme_red to colorPrimaryDark, and a click on
        // finish now closes the page.
        assertEquals(color(activity, R.color.colorPrimaryDark), activity.getWindow().getStatusBarColor());
        activity.llFinish.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void absentKeysLeaveTheScoreAlone() {
        // With an empty group and an empty map no category key matches, so the shown grade stays
        // at 50. The saved value 42 is left untouched and no group is posted.
        AppConstant.junkGroup = new JunkGroup();
        SPUtils.getInstance().put("physicalGradeLast", 42);
        OptimizeActivity activity = start(50, new HashMap<>());
        Wait.until(() -> activity.findViewById(R.id.img9).getVisibility() == View.VISIBLE, 40000);
        assertEquals("50", activity.rtvGrade.getText().toString());
        assertEquals(42, SPUtils.getInstance().getInt("physicalGradeLast"));
        assertEquals(0, events.count);
        assertEquals("优化完成", ((android.widget.TextView) activity.findViewById(R.id.tv_finish)).getText().toString());
    }
}
