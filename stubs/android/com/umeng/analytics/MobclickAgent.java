/*
 * Stand-in for Umeng's analytics SDK (com.umeng.analytics). The served jar fails bytecode
 * verification under the test host, and an analytics service is not rebuilt here: page views
 * are only logged.
 */
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }
}
