/*
 * Drives the task center through its JavaScript bridge under Robolectric. open() reaches
 * HomaMainActivity the way the home screen does. It keeps the activity, its controller and the
 * bridge object registered as "android" in fields. Each test then calls bridge methods directly
 * and reads back what the page was sent or what the coin balance in UserUtils became. lastJs()
 * runs the main looper first, because bridge calls reach the WebView through posted work.
 */
package com.jalbedor.sm_fl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.VideoView;

import com.jalbedor.sm_fl.activity.H5Activity;
import com.jalbedor.sm_fl.activity.HomaMainActivity;
import com.jalbedor.sm_fl.activity.RewardVideoWvActivity;
import com.jalbedor.sm_fl.common.AndroidJavaScriptInterface;
import com.syritec.deviceinfo.Fresh;
import com.syritec.deviceinfo.Wait;
import com.syritec.deviceinfo.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {
    private HomaMainActivity task;
    private AndroidJavaScriptInterface js;

    /**
     * Set by open(); close() destroys it after each test, so every test must call open() before it
     * ends.
     */
    private ActivityController<HomaMainActivity> controller;

    @Before
    public void start() throws Exception {
        StandInServer.start();
        Fresh.app();
    }

    @After
    public void close() {
        controller.destroy();
    }

    /** Opens the task center the way the home screen does, and follows the intent. */
    private Intent open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserUtils.goToTaskActivity(from, "btn_home_task_bottom");
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A test may open twice; the earlier activity is destroyed before the new one takes its
        // place.
        if (controller != null) controller.destroy();
        // Built from the captured intent, so extras such as addCoin reach the activity exactly as
        // the home screen sent them.
        controller = Robolectric.buildActivity(HomaMainActivity.class, intent).setup();
        task = controller.get();
        // Bridge methods are called on this object directly instead of from page script.
        js = (AndroidJavaScriptInterface) shadowOf(webView()).getJavascriptInterface("android");
        return intent;
    }

    private WebView webView() {
        // Assumes the content view's first child is a ViewGroup whose first child is the WebView;
        // a layout change there breaks every test here.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) task.findViewById(android.R.id.content)).getChildAt(0);
        return (WebView) root.getChildAt(0);
    }

    private String lastJs() {
        // Bridge calls post their evaluateJavascript work to the main looper, so the looper is
        // drained before the last script is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView()).getLastEvaluatedJavascript();
    }

    @Test
    public void balanceIsHandedOverOnlyOnTheFirstOpeningOfTheDay() {
        UserUtils.addCoin(30);
        Intent first = open();
        // The whole balance, 30, travels as the addCoin extra and UserUtils drops to 0; the page
        // URL carries the same number.
        assertEquals(30, first.getIntExtra("addCoin", -1));
        assertEquals(0, UserUtils.getCoin());
        assertEquals("http://service.example/taskCenter?addCoin=30", shadowOf(webView()).getLastLoadedUrl());

        UserUtils.addCoin(5);
        // Same day, second opening: no addCoin extra, so the 5 added meanwhile stays in the
        // balance.
        Intent second = open();
        assertFalse(second.hasExtra("addCoin"));
        assertEquals(5, UserUtils.getCoin());
        // Taking 9 from 5 would give -4; the expected 0 shows the balance does not go below zero.
        UserUtils.addCoin(-9);
        assertEquals(0, UserUtils.getCoin());
    }

    @Test
    public void signAddsUpAndTotalReportsTheSum() {
        open();
        // Two sign calls with the same first argument add up: 5 + 7 makes total() send
        // total('12').
        js.sign(0, 5);
        js.sign(0, 7);
        js.total();
        assertEquals("total('12')", lastJs());
    }

    @Test
    public void reduceCoinTakesFromTheBalanceAndFinishMainClosesTheTaskCenter() {
        open();
        UserUtils.addCoin(50);
        // 50 − 20 leaves 30.
        js.reduceCoin(20);
        assertEquals(30, UserUtils.getCoin());
        // Asking startH5 for the task center URL finishes the current task center activity.
        js.startH5("http://service.example/taskCenter");
        assertTrue(task.isFinishing());
    }

    @Test
    public void watchAdWithNoFillFallsBackToTheLocalVideo() throws InterruptedException {
        open();
        // The video is kept in the app's files directory as reward.mp4 and must not exist at the
        // start.
        File video = new File(task.getFilesDir(), "reward.mp4");
        assertFalse(video.exists());
        js.watchAd(10, "done");
        // The first call only fetches the file, 256 KiB (262144 bytes), in the background and
        // starts no activity.
        Wait.until(video::exists, 20000);
        assertEquals(256 * 1024, video.length());
        assertNull(shadowOf(task).getNextStartedActivity());

        Thread.sleep(1100); // watchAd ignores a second tap within a second
        // With the file present, a second call opens RewardVideoWvActivity.
        js.watchAd(10, "done");
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(task).getNextStartedActivity();
        assertEquals(RewardVideoWvActivity.class.getName(), play.getComponent().getClassName());

        // The player's content view holds the VideoView directly, and it is pointed at the
        // downloaded file.
        RewardVideoWvActivity player = Robolectric.buildActivity(RewardVideoWvActivity.class, play).setup().get();
        VideoView videoView = (VideoView) ((android.view.ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(video.getPath(), shadowOf(videoView).getVideoPath());
        // Ending playback finishes the player and makes the task center's page run
        // overlookVideo().
        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
        assertEquals("overlookVideo()", lastJs());
    }

    @Test
    public void downloadReportsItsProgress() {
        open();
        // download() enqueues the request with DownloadManager and keeps its id in DownLoadUtils,
        // which is how the test finds the request.
        js.download("http://www.baidu.com/app.apk");
        DownloadManager manager = (DownloadManager) task.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(
                com.jalbedor.sm_fl.utils.DownLoadUtils.getDownloadId()));
        // 50 of 200 bytes is 25%, reported as updateProgressCount('25').
        request.setTotalSize(200);
        request.setBytesSoFar(50);
        // the polling never goes idle before 100, so tasks run one at a time until the page hears
        String heard = null;
        // At most 100 main-looper tasks are run; the loop stops at the first updateProgressCount
        // call.
        for (int i = 0; i < 100 && (heard == null || !heard.startsWith("updateProgressCount")); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            heard = shadowOf(webView()).getLastEvaluatedJavascript();
        }
        assertEquals("updateProgressCount('25')", heard);
        // Once the status is successful the polling ends at 100, so the looper can now be idled to
        // completion.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("updateProgressCount('100')", shadowOf(webView()).getLastEvaluatedJavascript());
    }
}
