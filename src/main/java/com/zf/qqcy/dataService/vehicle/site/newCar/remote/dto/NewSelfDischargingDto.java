/*
 * Wraps a shared NewIntegralDto together with the two attributes specific to self-discharging
 * vehicles, and JAXB serialises it as its own root element.
 */
package com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "NewSelfDischargingDto", namespace = "http://core.pelnenia.com")
public class NewSelfDischargingDto extends NoTenantEntityDto {
    /**
     * Common vehicle data sits in this nested object rather than in inherited fields, so
     * specification, photos and prices are reached through getIntegral(), which returns null until
     * set.
     */
    private NewIntegralDto integral;
    private String dischargingType;//自卸类型
    private String hydraulicCylinder;//液压缸

    public NewIntegralDto getIntegral() {
        return integral;
    }

    public void setIntegral(NewIntegralDto integral) {
        this.integral = integral;
    }

    public String getDischargingType() {
        return dischargingType;
    }

    public void setDischargingType(String dischargingType) {
        this.dischargingType = dischargingType;
    }

    public String getHydraulicCylinder() {
        return hydraulicCylinder;
    }

    public void setHydraulicCylinder(String hydraulicCylinder) {
        this.hydraulicCylinder = hydraulicCylinder;
    }
}
