/*
 * Shows the privacy agreement screen. bindView pads the title bar below the status bar, sets a
 * fixed title, enables JavaScript in the WebView with default clients, and loads a fixed page. The
 * back arrow returns through onBackPressed.
 */
package com.renvenia.style.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.renvenia.baselibrary.rx.IoMainScheduler;
import com.renvenia.style.R;
import com.renvenia.style.base.BaseActivity;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.entity.AboutUs;
import com.renvenia.style.net.NetHelperObserver;
import com.renvenia.style.net.RetrofitHelper;
import com.renvenia.style.net.callback.NetCallback;
import com.renvenia.style.net.service.ApiService;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

public class XieyiActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.c_title_view)
    ConstraintLayout mCTitleView;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true,0.2f).init();
    }

    @Override
    protected void bindView(View v, Bundle savedInstanceState) {
        // Top padding is the status bar height plus 11dp, and bottom padding is 11dp, so the title
        // sits below the status bar. For example, a 24px bar with 11dp = 33px gives 57px top and
        // 33px bottom.
        mCTitleView.setPadding(0,ImmersionBar.getStatusBarHeight(this)+SizeUtils.dp2px(11),0,SizeUtils.dp2px(11));
        getIntent().getIntExtra("type", 1);

        mTvTitle.setText("隐私协议");

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps link navigation inside this WebView instead of passing it
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        // The back arrow is found by id here, since it has no bound field on this class.
        findViewById(R.id.iv_back).setOnClickListener(view->onBackPressed());
        mWebView.loadUrl("https://www.jianshu.com/p/f0741ba8b74d");
    }

    private void requestHttp(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        RetrofitHelper.getInstance().create(ApiService.class)
                .aboutUs(params)
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver<>(this, new NetCallback<BaseResponse<AboutUs>>() {
                    @Override
                    public void onSuccess(BaseResponse<AboutUs> response) {
                        mWebView.loadDataWithBaseURL(null, getHtmlData(response.getResponseData().getContent()), "text/html", "utf-8", null);
                    }

                    @Override
                    public void onError(String code, String msg) {
                    }
                }));
    }

    private String getHtmlData(String bodyHTML) {
        return "<html><head><meta name=viewport content=width=device-width, initial" +
                "-scale=1.0, user-scalable=no> <style>img{max-width: 100%; width:auto" +
                "; height:auto;}</style></head><body>" + bodyHTML + "</body></html>";
    }

    @Override
    protected int getContentLayout() {
        // This screen reuses the activity_about_us layout, which must contain web_view, tv_title,
        // c_title_view and iv_back for binding to succeed.
        return R.layout.activity_about_us;
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        // Only iv_back is registered for this handler, so the id check matches every click it
        // receives.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }
}
