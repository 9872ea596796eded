/*
 * Provides one shared instance that is created lazily by a nested holder class. sharePlatform
 * shares one web page to one platform. It maps the library's result, error and cancel events one
 * to one onto UmengShareCallback, and ignores the start event.
 */
package com.renvenia.style.wxapi;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享
 */
public class UMengUtil {

    private UMengUtil() {
    }

    public static UMengUtil getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The JVM initializes Holder only when getInstance first reads it, so the instance is created
     * lazily without any locking.
     */
    private static class Holder {
        private static final UMengUtil INSTANCE = new UMengUtil();
    }

    /**
     * Shares the web page to one platform and reports the outcome through the callback.
     */
    public void sharePlatform(Activity activity, SHARE_MEDIA platform, UMWeb web, UmengShareCallback callback) {
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        // callback is used without a null check, so callers must pass one.
                        callback.shareSuccess(media);
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable throwable) {
                        callback.shareError(media, throwable);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        callback.shareCancel(media);
                    }
                })
                .share();
    }

    public interface UmengShareCallback {
        void shareSuccess(SHARE_MEDIA platform);

        void shareError(SHARE_MEDIA platform, Throwable t);

        void shareCancel(SHARE_MEDIA platform);
    }
}
