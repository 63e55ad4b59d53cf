package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's request options. The stand-in client reports its one
 * fixed position whatever is set here, so the settings are taken and change nothing.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
