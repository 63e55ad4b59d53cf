/*
 * Describes a device position with coordinates, accuracy, speed, network type and a position text;
 * JAXB maps each getter and setter pair to an element under the root named here.
 */
package com.zf.qqcy.dataService.oa.punch.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PunchPositionDtov1", namespace = "http://core.pelnenia.com")
public class PunchPositionDto extends TenantEntityDto {
    private Double accuracy;
    /**
     * Unlike PunchMobileLocationDto, latitude and longitude are wrappers here, so an absent value
     * stays null instead of becoming 0.0; code that unboxes them must check for null first.
     */
    private Double latitude;
    private Double longitude;
    private String networkType;
    private String position;
    private Double speed;

    public Double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Double accuracy) {
        this.accuracy = accuracy;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }
}
