package com.amap.api.location;

/** Stand-in for the AMap location SDK's error state of a fix: error code 0 is a good fix. */
public class AMapLocException {

    private final int errorCode;

    public AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
