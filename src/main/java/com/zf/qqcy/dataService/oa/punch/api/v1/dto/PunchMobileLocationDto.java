/*
 * Holds a position reported for a punch: coordinates, accuracy, speed, network type, a position
 * text and string references to the punch and its source. JAXB maps each getter and setter pair to
 * an element.
 */
package com.zf.qqcy.dataService.oa.punch.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PunchMobileLocationDtov1", namespace = "http://core.pelnenia.com")
public class PunchMobileLocationDto extends TenantEntityDto {
    private Double accuracy;
    /**
     * Latitude and longitude are primitives, so an absent element reads as 0.0, not null, while
     * accuracy and speed stay null when not sent.
     */
    private double latitude;
    private double longitude;
    private String networkType;
    /**
     * Holds an id only, as a string; the punch itself is not loaded or checked here.
     */
    private String personPunchId;
    private String position;
    private String punchFrom;
    private Double speed;

    public Double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Double accuracy) {
        this.accuracy = accuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getPersonPunchId() {
        return personPunchId;
    }

    public void setPersonPunchId(String personPunchId) {
        this.personPunchId = personPunchId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPunchFrom() {
        return punchFrom;
    }

    public void setPunchFrom(String punchFrom) {
        this.punchFrom = punchFrom;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }
}
