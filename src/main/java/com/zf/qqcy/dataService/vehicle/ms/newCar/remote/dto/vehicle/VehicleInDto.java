/*
 * Holds one vehicle record as a plain bean extending BrandEntityDto: sub-brand, build details such
 * as body, braking, wheelbase and displacement, equipment items, order, chassis and engine
 * numbers, price, dates, status and day counts. Each instance field has a matching getter and
 * setter that read or write it directly. There is no validation, defaulting or derivation, so
 * whatever the caller sets is exactly what gets bound to XML.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.vehicle;

import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.BrandEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB uses this element name and namespace for the root element, so both must stay in step with
 * whatever reads or writes the XML. Renaming the class does not change them.
 */
@XmlRootElement(name = "VehicleInDto", namespace = "http://core.pelnenia.com")
public class VehicleInDto extends BrandEntityDto {

    /**
     * If instances are Java-serialized, both sides must hold this same id, otherwise
     * deserialization fails with InvalidClassException.
     */
    private static final long serialVersionUID = -4133388819002288495L;

    private String subbrandId; // 子品牌Id
    private String subbrandName; // 子品牌名称
    private String vehicleType; // 车型
    private String bodywork; // 车身
    private String braking; // 刹车
    private String wheelbase; // 轴距
    private String engineBrandCylinderBore; // 发动机缸径
    /**
     * This Double, and the Date, Integer, Boolean and Long fields below, stay null until set, so a
     * caller that unboxes an unset one into a primitive gets a NullPointerException.
     */
    private Double cylinderSize; // 排气量
    /**
     * The getter and setter hand over this array reference itself, so changing an element through
     * either side alters the DTO. Null and empty arrays are stored as given.
     */
    private String[] extension; // 装备项;

    private String orderNumber;// 订单号
    /**
     * Date is mutable and is kept and returned as the same instance, so later changes to the Date
     * passed in or handed out also change this field; the same holds for leaveFactoryTime.
     */
    private Date inTime;// 产生时间
    private String chassisNumber; // 车辆底盘号
    private String engineNumber; // 发动机号

    private Double leaveFactoryPrice; // 出厂价
    private String address;// 地址
    private String inspector;// 验车员
    private String memberId; // 会员主键

    private Date leaveFactoryTime; // 离库时间
    private String vehiclCode;
    /**
     * status and statusName are set separately and neither is derived from the other here, so
     * callers must keep them consistent.
     */
    private Integer status;
    private String statusName;
    private String description; // 备注
    private Boolean hasPower;

    /**
     * inDays and produceDays are stored values that this class never computes from inTime or any
     * other date, so they are only as current as the last setter call.
     */
    private Long inDays;//已入天数
    private Long produceDays;//生产天数


    public String getSubbrandId() {
        return subbrandId;
    }

    public void setSubbrandId(String subbrandId) {
        this.subbrandId = subbrandId;
    }

    public String getSubbrandName() {
        return subbrandName;
    }

    public void setSubbrandName(String subbrandName) {
        this.subbrandName = subbrandName;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getBodywork() {
        return bodywork;
    }

    public void setBodywork(String bodywork) {
        this.bodywork = bodywork;
    }

    public String getBraking() {
        return braking;
    }

    public void setBraking(String braking) {
        this.braking = braking;
    }

    public String getWheelbase() {
        return wheelbase;
    }

    public void setWheelbase(String wheelbase) {
        this.wheelbase = wheelbase;
    }

    public String getEngineBrandCylinderBore() {
        return engineBrandCylinderBore;
    }

    public void setEngineBrandCylinderBore(String engineBrandCylinderBore) {
        this.engineBrandCylinderBore = engineBrandCylinderBore;
    }

    public Double getCylinderSize() {
        return cylinderSize;
    }

    public void setCylinderSize(Double cylinderSize) {
        this.cylinderSize = cylinderSize;
    }

    public String[] getExtension() {
        return extension;
    }

    public void setExtension(String[] extension) {
        this.extension = extension;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Date getInTime() {
        return inTime;
    }

    public void setInTime(Date inTime) {
        this.inTime = inTime;
    }

    public String getChassisNumber() {
        return chassisNumber;
    }

    public void setChassisNumber(String chassisNumber) {
        this.chassisNumber = chassisNumber;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public Double getLeaveFactoryPrice() {
        return leaveFactoryPrice;
    }

    public void setLeaveFactoryPrice(Double leaveFactoryPrice) {
        this.leaveFactoryPrice = leaveFactoryPrice;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInspector() {
        return inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Date getLeaveFactoryTime() {
        return leaveFactoryTime;
    }

    public void setLeaveFactoryTime(Date leaveFactoryTime) {
        this.leaveFactoryTime = leaveFactoryTime;
    }

    public String getVehiclCode() {
        return vehiclCode;
    }

    public void setVehiclCode(String vehiclCode) {
        this.vehiclCode = vehiclCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getHasPower() {
        return hasPower;
    }

    public void setHasPower(Boolean hasPower) {
        this.hasPower = hasPower;
    }

    public Long getInDays() {
        return inDays;
    }

    public void setInDays(Long inDays) {
        this.inDays = inDays;
    }

    public Long getProduceDays() {
        return produceDays;
    }

    public void setProduceDays(Long produceDays) {
        this.produceDays = produceDays;
    }
}
