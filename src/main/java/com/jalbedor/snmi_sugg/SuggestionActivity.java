/*
 * Feedback screen that lets a user submit a categorized message to a support server and browse
 * earlier submissions. onCreate reads the customer-service number extra, binds views and wires
 * listeners. It then starts two asynchronous requests: one registers the device and stores a
 * token, the other fetches the topic and channel IDs for this package. Those fields are filled by
 * callbacks at an unknown later time, so sending and loading the list both check the token first.
 * Two tabs switch between the compose form and a list whose items open SuggestionDetailsActivity;
 * a successful send shows a toast and closes the screen.
 */
package com.jalbedor.snmi_sugg;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.jalbedor.snmi_sugg.adapter.FeedbackAdapter;
import com.jalbedor.snmi_sugg.bean.FeedabackUserBean;
import com.jalbedor.snmi_sugg.bean.FeedbackTopicBean;
import com.jalbedor.snmi_sugg.bean.FeedbackTopicDetailsBean;
import com.jalbedor.snmi_sugg.utils.ApiReportedUtils;
import com.jalbedor.snmi_sugg.utils.AppLoginUtils;
import com.jalbedor.snmi_sugg.view.AdvisoryKfDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import okhttp3.Call;

/**
 * 意见反馈
 */
public class SuggestionActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView toolbar_title;
    private TextView feedback_btn;
    private TextView helper_text;
    private TextView qusion_text;
    private TextView feedback_text;

    private EditText feedback_content;
    private EditText feedback_contact;
    private RadioGroup radiogroup;

    private ScrollView feedback_menu;

    /**
     * Customer-service number from the kfNumber intent extra, handed to the help dialog and the
     * details screen; null if the extra is missing.
     */
    private String kfNumber;

    /**
     * Device token set by getUserLoginToken; while it is empty, sending is refused and the list is
     * not loaded.
     */
    private String feedback_token;
    /**
     * Set by GetTopicByPkgName together with ChannelId; both are sent only when present, so
     * feedback can go out before they arrive.
     */
    private String TopicId;
    private String ChannelId;
    /**
     * Category label sent with the message; it holds the suggestion label until the radio
     * selection changes.
     */
    private String selectTips = "建议";
    private TextView Myfeedback_text;

    private RecyclerView feedback_list;

    /**
     * Recreated each time the list tab opens; GetSubjectList fills whichever adapter this field
     * holds when its response arrives.
     */
    private FeedbackAdapter feedbackAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        kfNumber = getIntent().getStringExtra("kfNumber");
        // initViews must run first: the listener and data steps use the view fields and would
        // throw NullPointerException if they were still null.
        initViews();
        initListener();
        initData();

    }

    protected void initViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        feedback_content = (EditText) findViewById(R.id.feedback_content);
        feedback_contact = (EditText) findViewById(R.id.feedback_contact);

        feedback_btn = (TextView) findViewById(R.id.feedback_btn);
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);

        helper_text = (TextView) findViewById(R.id.helper_text);
        qusion_text = (TextView) findViewById(R.id.qusion_text);
        feedback_text = (TextView) findViewById(R.id.feedback_text);

        Myfeedback_text = (TextView) findViewById(R.id.Myfeedback_text);

        feedback_menu = (ScrollView) findViewById(R.id.feedback_menu);

        feedback_list = (RecyclerView) findViewById(R.id.feedback_list);


        // Underlines the two text links so they read as clickable.
        helper_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        qusion_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    protected void initData() {

        toolbar_title.setText("意见反馈");
        iv_back.setVisibility(View.VISIBLE);

        // Both requests run at once and their callbacks may arrive in either order; nothing waits
        // for them, so the screen can be used before the token or IDs are known.
        getUserLoginToken();
        GetTopicByPkgName();


        // Reports use of this SDK with the host app's name, version and package, tagged
        // SuggestionSdK.
        ApiReportedUtils.setSdkReport(AppLoginUtils.getAppName(this), AppLoginUtils.getVersionName(this),
                AppLoginUtils.getPackageName(this), "SuggestionSdK");
    }

    protected void initListener() {
        iv_back.setOnClickListener(this);
        feedback_btn.setOnClickListener(this);
        qusion_text.setOnClickListener(this);
        feedback_text.setOnClickListener(this);

        Myfeedback_text.setOnClickListener(this);

        // Maps each radio button to its category label; an unmatched ID leaves the previous label
        // in place.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.suggest_rb) {//建议
                    selectTips = "建议";

                } else if (checkedId == R.id.complaint_rb) {//投诉
                    selectTips = "投诉";

                } else if (checkedId == R.id.fault_rb) {//故障
                    selectTips = "故障";

                } else if (checkedId == R.id.rest_rb) {//其他
                    selectTips = "其他";

                }

            }
        });

    }


    @Override
    public void onClick(View v) {
        // One handler serves every clickable view; IDs not matched below are ignored.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.feedback_btn) {
            //发送反馈


            String feedback_msg = feedback_content.getText().toString();
            String feedback_phone = feedback_contact.getText().toString();
            // Category marker placed inside the message body, for example _类型:投诉_ for a complaint.
            String replacString = "_类型:" + selectTips + "_";

            // An empty message is rejected before any network call.
            if (TextUtils.isEmpty(feedback_msg)) {
                Toast.makeText(this, "反馈意见不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // The phone is optional, but if given it must be exactly 11 characters. Only the
            // length is checked, so 12345678901 passes while a 10-digit number is rejected.
            if (!TextUtils.isEmpty(feedback_phone) && feedback_phone.length() != 11) {
                Toast.makeText(this, "手机号码无效，请输入正确手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(feedback_token)) {
                // no token yet: say so and ask for one again, so that the next tap can send
                Toast.makeText(this, "反馈失败", Toast.LENGTH_SHORT).show();
                getUserLoginToken();
                return;
            }

            // The server gets one string holding message, category marker, package, phone and
            // version. Example: message Crash, category 故障, package com.a, phone 13800000000,
            // version 1.0, code 3 gives Crash_类型:故障_com.a电话:13800000000_1.0_3.
            String feedback_content_all = feedback_msg + replacString + getPackageName() + "电话:" + feedback_phone + "_" + AppLoginUtils.getVersionName(this) + "_" + AppLoginUtils.getVersionCode(this);
            HashMap<String, String> feedback_feedbackParams = new HashMap<>();
            // Optional parameters are added only when non-empty, so a missing topic or channel is
            // left out rather than sent blank.
            if(!TextUtils.isEmpty(ChannelId)){
                feedback_feedbackParams.put("channelid", ChannelId);
            }
            if(!TextUtils.isEmpty(feedback_token)) {
                feedback_feedbackParams.put("token", feedback_token);
            }

            if(!TextUtils.isEmpty(TopicId)){
                feedback_feedbackParams.put("topicid", TopicId);
            }

            feedback_feedbackParams.put("subjectcontent", feedback_content_all);

          // Sent as a form POST; the response body is not read, so the success toast and finish
          // depend only on the call reaching onResponse.
          OkHttpUtils.post().url("http://support.example/chat/InsertSubject").params(feedback_feedbackParams).build().execute(new StringCallback() {
              @Override
              public void onError(Call call, Exception e, int id) {
                  Toast.makeText(SuggestionActivity.this,"反馈失败", Toast.LENGTH_SHORT).show();
              }

              @Override
              public void onResponse(String response, int id) {
                  Toast.makeText(SuggestionActivity.this,"反馈成功", Toast.LENGTH_SHORT).show();
                  finish();
              }
          });


        } else if (id == R.id.qusion_text) {
            //常见问题
            new AdvisoryKfDialog(kfNumber).showDialog(this);
        } else if (id == R.id.feedback_text) {
            //提交意见反馈
            starteedabck();

        } else if (id == R.id.Myfeedback_text) {
            //我的反馈
            startMyFeedback();

        }

    }

    /**
     * Shows the compose form and highlights its tab; the list keeps its adapter and items while
     * hidden.
     */
    public void starteedabck() {

        feedback_text.setTextColor(getResources().getColor(R.color.text_bg_color));
        Myfeedback_text.setTextColor(getResources().getColor(R.color.text_bg_color_default));

        feedback_list.setVisibility(View.GONE);
        feedback_menu.setVisibility(View.VISIBLE);
    }


    /**
     * Switches to the list tab and attaches a new, empty adapter before loading, so items from an
     * earlier visit are cleared; with no token the list stays empty.
     */
    public void startMyFeedback() {

        Myfeedback_text.setTextColor(getResources().getColor(R.color.text_bg_color));
        feedback_text.setTextColor(getResources().getColor(R.color.text_bg_color_default));

        feedback_menu.setVisibility(View.GONE);

        feedback_menu.setVisibility(View.GONE);
        feedback_list.setVisibility(View.VISIBLE);

        feedbackAdapter = new FeedbackAdapter(this);

        feedback_list.setAdapter(feedbackAdapter);

        if (!TextUtils.isEmpty(feedback_token)) {
            GetSubjectList(feedback_token);
        }

    }


    /**
     * Registers the device by Android ID and package name. The token in the response replaces
     * feedback_token, which Gson leaves null if the field is absent.
     */
    public void getUserLoginToken() {
        HashMap<String, String> params = new HashMap<>();
        params.put("DeviceId", AppLoginUtils.getAndroidId(this));
        params.put("PkgName", AppLoginUtils.getPackageName(this));
        OkHttpUtils.get().url("http://support.example/user/DeviceRegist").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.getLogger(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // Malformed JSON is caught and printed, leaving the previous token unchanged.
                try {
                    if (!TextUtils.isEmpty(response)) {
                        FeedabackUserBean feedabackUserBean = new Gson().fromJson(response, FeedabackUserBean.class);
                        if (feedabackUserBean != null) {
                            feedback_token = feedabackUserBean.getToken();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fetches topic and channel IDs for this package; they are kept only when the response has a
     * detail object, and otherwise the fields stay as they were.
     */
    public void GetTopicByPkgName() {

        HashMap<String, String> params = new HashMap<>();
        params.put("PkgName", AppLoginUtils.getPackageName(this));
        OkHttpUtils.get().url("http://support.example/chat/GetTopicByPkgName").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.getLogger(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {

                    FeedbackTopicBean feedbackTopicBean = null;
                    // A parse failure leaves the bean null, which the check below treats like an
                    // empty response.
                    try {
                        feedbackTopicBean = new Gson().fromJson(response, FeedbackTopicBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (feedbackTopicBean != null) {
                        if (null != feedbackTopicBean.getDetail()) {
                            TopicId = feedbackTopicBean.getDetail().getTopicId();
                            ChannelId = feedbackTopicBean.getDetail().getChannelId();
                        }
                    }
                }
            }
        });
    }


    /**
     * Loads earlier submissions for the token into the current adapter; it is called only from
     * startMyFeedback, after that adapter is created.
     */
    public void GetSubjectList(String token) {

        Log.d("mrs","================");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        OkHttpUtils.get().url("http://support.example/chat/GetSubjectByToken").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.getLogger(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("mrs","=======response============"+response);
                if (!TextUtils.isEmpty(response)) {
                    FeedbackTopicDetailsBean mrfeedbackTopicDetailsBean = null;
                    try {
                        mrfeedbackTopicDetailsBean = new Gson().fromJson(response, FeedbackTopicDetailsBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mrfeedbackTopicDetailsBean != null) {
                        if (null != mrfeedbackTopicDetailsBean.getDetail()) {
                            List<FeedbackTopicDetailsBean.FeedbackTopic> detail = mrfeedbackTopicDetailsBean.getDetail();

                            // Replaces the adapter's items with the server list; a response
                            // without detail leaves the empty adapter from startMyFeedback.
                            feedbackAdapter.setNewData(detail);

                                feedbackAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                        // Reads the tapped entry from the adapter's current data
                                        // and opens the details screen with its subject ID, the
                                        // token and the service number.
                                        FeedbackTopicDetailsBean.FeedbackTopic  data = (FeedbackTopicDetailsBean.FeedbackTopic) adapter.getData().get(position);
                                        Intent toSugDetailsIntent =new Intent(SuggestionActivity.this,SuggestionDetailsActivity.class);
                                        toSugDetailsIntent.putExtra("SubjectId",data.getSubjectId());
                                        toSugDetailsIntent.putExtra("feedback_token",feedback_token);
                                        toSugDetailsIntent.putExtra("mKfNumber",kfNumber);
                                        startActivity(toSugDetailsIntent);

                                    }
                                });

                        }
                    }
                }
            }
        });
    }
}
