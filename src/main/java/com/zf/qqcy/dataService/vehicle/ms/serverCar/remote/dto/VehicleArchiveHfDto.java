/*
 * Records one follow-up contact on a vehicle archive, together with a reference to the
 * VehicleArchiveDto it belongs to. Each accessor stores or returns its field as is: the two Date
 * fields are separate references with no check that xchfrq falls after hfrq, and the archive
 * reference may be shared with other objects, so changes made through one holder show through all
 * of them.
 */
package com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/** 车辆回访记录
 */
@XmlRootElement(name = "VehicleArchiveHfDto", namespace = "http://ns.service.example")
public class VehicleArchiveHfDto extends TenantEntityDto {

    private VehicleArchiveDto vehicleArchive;

    private String hfr;     //回访人
    private Date hfrq;      //回访日期
    private String hfnr;    //回访内容
    private Date xchfrq;    //下次回访日期

    public Date getHfrq() {
        return hfrq;
    }

    public void setHfrq(Date hfrq) {
        this.hfrq = hfrq;
    }

    public String getHfr() {
        return hfr;
    }

    public void setHfr(String hfr) {
        this.hfr = hfr;
    }

    public String getHfnr() {
        return hfnr;
    }

    public void setHfnr(String hfnr) {
        this.hfnr = hfnr;
    }

    public Date getXchfrq() {
        return xchfrq;
    }

    public void setXchfrq(Date xchfrq) {
        this.xchfrq = xchfrq;
    }

    public VehicleArchiveDto getVehicleArchive() {
        return vehicleArchive;
    }

    public void setVehicleArchive(VehicleArchiveDto vehicleArchive) {
        this.vehicleArchive = vehicleArchive;
    }
}
