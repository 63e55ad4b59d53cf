package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's map controller. There is no renderer, so the map type, camera
 * changes and overlays that callers give it are taken and draw nothing.
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public void setMapType(int mapType) {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void addOverlay(OverlayOptions options) {
    }

    public void clear() {
    }
}
