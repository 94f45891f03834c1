/*
 * Runs the system ping command for one PingNetEntity and writes the outcome back into that same
 * entity. Every output line is appended to its result buffer, and the average round-trip time
 * becomes its ping time. The entity starts marked FAILED, so a run with no summary line, a host
 * that can't be resolved or an IO error leaves it at that value.
 */
package com.syritec.deviceinfo.utils;

import com.syritec.deviceinfo.bean.PingNetEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 调用系统 ping，按给定次数与超时测延迟，从输出的平均往返时间读出延迟
 */
public class PingNet {
    // rtt min/avg/max/mdev = 0.025/0.033/0.041/0.008 ms
    private static final Pattern RTT = Pattern.compile("= [\\d.]+/([\\d.]+)/[\\d.]+/[\\d.]+ ms");
    public static final String FAILED = "超时";

    public static PingNetEntity ping(PingNetEntity entity) {
        entity.setPingTime(FAILED);
        try {
            // 用应用的域名解析得到地址，再交给系统 ping
            String address = InetAddress.getByName(entity.getIp()).getHostAddress();
            // stderr is merged into stdout so error text is captured by the same read loop.
            Process process = new ProcessBuilder("ping", "-c", String.valueOf(entity.getPingCount()),
                    "-w", String.valueOf(entity.getPingWtime()), address).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                entity.getResultBuffer().append(line).append('\n');
                Matcher matcher = RTT.matcher(line);
                if (matcher.find()) {
                    // Group 1 is the avg field; e.g. "= 11.2/12.6/14.0/0.9 ms" gives "13ms" after
                    // rounding.
                    entity.setPingTime(Math.round(Double.parseDouble(matcher.group(1))) + "ms");
                }
            }
            process.waitFor();
        } catch (IOException e) {
            entity.getResultBuffer().append(e.getMessage());
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the entity is still returned with whatever was read so
            // far.
            Thread.currentThread().interrupt();
        }
        return entity;
    }
}
