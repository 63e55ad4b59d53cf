/*
 * Wraps a NewIntegralDto under its own JAXB root element and adds no fields of its own; all truck
 * data is reached through getIntegral, which returns null until set.
 */
package com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "NewTruckDto", namespace = "http://core.pelnenia.com")
public class NewTruckDto extends NoTenantEntityDto {
    private NewIntegralDto integral;

    public NewIntegralDto getIntegral() {
        return integral;
    }

    public void setIntegral(NewIntegralDto integral) {
        this.integral = integral;
    }
}
