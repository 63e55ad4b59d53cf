/*
 * Holds a group of cs-prefixed values, a list of file ids and two int/label status pairs, together
 * with the embedded VehicleAddonsDto they refer to, as a JAXB-bound bean on top of
 * TenantEntityDto. Accessors only read or assign fields, so the list and the embedded record are
 * shared with the caller rather than copied.
 */
package com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.vehicle;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * These DTOs share one XML namespace, so this root element name must stay distinct from theirs to
 * avoid a clash when several are bound in the same JAXB context.
 */
@XmlRootElement(name = "VehicleAddonsSellDto", namespace = "http://core.pelnenia.com")
public class VehicleAddonsSellDto extends TenantEntityDto {
    private String bh;
    /**
     * csXsjg and csLr are independent Doubles: csLr is not computed from csXsjg or from
     * vehicleAddons, so whatever the caller assigns is what gets sent, and an unset value stays
     * null.
     */
    private Double csXsjg;
    private Double csLr;
    private Date csXssj;
    private String csXsry;
    private String csBz;

    /**
     * state reads 0 when never set, and statename must be assigned alongside it because no setter
     * derives one from the other.
     */
    private int state;
    private String statename;
    private String csMemberId;
    private String csMcr;
    private String csMcrSex;
    private String csMcrAddress;
    private String csMcrPhone;
    /**
     * zt and ztname follow the same rule: zt defaults to 0 and ztname is set separately.
     */
    private int zt;
    private String ztname;

    /**
     * The list is kept by reference and is null until a setter call supplies one.
     */
    private List<String> csMcrFileId;

    /**
     * The whole record is marshalled inside this element, including its own state, zt and file-id
     * lists.
     */
    private VehicleAddonsDto vehicleAddons;//二手车辆

    public VehicleAddonsDto getVehicleAddons() {
        return vehicleAddons;
    }

    public void setVehicleAddons(VehicleAddonsDto vehicleAddons) {
        this.vehicleAddons = vehicleAddons;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public Double getCsXsjg() {
        return csXsjg;
    }

    public void setCsXsjg(Double csXsjg) {
        this.csXsjg = csXsjg;
    }

    public Double getCsLr() {
        return csLr;
    }

    public void setCsLr(Double csLr) {
        this.csLr = csLr;
    }

    public Date getCsXssj() {
        return csXssj;
    }

    public void setCsXssj(Date csXssj) {
        this.csXssj = csXssj;
    }

    public String getCsXsry() {
        return csXsry;
    }

    public void setCsXsry(String csXsry) {
        this.csXsry = csXsry;
    }

    public String getCsBz() {
        return csBz;
    }

    public void setCsBz(String csBz) {
        this.csBz = csBz;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public String getCsMemberId() {
        return csMemberId;
    }

    public void setCsMemberId(String csMemberId) {
        this.csMemberId = csMemberId;
    }

    public String getCsMcr() {
        return csMcr;
    }

    public void setCsMcr(String csMcr) {
        this.csMcr = csMcr;
    }

    public String getCsMcrSex() {
        return csMcrSex;
    }

    public void setCsMcrSex(String csMcrSex) {
        this.csMcrSex = csMcrSex;
    }

    public String getCsMcrAddress() {
        return csMcrAddress;
    }

    public void setCsMcrAddress(String csMcrAddress) {
        this.csMcrAddress = csMcrAddress;
    }

    public String getCsMcrPhone() {
        return csMcrPhone;
    }

    public void setCsMcrPhone(String csMcrPhone) {
        this.csMcrPhone = csMcrPhone;
    }

    public List<String> getCsMcrFileId() {
        return csMcrFileId;
    }

    public void setCsMcrFileId(List<String> csMcrFileId) {
        this.csMcrFileId = csMcrFileId;
    }

    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }
    public String getZtname() {
        return ztname;
    }

    public void setZtname(String ztname) {
        this.ztname = ztname;
    }
}
