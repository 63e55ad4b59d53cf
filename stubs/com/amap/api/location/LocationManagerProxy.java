package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK's location manager. There is no positioning device here:
 * a request is answered once, on the main thread, with one fixed test position (Hangzhou).
 */
public class LocationManagerProxy {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void setGpsEnable(boolean enable) {
    }

    public void requestLocationData(final String provider, long minTime, float minDistance,
                                    AMapLocationListener listener) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocationListener current = LocationManagerProxy.this.listener;
                if (current == null) {
                    return;
                }
                AMapLocation location = new AMapLocation(provider);
                location.setLatitude(30.2741);
                location.setLongitude(120.1551);
                location.setCity("杭州市");
                current.onLocationChanged(location);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
