/*
 * Collects CPU details for display by reading text files under /proc and /sys, and falls back to
 * Build fields or the runtime processor count when a file gives nothing. Two private readers do
 * all file access: cpuInfo scans /proc/cpuinfo for a "key: value" line, and read returns the
 * trimmed first line of a single file. Both turn an IO failure into an empty string, which the
 * public methods treat as "not available". No state is kept, so every call re-reads the files.
 */
package com.syritec.deviceinfo.utils;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * CPU 信息：核心数、平台、名称、ABI、调度器与各核心频率，读自 /proc 与 /sys
 */
public class ChipInfoUtils {
    private static final String CPU_DIR = "/sys/devices/system/cpu/";

    public static int getNumCores() {
        // Counts directory entries named cpu plus digits (cpu0, cpu1, ...), which leaves out
        // entries such as cpufreq. If the directory can't be listed or has no such entries, the
        // JVM's processor count is used instead.
        File[] cores = new File(CPU_DIR).listFiles((dir, name) -> Pattern.matches("cpu[0-9]+", name));
        return cores == null || cores.length == 0 ? Runtime.getRuntime().availableProcessors() : cores.length;
    }

    public static String getCpuPlatform() {
        String hardware = cpuInfo("Hardware");
        return TextUtils.isEmpty(hardware) ? Build.HARDWARE : hardware;
    }

    public static String getCpuName() {
        for (String key : new String[]{"model name", "Processor"}) {
            String name = cpuInfo(key);
            if (!TextUtils.isEmpty(name)) return name;
        }
        String part = cpuInfo("CPU part");
        // When neither name key is present, the implementer and part values are joined by a space,
        // or Build.HARDWARE is used when no part line exists.
        return TextUtils.isEmpty(part) ? Build.HARDWARE : cpuInfo("CPU implementer") + " " + part;
    }

    public static String getSuppersAbis() {
        return TextUtils.join(", ", Build.SUPPORTED_ABIS);
    }

    public static String getCpuGovernor() {
        String governor = read(CPU_DIR + "cpu0/cpufreq/scaling_governor");
        return TextUtils.isEmpty(governor) ? "未知" : governor;
    }

    //最低频率，单位 kHz
    public static String getMinCpuFreq(int core) {
        // Raw file text in kHz, or an empty string when the file can't be read.
        return read(CPU_DIR + "cpu" + core + "/cpufreq/cpuinfo_min_freq");
    }

    //最高频率，单位 kHz
    public static String getMaxCpuFreq(int core) {
        return read(CPU_DIR + "cpu" + core + "/cpufreq/cpuinfo_max_freq");
    }

    //各核心当前频率，单位 MHz；读不到的核心为 0
    public static List<Integer> getCpusFrequency() {
        List<Integer> frequencies = new ArrayList<>();
        int cores = getNumCores();
        for (int i = 0; i < cores; i++) {
            String khz = read(CPU_DIR + "cpu" + i + "/cpufreq/scaling_cur_freq");
            // Integer division truncates, so 1804800 kHz becomes 1804 MHz.
            frequencies.add(TextUtils.isEmpty(khz) ? 0 : Integer.parseInt(khz) / 1000);
        }
        return frequencies;
    }

    private static String cpuInfo(String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                int colon = line.indexOf(':');
                // colon > 0 skips lines with no key. The first line whose trimmed key matches
                // wins, so when each core has its own block, the first core's value is returned.
                if (colon > 0 && line.substring(0, colon).trim().equals(key)) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (IOException e) {
            return "";
        }
        return "";
    }

    private static String read(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        }
    }
}
