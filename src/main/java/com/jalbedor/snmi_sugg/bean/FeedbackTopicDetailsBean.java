/*
 * Wraps the list of feedback entries filed under one token, each with subjectId, subjectContent
 * and createTime strings.
 */
package com.jalbedor.snmi_sugg.bean;

import java.util.List;

/**
 * 某个令牌提交过的反馈
 */
public class FeedbackTopicDetailsBean {
    /**
     * Null when the parsed response had no list; SuggestionDetailsActivity checks for that before
     * iterating.
     */
    private List<FeedbackTopic> detail;

    public List<FeedbackTopic> getDetail() {
        return detail;
    }

    public static class FeedbackTopic {
        private String subjectId;
        private String subjectContent;
        private String createTime;

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectContent() {
            return subjectContent;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
