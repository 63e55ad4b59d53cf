package com.amap.api.location;

import android.location.Location;

/** Stand-in for the AMap location SDK's fix: an Android location with a city and an error state. */
public class AMapLocation extends Location {

    private String city;
    private AMapLocException exception = new AMapLocException(0);

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}
