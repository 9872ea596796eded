/*
 * Activity that shows the about-us page (type 1) or the contact page (type 2). It reads the type
 * from the intent, sets the title and sends it to the server, then loads the returned HTML into a
 * WebView. The HTML is wrapped first so images fit the screen width. Nothing is shown when the
 * request fails.
 */
package com.renvenia.style.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.renvenia.baselibrary.rx.IoMainScheduler;
import com.renvenia.style.R;
import com.renvenia.style.base.BaseActivity;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.entity.AboutUs;
import com.renvenia.style.net.NetHelperObserver;
import com.renvenia.style.net.RetrofitHelper;
import com.renvenia.style.net.callback.NetCallback;
import com.renvenia.style.net.service.ApiService;

import java.util.HashMap;

/**
 * 说明:关于我们 (type 1) 与 联系我们 (type 2), the server's HTML in a WebView.
 */
public class AboutUsActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // super has already created and initialized the bar, so dark status-bar text is applied
        // and init runs again.
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void bindView(View v, Bundle savedInstanceState) {
        ConstraintLayout titleView = findViewById(R.id.c_title_view);
        // The top padding is the status-bar height plus 11dp so the title sits below the status
        // bar. For example, at density 2.625 with a 63px bar, 11dp is 29px and the top padding is
        // 92px.
        titleView.setPadding(0, ImmersionBar.getStatusBarHeight(this) + SizeUtils.dp2px(11), 0, SizeUtils.dp2px(11));
        // The default is 1 when the extra is missing. Any value other than 2 gets the about-us
        // title, but the request still sends that value.
        int type = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 2 ? "联系我们" : "关于我们");
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        mWebView = findViewById(R.id.web_view);
        requestHttp(type);
    }

    private void requestHttp(int type) {
        HashMap<String, Object> params = new HashMap<>();
        // The type goes into the JSON body as a number, not a string.
        params.put("type", type);
        RetrofitHelper.getInstance().create(ApiService.class)
                .aboutUs(params)
                .compose(new IoMainScheduler<>())
                .subscribe(new NetHelperObserver<>(this, new NetCallback<BaseResponse<AboutUs>>() {
                    @Override
                    public void onSuccess(BaseResponse<AboutUs> response) {
                        // The body is wrapped before loading. With a null base URL the page's base
                        // is about:blank, so relative links or images in the body have no server
                        // to resolve against.
                        mWebView.loadDataWithBaseURL(null, getHtmlData(response.getResponseData().getContent()), "text/html", "utf-8", null);
                    }

                    // Errors are ignored here, so the WebView stays empty.
                    @Override
                    public void onError(String code, String msg) {
                    }
                }));
    }

    /**
     * Wraps a body fragment in a full page that scales wide images to the screen, as
     * XieyiActivity does.
     */
    private String getHtmlData(String bodyHTML) {
        // Puts the body inside a full page whose style caps images at 100% width with auto height,
        // so a wide picture shrinks to the screen.
        return "<html><head><meta name=viewport content=width=device-width, initial" +
                "-scale=1.0, user-scalable=no> <style>img{max-width: 100%; width:auto" +
                "; height:auto;}</style></head><body>" + bodyHTML + "</body></html>";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about_us;
    }
}
