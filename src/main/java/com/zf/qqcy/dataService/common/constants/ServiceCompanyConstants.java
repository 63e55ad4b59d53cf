/*
 * Holds literal constants for the service-company modules. These are a numeric in-review status,
 * the attachment module name and field keys for vehicle archive qualifications, tractor head and
 * trailer keys with their display characters, and vehicle archive photo field names. It also holds
 * finance business-type codes and property fee type keys.
 */
package com.zf.qqcy.dataService.common.constants;

/**
 * 服务公司常量
 */
public class ServiceCompanyConstants {
    /** 审核中 **/
    public static final int STATUS_HANDLING = 2;

    //车辆档案资质附件模块
    public static final String MODULES_SCM_VEHICLE_ARCHIVE = "scm_vehicle_archive";
    //车辆档案资质附件字段
    public static final String VEHICLE_ARCHIVE_VEHICLE_LICENSE = "vehicleLicense";
    /**
     * Further qualification attachment field keys, in the same group as vehicleLicense under the
     * scm_vehicle_archive module.
     */
    public static final String VEHICLE_ARCHIVE_COMPULSORY_INSURANCE = "compulsoryInsurance";
    public static final String VEHICLE_ARCHIVE_COMMERCIAL_INSURANCE = "commercialInsurance";
    public static final String VEHICLE_ARCHIVE_OPERATION_CERTIFICATE = "operationCertificate";
    /**
     * Each head or hanger key pairs with the _NAME constant below it, which holds its
     * one-character display label: "head" with "头", "hanger" with "挂".
     */
    public static final String COMMERCIAL_TRACTOR_HEAD = "head";
    public static final String COMMERCIAL_TRACTOR_HANGER = "hanger";
    public static final String COMMERCIAL_TRACTOR_HEAD_NAME = "头";
    public static final String COMMERCIAL_TRACTOR_HANGER_NAME = "挂";
    //财务往来单位账户资质附件字段
    public static final String CURRENT_ACCOUNT_PIC = "current_account_pic";
    //支付凭证图片的分组名
    public static final String PAYMENT_PIC = "payment_pic";

    /**
     * 车辆档案表图片类型（凭证，权证）
     */
    public static final String FIELD_VEHICLE_PHOTOS ="vehiclePhotos";
    /**
     * Each photo field name is a camelCase key ending in "Photos".
     */
    public static final String FIELD_OWNER_IDENTITY_CARD_PHOTOS ="ownerIdentityCardPhotos";
    public static final String FIELD_OPERATION_CERTIFICATE_PHOTOS ="operationCertificatePhotos";
    public static final String FIELD_COMPULSORY_INSURANCE_PHOTOS ="compulsoryInsurancePhotos";
    public static final String FIELD_COMMERCIAL_INSURANCE_PHOTOS ="commercialInsurancePhotos";
    public static final String FIELD_REGISTRATION_CERTIFICATE_PHOTOS ="registrationCertificatePhotos";
    public static final String FIELD_VEHICLE_LICENSE_PHOTOS ="vehicleLicensePhotos";
    public static final String FIELD_OTHER_PHOTOS ="otherPhotos";

    /**
     * 财务相关业务类型(业务代码)
     */
    public static final String FINANCE_BUSINESS_TYPE_SUPPLEMENT = "fwm:supplement";
    /**
     * Every finance business code is the "fwm:" prefix followed by the type name, for example
     * "fwm:entry".
     */
    public static final String FINANCE_BUSINESS_TYPE_ENTRY = "fwm:entry";
    public static final String FINANCE_BUSINESS_TYPE_HANDLE = "fwm:handle";
    public static final String FINANCE_BUSINESS_TYPE_AGENTS = "fwm:agents";
    public static final String FINANCE_BUSINESS_TYPE_CURRENT_ACCOUNT = "fwm:currentAccount";

    /**物业费用类型*/
    public static final String PROPERTY_PROPERTYFEE = "propertyPropertyFee";
    /**
     * Every fee type key starts with "property" followed by the fee name.
     */
    public static final String PROPERTY_GARBAGEFEE = "propertyGarbageFee";
    public static final String PROPERTY_ELEVATORFEE = "propertyElevatorFee";
    public static final String PROPERTY_HYGIENEFEE = "propertyHygieneFee";
    public static final String PROPERTY_STOPVEHICLEFEE = "propertyStopVehicleFee";
}
