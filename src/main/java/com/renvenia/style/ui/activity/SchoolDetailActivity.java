/*
 * Shows one school or banner item in a web container. bindView reads the title, type and id
 * extras. It then builds a WebHelper that hosts content in mLContent, and fetches the item by its
 * type. For the school type, the fetched content string goes to the WebHelper for rendering. The
 * title bar's menu icon opens a ContentOpoDialog that can return to MainActivity or share the
 * prepared UMWeb through UMengUtil; the activity also forwards activity results to UMShareAPI and
 * releases it on destroy.
 */
package com.renvenia.style.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvenia.baselibrary.rx.IoMainScheduler;
import com.renvenia.style.R;
import com.renvenia.style.base.BaseActivity;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.entity.WZContent;
import com.renvenia.style.net.NetHelperObserver;
import com.renvenia.style.net.RetrofitHelper;
import com.renvenia.style.net.callback.NetCallback;
import com.renvenia.style.net.service.ApiService;
import com.renvenia.style.ui.dialog.ContentOpoDialog;
import com.renvenia.style.util.WebHelper;
import com.renvenia.style.wxapi.UMengUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

public class SchoolDetailActivity extends BaseActivity {
    /**
     * Title bar. bindView sets its padding, and its measured height sizes the options dialog.
     */
    @BindView(R.id.c_title_view)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right_opo)
    ImageView mIvRightOpo;
    /**
     * Container that WebHelper receives as its root view, so fetched content appears inside it.
     */
    @BindView(R.id.l_content)
    LinearLayout mLContent;

    /**
     * Created in bindView before any request is sent, because requestWz's success callback renders
     * into it.
     */
    private WebHelper mWebHelper;

    /**
     * Keeps the base immersion setup and then switches the status bar to dark text.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Obtained in bindView. onActivityResult forwards share results to it, and onDestroy releases
     * it.
     */
    private UMShareAPI umShareAPI;
    /**
     * Share payload built once by initUMWeb and reused for every share started from the options
     * dialog.
     */
    private UMWeb mUMWeb;


    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        umShareAPI = UMShareAPI.get(this);
        initUMWeb(new ShareContent());
        // The title bar's top padding is the status bar height plus 11dp, and its bottom padding
        // is 11dp. For example, with a 72px status bar and 33px for 11dp, the top padding is 105px
        // and the bottom padding is 33px.
        mConstraintLayout.setPadding(0, ImmersionBar.getStatusBarHeight(this) + SizeUtils.dp2px(11), 0, SizeUtils.dp2px(11));
        String title = getIntent().getStringExtra("title");
        String contentType = getIntent().getStringExtra("type");
        String contentId = getIntent().getStringExtra("id");
        mTvTitle.setText(title);
        // Anonymous WebHelper that supplies mLContent as its root view and opens tapped images in
        // a separate screen.
        mWebHelper = new WebHelper(this, R.color.c_fffffe) {
            @Override
            public ViewGroup getWebRootView() {
                return mLContent;
            }

            @Override
            public void showBigImage(String url) {
                // Runs the base behaviour first, then opens ImagePreviewActivity with the image
                // URL under the "url" extra.
                super.showBigImage(url);
                Intent intent = new Intent(SchoolDetailActivity.this, ImagePreviewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public String getLoaderUrl() {
                return "";
            }
        };
        // TextUtils.equals accepts null, so a missing "type" extra matches neither branch and no
        // request is made.
        if (TextUtils.equals("banner", contentType)) {
            requestBanner(contentId);
        } else if (TextUtils.equals("school", contentType)) {
            requestWz(contentId);
        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.actiivty_shcool_detail;
    }

    /**
     * Sends the item id together with this request's fixed service id to ApiService.bannerDetail.
     * The reply comes back through NetHelperObserver to the NetCallback below.
     */
    private void requestBanner(String contentId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", contentId);
        map.put("serviceId", "20003");
        RetrofitHelper.getInstance().create(ApiService.class)
                .bannerDetail(map)
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver<BaseResponse>(this, new NetCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {

                    }

                    @Override
                    public void onError(String code, String message) {

                    }
                }));
    }


    /**
     * Fetches the item through ApiService.wzDetail, using the same map layout as requestBanner but
     * a different service id, then renders the returned content.
     */
    private void requestWz(String contentId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", contentId);
        map.put("serviceId", "20005");
        RetrofitHelper.getInstance().create(ApiService.class)
                .wzDetail(map)
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver<BaseResponse<WZContent>>(this, new NetCallback<BaseResponse<WZContent>>() {
                    @Override
                    public void onSuccess(BaseResponse<WZContent> data) {
                        WZContent responseData = data.getResponseData();
                        // A response without data, or a helper that does not exist yet, leaves the
                        // page unchanged instead of throwing.
                        if (responseData != null) {
                            if (mWebHelper != null) {
                                mWebHelper.retryLoaderString(responseData.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String message) {

                    }
                }));
    }

    /**
     * Handles both title-bar icons: the menu icon opens the options dialog, and the back icon
     * behaves like the system back action.
     */
    @OnClick({R.id.iv_right_opo, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right_opo:
                // The dialog gets the title bar's height minus the status bar. For example, a
                // 200px bar under a 72px status bar passes 128px, which is the visible title area.
                showOpoDialog(mConstraintLayout.getHeight() - ImmersionBar.getStatusBarHeight(this));
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK gets the results of the screens it starts here, so a share can report
        // success, error or cancel.
        super.onActivityResult(requestCode, resultCode, data);
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the dialog for each tap and wires its callbacks to navigation and sharing.
     */
    private void showOpoDialog(int height) {
        ContentOpoDialog contentOpoDialog = new ContentOpoDialog(this, height, "school", false);
        contentOpoDialog.setOpoListener(new ContentOpoDialog.OnContentOpoListener() {
            @Override
            public void onPageToIndex() {
                contentOpoDialog.dismiss();
                // Opens MainActivity with type "content" and finishes this screen, so it is no
                // longer on the back stack.
                Intent intent = new Intent(SchoolDetailActivity.this, MainActivity.class);
                intent.putExtra("type", "content");
                startActivity(intent);
                finish();
            }

            @Override
            public void onCollectChange(boolean isCollect) {
            }

            @Override
            public void onShareTo() {
                // Shares mUMWeb to WeChat. Errors and cancellations show a short toast, and
                // success shows nothing.
                UMengUtil.getInstance().sharePlatform(SchoolDetailActivity.this, SHARE_MEDIA.WEIXIN, mUMWeb, new UMengUtil.UmengShareCallback() {
                    @Override
                    public void shareSuccess(SHARE_MEDIA shareMedia) {
                    }

                    @Override
                    public void shareError(SHARE_MEDIA shareMedia, Throwable throwable) {
                        ToastUtils.showShort("分享失败");
                    }

                    @Override
                    public void shareCancel(SHARE_MEDIA shareMedia) {
                        ToastUtils.showShort("分享取消");
                    }
                });
            }
        });
        contentOpoDialog.show();
    }

    /**
     * Fills mUMWeb with its link, thumbnail, title and description; it runs once from bindView.
     */
    private void initUMWeb(ShareContent shareContent) {
        mUMWeb = new UMWeb("");
        UMImage umImage;
        if (!TextUtils.isEmpty("")) {
            umImage = new UMImage(this, "");
        } else {
            umImage = new UMImage(this, R.mipmap.app_icon);
        }
        mUMWeb.setThumb(umImage);
        mUMWeb.setTitle("分享");
        mUMWeb.setDescription("描述");
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before bindView has obtained the share API.
        super.onDestroy();
        if (umShareAPI != null) {
            umShareAPI.release();
        }
    }
}
