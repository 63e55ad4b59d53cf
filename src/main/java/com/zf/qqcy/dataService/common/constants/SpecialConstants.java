/*
 * Gathers string and int literals shared across the data service, such as resource and role
 * levels, member-number prefixes, separators, module and table keys, and vehicle and customer
 * category codes with their display labels. The class has only static fields and no instance
 * state. Fields that are static final with a literal value are compile-time constants, which the
 * Java compiler copies into each caller, so a changed value reaches dependent code only after that
 * code is recompiled. LINE_SEPARATOR and vtMap are set once, when the class loads.
 */
package com.zf.qqcy.dataService.common.constants;

import java.util.HashMap;
import java.util.Map;

public class SpecialConstants {
    public final static String BLANK_STRING = "";
    public final static String FILE_SEP = "/";
    public final static String DEFAULT_FIELD = "default";
    public final static int ZERO = 0;
    public final static int ONE = 1;
    public final static int TWO = 2;
    public final static int TEN = 10;
    public final static int TWENTY = 20;
    public final static int THIRTY = 30;
    public final static int FORTY = 40;
    public final static String BUSINESS_CUSTOM_PAGE_PIC = "businesscustompage_pic";
    public final static String BUSINESS_CUSTOM_PAGE_VIDEO = "businesscustompage_vedio";
    public final static String BUSINESS_CUSTOM_PAGE_COMPRESS_VIDEO = "businesscustompage_comp_vedio";

    /**
     * The ZTS, QYS and CYC infixes below match the StringConstants enum constants zts, qys and
     * cyc, and "pub" matches its pub constant; these three fields hold only the display labels.
     */
    public final static String VEHICLEPUB_TYPE = "pub";
    public final static String VEHICLEPUB_TYPE_ZTSNAME = "整体式";
    public final static String VEHICLEPUB_TYPE_QYSNAME = "牵引式";
    public final static String VEHICLEPUB_TYPE_CYCNAME = "乘用车";

    // 菜单层级资源分类
    public final static int RESOURCE_TYPE_PLATFORM = 10;
    public final static int RESOURCE_TYPE_SUBSYSTEM = 20;
    public final static int RESOURCE_TYPE_MENU = 30;
    public final static int RESOURCE_TYPE_PORTLET = 40;

    // 资源角色类型
    public static String RESOURCE_ROLE_TYPE_PLATFORM = String.valueOf(10);
    /**
     * These are the Strings "10", "20" and "30" built with String.valueOf, so they compare with
     * equals and not against the int RESOURCE_TYPE levels; they are not final, so any code can
     * reassign them at run time.
     */
    public static String RESOURCE_ROLE_TYPE_ADMIN = String.valueOf(20);
    public static String RESOURCE_ROLE_TYPE_BUSINESS = String.valueOf(30);

    // 平台资料库各环节代码
    public final static String VEHICLEPUB_RK = "vehiclepub_rk";
    /**
     * Each sub-stage code is VEHICLEPUB_RK followed by JOIN and a suffix, for example
     * "vehiclepub_rk" + "_" + "finance" gives VEHICLEPUB_RK_FINANCE.
     */
    public final static String VEHICLEPUB_RK_CSMCR = "vehiclepub_rk_csmcr";
    public final static String VEHICLEPUB_RK_FINANCE = "vehiclepub_rk_finance";
    public final static String VEHICLEPUB_RK_OTHER = "vehiclepub_rk_other";

    public final static String SUCESS_TS = "成功";

    // 文档扩展名
    public final static String PIC_EXT_NAME = "BMP,JPG,JPEG,PNG,TIFF,GIF";

    // 默认的图片比例
    public final static String DEFAULT_IMG_SCALE = "3:2";

    // 会员编码
    public final static String MEMBER_NO_PERSON = "p";
    /**
     * The prefixes p, b and f match StringConstants enum constants of the same names; l and a have
     * no counterpart there.
     */
    public final static String MEMBER_NO_BUSINESS = "b";
    public final static String MEMBER_NO_FACTORY = "f";
    public final static String MEMBER_NO_LEAGUER = "l";
    public final static String MEMBER_NO_ARCHIVES = "a";
    public final static int MEMBER_NO_LENGTH = 5;

    // 自定义字段配置竞拍区常量
    public final static String VALUENULL = "valuenull";

    // QQ邮箱后缀
    public final static String QQ_MAIL = "@qq.com";

    /**
     * QQ has the same text as StringConstants.qq, and QQ_MAIL already starts with the @, so
     * appending it to an account needs no separate AT.
     */
    public final static String QQ = "qq";

    // 默认密码
    public final static String DEFAULT_PASSWORD = "111111";

    // 代驾数据来源
    public final static String DATA_SOURCE_ESCM = "escm";

    // 分割符
    public final static String DOT = ".";
    /**
     * Passed to String.split, DOT is read as a regular expression that matches any character, so
     * splitting on it needs Pattern.quote or an escape; AT and JOIN have no special regex meaning.
     */
    public final static String AT = "@";
    public final static String JOIN = "_";

    // openfire密码
    public final static String QQCY_OPERATOR = "qqcy";
    public final static String QQCY_OPERATOR_PASSWORD = "<OPERATOR_PASSWORD>";

    public final static String FACTORY_BRAND_FOTON_OLLIN = "foton_ollin";
    public final static String FACTORY_BRAND_DONGFENG = "df_syc";
    public final static String FACTORY_BRAND_SICHUAN_HYUNDAI = "sichuan_hyundai";
    public final static String FACTORY_BRAND_YUEJIN = "yj";
    public final static String FACTORY_BRAND_NANJUN = "nj";
    public final static String FACTORY_BRAND_YEMA = "yema";
    public final static String FACTORY_BRAND_XIAOJINBEI = "xiaojinbei";
    public final static String FACTORY_BRAND_SHENYANG_JINBEI = "shenyang_jinbei";

    /**
     * 为数据附加多种属性
     */
    public final static String PATH_SPLIT = "#";
    public final static String FILE_JOIN = "";

    /**
     * 无档案车源标志
     */
    public final static String RELATE_BRIDGE_IS_NULL = "relateBridgeIsNull";

    /**
     * Same text as the StringConstants.member_business enum name, so that constant's name() equals
     * this value.
     */
    public final static String MEMBER_TYPE_BUSINESS = "member_business";

    // 数据来源
    public final static String RECORDER = "recorder";
    public final static String SPSTATE = "spstate";

    // 金融模块
    public final static String PZ_ZHTZ = "zhtz";
    public final static String PZ_GDTR = "gdtr";
    public final static String PZ_FINANCE = "finance";

    // 车辆状态预警天数
    public final static int VEHICLESTATE_TS = 60;

    public final static int VEHICLESTATE_PAGESIZE = 100;

    public final static int VEHICLEINDEX_PAGESIZE = 32;

    // VEHICLEINDEX最低发企业图片数
    public final static int VEHICLEINDEX_QYT = 3;

    // 承运商认证表
    public final static String CLLY = "clly";

    // 驾驶证状态表
    public final static String JSZSGZT = "jszsgzt";

    // 车辆状态表
    public final static String CLZT = "clzt";

    public final static String CKZT = "ckzt";

    // 对内客户分配,二级审批流
    public final static String AUDIT_FLOW = "auditFlow";
    /**
     * AUDIT_FLOW_ATTACHMENT is AUDIT_FLOW with an Attachment suffix, and AUDIT_FLOW has the same
     * text as StringConstants.auditFlow.
     */
    public final static String AUDIT_FLOW_ATTACHMENT = "auditFlowAttachment";

    // 待办任务
    public final static String TODOTASK = "todotask";
    public final static String TODO_TASK_ATTACHMENT = "todoTaskAttachment";
    public final static String TODO_TASK_DISCUSS = "todoTaskDiscuss";

    // OA个人中心菜单
    public final static String PERSON_CENTER_ID = "05";
    /**
     * Child menu ids extend PERSON_CENTER_ID with two more digits, "05" + "10" giving "0510", so a
     * startsWith check on "05" matches both children; as strings they keep the leading zero.
     */
    public final static String PERSON_CENTER_MY_ID = "0510";
    public final static String PERSON_CENTER_ADVANCE_ID = "0520";

    // 客户类型
    public final static String CUSTOMER_TYPE_BUY = "customer_buy";
    public final static String CUSTOMER_TYPE_SELL = "customer_sell";
    public final static String CUSTOMER_ROLE_PERSON = "person";
    public final static String CUSTOMER_ROLE_GROUP = "group";
    // 跟进状态
    public final static String CUSTOMER_STATUS_VISIT = "visit";
    public final static String CUSTOMER_STATUS_DRAFT = "draft";
    public final static String CUSTOMER_STATUS_KEEPFILE = "keepFile";
    public final static String CUSTOMER_STATUS_VICTORY = "victory";
    public final static String CUSTOMER_STATUS_GIVEUP = "giveUp";
    public final static String CUSTOMER_STATUS_FAILURE = "failure";
    public final static String CUSTOMER_STATUS_COMPLETE = "complete";

    public final static String FINANCE_ID = "96";

    // 提醒类型
    public final static String REMIND_TYPE_INSURANCE = "insurance";
    public final static String REMIND_TYPE_CERTIFICATE = "certificate";

    //合作网名
    public final static String MEMBER_YW_ESC = "ZYYW-ESC";
    /**
     * Partner codes form a hyphen-separated hierarchy: MEMBER_YW_ESC_HS_SYC is "ZYYW-ESC" + "-HS"
     * + "-SYC", so a prefix test on MEMBER_YW_ESC_HS matches its SYC, CYC and GCJX children, and
     * one on MEMBER_YW_ESC matches every code here.
     */
    public final static String MEMBER_YW_ESC_JDPG = "ZYYW-ESC-JDPG-YES";
    public final static String MEMBER_YW_ESC_HS = "ZYYW-ESC-HS";
    public final static String MEMBER_YW_ESC_XS = "ZYYW-ESC-XS";
    public final static String MEMBER_YW_ESC_FP = "ZYYW-ESC-FP";
    public final static String MEMBER_YW_ESC_HS_SYC = "ZYYW-ESC-HS-SYC";
    public final static String MEMBER_YW_ESC_HS_CYC = "ZYYW-ESC-HS-CYC";
    public final static String MEMBER_YW_ESC_HS_GCJX = "ZYYW-ESC-HS-GCJX";
    public final static String MEMBER_YW_ESC_XS_SYC = "ZYYW-ESC-XS-SYC";
    public final static String MEMBER_YW_ESC_XS_CYC = "ZYYW-ESC-XS-CYC";
    public final static String MEMBER_YW_ESC_XS_GCJX = "ZYYW-ESC-XS-GCJX";
    public final static String MEMBER_YW_ESC_FP_JYSC = "ZYYW-ESC-FP-JYSC";
    public final static String MEMBER_YW_ESC_FP_PMGS = "ZYYW-ESC-FP-PMGS";
    public final static String MEMBER_YW_ESC_FP_JXGS = "ZYYW-ESC-FP-JXGS";

    // 新车标准件
    public static final String NEW_VEHICLE = "new_vehicle";

    /**
     * Each category code below has a matching _NAME label, and all codes begin with "new_". The
     * truck sizes nest under NEW_VEHICLE_TRUCK by name only, because no size value contains
     * "new_truck".
     */
    public static final String NEW_VEHICLE_TRUCK = "new_truck";
    public static final String NEW_VEHICLE_TRUCK_NAME = "载货类";
    public static final String NEW_VEHICLE_TRUCK_HEAVY = "new_heavy_truck";
    public static final String NEW_VEHICLE_TRUCK_HEAVY_NAME = "重卡";
    public static final String NEW_VEHICLE_TRUCK_MEDIUM = "new_medium_truck";
    public static final String NEW_VEHICLE_TRUCK_MEDIUM_NAME = "中卡";
    public static final String NEW_VEHICLE_TRUCK_MICRO = "new_micro_truck";
    public static final String NEW_VEHICLE_TRUCK_MICRO_NAME = "轻微卡";

    public static final String NEW_TRUCK_FIELD_VEHICLE_PHOTOS = "vehiclePhotos";
    public static final String NEW_TRUCK_FIELD_CONTAINER_PHOTOS = "containerPhotos";
    public static final String NEW_TRUCK_FIELD_CHASSIS_PHOTOS = "chassisPhotos";
    public static final String NEW_TRUCK_FIELD_CAB_PHOTOS = "cabPhotos";

    public final static String NEW_VEHICLE_SELF_DISCHARGING = "new_self_discharging";
    public final static String NEW_VEHICLE_SELF_DISCHARGING_NAME = "自卸类";
    public final static String NEW_HEAVY_SELF_DISCHARGING = "new_heavy_self_discharging";
    public final static String NEW_HEAVY_SELF_DISCHARGING_NAME = "重型自卸";
    public final static String NEW_MEDIUM_SELF_DISCHARGING = "new_medium_self_discharging";
    public final static String NEW_MEDIUM_SELF_DISCHARGING_NAME = "中型自卸";
    public final static String NEW_LIGHT_SELF_DISCHARGING = "new_light_self_discharging";
    public final static String NEW_LIGHT_SELF_DISCHARGING_NAME = "轻型自卸";

    // 新车图库配置
    public final static String NEW_VEHICLE_PICTURE_CONFIG = "newVehiclePictureConfig";

    // 经销商车源渠道
    // 现货车源
    public final static String DEALER_RESOURCE_TYPE_SALE = "sale";
    public final static String DEALER_RESOURCE_TYPE_SALE_NAME = "现货车源";
    // 推荐车源
    public final static String DEALER_RESOURCE_TYPE_RECOMMEND = "recommend";
    public final static String DEALER_RESOURCE_TYPE_RECOMMEND_NAME = "推荐车源";

    public final static String Finance_CFTJ = "重复提交";

    public static final String MEMBER_BUSINESS_PERSON_ADMIN = "MEMBER_BUSINESS_PERSON_ADMIN";

    /**
     * Read once from the JVM system property when the class loads, so later changes to the
     * property are not seen; System.getProperty returns null if the property is absent.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Starts empty and nothing in this class fills it; final fixes only the reference, and HashMap
     * does no locking, so writes from several threads need outside coordination.
     */
    public static final Map<String, VehicleType> vtMap = new HashMap<>();
}
