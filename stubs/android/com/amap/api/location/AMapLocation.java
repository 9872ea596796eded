/*
 * Stand-in for the AMap location SDK (com.amap.api.location). A location device and its
 * network fix cannot be had here: this one reports the city that the "amap.city" setting
 * names, and no fix when none is set.
 */
package com.amap.api.location;

/**
 * A fix, of which the app reads only the city.
 */
public class AMapLocation {

    private final String mCity;

    AMapLocation(String city) {
        mCity = city;
    }

    public String getCity() {
        return mCity;
    }
}
