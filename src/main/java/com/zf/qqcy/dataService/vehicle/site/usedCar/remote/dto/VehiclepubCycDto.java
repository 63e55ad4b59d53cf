/*
 * Groups a VehiclepubDto with a pl string and two string arrays for JAXB under the root element
 * VehiclepubCycDto.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 
 * 在售车辆
 * 
 */
@XmlRootElement(name = "VehiclepubCycDto", namespace = "http://core.pelnenia.com")
public class VehiclepubCycDto extends NoTenantEntityDto {

    private String pl;

    /**
     * 车牌照
     */
    private String[] vehiclepz;

    private String[] vehiclepzName;

    /**
     * Nested DTO, null unless a caller sets it.
     */
    private VehiclepubDto vehiclepub;

    public String getPl() {
        return pl;
    }

    public void setPl(String pl) {
        this.pl = pl;
    }

    /**
     * Returns the array itself, not a copy, so callers can change its elements.
     */
    public String[] getVehiclepz() {
        return vehiclepz;
    }

    /**
     * Stores the caller's array reference, so later changes by the caller show through.
     */
    public void setVehiclepz(String[] vehiclepz) {
        this.vehiclepz = vehiclepz;
    }

    public String[] getVehiclepzName() {
        return vehiclepzName;
    }

    public void setVehiclepzName(String[] vehiclepzName) {
        this.vehiclepzName = vehiclepzName;
    }

    public VehiclepubDto getVehiclepub() {
        return vehiclepub;
    }

    public void setVehiclepub(VehiclepubDto vehiclepub) {
        this.vehiclepub = vehiclepub;
    }

}
