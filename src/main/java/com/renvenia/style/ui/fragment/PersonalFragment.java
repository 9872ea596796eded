/*
 * Shows the signed-in user's profile screen. It displays the phone number, nickname and circular
 * avatar, a cache-size readout, and menu entries that open other screens. All profile refreshes
 * read the same user model from GlobalConfig; they are triggered from several lifecycle hooks and
 * from an EventBus UpdateUserInfoEvent. Cache size is computed on a background thread and handed
 * back through mHandler as a formatted string. Choosing an avatar flows from PictureSelector to
 * onActivityResult, which shows a local preview and then uploads the image; the upload response
 * replaces the stored user and triggers another refresh. Logout and cache clearing each wait for
 * confirmation in a MessageDialog.
 */
package com.renvenia.style.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvenia.baselibrary.dialog.MessageDialog;
import com.renvenia.baselibrary.rx.IoMainScheduler;
import com.renvenia.baselibrary.util.CacheManager;
import com.renvenia.style.R;
import com.renvenia.style.base.BaseFragment;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.UserInfo;
import com.renvenia.style.event.UpdateUserInfoEvent;
import com.renvenia.style.net.NetHelperObserver;
import com.renvenia.style.net.RetrofitHelper;
import com.renvenia.style.net.callback.NetCallback;
import com.renvenia.style.net.service.ApiService;
import com.renvenia.style.ui.activity.AboutUsActivity;
import com.renvenia.style.ui.activity.CollectWzActivity;
import com.renvenia.style.ui.activity.EditPersonalInfoActivity;
import com.renvenia.style.ui.activity.MainActivity;
import com.renvenia.style.ui.activity.PersonalInfoActivity;
import com.renvenia.style.ui.activity.SmsLoginActivity;
import com.renvenia.style.ui.activity.XieyiActivity;
import com.renvenia.style.util.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalFragment extends BaseFragment {
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_user_nick)
    TextView mTvUserNick;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_edit_info)
    TextView mTvEditInfo;
    /**
     * Set in onAttach by casting the host context, so this fragment can only be hosted by a
     * MainActivity. It owns both confirmation dialogs and is finished on logout.
     */
    private MainActivity mActivity;
    /**
     * Created without an explicit Looper, so it posts to the Looper of the thread that constructs
     * the fragment. The cache worker sends here so the TextView is written on that thread. Only
     * what == 0 is handled; returning false lets the Handler's own, empty handleMessage run as
     * well.
     */
    private Handler mHandler = new Handler((Message msg) -> {
        if (msg.what == 0) {
            mTvCacheSize.setText(msg.obj.toString());
        }

        return false;
    });

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_personal;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a MainActivity fails here with ClassCastException.
        mActivity = (MainActivity) context;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);
        retreshUserInfo();
        // The folder scan walks the disk, so it runs off the UI thread; the result comes back
        // through mHandler.
        new Thread(new CalculateCacheSize()).start();
    }

    @Override
    protected void lazyData() {
        super.lazyData();
        // Refreshing on lazy load, show/hide and visibility changes lets edits made in other
        // screens appear without recreating the view.
        retreshUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, since the hidden flag is not checked.
        retreshUserInfo();
    }

    /**
     * One-shot worker started from bindView. It holds an implicit reference to the fragment.
     */
    class CalculateCacheSize implements Runnable {

        @Override
        public void run() {
            Message message = mHandler.obtainMessage();
            message.what = 0;
            // cacheSize() may also delete folders when the total is over its threshold, so that
            // deletion happens on this worker thread.
            message.obj = cacheSize();
            mHandler.sendMessage(message);
        }
    }

    /**
     * When no user model is stored, the views keep whatever they already show. Glide shows
     * bg_def_avatar while loading and also when the load fails.
     */
    private void retreshUserInfo() {
        UserInfo userModel = GlobalConfig.getInstance().getUserModel();
        if (userModel != null) {
            mTvPhoneNum.setText(userModel.getPhone());
            mTvUserNick.setText(userModel.getNickName());
            Glide.with(PersonalFragment.this)
                    .load(userModel.getHead())
                    .apply(new RequestOptions().circleCrop()
                            .placeholder(R.drawable.bg_def_avatar)
                            .error(R.drawable.bg_def_avatar)
                    ).into(mIvAvatar);
        }
    }

    @Subscribe
    public void onUpdateUserInfo(UpdateUserInfoEvent event) {
        retreshUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same steps as retreshUserInfo, repeated every time the fragment resumes.
        UserInfo userModel = GlobalConfig.getInstance().getUserModel();
        if (userModel != null) {
            mTvPhoneNum.setText(userModel.getPhone());
            mTvUserNick.setText(userModel.getNickName());
            Glide.with(PersonalFragment.this)
                    .load(userModel.getHead())
                    .apply(new RequestOptions().circleCrop()//裁剪为圆形
                            .placeholder(R.drawable.bg_def_avatar)
                            .error(R.drawable.bg_def_avatar)).into(mIvAvatar);
        }
    }

    /**
     * Handles all nine ids wired by PersonalFragment_ViewBinding, each reaching here through a
     * debouncing listener.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_edit_info, R.id.tv_logout
            , R.id.l_clear_cache, R.id.tv_collect, R.id.tv_xieyi,
            R.id.tv_about_us, R.id.tv_link_us, R.id.tv_personal_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // The request code must match the case in onActivityResult. maxSelectNum(1) is why
                // only the first result is read there.
                PictureSelector.create(PersonalFragment.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .enableCrop(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_edit_info:
                startActivity(new Intent(mContext, EditPersonalInfoActivity.class));
                break;
            case R.id.tv_personal_info:
                startActivity(new Intent(mContext, PersonalInfoActivity.class));
                break;
            case R.id.tv_collect:
                startActivity(new Intent(mContext, CollectWzActivity.class));
                break;
            case R.id.tv_about_us:
                Intent intentAbout = new Intent(mContext, AboutUsActivity.class);
                // AboutUsActivity is opened for both entries; the "type" extra is 1 here and 2 for
                // tv_link_us.
                intentAbout.putExtra("type", 1);
                startActivity(intentAbout);
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(mContext, XieyiActivity.class));
                break;
            case R.id.tv_link_us:
                Intent intentLink = new Intent(mContext, AboutUsActivity.class);
                intentLink.putExtra("type", 2);
                startActivity(intentLink);
                break;
            case R.id.tv_logout:
                new MessageDialog.Builder(mActivity)
                        .setCancel("取消")
                        .setConfirm("退出")
                        .setTitle("提示")
                        .setMessage("是否退出登录")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                dialog.dismiss();
                                // User and token are cleared before the login screen starts, and
                                // MainActivity is finished so the profile screen cannot be
                                // returned to with Back.
                                GlobalConfig.getInstance().clearUserModel();
                                GlobalConfig.getInstance().clearToken();
                                startActivity(new Intent(mContext, SmsLoginActivity.class));
                                mActivity.finish();
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.l_clear_cache:
                // Decides from the label text instead of rescanning the disk. Both "0B" and "0.0B"
                // count as empty, and after a clear the label holds "0.0B", so a second tap only
                // shows the toast.
                String cacheSize = mTvCacheSize.getText().toString().trim();
                if (TextUtils.equals(cacheSize, "0B") || TextUtils.equals(cacheSize, "0.0B")) {
                    ToastUtils.showShort("暂无缓存");
                    return;
                }
                showClearCacheDialog();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored, leaving the avatar unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (null != data) {
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        LocalMedia localMedia = selectList.get(0);
                        // When the picker cropped the image, the cropped file is used; otherwise
                        // the original path is used.
                        String imagePath = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                        // The preview is shown immediately, before the upload below completes.
                        Glide.with(PersonalFragment.this)
                                .load(imagePath)
                                .apply(new RequestOptions().circleCrop()//裁剪为圆形
                                        .placeholder(R.drawable.bg_def_avatar)
                                        .error(R.drawable.bg_def_avatar)).into(mIvAvatar);
                        updateAvatar(imagePath);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when becoming visible, not when being hidden.
        if (isVisibleToUser) {
            retreshUserInfo();
        }
    }

    /**
     * Sends the image as multipart part "headFile" under its file name, always labelled image/png
     * whatever its real format, with "phone" from the stored user model. A stored user model is
     * required: a null one throws NullPointerException before any request is made.
     */
    private void updateAvatar(String imagePath) {
        File file = new File(imagePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part headFileBody = MultipartBody.Part.createFormData("headFile", file.getName(), requestBody);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", GlobalConfig.getInstance().getUserModel().getPhone());
        RetrofitHelper.getInstance().create(ApiService.class)
                .updateAvatar(hashMap, headFileBody)
                .compose(new IoMainScheduler<>())
                .subscribe(
                        new NetHelperObserver(
                                this,
                                new NetCallback<BaseResponse<UserInfo>>() {
                                    @Override
                                    public void onSuccess(BaseResponse<UserInfo> base) {
                                        // The server's returned user replaces the global one, then
                                        // the views are redrawn from it.
                                        UserInfo data = base.getResponseData();
                                        GlobalConfig.getInstance().setUserInfo(data);
                                        retreshUserInfo();
                                    }

                                    @Override
                                    public void onError(String code, String message) {

                                    }
                                }
                        )
                );
    }

    private void showClearCacheDialog() {
        new MessageDialog.Builder(mActivity)
                .setCancel("取消")
                .setConfirm("确定")
                .setTitle("提示")
                .setMessage("确定清除缓存？")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Deletes the internal cache dir, the internal files dir and the external
                        // cache dir. requireNonNull throws if the fragment is detached or external
                        // cache is unavailable.
                        String path = Objects.requireNonNull(getActivity()).getCacheDir().getPath();
                        CacheManager.deleteFolderFile(path, true);
                        CacheManager.deleteFolderFile(getActivity().getFilesDir().getPath(), true);
                        CacheManager.deleteFolderFile(Objects.requireNonNull(getActivity().getExternalCacheDir()).getPath(), true);
                        // "0.0B" matches the empty check in onClick, so another clear is refused
                        // until the size is recomputed.
                        mTvCacheSize.setText("0.0B");
                        ToastUtils.showShort("缓存已清除");
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Adds up the sizes of the internal cache and files dirs, and, only when external storage is
     * mounted, the external cache dir plus seven external files subfolders. Any exception stops
     * the summing and keeps the partial total. The returned string is the pre-deletion total, even
     * when the threshold below triggers a clean-up.
     */
    public String cacheSize() {
        long size = 0;
        try {
            size += CacheManager.getFolderSize(getActivity().getCacheDir());
            long filesSize = CacheManager.getFolderSize(getActivity().getFilesDir());
            size += filesSize;
            LogUtils.iTag(TAG, "内部文件缓存:" + filesSize);
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                size += CacheManager.getFolderSize(getActivity().getExternalCacheDir());
                //外部
                size += CacheManager.getFolderSize(getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM));
                size += CacheManager.getFolderSize(getActivity().getExternalFilesDir(Environment.DIRECTORY_MOVIES));
                size += CacheManager.getFolderSize(getActivity().getExternalFilesDir(Environment.DIRECTORY_ALARMS));
                size += CacheManager.getFolderSize(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS));
                size += CacheManager.getFolderSize(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
                size += CacheManager.getFolderSize(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                size += CacheManager.getFolderSize(getActivity().getExternalFilesDir(Environment.DIRECTORY_MUSIC));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 50 * 1024 * 1024 = 52,428,800 bytes, which fits in an int. For example, a 60 MiB total
        // clears the same three folders as the clear-cache dialog, yet the label still shows the
        // formatted 60 MiB.
        if (size > 50 * 1024 * 1024) {
            String path = Objects.requireNonNull(getActivity()).getCacheDir().getPath();
            CacheManager.deleteFolderFile(path, true);
            CacheManager.deleteFolderFile(getActivity().getFilesDir().getPath(), true);
            CacheManager.deleteFolderFile(Objects.requireNonNull(getActivity().getExternalCacheDir()).getPath(), true);
        }
        return CacheManager.getFormatSize(size);
    }
}
