/*
 * Tests app and APK management reached from the home screen. install() registers test packages
 * with the shadow PackageManager, each backed by a zero-filled APK file. fromHome() walks from the
 * home screen to AppActivity to the chosen row and returns the intent that row starts. row() finds
 * a list row by its name. The uninstall tests tick rows, press the uninstall bar and answer the
 * uninstall requests with results, then check whether the list reloads. The APK test lists files
 * in both tabs and deletes one after confirmation.
 */
package com.syritec.deviceinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.syritec.deviceinfo.Fresh;
import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.Wait;
import com.syritec.deviceinfo.fragment.ApkAllFragment;
import com.syritec.deviceinfo.fragment.ApkUnFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AppManageTest {

    /**
     * Registers a package whose sourceDir points at an APK of exactly size bytes, so the size the
     * screen shows is that file's length; the label is what row() matches on.
     */
    private static PackageInfo install(String packageName, String label, int size) throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // The APK goes in the app's files directory, named after the package.
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[size]);
        }
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    /**
     * Measures and lays out at a fixed 1080×1920 so the list binds its visible rows; only those
     * rows are searched, and a missing name fails the test.
     */
    private static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name.getText().toString().equals(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    @Before
    public void storage() {
        Fresh.app();
        // Data partition stats of 1000 blocks in all, 250 free and 250 available, so screens
        // reading free space get fixed numbers.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
    }

    /** From the home screen (a saved score, so no check runs): 应用管理, then the given row of AppActivity. */
    private static Intent fromHome(int rowId, Class<?> opens) {
        // A saved score keeps MainActivity from running its health check.
        SPUtils.getInstance().put("physicalGradeLast", 80);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.rl_app).performClick();
        Intent appIntent = shadowOf(home.get()).getNextStartedActivity();
        // The home activity is destroyed once its outgoing intent is captured.
        home.destroy();
        assertEquals(AppActivity.class.getName(), appIntent.getComponent().getClassName());
        AppActivity app = Robolectric.buildActivity(AppActivity.class, appIntent).setup().get();
        app.findViewById(rowId).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(opens.getName(), next.getComponent().getClassName());
        return next;
    }

    private AppManageActivity openWithTwoApps() throws IOException {
        // Notes is 2048 bytes and game 1024.
        install("com.example.notes", "笔记", 2048);
        install("com.example.game", "游戏", 1024);
        AppManageActivity activity = Robolectric.buildActivity(AppManageActivity.class,
                fromHome(R.id.ll_uninstall, AppManageActivity.class)).setup().get();
        // The list becomes visible once the background load of installed apps is done.
        Wait.until(() -> activity.rvApp.getVisibility() == View.VISIBLE, 10000);
        return activity;
    }

    private static String uninstallBar(AppManageActivity activity) {
        return ((TextView) ReflectionHelpers.getField(activity, "tvUninstall")).getText().toString();
    }

    @Test
    public void ticksUninstallsAndReloadsAfterASuccess() throws IOException {
        AppManageActivity activity = openWithTwoApps();
        // Other packages may be installed too, so the expected count is read from the adapter.
        int count = activity.rvApp.getAdapter().getItemCount();
        assertEquals("全部应用（共" + count + "款）", activity.tvAppCount.getText().toString());
        // 2048 bytes show as 2.00KB.
        assertEquals("2.00KB", ((TextView) row(activity.rvApp, "笔记").findViewById(R.id.tv_size)).getText().toString());

        row(activity.rvApp, "笔记").performClick();
        row(activity.rvApp, "游戏").performClick();
        // Both ticked: 2048 + 1024 = 3072 bytes, shown as 3.00KB.
        assertEquals("卸载（2个，3.00KB）", uninstallBar(activity));
        row(activity.rvApp, "游戏").performClick();
        // Clicking a ticked row unticks it, leaving notes alone at 2.00KB.
        assertEquals("卸载（1个，2.00KB）", uninstallBar(activity));
        // Game is ticked again, so both are to be uninstalled.
        row(activity.rvApp, "游戏").performClick();

        ((TextView) ReflectionHelpers.getField(activity, "tvUninstall")).performClick();
        // One UNINSTALL_PACKAGE request per ticked app, each started for a result; their order is
        // not fixed, so the package URIs are compared as a set.
        Intent first = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent second = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.UNINSTALL_PACKAGE", first.getAction());
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("package:com.example.notes", "package:com.example.game")),
                new java.util.HashSet<>(java.util.Arrays.asList(first.getDataString(), second.getDataString())));

        // Only the game is really removed; one request is then answered as cancelled and the other
        // as OK.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.game");
        shadowOf(activity).receiveResult(first, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(second, Activity.RESULT_OK, null);
        // With one OK among the results, the list reloads from the package manager, now one
        // package shorter, and the popup closes.
        Wait.until(() -> activity.rvApp.getAdapter().getItemCount() == count - 1, 10000);
        assertFalse(((PopupWindow) ReflectionHelpers.getField(activity, "mPopupWindow")).isShowing());
    }

    @Test
    public void allCancelledLeavesTheListAndTheBar() throws IOException {
        AppManageActivity activity = openWithTwoApps();
        int count = activity.rvApp.getAdapter().getItemCount();
        // Only notes is ticked.
        row(activity.rvApp, "笔记").performClick();
        ((TextView) ReflectionHelpers.getField(activity, "tvUninstall")).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Game is removed even though no request succeeds, so a reload would show up as a shorter
        // list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.game");
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The count is unchanged and the popup is still showing: an all-cancelled round leaves the
        // list and the uninstall bar as they were.
        assertEquals(count, activity.rvApp.getAdapter().getItemCount());
        assertTrue(((PopupWindow) ReflectionHelpers.getField(activity, "mPopupWindow")).isShowing());
    }

    @Test
    public void apkManagerListsBothTabsAndDeletesAConfirmedFile() throws IOException {
        // Notes is installed, so Download/notes.apk, whose archive info names that package, counts
        // as installed; other.apk has no archive info and counts as not installed.
        install("com.example.notes", "笔记", 10);
        File installed = JunkCleanTest.make("Download/notes.apk", 3000);
        File other = JunkCleanTest.make("Download/other.apk", 1000);
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.example.notes";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(installed.getPath(), archive);

        ApkManageActivity activity = Robolectric.buildActivity(ApkManageActivity.class,
                fromHome(R.id.ll_apk, ApkManageActivity.class)).setup().get();
        // Fragment 0 is the all-APK tab and fragment 1 the uninstalled tab; both use a list with
        // id rv_apk.
        RecyclerView all = ((Fragment) activity.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.rv_apk);
        RecyclerView un = ((Fragment) activity.getSupportFragmentManager().getFragments().get(1)).getView().findViewById(R.id.rv_apk);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof ApkAllFragment);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof ApkUnFragment);
        // The all tab shows both files, the uninstalled tab only other.apk.
        Wait.until(() -> all.getAdapter().getItemCount() == 2, 10000);
        assertEquals(1, un.getAdapter().getItemCount());
        // 1000 bytes stay under 1024 and show as 1000.00B, followed by the not-installed label.
        assertEquals("1000.00B  未安装", ((TextView) row(un, "other.apk").findViewById(R.id.tv_size)).getText().toString());

        // Delete asks for confirmation; cancelling keeps the file.
        row(all, "other.apk").findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(other.exists());
        row(all, "other.apk").findViewById(R.id.tv_delete).performClick();
        // Confirming deletes only that file and removes it from both tabs.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(other.exists());
        assertTrue(installed.exists());
        assertEquals(1, all.getAdapter().getItemCount());
        assertEquals(0, un.getAdapter().getItemCount());
    }
}
