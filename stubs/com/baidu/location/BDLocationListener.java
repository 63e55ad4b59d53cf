package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener: receives the position that a
 * {@link LocationClient} reports.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
