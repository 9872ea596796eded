/*
 * Stand-in for Umeng's share and sign-in SDK (com.umeng.socialize), which no registry serves.
 * A share and sign-in service is not rebuilt here: this file only lets the app's calls run.
 */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A share thumbnail from a URL or a resource.
 */
public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
