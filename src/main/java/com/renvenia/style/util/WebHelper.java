/*
 * Shows HTML or a web address in a WebView that is created on the first load and added to the
 * subclass's root view. retryLoaderString loads the address when the HTML is empty and an address
 * exists. Otherwise it loads the HTML wrapped in a page that caps image width. After each page
 * finishes, a script gives every img a click handler that calls the injected Java object, which
 * posts the image source to the main thread for showBigImage.
 */
package com.renvenia.style.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * 在 getWebRootView() 中用 WebView 显示 HTML 内容，点击图片回调 showBigImage(url)
 */
public abstract class WebHelper {

    /** 注入页面的 JS 对象名 */
    private static final String JS_NAME = "imagelistener";

    /** 页面加载完成后给每张图片设置点击事件 */
    private static final String JS_IMAGE_CLICK = "(function(){"
            + "var objs = document.getElementsByTagName(\"img\");"
            + "for (var i = 0; i < objs.length; i++) {"
            + "objs[i].onclick = function() {window." + JS_NAME + ".openImage(this.src);};"
            + "}})()";

    private final Activity mActivity;
    @ColorRes
    private final int mBackgroundColor;
    /**
     * This is the bridge object exposed to the page under JS_NAME; it is registered once, when the
     * WebView is built.
     */
    private final ImageListener mImageListener = new ImageListener();
    /**
     * JavascriptInterface methods run on a WebView background thread, so clicks are moved to the
     * main looper through this handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until the first retryLoaderString call; later calls reuse it, so it is added to
     * the root view once.
     */
    private WebView mWebView;

    public WebHelper(Activity activity, @ColorRes int backgroundColor) {
        mActivity = activity;
        mBackgroundColor = backgroundColor;
    }

    /**
     * WebView 的父布局
     */
    public abstract ViewGroup getWebRootView();

    /**
     * 网络地址，没有 HTML 内容时加载它；为空则不加载
     */
    public abstract String getLoaderUrl();

    /**
     * 点击了网页中的图片
     */
    public void showBigImage(String url) {
    }

    /**
     * 加载 HTML 内容（会包成完整页面，图片宽度不超过屏幕）
     */
    public void retryLoaderString(String html) {
        WebView webView = getWebView();
        String url = getLoaderUrl();
        // Example: null html with a url set loads the url, and null html with an empty url loads a
        // page with an empty body.
        if (TextUtils.isEmpty(html) && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, getHtmlData(html), "text/html", "utf-8", null);
        }
    }

    /**
     * 第一次使用时创建 WebView 并添加到 getWebRootView()
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private WebView getWebView() {
        if (mWebView == null) {
            mWebView = new WebView(mActivity);
            mWebView.setBackgroundColor(ContextCompat.getColor(mActivity, mBackgroundColor));
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.addJavascriptInterface(mImageListener, JS_NAME);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs after every finished load, so images in a reloaded page get handlers
                    // again.
                    view.evaluateJavascript(JS_IMAGE_CLICK, null);
                }
            });
            getWebRootView().addView(mWebView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return mWebView;
    }

    /**
     * 包成完整页面：viewport 适配屏幕，图片最大宽度 100%
     */
    private String getHtmlData(String bodyHTML) {
        return "<html><head><meta name=viewport content=width=device-width, initial" +
                "-scale=1.0, user-scalable=no> <style>img{max-width: 100%; width:auto" +
                "; height:auto;}</style></head><body>" + (bodyHTML == null ? "" : bodyHTML) + "</body></html>";
    }

    /**
     * 网页图片点击，回到主线程调用 showBigImage
     */
    public class ImageListener {

        @JavascriptInterface
        public void openImage(String src) {
            // showBigImage is empty here, so taps do nothing unless a subclass overrides it.
            mHandler.post(() -> showBigImage(src));
        }
    }
}
