package com.renvenia.style;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.renvenia.server.AppServer;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.UserInfo;
import com.renvenia.style.net.RetrofitHelper;
import com.renvenia.style.net.service.ApiService;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helper: the stand-in server once per JVM, the main looper run until a condition holds,
 * started activities followed as Android would start them.
 */
public final class TestApp {

    private static AppServer sServer;

    private TestApp() {
    }

    /**
     * Starts the stand-in server once and points the app at it. Also lets ButterKnife take clicks
     * again: its click guard is static and is reset by a main-looper task that an ended test drops.
     */
    public static AppServer server() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (sServer == null) {
            try {
                sServer = AppServer.start(0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("style.baseUrl", sServer.baseUrl());
        }
        return sServer;
    }

    /** Runs the code while nothing listens at the server's address, then serves there again. */
    public static void withServerDown(Runnable code) {
        int port = java.net.URI.create(server().baseUrl()).getPort();
        sServer.stop();
        try {
            code.run();
        } finally {
            try {
                sServer = AppServer.start(port);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks the view and runs what the click posted. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the view 630px down from its top and lets go, as a pull to refresh. */
    public static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 640; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 640, 0));
    }

    /** Stores a new user as an SMS login does, so tests that change a user leave the seeded one. */
    public static void loginFreshUser() {
        ApiService api = RetrofitHelper.getInstance().create(ApiService.class);
        String phone = String.format("137%08d", Math.floorMod(System.nanoTime(), 100_000_000L));
        HashMap<String, Object> p = new HashMap<>();
        p.put("phone", phone);
        p.put("serviceId", "10005");
        p.put("ticket", api.sendSms(p).blockingFirst().getTicket());
        p.put("serviceId", "10006");
        p.put("code", server().sentCode(phone));
        BaseResponse<UserInfo> login = api.phoneSmsLogin(p).blockingFirst();
        GlobalConfig.getInstance().setUserInfo(login.getResponseData());
        GlobalConfig.getInstance().setToken(login.getToken());
    }

    /** Starts the activity the intent names, up to resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The latest intent the app started and not yet taken, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the latest toast (blankj's toasts carry a custom view). */
    public static String latestToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        if (view == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = view.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
