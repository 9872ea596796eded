/*
 * Stand-in for the AMap location SDK (com.amap.api.location). A location device and its
 * network fix cannot be had here: this one reports the city that the "amap.city" setting
 * names, and no fix when none is set.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
