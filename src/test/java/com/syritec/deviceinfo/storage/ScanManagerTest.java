/*
 * Robolectric test of ScanManager's file scan. It creates files of known sizes, starts the scan
 * and then sets a listener. It waits for the listener's five callbacks, which arrive as the apk,
 * log and temp lists, the cache list and the final JunkGroup. The listener is set after
 * startScanTask, and the results are still expected to reach it.
 */
package com.syritec.deviceinfo.storage;

import static org.junit.Assert.assertEquals;

import com.syritec.deviceinfo.Wait;
import com.syritec.deviceinfo.activity.JunkCleanTest;
import com.syritec.deviceinfo.bean.JunkGroup;
import com.syritec.deviceinfo.bean.JunkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanManagerTest {

    @Test
    public void classifiesByNameAndPutsTheTotalFirst() throws Exception {
        // Matching ignores the case of the extension, so a.APK and b.apk are both apk files. The
        // reported apk list holds their total, 100 + 50 = 150, first, then the two files, which
        // makes three entries; the JunkGroup list holds only the two files.
        JunkCleanTest.make("x/a.APK", 100);
        JunkCleanTest.make("y/b.apk", 50);
        JunkCleanTest.make("z/c.log", 7);
        JunkCleanTest.make("z/d.temp", 9);
        // Files under Android/data/<package>/cache count as cache: 40 + 2 gives the total of 42
        // that leads the cache list. The old.log there is not counted as a log, so the log total
        // is 7, not 9.
        JunkCleanTest.make("Android/data/com.other/cache/img", 40);
        JunkCleanTest.make("Android/data/com.other/cache/sub/old.log", 2);
        final List<Object> result = new ArrayList<>();
        ScanManager manager = ScanManager.getInstance();
        manager.startScanTask();
        manager.setScanListener(new ScanManager.IScanListener() {
            public void startScan() {
            }

            public void isOverScanFinish(ArrayList<JunkInfo> apk, ArrayList<JunkInfo> log, ArrayList<JunkInfo> temp, ArrayList<JunkInfo> other) {
                result.add(apk);
                result.add(log);
                result.add(temp);
            }

            public void isSysCacheScanFinish(ArrayList<JunkInfo> cache) {
                result.add(cache);
            }

            public void isAllScanFinish(JunkGroup group) {
                result.add(group);
            }

            public void currentOverScanJunk(JunkInfo junk) {
            }

            public void currentSysCacheScanJunk(JunkInfo junk) {
            }
        });
        // Five entries: three from isOverScanFinish, one from isSysCacheScanFinish and one from
        // isAllScanFinish, all within 10 s.
        Wait.until(() -> result.size() == 5, 10000);

        List<JunkInfo> apk = (List<JunkInfo>) result.get(0);
        assertEquals(3, apk.size());
        // The leading entry is the total of both apk files.
        assertEquals(150, apk.get(0).getSize());
        assertEquals(7, ((List<JunkInfo>) result.get(1)).get(0).getSize());
        assertEquals(9, ((List<JunkInfo>) result.get(2)).get(0).getSize());
        List<JunkInfo> cache = (List<JunkInfo>) result.get(3);
        assertEquals(42, cache.get(0).getSize());
        assertEquals(2, cache.size());
        JunkGroup group = (JunkGroup) result.get(4);
        assertEquals(2, group.getApkList().size());
        // The group's log list has only c.log, since the cache log is not counted here.
        assertEquals(1, group.getLogList().size());
    }
}
