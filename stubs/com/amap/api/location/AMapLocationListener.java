package com.amap.api.location;

import android.location.LocationListener;

/** Stand-in for the AMap location SDK's listener: the Android callbacks plus the AMap fix. */
public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
