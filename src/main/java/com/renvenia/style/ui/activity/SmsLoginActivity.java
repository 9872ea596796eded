/*
 * Drives a phone-number sign-in screen. Tapping the countdown view validates the number and
 * requests an SMS code, and the response supplies a ticket. Tapping the login button validates the
 * number and the code, then posts both with that ticket. On success it stores the returned user
 * info and token in GlobalConfig and opens MainActivity. The fields mPhoneNum, mSmsCode and
 * mTicket carry state between these steps, so a code request must precede the login for a ticket
 * to be sent. A separate image view starts a UMShareAPI authorization for SHARE_MEDIA.WEIXIN,
 * first deleting any existing authorization.
 */
package com.renvenia.style.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvenia.baselibrary.rx.IoMainScheduler;
import com.renvenia.baselibrary.util.InputTextHelper;
import com.renvenia.baselibrary.widget.ClearEditText;
import com.renvenia.baselibrary.widget.CountdownView;
import com.renvenia.style.R;
import com.renvenia.style.base.BaseActivity;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.base.MApp;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.UserInfo;
import com.renvenia.style.net.NetHelperObserver;
import com.renvenia.style.net.RetrofitHelper;
import com.renvenia.style.net.callback.NetCallback;
import com.renvenia.style.net.service.ApiService;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsLoginActivity extends BaseActivity {

    @BindView(R.id.et_phone_num)
    ClearEditText mEtPhoneNum;
    @BindView(R.id.et_phone_sms)
    ClearEditText mEtPhoneSms;
    @BindView(R.id.tv_phone_login)
    TextView mTvPhoneLogin;
    @BindView(R.id.count_down_view)
    CountdownView mCountdownView;
    @BindView(R.id.ib_back)
    AppCompatImageButton mIbBack;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    /**
     * Filled by checkPhone or checkParams from the trimmed input just before each request, so a
     * request always uses the text that was validated a moment earlier.
     */
    private String mPhoneNum;
    private String mSmsCode;
    private InputTextHelper mTextHelper;
    /**
     * Set from the sendCode response and sent with the login. It stays null if login is tapped
     * before any code request in this activity instance has succeeded.
     */
    String mTicket;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true,0.2f).init();
    }

    @Override
    protected void bindView(View v, Bundle savedInstanceState) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIbBack.getLayoutParams();
        // Places the back button 40dp below the status bar. For example, a 24px status bar on a
        // screen where 40dp is 120px gives a 144px top margin.
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)+SizeUtils.dp2px(40);
        mIbBack.setLayoutParams(layoutParams);
        // The helper receives the login button and the two inputs here, and it is released in
        // onDestroy through removeViews.
        mTextHelper = new InputTextHelper(mTvPhoneLogin,true);
        mTextHelper.addViews(mEtPhoneNum, mEtPhoneSms);
        // The total time is set here, but the countdown only starts in sendCode's success
        // callback.
        mCountdownView.setTotalTime(60);
        // ClickUtils single debouncing ignores further taps on this view within 2000 ms, so
        // repeated taps cannot start overlapping authorization requests.
        ClickUtils.applySingleDebouncing(mIvWechat,2000,view->{
            //微信
            if (isWeixinAvilible()){
                // An existing authorization is deleted first so that getPlatformInfo asks again.
                // The delete listener gets an empty flag, so its onComplete skips the profile
                // branch; the following call passes "auth".
                if (UMShareAPI.get(this).isAuthorize(this,SHARE_MEDIA.WEIXIN)){
                    UMShareAPI.get(this).deleteOauth(SmsLoginActivity.this,SHARE_MEDIA.WEIXIN,new CustomeUMAuthListener(""));
                }
                UMShareAPI.get(this).getPlatformInfo(SmsLoginActivity.this,SHARE_MEDIA.WEIXIN,new CustomeUMAuthListener("auth"));
            }else {
                ToastUtils.showShort("未安装微信");
            }
        });
    }

    @OnClick({R.id.count_down_view, R.id.tv_phone_login,R.id.ib_back,R.id.tv_privacy_protocol})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.count_down_view://发送验证码
                // The view is disabled only once the number passes validation. sendCode's error
                // path re-enables it, so a failed request does not leave the button unusable.
                mCountdownView.resetState();
                if (checkPhone()) {
                    //启动倒计时
                    mCountdownView.setEnabled(false);
                    sendCode();
                }
                break;
            case R.id.tv_phone_login:
                if (checkParams()) {
                    smsPhoneLogin();
                }
                break;
            case R.id.tv_privacy_protocol://隐私协议
                startActivity(new Intent(this,XieyiActivity.class));
                break;
        }
    }

    /**
     * 判断是否安装微信
     */
    public static boolean isWeixinAvilible() {
        // Scans every installed package for an exact package-name match. A null list counts as not
        // installed.
        PackageManager pm  = MApp.getApplication().getPackageManager();
        List<PackageInfo> info = pm.getInstalledPackages(0);
        if(info != null){
            for(int i = 0; i < info.size(); i++){
                if(info.get(i).packageName.equals("com.tencent.mm")){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检查手机号
     */
    private boolean checkPhone() {
        // The input is trimmed before the length test, so surrounding spaces do not count. Any
        // value of 11 or more characters passes: "1234567890" (10) is rejected and "12345678901"
        // (11) is accepted. Only the length is checked, not the characters.
        mPhoneNum = mEtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNum) || mPhoneNum.length() < 11) {
            ToastUtils.showShort("手机号码输入不正确");
            return false;
        }
        return true;
    }

    private boolean checkParams() {
        // Repeats checkPhone's rule rather than calling it, then requires a trimmed code of at
        // least 4 characters. The first failing check shows its toast and returns, so only one
        // message appears.
        mPhoneNum = mEtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNum) || mPhoneNum.length() < 11) {
            ToastUtils.showShort("手机号码输入不正确");
            return false;
        }
        mSmsCode = mEtPhoneSms.getText().toString().trim();
        if (TextUtils.isEmpty(mSmsCode) || mSmsCode.length() < 4) {
            ToastUtils.showShort("验证码输入不正确");
            return false;
        }
        return true;
    }

    /**
     * 手机登录
     */
    private void smsPhoneLogin() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", mPhoneNum);
        // The login call sends serviceId "10006" while sendCode sends "10005". The ticket from the
        // earlier code request goes along with the number and code.
        params.put("serviceId", "10006");
        params.put("code", mSmsCode);
        params.put("ticket", mTicket);
        RetrofitHelper.getInstance().create(ApiService.class)
                .phoneSmsLogin(params)
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver<>(this, new NetCallback<BaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        UserInfo responseData = response.getResponseData();
                        // A success response without user data shows a toast and leaves the user
                        // on this screen; nothing is stored.
                        if (responseData == null) {
                            ToastUtils.showShort("数据异常");
                            return;
                        }
                        LogUtils.wTag("个人信息", GsonUtils.toJson(responseData));
                        // User info and token are stored before MainActivity starts, so the next
                        // screen can read them. finish then removes this screen so that back does
                        // not return to the login.
                        GlobalConfig.getInstance().setUserInfo(responseData);
                        GlobalConfig.getInstance().setToken(response.getToken());

                        startActivity(new Intent(SmsLoginActivity.this,MainActivity.class));
                        SmsLoginActivity.this.finish();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        mCountdownView.setEnabled(true);
                    }
                }));

    }

    /**
     * 发送短信验证码
     */
    private void sendCode() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", mPhoneNum);
        params.put("serviceId", "10005");
        RetrofitHelper.getInstance().create(ApiService.class)
                .sendSms(params)
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver<>(this, new NetCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The ticket is kept for smsPhoneLogin. The countdown starts only after
                        // the server has accepted the request.
                        mTicket = response.getTicket();
                        //开始倒计时
                        mCountdownView.run();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        LogUtils.iTag("登录", code + "    " + msg);
                        // Re-enables the view that onClick disabled, so the user can request a
                        // code again.
                        mCountdownView.setEnabled(true);
                    }
                }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTextHelper is null if bindView never ran. Otherwise this undoes the addViews call from
        // bindView.
        if (mTextHelper != null) {
            mTextHelper.removeViews();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sms_login;
    }

    /**
     * Passed to the UMShareAPI calls. Its flag decides whether onComplete does any work.
     */
    public class CustomeUMAuthListener implements UMAuthListener {

        private String flag;

        public CustomeUMAuthListener(String flag) {
            this.flag = flag;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            // Only a listener with a non-empty flag and an action value of 2 maps the returned
            // profile map into request parameters.
            if (!TextUtils.isEmpty(flag) && action==2){
                HttpParams params = new HttpParams();
                String gender = map.get("gender");
                // The gender values "男" and "女" become "1" and "2". Any other value, including
                // null, passes through unchanged.
                if ("男".equals(gender)){
                    gender = "1";
                }else if ("女".equals(gender)){
                    gender = "2";
                }
                // Only QQ and WEIXIN set a type; any other platform leaves it unset.
                switch (share_media){
                    case QQ:
                        params.put("type","qq");
                        break;
                    case WEIXIN:
                        params.put("type","weixin");
                        break;
                }
                params.put("openid",map.get("openid"));
                params.put("uuid",map.get("unionid"));
                params.put("nickname",map.get("screen_name"));
                params.put("avatar",map.get("iconurl"));
                params.put("gender",gender);
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            ToastUtils.showShort("授权失败="+throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            ToastUtils.showShort("取消授权");

        }
    }
}
