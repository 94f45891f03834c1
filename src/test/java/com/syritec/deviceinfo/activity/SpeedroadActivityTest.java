/*
 * Robolectric tests that run SpeedroadActivity's delay, download and upload test against the local
 * StandInServer. They cover a normal run, an upload with no pacing and a server that is down. The
 * run helper clicks start, waits for the private isSpeeding flag to clear and then waits until no
 * thread pool created during the run is still alive. It then idles the main looper so that the
 * toast and labels show their final state. The tests that change the server's static state restore
 * it in finally, because that state is shared by all tests.
 */
package com.syritec.deviceinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedroadActivityTest {

    private SpeedroadActivity run() {
        SpeedroadActivity activity = Robolectric.buildActivity(SpeedroadActivity.class).setup().get();
        // A snapshot of the pools taken before the click, so that any pool started by the speed
        // test can be told apart from older ones.
        Set<String> before = pools();
        activity.findViewById(R.id.tv_speedroad).performClick();
        assertEquals("测速中...", text(activity, R.id.tv_speedroad));
        // isSpeeding is private and read by reflection; each wait allows up to 60 s.
        Wait.until(() -> !ReflectionHelpers.<Boolean>getField(activity, "isSpeeding"), 60000);
        // the speed test's pools may still send a last report; the next test must not receive it
        Wait.until(() -> before.containsAll(pools()), 60000);
        // Runs the UI work still posted to the main looper, so the assertions see the final toast
        // and labels.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The thread pools alive now, as "pool-3" for a thread "pool-3-thread-1". */
    private static Set<String> pools() {
        Set<String> pools = new HashSet<>();
        // Thread names in any other form, such as "main", are skipped. The set collapses several
        // threads of the same pool into one entry.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().matches("pool-\\d+-thread-\\d+")) pools.add(thread.getName().replaceAll("-thread-\\d+$", ""));
        }
        return pools;
    }

    private static String text(SpeedroadActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static double mbPerSecond(String shown) {
        // The label must read digits, a dot, digits and then MB/s, for example "12.34MB/s", which
        // gives 12.34. Any other text fails the test with the label as the message.
        assertTrue(shown, shown.matches("\\d+\\.\\d+MB/s"));
        return Double.parseDouble(shown.replace("MB/s", ""));
    }

    @Test
    public void measuresDelayDownloadAndUploadAgainstTheServer() throws Exception {
        StandInServer.start();
        // Snapshots of the server's byte counters; both must grow during the run, which shows that
        // real traffic reached the server.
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
    public void uploadFasterThanTheFirstReportStillFinishes() throws Exception {
        StandInServer.start();
        int pace = StandInServer.uploadBytesPerSecond;
        // Integer.MAX_VALUE lifts the upload pacing, so the upload runs as fast as possible; the
        // old pace is put back in finally.
        StandInServer.uploadBytesPerSecond = Integer.MAX_VALUE;
        try {
            SpeedroadActivity activity = run();
            assertEquals("测速完成", ShadowToast.getTextOfLatestToast());
            assertEquals("开始测试", text(activity, R.id.tv_speedroad));
        } finally {
            StandInServer.uploadBytesPerSecond = pace;
        }
    }

    @Test
    public void serverDownEndsOnTheFailureToast() throws Exception {
        // With the server stopped, the run must end on the failure toast, and the button must
        // offer to test again.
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
