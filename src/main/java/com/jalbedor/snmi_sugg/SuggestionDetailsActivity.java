/*
 * Shows one feedback entry. It fetches every entry filed under the "feedback_token" extra and
 * fills the content and time views from the entry whose subjectId equals the "SubjectId" extra.
 * The help view opens AdvisoryKfDialog with the "mKfNumber" extra.
 */
package com.jalbedor.snmi_sugg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jalbedor.snmi_sugg.bean.FeedbackTopicDetailsBean;
import com.jalbedor.snmi_sugg.view.AdvisoryKfDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 反馈详情：在该令牌的反馈列表中找到这一条并显示
 */
public class SuggestionDetailsActivity extends AppCompatActivity {
    private TextView detailsContent;
    private TextView detailsTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_details);
        final String subjectId = getIntent().getStringExtra("SubjectId");
        final String kfNumber = getIntent().getStringExtra("mKfNumber");
        ((TextView) findViewById(R.id.toolbar_title)).setText("反馈详情");
        detailsContent = findViewById(R.id.details_content);
        detailsTime = findViewById(R.id.details_time);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.qusion_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AdvisoryKfDialog(kfNumber).showDialog(SuggestionDetailsActivity.this);
            }
        });

        OkHttpUtils.get().url("http://support.example/chat/GetSubjectByToken")
                .addParams("token", getIntent().getStringExtra("feedback_token"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a request error only the content view changes; the time view keeps the text
                // it had from the layout.
                detailsContent.setText("加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body, a missing detail list or no matching entry all leave both views
                // unchanged.
                if (TextUtils.isEmpty(response)) return;
                FeedbackTopicDetailsBean bean = new Gson().fromJson(response, FeedbackTopicDetailsBean.class);
                if (bean == null || bean.getDetail() == null) return;
                // The loop does not stop at a match, so if several entries share the id, the last
                // one is shown.
                for (FeedbackTopicDetailsBean.FeedbackTopic topic : bean.getDetail()) {
                    // Every topic needs a non-null subjectId, because equals is called on it.
                    if (topic.getSubjectId().equals(subjectId)) {
                        detailsContent.setText(topic.getSubjectContent());
                        detailsTime.setText(topic.getCreateTime());
                    }
                }
            }
        });
    }
}
