/*
 * Pins the size-formatting rules of FileSizeUtils: the unit steps up at each multiple of 1024,
 * values carry two decimals except in the single call passed true, which expects none, and the
 * clear form returns number and unit apart.
 */
package com.syritec.deviceinfo.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileSizeUtilsTest {

    @Test
    public void unitChangesAtEach1024Boundary() {
        assertEquals("1023.00B", FileSizeUtils.formatFileSizeScan(1023, false));
        assertEquals("1.00K", FileSizeUtils.formatFileSizeScan(1024, false));
        // 1048575 bytes is 1023.999 K, which rounds to 1024.00K because it is still below the
        // 1048576-byte step to M.
        assertEquals("1024.00K", FileSizeUtils.formatFileSizeScan(1024 * 1024 - 1, false));
        assertEquals("1.00M", FileSizeUtils.formatFileSizeScan(1024 * 1024, false));
        assertEquals("1.00G", FileSizeUtils.formatFileSizeScan(1024L * 1024 * 1024, false));
        assertEquals("2GB", FileSizeUtils.formatFileSize(2L * 1024 * 1024 * 1024, true));
        assertEquals("512.00KB", FileSizeUtils.formatFileSize(512 * 1024, false));
    }

    @Test
    public void clearFormatSplitsNumberAndUnit() {
        // 2621440 bytes is exactly 2.5 × 1048576, so it gives 2.50 in M.
        assertArrayEquals(new String[]{"2.50", "M"}, FileSizeUtils.formatFileSizeClear(5L * 1024 * 1024 / 2, false));
    }
}
