/*
 * Shows a profile-editing screen prefilled from the user model held by GlobalConfig. The user
 * picks a sex through SexChooseDialog and an organisation through ChooseCityActivity, then submits
 * through ApiService.updateInfo. The picked organisation arrives in onActivityResult and is kept
 * in fields until updateInfo reads them, while name, sex and school are read straight from the
 * views at submit time. On success the returned user replaces the stored one, and an
 * UpdateUserInfoEvent is posted on EventBus.
 */
package com.renvenia.style.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvenia.baselibrary.rx.IoMainScheduler;
import com.renvenia.style.R;
import com.renvenia.style.base.BaseActivity;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.UserInfo;
import com.renvenia.style.event.UpdateUserInfoEvent;
import com.renvenia.style.net.NetHelperObserver;
import com.renvenia.style.net.RetrofitHelper;
import com.renvenia.style.net.callback.NetCallback;
import com.renvenia.style.net.service.ApiService;
import com.renvenia.style.ui.dialog.SexChooseDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class EditPersonalInfoActivity extends BaseActivity {

    @BindView(R.id.c_title_view)
    ConstraintLayout mCTitleView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_name)
    TextView mEtName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_org)
    TextView mTvOrg;
    @BindView(R.id.et_school_name)
    EditText mEvSchoolName;

    /**
     * Only the dialog callback and onActivityResult set these; updateInfo reads mParentId and
     * mOrgName and falls back to the stored orgId while mParentId is null or empty.
     */
    private String mSex, mParentId, mOrgName, mOrgId;
    /**
     * Created on the first tap on the sex field and reused afterwards, so its callback is attached
     * only once.
     */
    private SexChooseDialog mSexChooseDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_edit_personal_info;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        // Top padding is the status bar height plus 13dp, so the title bar sits below the status
        // bar that initImmersionBar draws over.
        mCTitleView.setPadding(0, ImmersionBar.getStatusBarHeight(this) + SizeUtils.dp2px(13f), 0, SizeUtils.dp2px(11f));
        mTvTitle.setText("完善个人信息");
        // getUserModel must return a user here; unlike updateInfo there is no null check.
        final UserInfo userInfo = GlobalConfig.getInstance().getUserModel();
        // mOrgName starts as the stored name, so an untouched organisation is resubmitted under
        // the same name.
        mOrgName = userInfo.getOrgName();
        mTvOrg.setText(mOrgName);
        mEtName.setText(userInfo.getNickName());
        mEtName.setFocusable(true);
        mEtName.requestFocus(TextUtils.isEmpty(userInfo.getNickName()) ? 0 : userInfo.getNickName().length());
        final String sex = userInfo.getSex();
        LogUtils.wTag("初始化个人信息", sex + "\n" + GsonUtils.toJson(userInfo));
        // A stored sex of "1" shows the first label, any other non-empty value shows the second,
        // and an empty value leaves the field blank.
        if (TextUtils.isEmpty(sex)) {
            mTvSex.setText("");
        } else {
            mTvSex.setText(TextUtils.equals("1", sex) ? "男" : "女");
        }
        mEvSchoolName.setText(userInfo.getSchoolName());
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.tv_org, R.id.tv_sex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_confirm:
                updateInfo();
                break;
            case R.id.tv_org:
                // Request code 1000 is the one onActivityResult matches to read the chosen
                // organisation.
                Intent intent = new Intent(this, ChooseCityActivity.class);
                intent.putExtra("parentId", "1001");
                intent.putExtra("isArea", true);//是否选择区域
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_sex:
                if (mSexChooseDialog == null) {
                    mSexChooseDialog = new SexChooseDialog();
                    mSexChooseDialog.setOnChooseSex(mOnChooseSex);
                }
                // Skips show while the fragment is still attached, since the fragment manager
                // rejects adding the same fragment twice.
                if (!mSexChooseDialog.isAdded() && !mSexChooseDialog.isVisible()) {
                    mSexChooseDialog.show(getSupportFragmentManager(), SexChooseDialog.class.getSimpleName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the picked label into mTvSex, where updateInfo later reads and validates it, then
     * closes the dialog; dismiss is wrapped because it can throw once the activity state has been
     * saved.
     */
    private SexChooseDialog.OnChooseSex mOnChooseSex = new SexChooseDialog.OnChooseSex() {
        @Override
        public void onChooseSex(String sex) {
            mTvSex.setText(sex);
            EditPersonalInfoActivity.this.mSex = sex;
            try {
                if (mSexChooseDialog != null) {
                    mSexChooseDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void cancel() {
            try {
                if (mSexChooseDialog != null) {
                    mSexChooseDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results are ignored, so the previously chosen organisation stays.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1000:
                    // The "id" extra becomes mParentId, which updateInfo sends as orgId.
                    mParentId = data.getStringExtra("id");
                    mOrgId = data.getStringExtra("orgId");
                    mOrgName = data.getStringExtra("name");
                    mTvOrg.setText(mOrgName);
                    break;
                default:
                    break;
            }
        }
    }

    /*修改个人信息*/
    public void updateInfo() {
        UserInfo userInfo = GlobalConfig.getInstance().getUserModel();
        if (userInfo == null) return;
        String nickName = mEtName.getText().toString().trim();
        String sex = mTvSex.getText().toString().trim();
        // An empty sex is allowed and sent as ""; any text other than the two labels stops the
        // request with a toast.
        if (!TextUtils.isEmpty(sex) && !(TextUtils.equals(sex, "男") || TextUtils.equals(sex, "女"))) {
            ToastUtils.showShort("请输入正确的性别");
            return;
        }
        String schoolName = mEvSchoolName.getText().toString().trim();
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("phone", userInfo.getPhone());
        map.put("serviceId", "10001");
        map.put("appUserId", userInfo.getAppUserId());
        map.put("nickName", TextUtils.isEmpty(nickName) ? "" : nickName);
        // Example: if the picker was never used, mParentId is null, so the stored orgId is sent
        // and orgName stays the name loaded in bindView.
        map.put("orgId", TextUtils.isEmpty(mParentId) ? userInfo.getOrgId() : mParentId);
        map.put("orgName", TextUtils.isEmpty(mOrgName) ? "" : mOrgName);
        map.put("schoolName", TextUtils.isEmpty(schoolName) ? "" : schoolName);
        // Encodes the first label as "1" and the second as "0", the inverse of the mapping in
        // bindView.
        map.put("sex", TextUtils.isEmpty(sex) ? "" : (TextUtils.equals(sex, "男") ? "1" : "0"));
        LogUtils.wTag("参数", GsonUtils.toJson(map));
        RetrofitHelper.getInstance().create(ApiService.class)
                .updateInfo(map)
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver(this, new NetCallback<BaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        ToastUtils.showShort(response.getResponseMessage());
                        // The stored user is replaced before the event is posted, so subscribers
                        // reading GlobalConfig see the new values.
                        GlobalConfig.getInstance().setUserInfo(response.getResponseData());
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                        LogUtils.wTag("个人信息", GsonUtils.toJson(GlobalConfig.getInstance().getUserModel()));
                    }

                    @Override
                    public void onError(String code, String message) {

                    }
                }));
    }
}
