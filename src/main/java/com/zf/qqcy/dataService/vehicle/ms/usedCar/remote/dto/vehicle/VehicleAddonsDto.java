/*
 * Holds one vehicle record as a JAXB-bound bean: string, number and date fields, two lists of file
 * ids and four nested DTOs, all added to TenantEntityDto. Each getter and setter only reads or
 * assigns its field, with no validation, conversion or copying, so lists and nested objects stay
 * shared with whoever passed them in. VehicleAddonsJszsgDto and VehicleAddonsSellDto embed a whole
 * instance, so these fields also travel inside their XML.
 */
package com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.vehicle;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubCycDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubQysDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubZtsDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The root element name comes from this annotation, not from the class name, so renaming the class
 * leaves the XML unchanged. JAXB needs the implicit no-argument constructor, which disappears if a
 * constructor with parameters is added without one.
 */
@XmlRootElement(name="VehicleAddonsDto", namespace = "http://core.pelnenia.com")
public class VehicleAddonsDto extends TenantEntityDto{
    private String ly;
    private String cph;
    private String fdjh;
    private String dph;

    /**
     * state is a primitive int, so a record whose state was never set reads back as 0,
     * indistinguishable from an explicit 0.
     */
    private int state;
    /**
     * sgjg, yjsj and mjyjsj are boxed Doubles that stay null until assigned; unboxing a getter
     * result into a double throws NullPointerException in that case.
     */
    private Double sgjg;
    private String jbr;
    /**
     * The setter keeps the caller's Date object itself, so mutating that Date afterwards also
     * changes rksj here.
     */
    private Date rksj;
    private Double yjsj;
    private String jsbz;
    private String name;
    private String sex;
    private String address;
    private String phone;
    private String vin;

    private int clzt;
    /**
     * statename is stored apart from state and neither setter updates the other; setState(2)
     * leaves any older statename in place, so callers must set both.
     */
    private String statename;

    /**
     * Both lists are stored and returned by reference: the getter returns null when nothing was
     * set, and adding to the returned list changes this DTO's content.
     */
    private List<String> financeFileId;
    private List<String> otherFileId;

    /**
     * jszsgZt and jszsgZtName repeat the state pattern: the int reads 0 until set and its label
     * must be assigned separately.
     */
    private int jszsgZt;
    private String jszsgZtName;

    private String memberId;
    /**
     * The four nested DTOs are marshalled as child elements of this one, so their own fields
     * become part of this record's XML.
     */
    private VehiclepubCycDto vehiclepubCyc;
    private VehiclepubQysDto vehiclepubQys;
    private VehiclepubZtsDto vehiclepubZts;
    private VehiclepubDto vehiclepub;
    /**
     * vehiclepubId is a separate string that nothing here ties to the vehiclepub object, so a
     * caller setting one must keep the other consistent.
     */
    private String vehiclepubId;
    private String vehicletype;
    private Double mjyjsj;
    /**
     * zt and ztname are a third int/label pair under the same rule.
     */
    private int zt;
    private  String ztname;

    public String getLy() {
        return ly;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }

    public String getCph() {
        return cph;
    }

    public void setCph(String cph) {
        this.cph = cph;
    }

    public String getDph() {
        return dph;
    }

    public void setDph(String dph) {
        this.dph = dph;
    }

    public String getFdjh() {
        return fdjh;
    }

    public void setFdjh(String fdjh) {
        this.fdjh = fdjh;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Double getSgjg() {
        return sgjg;
    }

    public void setSgjg(Double sgjg) {
        this.sgjg = sgjg;
    }

    public String getJbr() {
        return jbr;
    }

    public void setJbr(String jbr) {
        this.jbr = jbr;
    }

    public Date getRksj() {
        return rksj;
    }

    public void setRksj(Date rksj) {
        this.rksj = rksj;
    }

    public Double getYjsj() {
        return yjsj;
    }

    public void setYjsj(Double yjsj) {
        this.yjsj = yjsj;
    }

    public String getJsbz() {
        return jsbz;
    }

    public void setJsbz(String jsbz) {
        this.jsbz = jsbz;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<String> getFinanceFileId() {
        return financeFileId;
    }

    public void setFinanceFileId(List<String> financeFileId) {
        this.financeFileId = financeFileId;
    }

    public List<String> getOtherFileId() {
        return otherFileId;
    }

    public void setOtherFileId(List<String> otherFileId) {
        this.otherFileId = otherFileId;
    }

    public VehiclepubCycDto getVehiclepubCyc() {
        return vehiclepubCyc;
    }

    public void setVehiclepubCyc(VehiclepubCycDto vehiclepubCyc) {
        this.vehiclepubCyc = vehiclepubCyc;
    }

    public VehiclepubQysDto getVehiclepubQys() {
        return vehiclepubQys;
    }

    public void setVehiclepubQys(VehiclepubQysDto vehiclepubQys) {
        this.vehiclepubQys = vehiclepubQys;
    }

    public VehiclepubZtsDto getVehiclepubZts() {
        return vehiclepubZts;
    }

    public void setVehiclepubZts(VehiclepubZtsDto vehiclepubZts) {
        this.vehiclepubZts = vehiclepubZts;
    }

    public VehiclepubDto getVehiclepub() {
        return vehiclepub;
    }

    public void setVehiclepub(VehiclepubDto vehiclepub) {
        this.vehiclepub = vehiclepub;
    }

    public String getVehicletype() {
        return vehicletype;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public Double getMjyjsj() {
        return mjyjsj;
    }

    public void setMjyjsj(Double mjyjsj) {
        this.mjyjsj = mjyjsj;
    }

    public int getZt() {return zt;}
    public void setZt(int zt) {this.zt = zt;}

    public String getZtname() {
        return ztname;
    }

    public void setZtname(String ztname) {
        this.ztname = ztname;
    }

    public int getJszsgZt() {
        return jszsgZt;
    }

    public void setJszsgZt(int jszsgZt) {
        this.jszsgZt = jszsgZt;
    }

    public String getJszsgZtName() {
        return jszsgZtName;
    }

    public void setJszsgZtName(String jszsgZtName) {
        this.jszsgZtName = jszsgZtName;
    }

    public String getVehiclepubId() {
        return vehiclepubId;
    }

    public void setVehiclepubId(String vehiclepubId) {
        this.vehiclepubId = vehiclepubId;
    }

    public int getClzt() {
        return clzt;
    }

    public void setClzt(int clzt) {
        this.clzt = clzt;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
