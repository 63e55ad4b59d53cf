/*
 * Carries a price and a nested NewIntegralDto over the non-tenant base; price is a Double, so a
 * missing price stays null rather than becoming 0.
 */
package com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "DealerResourceDto", namespace = "http://core.pelnenia.com")
public class DealerResourceDto extends NoTenantEntityDto {
    private NewIntegralDto integral;
    private Double price;

    public NewIntegralDto getIntegral() {
        return integral;
    }

    public void setIntegral(NewIntegralDto integral) {
        this.integral = integral;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
