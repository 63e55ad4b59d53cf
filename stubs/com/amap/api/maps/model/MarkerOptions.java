package com.amap.api.maps.model;

/** Stand-in for the AMap SDK's marker description (a position). */
public class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }
}
