/*
 * Holds one Detail with the topic id and channel id for this app's feedback; it exposes getters
 * only.
 */
package com.jalbedor.snmi_sugg.bean;

/**
 * 本应用的反馈主题与渠道
 */
public class FeedbackTopicBean {
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public static class Detail {
        private String topicId;
        private String channelId;

        public String getTopicId() {
            return topicId;
        }

        public String getChannelId() {
            return channelId;
        }
    }
}
