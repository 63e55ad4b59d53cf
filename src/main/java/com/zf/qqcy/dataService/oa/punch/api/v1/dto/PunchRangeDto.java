/*
 * Defines a circle by a centre latitude and longitude and a range, all primitive doubles, so any
 * value not set reads as 0.0.
 */
package com.zf.qqcy.dataService.oa.punch.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PunchRangeDtov1", namespace = "http://core.pelnenia.com")
public class PunchRangeDto extends TenantEntityDto {
    private double latitude;
    private double longitude;
    /**
     * No unit is fixed here, and a range of 0.0 or below is kept as given rather than rejected.
     */
    private double range;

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

    public double getRange() {
        return range;
    }

    public void setRange(double range) {
        this.range = range;
    }
}
