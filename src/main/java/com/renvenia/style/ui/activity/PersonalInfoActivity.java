/*
 * Shows the stored user's profile as read-only text under a title bar padded below the status bar,
 * with a back icon that closes the page. Every value is read from GlobalConfig's user model once,
 * in bindView, so the page shows the state at the moment it opened.
 */
package com.renvenia.style.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.renvenia.style.R;
import com.renvenia.style.base.BaseActivity;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.UserInfo;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 说明:个人信息
 */
public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.c_title_view)
    ConstraintLayout mCTitleView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_user_nick)
    TextView mTvUserNick;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_org)
    TextView mTvOrg;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        // Top padding is the status bar height plus 13dp; bottom padding is 11dp.
        mCTitleView.setPadding(0, (ImmersionBar.getStatusBarHeight(this) + SizeUtils.dp2px(13)), 0, SizeUtils.dp2px(11));
        mTvTitle.setText("个人信息");
        // The user model is read with no null check, so this page expects a stored user.
        UserInfo userModel = GlobalConfig.getInstance().getUserModel();
        mTvUserNick.setText(userModel.getNickName());
        mTvPhoneNum.setText(userModel.getPhone());
        // A sex value of "1" shows 男, any other non-empty value shows 女, and null or empty shows
        // nothing.
        mTvSex.setText(TextUtils.isEmpty(userModel.getSex()) ? "" : (TextUtils.equals("1", userModel.getSex()) ? "男" : "女"));
        mTvOrg.setText(userModel.getOrgName());
        tv_school_name.setText(userModel.getSchoolName());
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_personal_info;
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back icon goes through onBackPressed, the same path as the system back key.
                onBackPressed();
                break;
        }
    }

}
