/*
 * Collects a photo field name, a to-do type key, five property fee bill keys and one int status
 * code.
 */
package com.zf.qqcy.dataService.common.constants;

public class WymCompanyConstants {

    // field
    public final static String FIELD_PROPERTY_PHOTOS = "propertyPhotos";

    // 代办事项type
    public final static String FINANCE_BUSINESS_TYPE_HANDLE = "wym:handle";

    /**
     * Each bill key is "property" followed by a camelCase fee name, for example
     * propertyElevatorFee.
     */
    public final static String PROPERTY_PROPERTYFEE = "propertyPropertyFee";        //物管费单据
    public final static String PROPERTY_STOPVEHICLEFEE = "propertyStopVehicleFee";  //停车费单据
    public final static String PROPERTY_ELEVATORFEE = "propertyElevatorFee";        //电梯费单据
    public final static String PROPERTY_HYGIENEFEE = "propertyHygieneFee";          //卫生费单据
    public final static String PROPERTY_GARBAGEFEE = "propertyGarbageFee";          //垃圾费单据

    //已经处理状态的常量
    public static final int STATUS_HANDLING = 2;
}
