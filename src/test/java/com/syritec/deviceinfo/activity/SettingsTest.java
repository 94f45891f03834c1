/*
 * Robolectric tests of the settings entries, the member-pay round trip and the in-app link page.
 * Before each test the local StandInServer is started and the app state is reset with Fresh.app().
 * clickAndFollow clicks a view and returns the class name of the activity that the click started.
 * The pay test stops the server partway through and restarts it in a finally block, so every test
 * begins with the server up.
 */
package com.syritec.deviceinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.jalbedor.baselibrary.activity.PlainPageActivity;
import com.jalbedor.lib.ui.ad.IndividuationActivity;
import com.jalbedor.login.ui.receiver.MessageEvent;
import com.jalbedor.snmi_sugg.SuggestionActivity;
import com.syritec.deviceinfo.Fresh;
import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.Wait;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        Fresh.app();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the next launch. If
     * the click started nothing, the result is null and getComponent throws, which fails the test.
     */
    private static String clickAndFollow(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachEntryOpensItsPageAndTheVipIconAsksForSignIn() {
        // The ad flag is set on before the activity is built, so setup sees it on; the VIP icon is
        // expected to be visible.
        SPStaticUtils.put("is_open_ad", true);
        ActivityController<SetupActivity> controller = Robolectric.buildActivity(SetupActivity.class).setup();
        SetupActivity setup = controller.get();
        // The agreement and privacy entries both open PlainPageActivity, so they are told apart
        // only by the title extra.
        setup.findViewById(R.id.ll_agreement).performClick();
        Intent agreement = shadowOf(setup).getNextStartedActivity();
        assertEquals(PlainPageActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        setup.findViewById(R.id.ll_privacy).performClick();
        assertEquals("隐私政策", shadowOf(setup).getNextStartedActivity().getStringExtra("title"));
        assertEquals(SuggestionActivity.class.getName(), clickAndFollow(setup, R.id.ll_feedback));
        assertEquals(IndividuationActivity.class.getName(), clickAndFollow(setup, R.id.ll_individuation));

        View vip = setup.findViewById(R.id.iv_vip);
        assertEquals(View.VISIBLE, vip.getVisibility());
        // isLogin is private and read by reflection. The click on the VIP icon is checked only
        // after the flag turns true, within 10 s.
        Wait.until(() -> ReflectionHelpers.<Boolean>getField(setup, "isLogin"), 10000);
        assertEquals(UserLoginActivity.class.getName(), clickAndFollow(setup, R.id.iv_vip));

        // With the flag now off, an unrelated MessageEvent leaves the icon visible. Only the
        // "登录成功" message hides it, which shows the page reacts to that exact text.
        SPStaticUtils.put("is_open_ad", false);
        EventBus.getDefault().post(new MessageEvent("别的消息"));
        assertEquals(View.VISIBLE, vip.getVisibility());
        EventBus.getDefault().post(new MessageEvent("登录成功"));
        assertEquals(View.GONE, vip.getVisibility());
        controller.destroy();
    }

    @Test
    public void payRoundTripComesBackUnpaid() throws Exception {
        MemberVipActivity vip = Robolectric.buildActivity(MemberVipActivity.class).setup().get();
        // The button1 click starts the pay page for a result, with the extras payType "ali" and
        // type "memberVip".
        vip.findViewById(android.R.id.button1).performClick();
        Intent pay = shadowOf(vip).getNextStartedActivityForResult().intent;
        assertEquals("ali", pay.getStringExtra("payType"));
        assertEquals("memberVip", pay.getStringExtra("type"));

        // The same intent is replayed into WebViewActivity, whose web view must load the payUri
        // extra unchanged.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, pay).setup().get();
        WebView web = page.findViewById(R.id.webview_pay_menu);
        assertEquals(pay.getStringExtra("payUri"), shadowOf(web).getLastLoadedUrl());
        // The finish is held back: isFinishing is still false right after the call and turns true
        // within 10 s. The result is then RESULT_OK with isSuccess false.
        page.finish();
        assertFalse(page.isFinishing());
        Wait.until(page::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertFalse(result.getBooleanExtra("isSuccess", true));

        // With the server down, the page must still close with isSuccess false; finally restarts
        // the server so the following tests begin with it up.
        StandInServer.stop();
        try {
            WebViewActivity offline = Robolectric.buildActivity(WebViewActivity.class, pay).setup().get();
            offline.finish();
            Wait.until(offline::isFinishing, 10000);
            assertFalse(shadowOf(offline).getResultIntent().getBooleanExtra("isSuccess", true));
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void linkPageGoesBackThroughItsHistoryBeforeClosing() {
        // A bare Activity serves only as the starting context; the intent it launches is replayed
        // into a new LinkActivity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LinkActivity.start(from, "https://www.baidu.com/");
        LinkActivity link = Robolectric.buildActivity(LinkActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WebView web = link.findViewById(R.id.wv_link);
        assertEquals("https://www.baidu.com/", shadowOf(web).getLastLoadedUrl());

        // While the web view can go back, the back key calls goBack once and keeps the page open.
        // Once it cannot, the back icon closes the page.
        shadowOf(web).setCanGoBack(true);
        link.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(link.isFinishing());
        shadowOf(web).setCanGoBack(false);
        link.findViewById(R.id.iv_back).performClick();
        assertTrue(link.isFinishing());
    }
}
