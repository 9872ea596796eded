/*
 * Stand-in for Umeng's share and sign-in SDK (com.umeng.socialize), which no registry serves.
 * A share and sign-in service is not rebuilt here: this file only lets the app's calls run.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Sign-in always refuses: no WeChat or QQ account exists here, so nothing is ever authorized.
 */
public class UMShareAPI {

    /** The sign-in action code passed to the listener. */
    private static final int ACTION_AUTH = 0;
    /** The user-info action code, the one SmsLoginActivity reads on completion. */
    private static final int ACTION_GET_PROFILE = 2;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onComplete(platform, ACTION_AUTH, java.util.Collections.<String, String>emptyMap());
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no " + platform + " account on this device"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
