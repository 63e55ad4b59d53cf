package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client. There is no positioning device here: once
 * started, it reports one fixed test position (Hangzhou, West Lake district) to its listeners on
 * the main thread.
 */
public class LocationClient {

    private static final double TEST_LATITUDE = 30.2741;
    private static final double TEST_LONGITUDE = 120.1551;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            // This reports once per start, unlike Baidu's client, which keeps reporting at the
            // option's scan span when that is 1000 ms or more. The option set through setLocOption
            // changes nothing here.
            report();
        }
    }

    public void stop() {
        started = false;
    }

    private void report() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = new BDLocation(BDLocation.TypeNetWorkLocation, TEST_LATITUDE,
                        TEST_LONGITUDE, 0f, 30f, "wf", new Address("浙江省杭州市西湖区北山街", "杭州市"),
                        "在西湖附近");
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
