/*
 * Carries one node of the vehicle type tree, with four plain string fields plus firstLetter. It is
 * the payload of VehicleTypeInterfaceV1.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TreeEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Unlike VehicleSycTypeDto, this class has no children list. Nesting has to be read through
 * separate calls such as findType or findByParentAndLevel.
 */
@XmlRootElement(name = "VehicleTypeDto", namespace = "http://core.pelnenia.com")
public class VehicleTypeDto extends TreeEntityDto {

    private String bh;

    private String zm;

    private String cxmc;

    private String cxsx;

    private String firstLetter;//名称首个字母，多个时按逗号,分隔

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getZm() {
        return zm;
    }

    public void setZm(String zm) {
        this.zm = zm;
    }

    public String getCxmc() {
        return cxmc;
    }

    public void setCxmc(String cxmc) {
        this.cxmc = cxmc;
    }

    public String getCxsx() {
        return cxsx;
    }

    public void setCxsx(String cxsx) {
        this.cxsx = cxsx;
    }

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
}
