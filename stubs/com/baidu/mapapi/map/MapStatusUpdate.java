package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's camera change, which {@link BaiduMap#setMapStatus} takes. */
public class MapStatusUpdate {

    MapStatusUpdate() {
    }
}
