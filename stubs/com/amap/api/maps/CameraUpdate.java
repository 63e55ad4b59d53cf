package com.amap.api.maps;

/** Stand-in for the AMap SDK's camera change, which {@link AMap#moveCamera} takes. */
public class CameraUpdate {

    CameraUpdate() {
    }
}
