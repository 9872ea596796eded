/*
 * Tests SmsLoginActivity under Robolectric against the test server. The tests cover sending a
 * code, rejecting a wrong one, logging in with the right one, refusing short input locally, the
 * WeChat button and the privacy link. open() must run first in each test, because every helper
 * reads the activity stored in screen. Login state is checked through GlobalConfig's user model
 * and token.
 */
package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.latestToast;
import static com.renvenia.style.TestApp.nextStarted;
import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.start;
import static com.renvenia.style.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renvenia.style.R;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.UserInfo;
import com.renvenia.style.ui.activity.MainActivity;
import com.renvenia.style.ui.activity.SmsLoginActivity;
import com.renvenia.style.ui.activity.XieyiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    /**
     * Set by open(). The type, text, tap and tapAndSettle helpers all read views from it and would
     * throw if it were still null.
     */
    private Activity screen;

    // Send the code, a wrong code is refused with the server's message, the right one logs in.
    @Test
    public void sentCodeLogsInAfterAWrongOne() {
        server();
        open();
        type(R.id.et_phone_num, "13800000000");
        tap(R.id.count_down_view);
        // The countdown text ends in "秒" only once the send has started the countdown, so this
        // wait marks that the code request was accepted.
        waitUntil(() -> text(R.id.count_down_view).endsWith("秒"));
        // The test server is asked for the code it recorded for this number, so the test can enter
        // both a wrong code and the real one.
        String code = server().sentCode("13800000000");
        // Picks a code that cannot match: "1111" if the sent code is "0000", otherwise "0000".
        type(R.id.et_phone_sms, code.equals("0000") ? "1111" : "0000");
        tap(R.id.tv_phone_login);
        waitUntil(() -> "验证码错误".equals(latestToast()));
        assertNull(GlobalConfig.getInstance().getUserModel());
        // After a refused login the token stays the empty string and no user model is stored.
        assertEquals("", GlobalConfig.getInstance().getToken());
        type(R.id.et_phone_sms, code);
        tap(R.id.tv_phone_login);
        // The one-element array lets the lambda hand the started intent back, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        UserInfo user = GlobalConfig.getInstance().getUserModel();
        assertEquals("8001", user.getAppUserId());
        assertEquals("13800000000", user.getPhone());
        assertFalse(GlobalConfig.getInstance().getToken().isEmpty());
    }

    // Rule: a short phone or code is refused by a toast before any request.
    @Test
    public void shortInputsStopBeforeAnyRequest() {
        server();
        open();
        // Seven digits are fewer than a phone number needs, so both the send and the login are
        // refused.
        type(R.id.et_phone_num, "1380000");
        tapAndSettle(R.id.count_down_view);
        assertEquals("手机号码输入不正确", latestToast());
        type(R.id.et_phone_sms, "1234");
        tapAndSettle(R.id.tv_phone_login);
        // The phone is still short, so login fails on the phone check before the code is looked
        // at, even though the code has four digits.
        assertEquals("手机号码输入不正确", latestToast());
        type(R.id.et_phone_num, "13800000000");
        type(R.id.et_phone_sms, "12");
        tapAndSettle(R.id.tv_phone_login);
        assertEquals("验证码输入不正确", latestToast());
        assertNull(GlobalConfig.getInstance().getUserModel());
    }

    // The WeChat button without WeChat installed, and the privacy link.
    @Test
    public void weChatNeedsTheAppAndPrivacyLinkOpensAgreement() {
        server();
        open();
        tap(R.id.iv_wechat);
        assertEquals("未安装微信", latestToast());
        tap(R.id.tv_privacy_protocol);
        assertEquals(XieyiActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private void open() {
        screen = start(new Intent(RuntimeEnvironment.getApplication(), SmsLoginActivity.class));
    }

    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * After the tap, half a second of wall-clock time is allowed to pass, with end set to now plus
     * 500 ms. A request, had one been sent, could then show its result before the toast is
     * checked.
     */
    private void tapAndSettle(int id) {
        tap(id);
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }
}
