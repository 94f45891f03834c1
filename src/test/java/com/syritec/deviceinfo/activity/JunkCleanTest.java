/*
 * Runs the junk scan and clean flow over files made in external storage. ScanRubbishActivity scans
 * and then either starts ClearRubbishActivity with the total junk size or, when nothing is found,
 * toasts and finishes. Cleaning deletes the junk files and hands the same size on to
 * ClearFinishActivity. make() is public and static so other tests can put files in place too.
 */
package com.syritec.deviceinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {
    private Application app;

    @Before
    public void grant() {
        app = RuntimeEnvironment.getApplication();
        // Both tests run with write access to external storage granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Creates the parent directories and writes size zero bytes, so the file's length is exactly
     * size.
     */
    public static File make(String relative, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void scanFindsJunkThenClearDeletesItAndShowsTheScannedSize() throws IOException {
        // An APK, a log and a tmp file count as junk: 3000 + 2000 + 1000 = 6000 bytes.
        File apk = make("Download/old.apk", 3000);
        File log = make("logs/run.log", 2000);
        File tmp = make("a/b/c.tmp", 1000);
        // A photo is not junk and must survive cleaning.
        File keep = make("Pictures/photo.jpg", 5000);

        ScanRubbishActivity scan = Robolectric.buildActivity(ScanRubbishActivity.class).setup().get();
        Wait.until(scan::isFinishing, 10000);
        Intent toClear = shadowOf(scan).getNextStartedActivity();
        assertEquals(ClearRubbishActivity.class.getName(), toClear.getComponent().getClassName());
        assertEquals(6000, toClear.getLongExtra("totalSize", 0));

        ClearRubbishActivity clear = Robolectric.buildActivity(ClearRubbishActivity.class, toClear).setup().get();
        TextView button = clear.findViewById(R.id.tv_clear_rubbish);
        // 6000 / 1024 = 5.859…, shown as 5.86K; the cache line shows 2.93K, which is 3000 bytes.
        assertEquals("立即清理 5.86K", button.getText().toString());
        assertEquals("2.93K", ((TextView) clear.findViewById(R.id.tv_app_cache)).getText().toString());
        button.performClick();
        // Cleaning runs in the background and finishes the activity when done.
        Wait.until(clear::isFinishing, 10000);

        assertFalse(apk.exists());
        assertFalse(log.exists());
        assertFalse(tmp.exists());
        assertTrue(keep.exists());
        Intent toFinish = shadowOf(clear).getNextStartedActivity();
        assertEquals(ClearFinishActivity.class.getName(), toFinish.getComponent().getClassName());
        // The finish screen receives the scanned total, 6000.
        assertEquals(6000, toFinish.getLongExtra("totalSize", 0));
    }

    @Test
    public void emptyStorageToastsAndCloses() throws IOException {
        // Only a non-junk file exists, so the scan finds nothing.
        make("Pictures/photo.jpg", 5000);
        ScanRubbishActivity scan = Robolectric.buildActivity(ScanRubbishActivity.class).setup().get();
        Wait.until(scan::isFinishing, 10000);
        assertEquals("暂无垃圾", ShadowToast.getTextOfLatestToast());
        // No activity follows an empty scan.
        assertNull(shadowOf(scan).getNextStartedActivity());
    }
}
