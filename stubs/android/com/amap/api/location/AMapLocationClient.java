/*
 * Stand-in for the AMap location SDK (com.amap.api.location). A location device and its
 * network fix cannot be had here: this one reports the city that the "amap.city" setting
 * names, and no fix when none is set.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Delivers one fix on the main thread per startLocation, as a single-fix client does.
 */
public class AMapLocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        String city = System.getProperty("amap.city");
        AMapLocation location = TextUtils.isEmpty(city) ? null : new AMapLocation(city);
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        });
    }

    /** Drops the listener and any fix not yet delivered. */
    public void onDestroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
