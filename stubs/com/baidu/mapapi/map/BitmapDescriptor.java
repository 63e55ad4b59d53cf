package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's marker image. */
public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
