/*
 * Receives Retrofit and RxJava responses for a screen, passes successful BaseResponse objects to a
 * NetCallback, and turns failures into a toast or dialog plus an onError callback. Each
 * constructor registers the observer on an activity or fragment lifecycle. onSubscribe stores each
 * subscription in a CompositeDisposable, and ON_DESTROY clears it so results stop arriving after
 * the screen is gone. Responses whose isSuccess is false go through errorCallback with the
 * server's code and message, while transport and parsing failures reach onError, which reports
 * code "-1".
 */
package com.renvenia.style.net;

import android.app.Dialog;
import android.content.Intent;
import android.net.ParseException;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvenia.baselibrary.dialog.MessageDialog;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.net.callback.NetCallback;
import com.renvenia.style.ui.activity.LoginActivity;
import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * T is bound to BaseResponse so onNext can read isSuccess, getResponseCode and getResponseMessage
 * from any response type.
 */
public class NetHelperObserver<T extends BaseResponse> implements Observer<T>, LifecycleObserver {
    private CompositeDisposable mCompositeDisposable;

    private NetCallback<T> mNetCallback;

    private FragmentActivity mActivity;

    public NetHelperObserver(FragmentActivity activity, NetCallback<T> netCallback) {
        this.mNetCallback = netCallback;
        this.mActivity = activity;
        activity.getLifecycle().addObserver(this);
    }

    /**
     * Takes the activity from the fragment at construction time but ties disposal to the
     * fragment's own lifecycle, so a fragment destroyed before its activity still drops its
     * subscriptions.
     */
    public NetHelperObserver(Fragment fragment, NetCallback<T> netCallback) {
        this.mNetCallback = netCallback;
        this.mActivity = fragment.getActivity();
        fragment.getLifecycle().addObserver(this);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Every subscription is kept so that onDestroy can dispose it; otherwise a reply arriving
        // after the screen is destroyed would still call back into it.
        addDispose(d);
    }

    @Override
    public void onNext(T data) {
        LogUtils.iTag("jy", GsonUtils.toJson(data));
        // Results are dropped when there is no callback or the activity is finishing, so neither
        // onSuccess nor onError fires from here once the activity starts finishing.
        if (mNetCallback != null && !mActivity.isFinishing()) {
            String code = data.getResponseCode();
            String msg = data.getResponseMessage();
            if (data.isSuccess()) {
                mNetCallback.onSuccess(data);
            } else {
                errorCallback(code, msg);
            }
        }
    }

    /**
     * code must not be null, because switching on a null String throws NullPointerException before
     * any callback runs. Codes 000002 and 000009 clear the token and then show a dialog, 000008
     * and 000015 only show a dialog, the other listed codes show msg in a toast, and unlisted
     * codes show nothing.
     */
    private void errorCallback(String code, String msg) {
        // Known server codes show a toast or a dialog; the callback is notified in every case
        switch (code) {
            case "000003":
                ToastUtils.showShort(msg);
                break;
            case "000004":
                ToastUtils.showShort(msg);

                break;
            case "000005":
                ToastUtils.showShort(msg);

                break;
            case "000006":
                ToastUtils.showShort(msg);
                break;
            case "000007":
                ToastUtils.showShort(msg);

                break;
            case "000008":
                showTipsDialog(code, msg);
                break;
            case "000009":
                GlobalConfig.getInstance().clearToken();
                showTipsDialog(code, msg);
                break;
            case "000002":
                GlobalConfig.getInstance().clearToken();
                showTipsDialog(code, msg);
                break;
            case "000010":
                ToastUtils.showShort(msg);

                break;
            case "000011":
                ToastUtils.showShort(msg);

                break;
            case "000012":
                ToastUtils.showShort(msg);

                break;
            case "000013":
                ToastUtils.showShort(msg);

                break;
            case "000014":
                ToastUtils.showShort(msg);
                break;
            case "000016":
                ToastUtils.showShort(msg);

                break;
            case "000015":
                showTipsDialog(code, msg);
                break;
            default:

                break;
        }

        mNetCallback.onError(code, msg);
    }

    /**
     * Creates the composite lazily on first use, so it is created again if a subscription arrives
     * after onDestroy has set it to null.
     */
    public void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Skips the dialog when the activity is finishing, even though the token may already be
     * cleared and onError still follows. Only 000015 and 000008 get a cancel label. Confirming
     * opens LoginActivity only for 000002 and 000009; for example, with code 000008 confirming
     * just closes the dialog.
     */
    private void showTipsDialog(final String code, String msg) {
        if (mActivity.isFinishing()) {
            return;
        }
        new MessageDialog.Builder(mActivity)
                .setCancel(TextUtils.equals("000015", code) || TextUtils.equals("000008", code) ? "取消" : "")
                .setTitle("").setMessage(msg)
                .setConfirm("确定")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        if (TextUtils.equals(code, "000002") || TextUtils.equals(code, "000009")) {
                            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onError(Throwable throwable) {
        // Checks run from top to bottom and the first matching type wins, so a subclass of an
        // earlier type gets that earlier message. The toast shows the mapped text, while the
        // callback receives "-1" and the raw throwable message, which may be null. Unlike onNext,
        // neither step checks whether the activity is finishing.
        String msg;
        if (throwable instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (throwable instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (throwable instanceof HttpException) {
            msg = convertStatusCode((HttpException) throwable);
        } else if (throwable instanceof JsonParseException || throwable instanceof ParseException || throwable instanceof JSONException) {
            msg = "数据解析错误";
        } else if (throwable instanceof IllegalArgumentException) {
            msg = "请求地址错误";
        } else if (throwable instanceof UnknownServiceException) {
            msg = throwable.getMessage();
        } else if (throwable instanceof NetworkOnMainThreadException) {
            msg = "网络请求在主线程";
        } else if (throwable instanceof UnsupportedEncodingException) {
            msg = "数据转码错误";
        } else {
            msg = "未知错误";
        }
        ToastUtils.showShort(msg);
        if (mNetCallback != null) {
            mNetCallback.onError("-1", throwable.getMessage());
        }
    }

    /**
     * Maps four HTTP statuses to fixed texts; any other status, such as 401 or 502, falls back to
     * the HttpException's own message.
     */
    private String convertStatusCode(HttpException httpException) {
        String msg;
        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 404) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            msg = httpException.message();
        }
        return msg;
    }

    @Override
    public void onComplete() {

    }

    /**
     * Runs on ON_DESTROY of whichever lifecycle the constructor registered with; clear disposes
     * every stored subscription, and the field is then set to null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (null != mCompositeDisposable && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
}
