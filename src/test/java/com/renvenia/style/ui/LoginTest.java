/*
 * Robolectric tests of LoginActivity that fill in the phone and password fields and tap the login
 * button. A correct pair must store user 8001 and a token and open MainActivity. A wrong password
 * must show the server's message. A phone number or password that is too short must show a local
 * toast, and in both failing cases nothing is stored and no activity starts.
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
import com.renvenia.style.ui.activity.LoginActivity;
import com.renvenia.style.ui.activity.MainActivity;
import com.renvenia.style.ui.activity.SmsLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The LoginActivity started by open; type and tap look up views in it, so open must run first.
     */
    private Activity screen;

    // The SMS-login link, then a correct password stores the user and token and opens MainActivity.
    @Test
    public void correctPasswordLogsIn() {
        server();
        open();
        tap(R.id.tv_sms_login);
        // The SMS-login link starts its activity right away, and this is checked before the
        // password login.
        assertEquals(SmsLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        type(R.id.et_phone_num, "13800000000");
        type(R.id.et_phone_pwd, "123456");
        tap(R.id.tv_phone_login);
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("8001", GlobalConfig.getInstance().getUserModel().getAppUserId());
        assertFalse(GlobalConfig.getInstance().getToken().isEmpty());
    }

    // A wrong password shows the server's message; short inputs stop before any request.
    @Test
    public void wrongPasswordOrShortInputStoresNothing() {
        server();
        open();
        type(R.id.et_phone_num, "13800000000");
        type(R.id.et_phone_pwd, "654321");
        tap(R.id.tv_phone_login);
        waitUntil(() -> "手机号或密码错误".equals(latestToast()));
        // A seven-digit phone number fails the local check, while the password stays at 654321.
        type(R.id.et_phone_num, "1380000");
        tapAndSettle(R.id.tv_phone_login);
        assertEquals("手机号码输入不正确", latestToast());
        type(R.id.et_phone_num, "13800000000");
        // Five characters, one short of the six the toast asks for.
        type(R.id.et_phone_pwd, "12345");
        tapAndSettle(R.id.tv_phone_login);
        assertEquals("密码至少6位", latestToast());
        assertNull(GlobalConfig.getInstance().getUserModel());
        // With no login, the token reads as the empty string, not null.
        assertEquals("", GlobalConfig.getInstance().getToken());
        assertNull(nextStarted());
    }

    private void open() {
        screen = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Clicks, then idles the main looper so work posted by the click is done before the next step.
     */
    private void tap(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * After the tap, waits 500 ms of wall-clock time so a request would have had time to finish
     * before the test checks that nothing changed.
     */
    private void tapAndSettle(int id) {
        tap(id);
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }
}
