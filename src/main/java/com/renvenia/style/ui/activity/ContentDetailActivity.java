/*
 * Shows one article or banner in a web-backed view, and lets the reader page through a list of
 * ids, share, go home, and add or remove the article from local collect records. bindView reads
 * the intent extras, builds a WebHelper that draws into mLContent, and picks requestBanner or
 * requestWz based on the "type" extra. The page buttons change mPosition, which is 1-based, and
 * load mArticleIds.get(mPosition - 1) through the same request methods. Both request methods set
 * mCurrentId, and requestWz also sets mWZContent. showOpoDialog reads those two fields when it
 * checks and saves collect records.
 */
package com.renvenia.style.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvenia.baselibrary.dialog.MessageDialog;
import com.renvenia.baselibrary.rx.IoMainScheduler;
import com.renvenia.style.R;
import com.renvenia.style.base.BaseActivity;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.db.CollectRecordOpo;
import com.renvenia.style.db.dao.CollectRecord;
import com.renvenia.style.db.dao.CollectRecordDao;
import com.renvenia.style.entity.UserInfo;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内容详情页
 * WZContent wz 文章正文
 */
public class ContentDetailActivity extends BaseActivity {

    @BindView(R.id.c_title_view)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_total_page)
    TextView mTvTotalPage;
    @BindView(R.id.tv_current_page)
    TextView mTvCurrentPage;
    @BindView(R.id.tv_next_page)
    TextView tv_next_page;
    @BindView(R.id.tv_shang_ye)
    TextView mTvShangYe;
    @BindView(R.id.iv_right_opo)
    ImageView mIvRightOpo;
    @BindView(R.id.l_content)
    NestedScrollView mLContent;
    @BindView(R.id.l_page_control)
    LinearLayout mLPageControl;
    @BindView(R.id.view)
    View mView;

    //--------------------------- 数据 ---------------------------
    private String mCurrentId;
    /**
     * Holds the "type" extra. "banner" and "wz" pick the request method in bindView, and the same
     * values decide which branch the page buttons and the collect check take.
     */
    private String mContentType;
    //图文id存放
    private ArrayList<String> mArticleIds;
    /**
     * 1-based index into mArticleIds. The shown page number equals mPosition, and the id loaded is
     * at index mPosition - 1.
     */
    private int mPosition;
    private CollectRecordDao mRecordDao;
    /**
     * Set only by a successful requestWz. onCollectChange saves a new record only when it is
     * non-null, so banner content is never stored.
     */
    private WZContent mWZContent;
    //全部数据加载帮助类
    private WebHelper mWebHelper;
    private UMShareAPI umShareAPI;
    /**
     * Built once in initUMWeb and passed unchanged to every share action in showOpoDialog.
     */
    private UMWeb mUMWeb;

    @Override
    protected int getContentLayout() {
        return R.layout.actiivty_content_detail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        // The singleton is initialised with this activity before its DAO is read. showOpoDialog
        // queries and writes through mRecordDao.
        CollectRecordOpo.getInstance().init(this);
        mRecordDao = CollectRecordOpo.getInstance().getCollectRecordDao();
        umShareAPI = UMShareAPI.get(this);
        initUMWeb(new ShareContent());
        // Top padding adds the status bar height to 11dp, so the title sits below the status bar.
        // With a 24dp status bar, top padding is 35dp and bottom padding is 11dp.
        mConstraintLayout.setPadding(0, ImmersionBar.getStatusBarHeight(this) + SizeUtils.dp2px(11), 0, SizeUtils.dp2px(11));
        String title = getIntent().getStringExtra("title");
        mContentType = getIntent().getStringExtra("type");
        // The field mCurrentId is only set once requestBanner or requestWz runs, and the collect
        // lookup in showOpoDialog relies on it.
        String id = getIntent().getStringExtra("id");
        // Defaults to 1, the first page, when no position extra is passed.
        mPosition = getIntent().getIntExtra("position", 1);
        mArticleIds = getIntent().getStringArrayListExtra("array");
        mTvTitle.setText(title);
        mTvCurrentPage.setText(mPosition + "");
        // The total page count is shown only when an id list was passed. Paging still reads
        // mArticleIds.
        if (mArticleIds != null) {
            mTvTotalPage.setText(mArticleIds.size() + "");
        }
        // Content is loaded from HTML strings with retryLoaderString, so the URL hook returns an
        // empty string. Tapping an image opens ImagePreviewActivity with that image's url.
        mWebHelper = new WebHelper(this, R.color.c_fffffe) {
            @Override
            public String getLoaderUrl() {
                //网络url 地址
                return "";
            }

            @Override
            public ViewGroup getWebRootView() {
                return mLContent;
            }

            @Override
            public void showBigImage(String url) {
                super.showBigImage(url);
                Intent intent = new Intent(ContentDetailActivity.this, ImagePreviewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        };
        // A banner hides the page controls and divider and loads one item. Any type other than
        // "banner" or "wz" requests nothing and leaves the title from the intent.
        if (TextUtils.equals("banner", mContentType)) {
            mView.setVisibility(View.GONE);
            mLPageControl.setVisibility(View.GONE);
            requestBanner(id);
        } else if (TextUtils.equals("wz", mContentType)) {
            // Only the presence of the "singel" extra is checked, not its value. When present, a
            // single article is shown with no paging controls.
            if (getIntent().hasExtra("singel")) {
                mView.setVisibility(View.GONE);
                mLPageControl.setVisibility(View.GONE);
                requestWz(id);
            } else {
                mView.setVisibility(View.VISIBLE);
                mLPageControl.setVisibility(View.VISIBLE);
                requestWz(id);
            }
        }
        initClick();
    }

    /**
     * 请求图文id 详情信息
     */
    private void requestBanner(String id) {
        // Stored before the request is sent, so the collect check uses the new id even while the
        // load is still running or if it fails.
        this.mCurrentId = id;
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("serviceId", "20003");
        RetrofitHelper.getInstance()
                .create(ApiService.class)
                .bannerDetail(params)
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver(this, new NetCallback<BaseResponse<WZContent>>() {
                    @Override
                    public void onSuccess(BaseResponse<WZContent> responseBody) {
                        //banner详情
                        WZContent content = responseBody.getResponseData();
                        // A null body leaves the title and the previous content on screen. onError
                        // also does nothing, so a failed load keeps the old page.
                        if (content != null) {
                            mTvTitle.setText(content.getTitle());
                            if (mWebHelper != null) {
                                mWebHelper.retryLoaderString(content.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String desc) {

                    }
                }));
    }

    /**
     * 请求文章id 详情信息
     */
    private void requestWz(String id) {
        this.mCurrentId = id;
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("serviceId", "20005");
        RetrofitHelper.getInstance()
                .create(ApiService.class)
                .wzDetail(params)
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver(this, new NetCallback<BaseResponse<WZContent>>() {
                    @Override
                    public void onSuccess(BaseResponse<WZContent> responseBody) {
                        //文章详情
                        WZContent content = responseBody.getResponseData();
                        if (content != null) {
                            mTvTitle.setText(content.getTitle());
                            if (mWebHelper != null) {
                                mWebHelper.retryLoaderString(content.getContent());
                                // mWZContent is replaced only inside the WebHelper check, so it
                                // always matches the content that was handed to the helper.
                                ContentDetailActivity.this.mWZContent = content;
                                // Stopping any fling and scrolling to 0,0 makes each new article
                                // open at its top. Banner loads skip this step.
                                mLContent.fling(0);
                                mLContent.scrollTo(0, 0);
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String desc) {

                    }
                }));
    }

    /**
     * Both page buttons use a 500 ms single-click debounce, so a quick double tap moves only one
     * page. The "wz" type goes through requestWzNext and requestWzShangYe. Other types page inline
     * with requestBanner.
     */
    private void initClick() {
        /*
        下一页
         */
        ClickUtils.applySingleDebouncing(tv_next_page, 500, view -> {
            if (TextUtils.equals("wz", mContentType)) {
                requestWzNext();
            } else {
                // With 4 ids and mPosition 4, the toast shows and nothing loads. With mPosition 2,
                // it becomes 3 and loads mArticleIds.get(2).
                if (mPosition >= mArticleIds.size()) {
                    ToastUtils.showShort("没有下一页了");
                    return;
                }
                mPosition++;
                mTvCurrentPage.setText(mPosition + "");
                String currentId = mArticleIds.get(mPosition - 1);
                //请求下一页内容
                requestBanner(currentId);
            }

        });

        //上一页
        ClickUtils.applySingleDebouncing(mTvShangYe, 500, view -> {
            if (TextUtils.equals("wz", mContentType)) {
                requestWzShangYe();
            } else {
                // Page 1 is the lower bound. Going back from page 2 loads mArticleIds.get(0).
                if (mPosition <= 1) {
                    ToastUtils.showShort("已经是第一页了");
                    return;
                }
                mPosition--;
                //上一页
                mTvCurrentPage.setText(mPosition + "");
                String currentId = mArticleIds.get(mPosition - 1);
                //请求上一页内容
                requestBanner(currentId);
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.iv_right_opo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                onBackPressed();
                break;
            case R.id.iv_right_opo://操作
                // The dialog offset is the title bar height minus the status bar height, which is
                // its visible content plus the 22dp of vertical padding.
                showOpoDialog(mConstraintLayout.getHeight() - ImmersionBar.getStatusBarHeight(this));
                break;
            default:
                break;
        }
    }

    /**
     * wz上一页
     */
    private void requestWzShangYe() {
        // Going back has no pay or login check, unlike requestWzNext.
        if (mPosition <= 1) {
            ToastUtils.showShort("已经是第一页了");
            return;
        }
        mPosition--;
        //上一页
        mTvCurrentPage.setText(mPosition + "");
        String currentId = mArticleIds.get(mPosition - 1);
        //请求上一页内容
        requestWz(currentId);
    }

    /**
     * wz下一页
     */
    private void requestWzNext() {
        UserInfo userInfo = GlobalConfig.getInstance().getUserModel();
        // The end-of-list check runs before the pay check, so the last page always shows the "no
        // next page" toast.
        if (mPosition >= mArticleIds.size()) {
            ToastUtils.showShort("没有下一页了");
            return;
        }
        // A logged-out user counts as unpaid ("0"). Only an isPay value of exactly "1" counts as
        // paid.
        String pay;
        if (userInfo == null) {
            pay = "0";
        } else {
            pay = userInfo.getIsPay();
        }
        LogUtils.wTag("个人信息", GsonUtils.toJson(userInfo));
        // Unpaid readers can move forward only while mPosition is below 3. From page 2 they reach
        // page 3, and on page 3 the next tap is blocked instead of loading page 4.
        if (mPosition >= 3 && !TextUtils.equals("1", pay)) {
            // A null user gets a login prompt. A logged-in unpaid user is sent to
            // EditPersonalInfoActivity. mPosition is left unchanged in both cases.
            if (userInfo == null) {
                new MessageDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("需要登录后才能继续查看")
                        // 确定按钮文本
                        .setConfirm("去登陆")
                        .setCancel("取消")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                dialog.dismiss();
                                startActivity(new Intent(ContentDetailActivity.this, SmsLoginActivity.class));
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            } else {
                startActivity(new Intent(this, EditPersonalInfoActivity.class));
                ToastUtils.showShort("没有阅读权限，只能阅读前三张,请完善个人信息");
            }
            return;
        }
        // The counter and label update before requestWz runs, which then sets mCurrentId to the
        // new id.
        mPosition++;
        mTvCurrentPage.setText(mPosition + "");
        String currentId = mArticleIds.get(mPosition - 1);
        //请求下一页内容
        requestWz(currentId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to UMShareAPI so the share flow started in onShareTo can finish
        // its callbacks.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示操作页面
     *
     * @param height 距离顶部默认ConstraintLayout的距离
     */
    private void showOpoDialog(int height) {
        // The collect state is looked up only for "wz" content. Banners always open the dialog as
        // not collected.
        boolean isCollect = false;
        if (TextUtils.equals(mContentType, "wz")) {
            // Loads every stored record and compares ids one by one against mCurrentId, stopping
            // at the first match.
            List<CollectRecord> list = mRecordDao.queryBuilder().list();
            for (CollectRecord collectRecord : list) {
                if (TextUtils.equals(collectRecord.getId(), mCurrentId)) {
                    isCollect = true;
                    break;
                }
            }
        }
        // isCollect is passed in so the dialog shows the current state. It comes back through
        // onCollectChange as the state before the toggle.
        ContentOpoDialog contentOpoDialog = new ContentOpoDialog(this, height, mContentType, isCollect);
        contentOpoDialog.setOpoListener(new ContentOpoDialog.OnContentOpoListener() {
            @Override
            public void onPageToIndex() {
                contentOpoDialog.dismiss();
                //返回首页
                Intent intent = new Intent(ContentDetailActivity.this, MainActivity.class);
                intent.putExtra("type", "content");
                startActivity(intent);
                // Finishing here removes this detail page from the back stack after MainActivity
                // is opened with type "content".
                finish();
            }

            @Override
            public void onShareTo() {
                // Shares the fixed mUMWeb built in initUMWeb, not the loaded article. Success
                // gives no feedback, while error and cancel show toasts.
                UMengUtil.getInstance().sharePlatform(ContentDetailActivity.this, SHARE_MEDIA.WEIXIN, mUMWeb, new UMengUtil.UmengShareCallback() {
                    @Override
                    public void shareSuccess(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void shareError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtils.showShort("分享失败");

                    }

                    @Override
                    public void shareCancel(SHARE_MEDIA platform) {
                        ToastUtils.showShort("分享取消");

                    }
                });
            }

            @Override
            public void onCollectChange(boolean isCollect) {
                //收藏发生变化
                if (isCollect) {
                    // isCollect true means the item is currently collected, so this removes the first
                    // record with the current id.
                    CollectRecord record = mRecordDao.queryBuilder().where(CollectRecordDao.Properties.Id.eq(mCurrentId)).list().get(0);
                    mRecordDao.delete(record);
                    ToastUtils.showShort("取消收藏成功");
                } else {
                    //收藏
                    if (mWZContent != null) {
                        CollectRecord record = new CollectRecord();
                        record.setCollect_id(null);
                        record.setId(mWZContent.getId());
                        record.setTitle(mWZContent.getTitle());
                        record.setArticler(mWZContent.getAuthor());
                        record.setBookimg(mWZContent.getBookimg());
                        record.setIsPay(mWZContent.getIsPay());
                        record.setOrgid(mWZContent.getOrgid());
                        record.setIsTop(mWZContent.getIsTop());
                        record.setLmid(mWZContent.getLmid());
                        record.setCreateTime(mWZContent.getCreateTime());
                        record.setSortNum(mWZContent.getSortNum());
                        record.setQkid(mWZContent.getQkid());
                        record.setStat(mWZContent.getStat());
                        record.setContent(mWZContent.getContent());
                        record.setTitleson(mWZContent.getTitleson());
                        // Each save inserts a new row. The dialog only offers saving when no
                        // record with this id was found, which keeps the ids from repeating
                        // through this path.
                        mRecordDao.insert(record);
                        ToastUtils.showShort("收藏成功");
                        LogUtils.wTag("收藏操作", GsonUtils.toJson(mRecordDao.queryBuilder().list()));

                    }

                }
            }
        });
        contentOpoDialog.show();
    }

    private void initUMWeb(ShareContent shareContent) {
        // The share target is set up with fixed title, description and thumbnail values that do
        // not depend on the displayed content.
        mUMWeb = new UMWeb("");
        UMImage image;
        if (!TextUtils.isEmpty("")) {
            image = new UMImage(this, "");
        } else {
            image = new UMImage(this, R.mipmap.app_icon);
        }
        mUMWeb.setThumb(image);
        mUMWeb.setTitle("分享");
        mUMWeb.setDescription("描述");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (umShareAPI != null) {
            // Releases the instance from UMShareAPI.get in bindView when the activity is
            // destroyed.
            umShareAPI.release();
        }
    }
}
