/*
 * Tests feedback submission, the list of sent feedback and its details page under Robolectric,
 * with StandInServer answering the network calls. open() builds SuggestionActivity with a kfNumber
 * extra and waits until the activity has filled its feedback_token and TopicId fields, read by
 * reflection. send() sets the type, text and phone and presses submit. Wait.until keeps the main
 * looper running while replies arrive from worker threads.
 */
package com.jalbedor.snmi_sugg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.deviceinfo.Fresh;
import com.syritec.deviceinfo.Wait;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        Fresh.app();
    }

    private static SuggestionActivity build() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestionActivity.class);
        // kfNumber is passed on to the details page as mKfNumber and shown in its dialog.
        intent.putExtra("kfNumber", "客服号");
        return Robolectric.buildActivity(SuggestionActivity.class, intent).setup().get();
    }

    private SuggestionActivity open() {
        SuggestionActivity activity = build();
        // Both fields are filled from network replies; null means the request is still out or has
        // failed.
        Wait.until(() -> ReflectionHelpers.getField(activity, "feedback_token") != null
                && ReflectionHelpers.getField(activity, "TopicId") != null, 10000);
        return activity;
    }

    private void send(SuggestionActivity activity, String text, String phone, int type) {
        ((RadioGroup) activity.findViewById(R.id.radiogroup)).check(type);
        ((EditText) activity.findViewById(R.id.feedback_content)).setText(text);
        ((EditText) activity.findViewById(R.id.feedback_contact)).setText(phone);
        // Validation runs on click: empty text and a bad phone number are refused with a toast
        // before anything is sent.
        activity.findViewById(R.id.feedback_btn).performClick();
    }

    @Test
    public void sendsFeedbackListsItAndOpensItsDetails() {
        SuggestionActivity activity = open();
        send(activity, "", "", R.id.suggest_rb);
        assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());
        // A 7-digit number is refused; the 11-digit one below is accepted.
        send(activity, "屏幕太暗", "1380000", R.id.suggest_rb);
        assertEquals("手机号码无效，请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A valid submit finishes the activity once the server has answered.
        send(activity, "屏幕太暗", "13800000000", R.id.complaint_rb);
        Wait.until(activity::isFinishing, 10000);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

        SuggestionActivity second = open();
        // The phone field may be left empty.
        send(second, "扫描很慢", "", R.id.fault_rb);
        Wait.until(second::isFinishing, 10000);

        SuggestionActivity list = open();
        // Clicking Myfeedback_text loads the two earlier submissions from the server.
        list.findViewById(R.id.Myfeedback_text).performClick();
        RecyclerView recycler = list.findViewById(R.id.feedback_list);
        Wait.until(() -> recycler.getAdapter().getItemCount() == 2, 10000);
        // The RecyclerView creates no child rows until it is measured and laid out.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        TextView first = recycler.getChildAt(0).findViewById(R.id.tv_feedback_content);
        // Rows come in submission order, and each row's text starts with the content followed by
        // the label of the chosen type (complaint_rb here, fault_rb below).
        assertTrue(first.getText().toString().startsWith("屏幕太暗_类型:投诉_com.syritec.deviceinfo电话:13800000000_1.0_1"));
        TextView other = recycler.getChildAt(1).findViewById(R.id.tv_feedback_content);
        assertTrue(other.getText().toString().startsWith("扫描很慢_类型:故障_"));

        // Clicking a row starts SuggestionDetailsActivity with the kfNumber as mKfNumber; that
        // page loads the same text the row shows.
        recycler.getChildAt(1).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals("客服号", details.getStringExtra("mKfNumber"));
        SuggestionDetailsActivity page = Robolectric.buildActivity(SuggestionDetailsActivity.class, details).setup().get();
        TextView content = page.findViewById(R.id.details_content);
        Wait.until(() -> content.getText().length() > 0, 10000);
        assertEquals(other.getText().toString(), content.getText().toString());

        // qusion_text opens a dialog whose message includes the kfNumber.
        page.findViewById(R.id.qusion_text).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("客服号"));
    }

    @Test
    public void submitWithoutATokenSaysSoAndAsksForOneAgain() throws Exception {
        // With the server down, the token request fails and feedback_token stays null.
        StandInServer.stop();
        SuggestionActivity activity = build();
        // Waits until OkHttp has no running call, so the failed token request is over before the
        // server starts again.
        Wait.until(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0, 10000);
        StandInServer.start();
        // Submitting without a token shows the failure toast and requests a new token, which now
        // arrives; the activity stays open.
        send(activity, "屏幕太暗", "", R.id.suggest_rb);
        assertEquals("反馈失败", ShadowToast.getTextOfLatestToast());
        Wait.until(() -> ReflectionHelpers.getField(activity, "feedback_token") != null, 10000);
        assertFalse(activity.isFinishing());
    }
}
