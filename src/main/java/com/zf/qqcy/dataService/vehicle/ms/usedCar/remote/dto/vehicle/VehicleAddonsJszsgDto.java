/*
 * Pairs its own bz, state, sgjg, zrr and jszsgsj values with one whole embedded VehicleAddonsDto,
 * bound to XML through JAXB. Accessors only read or assign fields.
 */
package com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.vehicle;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "VehicleAddonsJszsgDto", namespace = "http://core.pelnenia.com")
public class VehicleAddonsJszsgDto extends TenantEntityDto {

    private String bz;//备注
    private String memberId;
    private String statename;
    /**
     * state reads 0 until set, and statename is never derived from it, so both need assigning
     * together.
     */
    private int state ;
    private Double sgjg ;
    private String zrr;//责任人
    private Date jszsgsj;

    /**
     * The embedded record is marshalled as a nested element carrying its own sgjg and state;
     * nothing keeps those in step with this object's fields of the same names.
     */
    private VehicleAddonsDto vehicleAddons;//二手车辆

    public VehicleAddonsDto getVehicleAddons() {
        return vehicleAddons;
    }

    public void setVehicleAddons(VehicleAddonsDto vehicleAddons) {
        this.vehicleAddons = vehicleAddons;
    }

    public Double getSgjg() {
        return sgjg;
    }

    public void setSgjg(Double sgjg) {
        this.sgjg = sgjg;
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

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Date getJszsgsj() {
        return jszsgsj;
    }

    public void setJszsgsj(Date jszsgsj) {
        this.jszsgsj = jszsgsj;
    }

    public String getZrr() {
        return zrr;
    }

    public void setZrr(String zrr) {
        this.zrr = zrr;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }
}
