/*
 * Holds one motor vehicle's archive as a transfer object: owner and vehicle details, fees with
 * their validity start dates, insurance and certificate due dates, per-document overdue flags and
 * photo lists. Most members only store and return what callers set, with no validation and no
 * copying of dates or lists. Two kinds of value are worked out on each read instead: getStatusName
 * maps the numeric status through ServeConstants.KeyValueEnum, and the getWarn methods turn each
 * due date into whole days left before the current clock reaches it. The redundant name fields and
 * the overdue flags are not kept in step with the keys and dates they relate to, so callers must
 * set both sides.
 */
package com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto;

import com.zf.qqcy.dataService.common.constants.ServeConstants;
import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/** 机动车档案
 */
@XmlRootElement(name = "VehicleArchiveDto", namespace = "http://ns.service.example")
public class VehicleArchiveDto extends TenantEntityDto {

    /**
     * 客运车、商用车 entity 对象
     */
    private String childid;

    /**
     * 车主信息
     */
    private String ownerName;//车主姓名
    private String phoneNumber;//手机号
    private String address;//地址
    private String recommendUnit;//车辆推荐单位

    /**
     * 车辆信息
     */
    private String vehicleType;//车辆类型
    private String vehicleTypeName;//车辆类型名称（冗余）
    private String brand;//品牌
    private String series;//品牌系列
    private String model;//型号
    private String licencePlateNumber;//车牌号码
    private String engineNumber;//发动机号
    private String chassisNumber;//底盘号
    private String responsiblePerson;//责任人
    private String cxFullName;//车型全称

    private String remarks;//备注

    private String recordPerson;//建档操作人（冗余）
    private String recordPersonName;//建档人名称
    /**
     * Starts at the key of VEHICLE_STATE_CG, so an archive built without calling setStatus still
     * resolves to that state's name in getStatusName; as a primitive int it can never be absent.
     */
    private int status = ServeConstants.KeyValueEnum.VEHICLE_STATE_CG.getKey();//车辆状态（冗余）

    /**
     * 剩余天数，取值由对应的 getter 按到期时间计算
     */
    private long warnSyx;
    private long warnJqx;
    private long warnXsz;
    private long warnYyz;
    private long warnEbk;

    /**
     * 费用信息
     */
    private Double compulsoryInsuranceAmount;//交强险费用
    private Double travelTax;//车船税
    private Double commercialAmountTemp;//商用车保险
    private Double compulsoryAmountTemp;//交强险
    private Double vehicleAmountTemp;//车管所
    private Double operationAmountTemp;//运管所
    private Double secondaryAmountTemp;//二级维护
    private Double refundAmount;//退款金额
    private Double totalAmount;//累计金额

    /**
     * 费用有效期开始
     */
    private Date commercialDateTemp;
    private Date compulsoryDateTemp;
    private Date vehicleDateTemp;
    private Date operationDateTemp;
    private Date secondaryDateTemp;

    /**
     * 保险信息
     */
    private String commercialInsuranceCompany;//商用车保险公司
    private String compulsoryInsuranceCompany;//交强险保险公司
    private String insuranceType;//保险种类
    private String insuranceTypeName;//保险种类名称
    private Double totalInsuranceAmount;//总保费
    private Date commercialInsuranceDueDate;//商险到期时间
    /**
     * Defaults to 0 and changes only through setSyxStatus; nothing here compares
     * commercialInsuranceDueDate with the current date to update it, so it can disagree with
     * getWarnSyx.
     */
    private int syxStatus = 0;  //商险逾期状态

    private Date compulsoryInsuranceDueDate;//交强险到期时间
    private int jqxStatus = 0;  //交强险逾期状态

    /**
     * 行驶证信息
     */
    private Date vehicleLicenceDueDate;//行驶证有效期
    private int xszStatus = 0;  //行驶证逾期状态

    /**
     * 运营证信息
     */
    private Date operationCertificateDueDate;//运营证到期时间
    private int yyzStatus = 0;  //运营证逾期状态

    /**
     * 二级维护信息
     */
    private Date secondaryMaintenanceCardDueDate;//到期时间
    /**
     * Like the other overdue flags, this one ignores its due date and getWarnEbk; it holds
     * whatever the caller last set, or 0.
     */
    private int ebkStatus = 0; //二级维护逾期状态

    /**
     * 证件照片
     */
    private List<String> vehiclePhotos;//车辆照片
    private List<String> vehicleLicensePhotos;//行驶证照片
    private List<String> registrationCertificatePhotos;//登记证号照片
    private List<String> ownerIdentityCardPhotos;//车主身份证照片
    private List<String> commercialInsurancePhotos;//商用车保险照片
    private List<String> compulsoryInsurancePhotos;//交强险照片

    /**
     * A public no-argument constructor lets JAXB and other reflective mappers create the object
     * before filling it through setters, so every field starts at its declared default.
     */
    public VehicleArchiveDto() {
    }

    public String getVehicleType() {
        return vehicleType;
    }

    /**
     * Only the key changes; vehicleTypeName keeps its old text, so a caller changing the type must
     * also call setVehicleTypeName or the two will describe different types.
     */
    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRecommendUnit() {
        return recommendUnit;
    }

    public void setRecommendUnit(String recommendUnit) {
        this.recommendUnit = recommendUnit;
    }

    public Double getRefundAmount() {
        return refundAmount;
    }

    /**
     * refundAmount and totalAmount are separate fields, and neither is adjusted when the other is
     * set.
     */
    public void setRefundAmount(Double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getLicencePlateNumber() {
        return licencePlateNumber;
    }

    public void setLicencePlateNumber(String licencePlateNumber) {
        this.licencePlateNumber = licencePlateNumber;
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

    public String getCommercialInsuranceCompany() {
        return commercialInsuranceCompany;
    }

    public void setCommercialInsuranceCompany(String commercialInsuranceCompany) {
        this.commercialInsuranceCompany = commercialInsuranceCompany;
    }

    public String getCompulsoryInsuranceCompany() {
        return compulsoryInsuranceCompany;
    }

    public void setCompulsoryInsuranceCompany(String compulsoryInsuranceCompany) {
        this.compulsoryInsuranceCompany = compulsoryInsuranceCompany;
    }

    public Double getCompulsoryInsuranceAmount() {
        return compulsoryInsuranceAmount;
    }

    public void setCompulsoryInsuranceAmount(Double compulsoryInsuranceAmount) {
        this.compulsoryInsuranceAmount = compulsoryInsuranceAmount;
    }

    public Double getTravelTax() {
        return travelTax;
    }

    public void setTravelTax(Double travelTax) {
        this.travelTax = travelTax;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public Double getTotalInsuranceAmount() {
        return totalInsuranceAmount;
    }

    /**
     * Stored as given; it is not computed from compulsoryInsuranceAmount, commercialAmountTemp or
     * any other fee field of this class.
     */
    public void setTotalInsuranceAmount(Double totalInsuranceAmount) {
        this.totalInsuranceAmount = totalInsuranceAmount;
    }

    public Date getCommercialInsuranceDueDate() {
        return commercialInsuranceDueDate;
    }

    /**
     * Keeps the caller's Date object itself; because Date is mutable, changing that object later
     * also moves the due date seen here and the result of getWarnSyx.
     */
    public void setCommercialInsuranceDueDate(Date commercialInsuranceDueDate) {
        this.commercialInsuranceDueDate = commercialInsuranceDueDate;
    }

    public int getSyxStatus() {
        return syxStatus;
    }

    public void setSyxStatus(int syxStatus) {
        this.syxStatus = syxStatus;
    }

    public Date getCompulsoryInsuranceDueDate() {
        return compulsoryInsuranceDueDate;
    }

    /**
     * Same reference rule as the commercial due date: setting it affects getWarnJqx at once but
     * leaves jqxStatus unchanged.
     */
    public void setCompulsoryInsuranceDueDate(Date compulsoryInsuranceDueDate) {
        this.compulsoryInsuranceDueDate = compulsoryInsuranceDueDate;
    }

    public int getJqxStatus() {
        return jqxStatus;
    }

    public void setJqxStatus(int jqxStatus) {
        this.jqxStatus = jqxStatus;
    }

    public Date getVehicleLicenceDueDate() {
        return vehicleLicenceDueDate;
    }

    public void setVehicleLicenceDueDate(Date vehicleLicenceDueDate) {
        this.vehicleLicenceDueDate = vehicleLicenceDueDate;
    }

    public int getXszStatus() { return xszStatus; }

    public void setXszStatus(int xszStatus) {this.xszStatus = xszStatus; }

    public Date getOperationCertificateDueDate() {
        return operationCertificateDueDate;
    }

    public void setOperationCertificateDueDate(Date operationCertificateDueDate) {
        this.operationCertificateDueDate = operationCertificateDueDate;
    }

    public int getYyzStatus() { return yyzStatus; }

    public void setYyzStatus(int yyzStatus) {this.yyzStatus = yyzStatus; }

    public Date getSecondaryMaintenanceCardDueDate() {
        return secondaryMaintenanceCardDueDate;
    }

    public void setSecondaryMaintenanceCardDueDate(Date secondaryMaintenanceCardDueDate) {
        this.secondaryMaintenanceCardDueDate = secondaryMaintenanceCardDueDate;
    }

    public int getEbkStatus() { return ebkStatus; }

    public void setEbkStatus(int ebkStatus) { this.ebkStatus = ebkStatus; }

    public List<String> getVehiclePhotos() {
        return vehiclePhotos;
    }

    /**
     * The list is stored without copying and the getter returns that same list, so additions by
     * any holder show up everywhere; a null argument is stored as null.
     */
    public void setVehiclePhotos(List<String> vehiclePhotos) {
        this.vehiclePhotos = vehiclePhotos;
    }

    public List<String> getVehicleLicensePhotos() {
        return vehicleLicensePhotos;
    }

    public void setVehicleLicensePhotos(List<String> vehicleLicensePhotos) {
        this.vehicleLicensePhotos = vehicleLicensePhotos;
    }

    public List<String> getRegistrationCertificatePhotos() {
        return registrationCertificatePhotos;
    }

    public void setRegistrationCertificatePhotos(List<String> registrationCertificatePhotos) {
        this.registrationCertificatePhotos = registrationCertificatePhotos;
    }

    public List<String> getOwnerIdentityCardPhotos() {
        return ownerIdentityCardPhotos;
    }

    public void setOwnerIdentityCardPhotos(List<String> ownerIdentityCardPhotos) {
        this.ownerIdentityCardPhotos = ownerIdentityCardPhotos;
    }

    public List<String> getCommercialInsurancePhotos() {
        return commercialInsurancePhotos;
    }

    public void setCommercialInsurancePhotos(List<String> commercialInsurancePhotos) {
        this.commercialInsurancePhotos = commercialInsurancePhotos;
    }

    public List<String> getCompulsoryInsurancePhotos() {
        return compulsoryInsurancePhotos;
    }

    public void setCompulsoryInsurancePhotos(List<String> compulsoryInsurancePhotos) {
        this.compulsoryInsurancePhotos = compulsoryInsurancePhotos;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    /**
     * The total is stored exactly as set; it is not the sum of the AmountTemp fields, the tax or
     * the insurance amounts, and nothing here recalculates it when those change.
     */
    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }
    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getResponsiblePerson() {
        return responsiblePerson;
    }

    public void setResponsiblePerson(String responsiblePerson) {
        this.responsiblePerson = responsiblePerson;
    }

    public String getInsuranceTypeName() {
        return insuranceTypeName;
    }

    public void setInsuranceTypeName(String insuranceTypeName) {
        this.insuranceTypeName = insuranceTypeName;
    }

    public String getRecordPerson() {
        return recordPerson;
    }

    /**
     * Changing recordPerson leaves recordPersonName as it was; callers keep the two consistent.
     */
    public void setRecordPerson(String recordPerson) {
        this.recordPerson = recordPerson;
    }

    public String getRecordPersonName() {
        return recordPersonName;
    }

    public void setRecordPersonName(String recordPersonName) {
        this.recordPersonName = recordPersonName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getChildid() {
        return childid;
    }

    /**
     * Stored as a plain String; this class does not check that it refers to any existing passenger
     * or commercial record.
     */
    public void setChildid(String childid) {
        this.childid = childid;
    }

    /**
     * Looks up the display text for the current status in the "vehicle_state" group on every call,
     * so it follows setStatus at once; the result for a key missing from that group depends on
     * ServeConstants.KeyValueEnum.getValueBykey.
     */
    public String getStatusName() {
        return ServeConstants.KeyValueEnum.getValueBykey(status, "vehicle_state");
    }

    /**
     * Returns whole days left until commercialInsuranceDueDate: the millisecond gap to now divided
     * by 86,400,000, with long division truncating toward zero. Due in 36 hours gives 1, due in 12
     * hours gives 0, 12 hours overdue also gives 0, and 36 hours overdue gives -1. A null due date
     * returns 0 as well, so 0 alone means neither due today nor missing.
     */
    public long getWarnSyx() {
        long dateNum = 0L;
        if (commercialInsuranceDueDate != null) {
            // getTime returns long, so the subtraction and the division run in long arithmetic;
            // the divisor 1000 * 3600 * 24 is computed as int, and its value of 86,400,000 fits in
            // int.
            dateNum = (commercialInsuranceDueDate.getTime() - (new Date()).getTime()) / (1000 * 3600 * 24);
        }
        return dateNum;
    }

    /**
     * Same day count as getWarnSyx, applied to compulsoryInsuranceDueDate; the clock is read
     * afresh on each call, so the value drops at each 24-hour mark before the due instant, not at
     * calendar midnight.
     */
    public long getWarnJqx() {
        long dateNum = 0L;
        if (compulsoryInsuranceDueDate != null) {
            dateNum = (compulsoryInsuranceDueDate.getTime() - (new Date()).getTime()) / (1000 * 3600 * 24);
        }
        return dateNum;
    }

    /**
     * Counts days to vehicleLicenceDueDate by the same truncating rule; a null date returns 0.
     */
    public long getWarnXsz() {
        long dateNum = 0L;
        if (vehicleLicenceDueDate != null) {
            dateNum = (vehicleLicenceDueDate.getTime() - (new Date()).getTime()) / (1000 * 3600 * 24);
        }
        return dateNum;
    }

    /**
     * Counts days to operationCertificateDueDate by the same rule; negative results mean the due
     * instant is more than a full day past.
     */
    public long getWarnYyz() {
        long dateNum = 0L;
        if (operationCertificateDueDate != null) {
            dateNum = (operationCertificateDueDate.getTime() - (new Date()).getTime()) / (1000 * 3600 * 24);
        }
        return dateNum;
    }

    /**
     * Counts days to secondaryMaintenanceCardDueDate by the same rule, independent of ebkStatus.
     */
    public long getWarnEbk() {
        long dateNum = 0L;
        if (secondaryMaintenanceCardDueDate != null) {
            dateNum = (secondaryMaintenanceCardDueDate.getTime() - (new Date()).getTime()) / (1000 * 3600 * 24);
        }
        return dateNum;
    }

    public Date getCommercialDateTemp() {
        return commercialDateTemp;
    }

    /**
     * Validity start dates are stored apart from the due dates, and nothing checks that a start
     * date falls before its matching due date.
     */
    public void setCommercialDateTemp(Date commercialDateTemp) {
        this.commercialDateTemp = commercialDateTemp;
    }

    public Date getCompulsoryDateTemp() {
        return compulsoryDateTemp;
    }

    public void setCompulsoryDateTemp(Date compulsoryDateTemp) {
        this.compulsoryDateTemp = compulsoryDateTemp;
    }

    public Date getVehicleDateTemp() {
        return vehicleDateTemp;
    }

    public void setVehicleDateTemp(Date vehicleDateTemp) {
        this.vehicleDateTemp = vehicleDateTemp;
    }

    public Date getOperationDateTemp() {
        return operationDateTemp;
    }

    public void setOperationDateTemp(Date operationDateTemp) {
        this.operationDateTemp = operationDateTemp;
    }

    public Date getSecondaryDateTemp() {
        return secondaryDateTemp;
    }

    public void setSecondaryDateTemp(Date secondaryDateTemp) {
        this.secondaryDateTemp = secondaryDateTemp;
    }

    public Double getCommercialAmountTemp() {
        return commercialAmountTemp;
    }

    /**
     * The AmountTemp fees are boxed and stay null until set, so a caller that totals them must
     * skip or default the nulls before unboxing.
     */
    public void setCommercialAmountTemp(Double commercialAmountTemp) {
        this.commercialAmountTemp = commercialAmountTemp;
    }

    public Double getCompulsoryAmountTemp() {
        return compulsoryAmountTemp;
    }

    public void setCompulsoryAmountTemp(Double compulsoryAmountTemp) {
        this.compulsoryAmountTemp = compulsoryAmountTemp;
    }

    public Double getVehicleAmountTemp() {
        return vehicleAmountTemp;
    }

    public void setVehicleAmountTemp(Double vehicleAmountTemp) {
        this.vehicleAmountTemp = vehicleAmountTemp;
    }

    public Double getOperationAmountTemp() {
        return operationAmountTemp;
    }

    public void setOperationAmountTemp(Double operationAmountTemp) {
        this.operationAmountTemp = operationAmountTemp;
    }

    public Double getSecondaryAmountTemp() {
        return secondaryAmountTemp;
    }

    public void setSecondaryAmountTemp(Double secondaryAmountTemp) {
        this.secondaryAmountTemp = secondaryAmountTemp;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    /**
     * A redundant label for vehicleType; it is not looked up from the type key, so it shows only
     * what was last set.
     */
    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getCxFullName() {
        return cxFullName;
    }

    /**
     * Stored on its own and not put together from brand, series and model, so it can disagree with
     * them.
     */
    public void setCxFullName(String cxFullName) {
        this.cxFullName = cxFullName;
    }
}
