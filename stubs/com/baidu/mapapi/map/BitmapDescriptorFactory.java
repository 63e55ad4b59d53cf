package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's marker image factory. */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
