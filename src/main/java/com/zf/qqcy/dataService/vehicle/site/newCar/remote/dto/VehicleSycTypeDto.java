/*
 * A tree-structured type entry that extends TreeEntityDto with two string codes. NewIntegralDto
 * uses it for brand and subBrand, and JAXB binds it as its own root element.
 */
package com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.TreeEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "VehicleSycTypeDto", namespace = "http://core.pelnenia.com")
public class VehicleSycTypeDto extends TreeEntityDto {
    private String bh;
    /**
     * 大类
     */
    private String dlbm;

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getDlbm() {
        return dlbm;
    }

    public void setDlbm(String dlbm) {
        this.dlbm = dlbm;
    }
}
