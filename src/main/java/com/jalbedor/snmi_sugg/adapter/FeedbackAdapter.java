/*
 * Binds each FeedbackTopic into an item_feedback row; BaseQuickAdapter inflates the rows and calls
 * convert for each one.
 */
package com.jalbedor.snmi_sugg.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalbedor.snmi_sugg.R;
import com.jalbedor.snmi_sugg.bean.FeedbackTopicDetailsBean;

/**
 * 我的反馈：每条反馈一行，显示内容与提交时间
 */
public class FeedbackAdapter extends BaseQuickAdapter<FeedbackTopicDetailsBean.FeedbackTopic, BaseViewHolder> {

    public FeedbackAdapter(Context context) {
        super(R.layout.item_feedback);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackTopicDetailsBean.FeedbackTopic item) {
        // Only the content and creation time are shown; subjectId is not displayed.
        holder.setText(R.id.tv_feedback_content, item.getSubjectContent());
        holder.setText(R.id.tv_feedback_time, item.getCreateTime());
    }
}
