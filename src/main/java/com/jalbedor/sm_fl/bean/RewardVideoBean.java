/*
 * Holds a status code and a nested Data with video, dplink and banner_02 strings. It has only
 * getters, so its fields stay 0 or null unless filled reflectively.
 */
package com.jalbedor.sm_fl.bean;

/**
 * 本地激励视频的信息：视频地址、跳转链接与横幅图
 */
public class RewardVideoBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String video;
        private String dplink;
        private String banner_02;

        public String getVideo() {
            return video;
        }

        public String getDplink() {
            return dplink;
        }

        public String getBanner_02() {
            return banner_02;
        }
    }
}
