/*
 * Stand-in for Umeng's share and sign-in SDK (com.umeng.socialize), which no registry serves.
 * A share and sign-in service is not rebuilt here: this file only lets the app's calls run.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
