/*
 * Carries the feedback token returned when a device is registered.
 */
package com.jalbedor.snmi_sugg.bean;

/**
 * 设备登记的结果：反馈用的令牌
 */
public class FeedabackUserBean {
    private String token;

    public String getToken() {
        return token;
    }
}
