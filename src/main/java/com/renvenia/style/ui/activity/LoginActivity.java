/*
 * Takes a phone number and password, checks their lengths on the device, and sends them to the
 * login endpoint; on success it stores the returned user and token and opens the main page.
 * bindView places the back button below the status bar, ties the login button to both input fields
 * through InputTextHelper, and makes the last four characters of the privacy text a clickable
 * link. onClick routes taps to closing, logging in or the SMS login page. checkParams must run
 * before requestHttp, because it fills the phone and password fields that the request reads.
 */
package com.renvenia.style.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvenia.baselibrary.rx.IoMainScheduler;
import com.renvenia.baselibrary.util.InputTextHelper;
import com.renvenia.baselibrary.widget.ClearEditText;
import com.renvenia.style.R;
import com.renvenia.style.base.BaseActivity;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.PhoneLogin;
import com.renvenia.style.net.NetHelperObserver;
import com.renvenia.style.net.RetrofitHelper;
import com.renvenia.style.net.callback.NetCallback;
import com.renvenia.style.net.service.ApiService;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

/**
 * 说明:输入手机号码和密码 验证后，直接登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    AppCompatImageButton mIbBack;
    @BindView(R.id.et_phone_num)
    ClearEditText mEtPhoneNum;
    @BindView(R.id.et_phone_pwd)
    ClearEditText mEtPhonePwd;
    @BindView(R.id.tv_phone_login)
    TextView mTvPhoneLogin;
    @BindView(R.id.tv_privacy_protocol)
    TextView mTvPrivacyProtocol;
    @BindView(R.id.tv_sms_login)
    TextView mTvSmsLogin;

    /**
     * Ties the login button to the two input fields; created in bindView and released in
     * onDestroy.
     */
    private InputTextHelper mTextHelper;
    /**
     * Filled by checkParams and read by requestHttp, so it holds the last input that passed the
     * checks.
     */
    private String mPhoneNum;
    private String mPassword;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mIbBack.getLayoutParams();
        // Status bar height in pixels plus 40dp; for example a 63px status bar at a density of 3.0
        // gives 63 + 120 = 183px.
        params.topMargin = ImmersionBar.getStatusBarHeight(this) + SizeUtils.dp2px(40);
        mIbBack.setLayoutParams(params);

        mTextHelper = new InputTextHelper(mTvPhoneLogin, true);
        mTextHelper.addViews(mEtPhoneNum, mEtPhonePwd);

        // The label text is read once here, and the span covers its last four characters, so the
        // text needs at least four characters; a 20-character label gets a span from index 16 to
        // 20.
        final String privacyProtocol = mTvPrivacyProtocol.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(privacyProtocol);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                // A tap on the link shows the whole label text as a short toast.
                ToastUtils.showShort(privacyProtocol);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // On Android 10 and later the underline is set to 1dp thick; older versions get
                // the default underline.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ds.underlineThickness = SizeUtils.dp2px(1);
                } else {
                    ds.setUnderlineText(true);
                }
                // The link is drawn in dark grey on a fully transparent background.
                ds.setColor(0xff222222);
                ds.bgColor = 0x00ffffff;
            }
        }, privacyProtocol.length() - 4, privacyProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPrivacyProtocol.setText(builder);
        // Without LinkMovementMethod the ClickableSpan would receive no taps.
        mTvPrivacyProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.ib_back, R.id.tv_phone_login, R.id.tv_sms_login, R.id.iv_wechat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                this.finish();
                break;
            case R.id.tv_phone_login:
                //手机登录
                if (checkParams()) {
                    requestHttp();
                }
                break;
            case R.id.tv_sms_login:
                //跳转 验证码 登录
                startActivity(new Intent(this, SmsLoginActivity.class));
                break;
        }
    }

    private boolean checkParams() {
        // The phone number is trimmed, and anything shorter than 11 characters is rejected; longer
        // input, such as 12 digits, passes.
        mPhoneNum = mEtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNum) || mPhoneNum.length() < 11) {
            ToastUtils.showShort("手机号码输入不正确");
            return false;
        }

        // The password is not trimmed, so spaces count toward the six-character minimum: "12345"
        // fails and "12345 " passes.
        mPassword = mEtPhonePwd.getText().toString();
        if (TextUtils.isEmpty(mPassword) || mPassword.length() < 6) {
            ToastUtils.showShort("密码至少6位");
            return false;
        }

        return true;
    }

    private void requestHttp() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", mPhoneNum);
        map.put("password", mPassword);
        // Login uses serviceId "10000" with the phone and password checked above.
        map.put("serviceId", "10000");
        RetrofitHelper
                .getInstance()
                .create(ApiService.class)
                .phoneLogin(map)
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver(this, new NetCallback<BaseResponse<PhoneLogin>>() {
                    @Override
                    public void onSuccess(BaseResponse<PhoneLogin> value) {
                        //登录成功
                        PhoneLogin responseData = value.getResponseData();
                        // User and token are stored before MainActivity starts, so the next page
                        // already sees the logged-in state.
                        GlobalConfig.getInstance().setUserInfo(responseData);
                        GlobalConfig.getInstance().setToken(value.getToken());
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(String code, String errorMsg) {
                        // A failure is only logged, and the page stays open for another attempt.
                        LogUtils.iTag("登录", code+"    "+errorMsg);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTextHelper is null if bindView never ran.
        if (mTextHelper != null)
            mTextHelper.removeViews();
    }
}
