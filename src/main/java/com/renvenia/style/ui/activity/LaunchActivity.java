/*
 * Runs the start-up sequence: it fetches the region list, refreshes the stored user profile if one
 * exists, then opens the guide page or the main page and closes itself. bindView starts the region
 * request. Its success and error paths both hand off to updateInfo, so a failed region fetch never
 * stops the launch. updateInfo navigates at once when no user model is stored; otherwise it sends
 * the profile update and navigates when that request completes or fails. The only state kept is
 * the profile request's subscription, which onDestroy disposes.
 */
package com.renvenia.style.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.renvenia.baselibrary.rx.IoMainScheduler;
import com.renvenia.style.R;
import com.renvenia.style.base.BaseActivity;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.ChooseCity;
import com.renvenia.style.entity.UserInfo;
import com.renvenia.style.net.NetHelperObserver;
import com.renvenia.style.net.RetrofitHelper;
import com.renvenia.style.net.callback.NetCallback;
import com.renvenia.style.net.service.ApiService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 说明:欢迎页
 */
public class LaunchActivity extends BaseActivity {

    /**
     * Subscription of the profile update request, kept so onDestroy can dispose it; it stays null
     * on the logged-out path, which sends no request.
     */
    private Disposable mDisposable;

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        //获取地区
        requestData();
    }

    /**
     * Requests the region list with serviceId "10003". Success stores the list in GlobalConfig
     * before moving on, and the error callback moves on without storing anything.
     */
    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("serviceId", "10003");
        RetrofitHelper.getInstance().create(ApiService.class)
                .chooseCity(map)
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver(this, new NetCallback<BaseResponse<List<ChooseCity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ChooseCity>> value) {
                        List<ChooseCity> responseData = value.getResponseData();
                        GlobalConfig.getInstance().setChooseCities(responseData);
                        updateInfo();
                    }

                    @Override
                    public void onError(String code, String errorMsg) {
                        updateInfo();
                    }
                }));

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_launch;
    }

    public void updateInfo() {
        // A null user model ends the sequence here with no network call. The first-enter flag
        // picks the guide or main page, both here and again in onComplete.
        UserInfo userModel = GlobalConfig.getInstance().getUserModel();
        //如果userModel 为空，意味着未登录  跳转到主页 或者引导页
        if (userModel == null) {
            if (GlobalConfig.getInstance().isFirstEnter()) {
                startActivity(new Intent(LaunchActivity.this, GuidePageActivity.class));
            } else {
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
            }
            finish();
            return;
        }
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("phone", userModel.getPhone());
        map.put("serviceId", "10001");
        map.put("appUserId", userModel.getAppUserId());
        // Optional text fields are sent as "" when null or empty, so a user with a null nickname
        // sends "nickName" as "" rather than null.
        map.put("nickName",TextUtils.isEmpty(userModel.getNickName()) ? "" : userModel.getNickName());
        map.put("orgId",TextUtils.isEmpty(userModel.getOrgId()) ? "" : userModel.getOrgId());
        map.put("orgName",TextUtils.isEmpty(userModel.getOrgName()) ? "" : userModel.getOrgName());
        map.put("schoolName",TextUtils.isEmpty(userModel.getSchoolName()) ? "" : userModel.getSchoolName());
        map.put("sex",TextUtils.isEmpty(userModel.getSex()) ? "" : userModel.getSex());
        LogUtils.wTag("参数", GsonUtils.toJson(map));
        RetrofitHelper.getInstance().create(ApiService.class).updateInfo(map).compose(new IoMainScheduler<>()).subscribe(new Observer<BaseResponse<UserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<UserInfo> response) {
                LogUtils.wTag("个人信息", GsonUtils.toJson(response));
                // Only a successful response replaces the stored user info; on a failed response
                // the old profile stays and onComplete still navigates.
                if (response.isSuccess()) {
                    UserInfo responseData = response.getResponseData();
                    GlobalConfig.getInstance().setUserInfo(responseData);
                }
            }

            @Override
            public void onError(Throwable e) {
                // 更新失败时同样离开欢迎页
                onComplete();
            }

            // Navigation happens here both on normal completion and, through onError, on failure,
            // so the page always leaves once the request ends.
            @Override
            public void onComplete() {
                if (GlobalConfig.getInstance().isFirstEnter()) {
                    startActivity(new Intent(LaunchActivity.this, GuidePageActivity.class));
                } else {
                    startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the logged-out path, where nothing was subscribed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
