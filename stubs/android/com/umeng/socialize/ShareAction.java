/*
 * Stand-in for Umeng's share and sign-in SDK (com.umeng.socialize), which no registry serves.
 * A share and sign-in service is not rebuilt here: this file only lets the app's calls run.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * A share with nothing to share fails, as the SDK's does; any other share is reported done.
 */
public class ShareAction {

    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener == null) {
            return;
        }
        mListener.onStart(mPlatform);
        if (mPlatform == null || mWeb == null) {
            mListener.onError(mPlatform, new IllegalArgumentException("nothing to share"));
        } else {
            mListener.onResult(mPlatform);
        }
    }
}
