/*
 * Exercises NetHelperObserver, which takes each server reply or transport error, calls a
 * NetCallback, and shows a toast or dialog on a host activity. Most tests build an observer over
 * an activity started against the TestApp server. They feed it Gson-built replies or throwables
 * directly, then check the recorded callback calls, the latest toast, the latest dialog and the
 * next started activity. The last test reaches the same 000002 path end to end through
 * EditPersonalInfoActivity.
 */
package com.renvenia.style.net;

import static com.renvenia.style.TestApp.tap;
import static com.renvenia.style.TestApp.latestToast;
import static com.renvenia.style.TestApp.nextStarted;
import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.start;
import static com.renvenia.style.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.renvenia.style.R;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.UserInfo;
import com.renvenia.style.net.callback.NetCallback;
import com.renvenia.style.ui.activity.EditPersonalInfoActivity;
import com.renvenia.style.ui.activity.LoginActivity;
import com.renvenia.style.ui.activity.XieyiActivity;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NetHelperObserverTest {

    /**
     * Each callback appends one string here, in call order, so assertions can index it. JUnit 4
     * makes a new instance for every test, so the list starts empty in each one.
     */
    private final List<String> calls = new ArrayList<>();

    // A success code reaches onSuccess; a toast code shows its message and reaches onError.
    @Test
    public void successAndToastCodesReachTheCallback() {
        // A fresh observer with no prior calls, so the first reply lands at index 0 of calls.
        NetHelperObserver<BaseResponse> observer = observer(host());
        BaseResponse ok = reply("000000", "成功");
        observer.onNext(ok);
        // The hashCode in the recorded string shows that this exact reply object reached
        // onSuccess, without comparing its fields.
        assertEquals("success " + ok.hashCode(), calls.get(0));
        observer.onNext(reply("000004", "验证码错误"));
        assertEquals("验证码错误", latestToast());
        assertEquals("error 000004 验证码错误", calls.get(1));
        // Exactly two entries prove the toast code produced one onError and no onSuccess.
        assertEquals(2, calls.size());
    }

    // Rule: 000002 and 000009 clear the token and offer LoginActivity; 000008 only asks, with a cancel button.
    @Test
    public void tokenCodesClearTokenAndOfferLogin() {
        FragmentActivity host = host();
        // Both codes run the same checks on one host. The token is reset to t0 before each pass,
        // so its clearing is visible each time.
        for (String code : new String[]{"000002", "000009"}) {
            GlobalConfig.getInstance().setToken("t0");
            observer(host).onNext(reply(code, "登录已失效"));
            assertEquals("", GlobalConfig.getInstance().getToken());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("登录已失效", ((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString());
            // With the cancel button gone, the dialog offers only confirm, which leads to login.
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_message_cancel).getVisibility());
            tap(dialog.findViewById(R.id.tv_message_confirm));
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        // 000008 shows cancel. Its confirm starts nothing, and the token survives.
        GlobalConfig.getInstance().setToken("t0");
        observer(host).onNext(reply("000008", "确认操作"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_message_cancel).getVisibility());
        tap(dialog.findViewById(R.id.tv_message_confirm));
        assertNull(nextStarted());
        assertEquals("t0", GlobalConfig.getInstance().getToken());
    }

    // Rule: transport errors show their message and reach onError with code -1.
    @Test
    public void transportErrorsShowTheirMessages() {
        NetHelperObserver<BaseResponse> observer = observer(host());
        // errors and messages are paired by index. Each error's toast must equal the message at
        // the same position.
        Throwable[] errors = {new UnknownHostException("h"), new SocketTimeoutException("t"), http(404), http(500),
                new JsonParseException("j")};
        String[] messages = {"网络不可用", "请求网络超时", "请求地址不存在", "服务器发生错误", "数据解析错误"};
        for (int i = 0; i < errors.length; i++) {
            observer.onError(errors[i]);
            assertEquals(messages[i], latestToast());
            // Each onError adds one entry, so entry i belongs to error i, with code -1 and the
            // throwable's own message.
            assertEquals("error -1 " + errors[i].getMessage(), calls.get(i));
        }
    }

    // Through the app: a saved profile of a user the server does not know -> 000002 -> dialog -> LoginActivity.
    @Test
    public void unknownUserProfileSaveLeadsToLogin() {
        server();
        // appUserId 9999 is a user the test server does not know, so saving the profile yields
        // 000002.
        GlobalConfig.getInstance().setUserInfo(new Gson().fromJson("{\"appUserId\":\"9999\",\"nickName\":\"无名\"}", UserInfo.class));
        GlobalConfig.getInstance().setToken("t0");
        FragmentActivity edit = start(new Intent(RuntimeEnvironment.getApplication(), EditPersonalInfoActivity.class));
        tap(edit.findViewById(R.id.tv_confirm));
        // The dialog appears only after the network reply arrives, so the test polls for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("", GlobalConfig.getInstance().getToken());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Starts the server and XieyiActivity, which serves as the FragmentActivity that dialogs and
     * toasts attach to.
     */
    private FragmentActivity host() {
        server();
        return start(new Intent(RuntimeEnvironment.getApplication(), XieyiActivity.class));
    }

    /**
     * Wraps the host in an observer whose callback only records calls into calls.
     */
    private NetHelperObserver<BaseResponse> observer(FragmentActivity host) {
        return new NetHelperObserver<>(host, new NetCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                calls.add("success " + response.hashCode());
            }

            @Override
            public void onError(String code, String msg) {
                calls.add("error " + code + " " + msg);
            }
        });
    }

    /**
     * Builds the JSON by string concatenation, so code and message must not contain quotes or
     * backslashes.
     */
    private static BaseResponse reply(String code, String message) {
        return new Gson().fromJson("{\"responseCode\":\"" + code + "\",\"responseMessage\":\"" + message + "\"}", BaseResponse.class);
    }

    /**
     * Makes a retrofit HttpException with an empty body. The status alone selects the toast, e.g.
     * 404 gives 请求地址不存在 and 500 gives 服务器发生错误.
     */
    private static HttpException http(int status) {
        return new HttpException(Response.error(status, ResponseBody.create(null, "")));
    }

}
