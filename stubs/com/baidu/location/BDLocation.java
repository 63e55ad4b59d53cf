package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's position: the result type, coordinates, speed, accuracy
 * radius, how it was found ("wf" wifi, "cl" cell, "ll" gps), the address and a short description
 * of the place, as a {@link LocationClient} reports them.
 */
public class BDLocation {

    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float speed;
    private final float radius;
    private final String networkLocationType;
    private final Address address;
    private final String semaAptag;

    public BDLocation(int locType, double latitude, double longitude, float speed, float radius,
                      String networkLocationType, Address address, String semaAptag) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.radius = radius;
        this.networkLocationType = networkLocationType;
        this.address = address;
        this.semaAptag = semaAptag;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getRadius() {
        return radius;
    }

    public String getNetworkLocationType() {
        return networkLocationType;
    }

    public Address getAddress() {
        return address;
    }

    public String getCity() {
        return address == null ? null : address.city;
    }

    public String getSemaAptag() {
        return semaAptag;
    }
}
