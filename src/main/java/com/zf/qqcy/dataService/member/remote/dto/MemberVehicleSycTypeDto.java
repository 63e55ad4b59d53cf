/*
 * Holds a member's request to view one vehicle-source type, as a JAXB-mapped data object with
 * plain getters and setters. It refers to the member and the type only by string ids, not by
 * nested objects.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 用户可查看车源DTO
 */
@XmlRootElement(name="MemberVehicleSycTypeDto", namespace = "http://core.vendor.example")
public class MemberVehicleSycTypeDto extends NoTenantEntityDto {

    /**
     * 会员
     */
	private String memberId;

    /**
     * 可查看车源类型
     */
    private String vehicleSycTypeId;

    /**
     * 申请备注
     */
	private String sqbs;

    /**
     * Filled independently of vehicleSycTypeId; nothing here keeps the name in step with the id.
     */
    private String vehicleSycTypeName;

    //newCar
    private String wapNewCarBrand;

    /**
     * A free string with no check; it stays null until set.
     */
    public String getWapNewCarBrand() {
        return wapNewCarBrand;
    }

    public void setWapNewCarBrand(String wapNewCarBrand) {
        this.wapNewCarBrand = wapNewCarBrand;
    }

    public String getMemberId() {
        return memberId;
    }

    /**
     * Takes only the id, so setting it does not load or attach a MemberDto.
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getVehicleSycTypeId() {
        return vehicleSycTypeId;
    }

    public void setVehicleSycTypeId(String vehicleSycTypeId) {
        this.vehicleSycTypeId = vehicleSycTypeId;
    }

    public String getSqbs() {
        return sqbs;
    }

    public void setSqbs(String sqbs) {
        this.sqbs = sqbs;
    }

    public String getVehicleSycTypeName() {
        return vehicleSycTypeName;
    }

    public void setVehicleSycTypeName(String vehicleSycTypeName) {
        this.vehicleSycTypeName = vehicleSycTypeName;
    }
}
