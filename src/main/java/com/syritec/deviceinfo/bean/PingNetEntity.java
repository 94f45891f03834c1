/*
 * Carries the input of one ping run and collects its output. The buffer is the caller's own
 * object, shared rather than copied, and pingTime stays null until setPingTime is called.
 */
package com.syritec.deviceinfo.bean;

/**
 * 一次 ping：目标、次数、超时（秒），以及 ping 的输出与得到的延迟
 */
public class PingNetEntity {
    private String ip;
    private int pingCount;
    private int pingWtime;
    /**
     * StringBuffer is synchronized, so appends from a worker thread and reads on another thread do
     * not corrupt it.
     */
    private StringBuffer resultBuffer;
    private String pingTime;

    public PingNetEntity(String ip, int pingCount, int pingWtime, StringBuffer resultBuffer) {
        this.ip = ip;
        this.pingCount = pingCount;
        this.pingWtime = pingWtime;
        this.resultBuffer = resultBuffer;
    }

    public String getIp() {
        return ip;
    }

    public int getPingCount() {
        return pingCount;
    }

    public int getPingWtime() {
        return pingWtime;
    }

    public StringBuffer getResultBuffer() {
        return resultBuffer;
    }

    public String getPingTime() {
        return pingTime;
    }

    public void setPingTime(String pingTime) {
        this.pingTime = pingTime;
    }
}
