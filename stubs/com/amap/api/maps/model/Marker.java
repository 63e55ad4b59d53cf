package com.amap.api.maps.model;

/** Stand-in for the AMap SDK's marker on the map. */
public class Marker {
}
