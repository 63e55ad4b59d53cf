/*
 * Holds the shared codes for this data service: string keys, numeric status tables and a tree of
 * vehicle categories. KeyValueEnum groups integer keys and display labels by a type string, and
 * its static helpers search that table in declaration order. VehicleType is a tree built from
 * constructor arguments. Each parent constructor records child code to parent in the static vtMap,
 * and the code lookup methods and findParentByChildCode, getFullName and getJsonByParent walk that
 * map or the child arrays. vtMap is only complete once every VehicleType constant has been
 * constructed, which Java does all at once when the enum is first used.
 */
package com.zf.qqcy.dataService.common.constants;

import com.pelnenia.core.modules.common.IdGenerate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Only static members, nested enums and one static map live here; nothing in the class keeps
 * per-instance state.
 */
public class Constants {

	public final static String MEMBER_TYPE_PERSON = "member_person";
	public final static String MEMBER_TYPE_BUSINESS = "member_business";
	public final static String MEMBER_TYPE_FACTORY = "member_factory";
	public final static String MEMBER_TYPE_OPERATOR = "member_operator";
	public final static String MEMBER_TYPE_ANONYMOUS = "member_anonymous";
	/**
	 * Several values here, such as "pub", "produce" and "stop", also appear as type strings in
	 * KeyValueEnum below.
	 */
	public final static String VEHICLEPUB_TYPE = "pub";
	public final static String NEW_VEHICLE = "new_vehicle";
	public final static String VEHICLEPUB_TYPE_CYC = "cyc";
	public final static String VEHICLEPUB_RK = "vehiclepub_rk";
	public final static String VEHICLEPUB_RK_CSMCR = "vehiclepub_rk_csmcr";
	public final static String VEHICLEPUB_RK_FINANCE = "vehiclepub_rk_finance";
	public final static String VEHICLEPUB_RK_OTHER = "vehiclepub_rk_other";
	/**
	 * The _NAME constants hold the display label that goes with the code constant just before
	 * them.
	 */
	public final static String VEHICLEPUB_TYPE_CYCNAME = "乘用车";
	public final static String NEW_TRUCK_PRODUCE_STATUS_STOP = "stop";
	public final static String NEW_TRUCK_PRODUCE_STATUS_PRODUCE = "produce";
	public final static String NEW_LIGHT_SELF_DISCHARGING = "new_light_self_discharging";
	public final static String NEW_LIGHT_SELF_DISCHARGING_NAME = "轻型自卸";
	public final static String NEW_MEDIUM_SELF_DISCHARGING = "new_medium_self_discharging";
	public final static String NEW_MEDIUM_SELF_DISCHARGING_NAME = "中型自卸";
	public final static String NEW_HEAVY_SELF_DISCHARGING = "new_heavy_self_discharging";
	public final static String NEW_HEAVY_SELF_DISCHARGING_NAME = "重型自卸";
	public final static String NEW_VEHICLE_TRUCK_MEDIUM = "new_medium_truck";
	public final static String NEW_VEHICLE_TRUCK_MEDIUM_NAME = "中卡";
	public final static String NEW_VEHICLE_TRUCK_HEAVY = "new_heavy_truck";
	public final static String NEW_VEHICLE_TRUCK_HEAVY_NAME = "重卡";
	public final static String NEW_VEHICLE_TRUCK_MICRO = "new_micro_truck";
	public final static String NEW_VEHICLE_TRUCK_MICRO_NAME = "轻微卡";
	public final static String NEW_VEHICLE_TRUCK = "new_truck";
	public final static String NEW_VEHICLE_TRUCK_NAME = "载货类";
	public final static String NEW_VEHICLE_TRACTOR = "new_tractor";
	public final static String NEW_VEHICLE_SELF_DISCHARGING = "new_self_discharging";
	public final static String NEW_VEHICLE_SELF_DISCHARGING_NAME = "自卸类";
	/**
	 * These hold field names as plain strings, so renaming the matching field breaks any lookup by
	 * these strings.
	 */
	public final static String NEW_TRUCK_FIELD_VEHICLE_PHOTOS = "vehiclePhotos";
	public final static String NEW_TRUCK_FIELD_CAB_PHOTOS = "cabPhotos";
	public final static String NEW_TRUCK_FIELD_CHASSIS_PHOTOS = "chassisPhotos";
	public final static String NEW_TRUCK_FIELD_CONTAINER_PHOTOS = "containerPhotos";
	
	

	/**
	 * Several of these strings are also the type argument KeyValueEnum uses to group its entries.
	 * For example, VEHICLE_STATE "vehicle_state" selects the VEHICLE_STATE_* entries, and
	 * MEMBER_STATUS "zt" selects REGISTER through GOBACK.
	 */
	public final static String CUSTOMER_VISIT_STATUS = "customer_visit";
	public final static String VEHICLE_STATE = "vehicle_state";
	public final static String VEHICLE_BID = "vehicle_bid";
	public final static String VEHICLE_APPRAISE = "vehicle_appraise";
	public final static String VEHICLE_ARCHIVES_STATUS = "vehicle_archives";
	public final static String VEHICLE_ARCHIVES_INSURANCE = "vehicle_archives_insurance";
	public final static String VEHICLE_ARCHIVES_TRANSFER_STATUS = "vehicle_archives_transfer_status";
	public final static String APPRAISE_PGBG = "appraise_pgbg";
	public final static String APPRAISE_FKPZ = "appraise_fkpz";
	public final static String APPRAISE_REPORT_IMAGE = "appraise_report_image";
	public final static String BUSSINESS_PERSON_ZW = "baseZW";
	public final static String LXFS = "baseLXFS";
	public final static String HYMC = "hymc";
	public final static String SJHM = "sjhm";
	public final static String JSZSGZT = "jszsgzt";
	public final static String PFBZ = "basePFBZ";
	public final static String CKZT = "ckzt";
	public final static String QXH = "qxh";
	public final static String CLZT = "clzt";
	public final static String CLLY = "clly";
	/**
	 * "zt" is the KeyValueEnum type shared by REGISTER, APPLYED, APPROVEING, APPROVED,
	 * APPLYED_CANCEL, CANCELED and GOBACK.
	 */
	public final static String MEMBER_STATUS = "zt";
	public final static String SPSTATE = "spstate";
	public final static String MEMBER_PGZZ = "pgzz";
	public final static String QQ = "qq";
	public final static String EMAIL = "email";
	public final static String MOBILE = "mobile";
	public final static String QY = "qy";
	
	public final static String DOT = ".";
	public final static String VEHICLE = "vehicle";
	public final static String VEHICLEPUB_TYPE_ZTS = "zts";
	public final static String VEHICLEPUB_TYPE_ZTSNAME = "整体式";
	public final static String VEHICLEPUB_TYPE_QYS = "qys";
	public final static String VEHICLEPUB_TYPE_QYSNAME = "牵引式";
	public final static String MEMBER_QY_TY = "qy_ty";
	public final static String MEMBER_JH = "jh";
	public final static String MEMBER_TYPE = "member";
	/**
	 * LOGIN_NAME_DEFAULT_PREFIX and MEMBER_NO_ARCHIVES hold the same one-letter string but are
	 * separate constants, so changing one leaves the other as it is.
	 */
	public final static String LOGIN_NAME_DEFAULT_PREFIX = "a";
	public final static int ARCHIVES_NO_LENGTH = 7;
	public final static String MEMBER_NO_ARCHIVES= "a";
	public final static int MEMBER_NO_LENGTH= 5;
	public final static String MEMBER_NO_BUSINESS= "b";
	public final static String MEMBER_NO_FACTORY= "f";
	public final static String MEMBER_NO_PERSON= "p";
	public final static String DEFAULT_PASSWORD = "111111";
	public final static String PASSWORD = "password";
	/**
	 * Single-letter markers that tell the show, thumbnail and content variants of a picture apart.
	 */
	public final static String SHOW_PIC = "s";
	public final static String THUMBNAIL_PIC = "t";
	public final static String CONTENT_PIC = "c";
	public final static String MEMBER_QYT = "qyt";
	public final static String MEMBER_ISSHOW = "member_isshow";
	public final static String MEMBER_QYTDJ = "qytdj";
	public final static String MEMBER_FILE_PHOTO = "photo";
	public final static String MEMBER_FILE_VIDEO = "video";
	public final static String MEMBER_FILE_PGZZ = "pgzz";
	public final static String MEMBER_FILE_QYT = "qyt";
	public final static String MEMBER_FILE_lOGO = "logo";
	public final static String REMIND_TYPE_INSURANCE = "insurance";
	public final static String REMIND_TYPE_CERTIFICATE = "certificate";
	public final static String CUSTOMER_STATUS_VISIT = "visit";
	public final static String CUSTOMER_STATUS_VICTORY = "victory";
	public final static String CUSTOMER_STATUS_FAILURE = "failure";
	public final static String CUSTOMER_STATUS_GIVEUP = "giveUp";
	/**
	 * Customer type codes come in a sell variant and a buy variant.
	 */
	public final static String CUSTOMER_TYPE_SELL = "customer_sell";
	public final static String CUSTOMER_TYPE_BUY = "customer_buy";	
	public final static String URL_DATA = "urlData";
	public final static String FILE_JOIN = "";
	public final static String FILE_SEP = "/";
	public final static String PATH_SPLIT = "#";
	public final static String JPG = "jpg";
	public final static String JOIN = "_";
	/**
	 * Source tags for where a record came from; the values are case-sensitive as written, such as
	 * "Internet" and "Wechat".
	 */
	public final static String DATA_SOURCE_WEB = "Internet";
	public final static String DATA_SOURCE_WEB_MANAGER = "manager";
	public final static String DATA_SOURCE_ANDROID = "android";
	public final static String DATA_SOURCE_IOS = "ios";
	public final static String DATA_SOURCE_WECHAT = "Wechat";
	public final static String DATA_SOURCE_ESCM = "escm";
	public final static String PERSON_MESSAGE_TYPE = "person_message_type";
	public final static String CUSTOMER_STATISTICS_MESSAGE = "customer_statistics_message";
	public final static String CUSTOMER_COUNT_RANK = "customer_count_rank";
	public final static String CUSTOMER_VOLUME_RANK = "customer_volume_rank";
	public final static String CUSTOMER_STAT_ESC_BUY_COUNT = "esc_buy_customer_count";
	public final static String CUSTOMER_STAT_ESC_BUY_HFCOUNT = "esc_buy_customerhf_count";
	public final static String CUSTOMER_STAT_ESC_BUY_HFSTATUS = "esc_buy_customerhf_status";
	public final static String CUSTOMER_STAT_ESC_BUY_VICTORY = "esc_buy_victory";
	
	/**
	 * Business scope codes use a hyphen-joined hierarchy: ESC, then XS, HS or FP, then a sub-code.
	 * Several of the same strings are codes in VehicleType, such as "ZYYW-ESC-XS-CYC" on
	 * ESC_ZYYW_XS_CYC.
	 */
	public final static String MEMBER_YW_ESC = "ZYYW-ESC";
	public final static String MEMBER_YW_ESC_XS = "ZYYW-ESC-XS";
	public final static String MEMBER_YW_ESC_XS_CYC = "ZYYW-ESC-XS-CYC";
	public final static String MEMBER_YW_ESC_XS_GCJX = "ZYYW-ESC-XS-GCJX";
	public final static String MEMBER_YW_ESC_XS_SYC = "ZYYW-ESC-XS-SYC";
	public final static String MEMBER_YW_ESC_HS = "ZYYW-ESC-HS";
	public final static String MEMBER_YW_ESC_HS_CYC = "ZYYW-ESC-HS-CYC";
	public final static String MEMBER_YW_ESC_HS_GCJX = "ZYYW-ESC-HS-GCJX";
	public final static String MEMBER_YW_ESC_HS_SYC = "ZYYW-ESC-HS-SYC";
	public final static String MEMBER_YW_ESC_FP = "ZYYW-ESC-FP";
	public final static String MEMBER_YW_ESC_FP_JXGS = "ZYYW-ESC-FP-JXGS";
	public final static String MEMBER_YW_ESC_FP_PMGS = "ZYYW-ESC-FP-PMGS";
	public final static String MEMBER_YW_ESC_FP_JYSC = "ZYYW-ESC-FP-JYSC";
	public final static String MEMBER_YW_XC = "ZYYW-XC";
	public final static String MEMBER_YW_ESC_JDPG = "ZYYW-ESC-JDPG-YES";
	

	/**
	 * Brand keys as strings; the shown code uses none of them in a lookup.
	 */
	public final static String FACTORY_BRAND_DONGFENG = "df_syc";
	public final static String FACTORY_BRAND_YUEJIN = "yj";
	public final static String FACTORY_BRAND_NANJUN = "nj";
	public final static String FACTORY_BRAND_XIAOJINBEI = "xiaojinbei";
	public final static String FACTORY_BRAND_SHENYANG_JINBEI = "shenyang_jinbei";
	public final static String FACTORY_BRAND_FOTON_OLLIN = "foton_ollin";
	public final static String FACTORY_BRAND_SICHUAN_HYUNDAI = "sichuan_hyundai";
	
	public final static String DEFAULT_FIELD = "default";
	public final static String DEALER_RESOURCE_TYPE_SALE = "sale";
	public final static String DEALER_RESOURCE_TYPE_RECOMMEND = "recommend";
	public final static String NEW_VEHICLE_INTEGRAL = "new_integral";
	
	/**
	 * 常驻品牌定义
	 */
	public static String JINBEISYCTYPEID;//金杯商用车车辆类型ID
	/**
	 * These public static fields are not final and this class never assigns them, so they stay
	 * null until some other code sets them.
	 */
	public static String DONGFENGSYCTYPEID;
    public static String XIAOJINBEISYCTYPEID;
    public static String AOLINGSYCTYPEID;
    public static String SICHUANHYUNDAISYCTYPEID;
    
	
	/**
	 * 常驻客户级别
	 */
	public static String XIAOJINBEICUSTOMERLEVELH;
	
	/**
	 * These names are used through toString(), which for an enum gives the constant name. For
	 * example, KeyValueEnum uses vehArchives.toString() as its type string "vehArchives", so
	 * renaming a constant changes every string built from it.
	 */
	public enum StringConstants {
		deleteFileJob, deleteFileTrigger, deleteFileGroup, updateBidVehicleApplyZtJob, updateBidVehicleApplyZtTrigger, updateBidVehicleApplyZtGroup, updateMemberQytJob, updateVehiclepubIndexJob, autoupdateVehiclepubStateJob
		, news, activity, businessZhizhao, businessJianJie, factoryJianJie, vehArchives, vehArchivesPic, vehArchivesCert, vehArchivesCertificate, vehArchivesMaintain, vehArchivesInsurance, vehArchivesInsuranceJQX, vehArchivesInsuranceSYX
		, memberIndexImage, storeImage, customMenu, sms, smsGroup,xb,sr,nc,gxqm
		,registerSmsTemplate,appraiseSmsTemplate,sendTimes
		,self
		/**
		 * 人员、商户、人员商户关联别名定义
		 */
		,person, business, person_business
		,insCustomerStatDayMessage,insCustomerStatMonthMessage,pushCustomerDayMessage,pushCustomerMonthMessage
		,customerRemind,customerAttachment,customerAMRAttachment,customerMP3Attachment,customerHfAttachment,customerHfAMRAttachment,customerHfMP3Attachment
	};
	/**
	 * Each entry is a (key, label, type) triple. A key is unique only inside one type: RUIKU and
	 * SHOUGOU both use key 0 but have types "clzt" and "clly". Lookups must therefore always pass
	 * the type.
	 */
	public enum KeyValueEnum {
		REGISTER(0, "注册", "zt"),
		APPLYED(5, "已申请", "zt"),
		APPROVEING(10, "审核中", "zt"),
		APPROVED(15, "已审核", "zt"),
		APPLYED_CANCEL(20, "申请取消", "zt"),
		CANCELED(25, "已取消", "zt"),
		GOBACK(30, "退回", "zt"),
		
		MEMBER_QY(1, "启用", "qy_ty"),
		MEMBER_TY(0, "停用", "qy_ty"),
		
		MEMBER_WJH(0, "未激活", "jh"),
		MEMBER_YJH(1, "已激活", "jh"),
		
		/**
		 * The labels are not unique within a type; keys 0 and 1 both map to "跟进中", so a label
		 * cannot be turned back into a single key.
		 */
		MEMBER_CUSTOMER_TO_VISIT(0, "跟进中", "customer_visit"),
		MEMBER_CUSTOMER_VISITED(1, "跟进中", "customer_visit"),
		MEMBER_CUSTOMER_VICTORY(5, "战胜", "customer_visit"),
		MEMBER_CUSTOMER_FAILURE(10, "战败", "customer_visit"),
		MEMBER_CUSTOMER_GIVEUP(15, "放弃", "customer_visit"),
		MEMBER_CUSTOMER_VICTORY_GJZ(20, "战胜后跟进中", "customer_visit"),
		MEMBER_CUSTOMER_COMPLETE(25, "完成", "customer_visit"),
		
		CUSTOMER_STATISTICS_MESSAGE_NO_SEND(0, "未发送", "customer_statistics_message"),
		CUSTOMER_STATISTICS_MESSAGE_SEND(1, "已发送", "customer_statistics_message"),
		
		CUSTOMER_COUNT_RANK_INTRODUCTION(0, "入门", "customer_count_rank"),
		CUSTOMER_COUNT_RANK_CLASS_ONE(1, "一级", "customer_count_rank"),
		CUSTOMER_COUNT_RANK_CLASS_TWO(2, "二级", "customer_count_rank"),
		CUSTOMER_COUNT_RANK_CLASS_THREE(3, "三级", "customer_count_rank"),
		CUSTOMER_COUNT_RANK_CLASS_FOUR(4, "四级", "customer_count_rank"),
		CUSTOMER_COUNT_RANK_CLASS_FIVE(5, "五级", "customer_count_rank"),
		
		CUSTOMER_VOLUME_RANK_CLASS_ONE(0, "一级", "customer_volume_rank"),
		CUSTOMER_VOLUME_RANK_CLASS_TWO(1, "二级", "customer_volume_rank"),
		CUSTOMER_VOLUME_RANK_CLASS_THREE(2, "三级", "customer_volume_rank"),
		CUSTOMER_VOLUME_RANK_CLASS_FOUR(3, "四级", "customer_volume_rank"),
		CUSTOMER_VOLUME_RANK_CLASS_FIVE(4, "五级", "customer_volume_rank"),
		
		MEMBER_QYT_NOT_JOIN(0, "未加入", "qyt"),
		MEMBER_QYT_APPLY_JOIN(5, "已申请加入", "qyt"),
		MEMBER_QYT_JOIN(10, "已加入", "qyt"),
		MEMBER_QYT_GOBACK(15, "退回", "qyt"),
		
		MEMBER_QYTDJ_NOT_JOIN(0, "未加入", "qytdj"),
		MEMBER_QYTDJ_APPLY_JOIN(1, "已加入", "qytdj"),
		
		MEMBER_SHOW(0, "显示", "member_isshow"),
		MEMBER_NO_SHOW(1, "不显示", "member_isshow"),
		
		MEMBER_PGZZ_NO(0, "无", "pgzz"),
		MEMBER_PGZZ_SQ(5, "申请具有评估资质", "pgzz"),
		MEMBER_PGZZ_YES(15, "有", "pgzz"),
		MEMBER_PGZZ_BACKUP(20, "退回", "pgzz"),
		
		/**
		 * Four different keys (0, 5, 45, 50) all carry the label "草稿", and 1000 is set apart from
		 * the 0–50 sequence.
		 */
		VEHICLE_STATE_PDFB(0, "草稿", "vehicle_state"),
		VEHICLE_STATE_BDFB(5, "草稿", "vehicle_state"),
		VEHICLE_STATE_DSH(10, "待审核", "vehicle_state"),
		VEHICLE_STATE_DS(15, "待售", "vehicle_state"),
		VEHICLE_STATE_GOBACK(25, "退回", "vehicle_state"),
		VEHICLE_STATE_YXS(35, "已售", "vehicle_state"),
		VEHICLE_STATE_GQ(40, "过期", "vehicle_state"),
		VEHICLE_STATE_CH(45, "草稿", "vehicle_state"),
		VEHICLE_STATE_QX(50, "草稿", "vehicle_state"),
		VEHICLE_STATE_ESCM(1000, "未发布", "vehicle_state"),
		
		VEHICLE_APPRAISE_DPG(0, "待评估", "vehicle_appraise"),
		VEHICLE_APPRAISE_YPG(5, "已评估", "vehicle_appraise"),
		
		VEHICLE_BID_DSH(0, "待审核", "vehicle_bid"),
		VEHICLE_BID_TH(5, "退回", "vehicle_bid"),
		VEHICLE_BID_DJJ(10, "待竞价", "vehicle_bid"),
		VEHICLE_BID_JJZ(15, "竞价中", "vehicle_bid"),
		VEHICLE_BID_JJJS(20, "竞价结束", "vehicle_bid"),
		VEHICLE_BID_LB(25, "流标", "vehicle_bid"),
		VEHICLE_BID_SQTK(30, "申请退款", "vehicle_bid"),
		VEHICLE_BID_CJ(50, "出局", "vehicle_bid"),
		VEHICLE_BID_LX(55, "领先", "vehicle_bid"),
		
		VEHICLE_ARCHIVES_WRZ(0, "未认证", "vehicle_archives"),
		VEHICLE_ARCHIVES_YRZ(1, "已认证", "vehicle_archives"),
		VEHICLE_ARCHIVES_RZWTG(-1, "认证未通过", "vehicle_archives"),
		
		VEHICLE_ARCHIVES_INSURANCE_JQX(0, "交强险", "vehicle_archives_insurance"),
		VEHICLE_ARCHIVES_INSURANCE_SYX(1, "商业险", "vehicle_archives_insurance"),
		
		/**
		 * These four lines list two entries each, grouped by type string: clzt, clly, spstate and
		 * ckzt.
		 */
		RUIKU(0, "入库", "clzt"), 
		CHUSHOU(1, "出售", "clzt"), 
		SHOUGOU(0, "收购", "clly"), 
		JISHOU(1, "寄售", "clly"),
		CG(0, "草稿", "spstate"), 
		DSH(5, "待审核", "spstate"), 
		TH(15, "退回", "spstate"), 
		WC(100, "完成", "spstate"), 
		DRK(200, "待入库", "spstate"),
		WCK(0, "未出库", "ckzt"), 
		ZCK(5, "正出库", "ckzt"), 
		CKWC(100, "出库完成", "ckzt"),
		
		WSG(0, "未寄售转收购", "jszsgzt"), 
		ZSG(5, "正寄售转收购", "jszsgzt"), 
		SGWC(100, "寄售转收购完成", "jszsgzt"), 
		
		PERSON_MESSAGE_TYPE_CUSTOEMR_STATISTICS(10, "客户统计消息", "person_message_type"), 
		
		/**
		 * The type strings here are "produce" and "stop", not one shared type.
		 * getByType("produce") therefore returns only PRODUCE.
		 */
		PRODUCE(0,"生产","produce"),
		PRODUCE_STOP(10,"停产","stop"),
		
		/**
		 * The type is built from StringConstants.vehArchives, which gives "vehArchives" at
		 * runtime.
		 */
		VEH_ARCH_CERTIFICATION(10, "车辆审验", StringConstants.vehArchives.toString()),
		VEH_ARCH_INSURANCE(20, "车辆保险", StringConstants.vehArchives.toString()),
		VEH_ARCH_MAINTENANCE(30, "维修保养", StringConstants.vehArchives.toString()),
		VEH_ARCH_OTHER(40, "其他支出", StringConstants.vehArchives.toString()),

		VEH_ARCH_TANS_DEFAULT(0, "默认", "vehicle_archives_transfer_status"),
		VEH_ARCH_TANS_APPLIED(10, "申请", "vehicle_archives_transfer_status"),
		VEH_ARCH_TANS_APPROVED(20, "同意", "vehicle_archives_transfer_status"),
		VEH_ARCH_TANS_REJECTED(30, "拒绝", "vehicle_archives_transfer_status"),
		
		/**
		 * Type "pub" matches VEHICLEPUB_TYPE and separates passenger (0) from commercial (1).
		 */
		CYC(0, "乘用车", "pub"), 
		SYC(1, "商用车", "pub")
		;

		/**
		 * The key is compared with == in getValueBykey and written as a quoted string in
		 * getJSONByType.
		 */
		private int key;
		private String value;
				
		/**
		 * The grouping string that every static helper filters on; it has no getter, so outside
		 * code can reach it only through those helpers.
		 */
		private String type;

		KeyValueEnum(int key, String value, String type) {
			this.key = key;
			this.value = value;
			this.type = type;
		}

		public int getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		/**
		 * 根据key获取value
		 * */
		public static String getValueBykey(int key, String type) {
			// Stays null when no entry matches both key and type, and that null is what the method
			// returns.
			String value = null;
			for (KeyValueEnum e : KeyValueEnum.values()) {
				// Calling type.equals on the argument means a null type throws
				// NullPointerException. The first match in declaration order wins, so
				// getValueBykey(1, "customer_visit") returns "跟进中" from MEMBER_CUSTOMER_VISITED.
				if (e.key == key && type.equals(e.type)) {
					value = e.value;
					break;
				}
			}
			return value;
		}

		/**
		 * 根据type获取枚举列表
		 * */
		public static List<KeyValueEnum> getByType(String type) {
			// A fresh list per call, in declaration order; an unknown type gives an empty list,
			// not null.
			List<KeyValueEnum> result = new ArrayList<KeyValueEnum>();
			for (KeyValueEnum e : KeyValueEnum.values()) {
				if (type.equals(e.type)) {
					result.add(e);
				}
			}
			return result;
		}

		/**
		 * 根据type获取key/value的JSON数组
		 * */
		public static String getJSONByType(String type) {
			// Each matching entry is added with a leading comma, which the last step then removes.
			StringBuffer sb = new StringBuffer();
			for (KeyValueEnum e : KeyValueEnum.values()) {
				if (type.equals(e.type)) {
					// The key is written in quotes, so getJSONByType("jh") gives
					// [{"key":"0","value":"未激活"},{"key":"1","value":"已激活"}].
					sb.append(",{\"key\":\"").append(e.key).append("\",\"value\":\"").append(e.value).append("\"}");
				}
			}
			// Drops the first comma and wraps the result in brackets. With no matches the buffer
			// is empty, delete(0, 1) removes nothing because StringBuffer clamps the end to the
			// length, and the result is "[]".
			sb.delete(0, 1).insert(0, "[").append("]");
			return sb.toString();
		}
	}

	/**
	 * Each constant has a display name, a code and an optional child array, which together form a
	 * category tree. Because an enum initializer cannot name a constant declared later, every
	 * child must be declared before its parent. Moving a parent above one of its children will not
	 * compile.
	 */
	public enum VehicleType {
		VEHICLE_TYPE_CYC("乘用车", "VEHICLE-TYPE-CYC"),
		VEHICLE_TYPE_SYC("商用车", "VEHICLE-TYPE-SYC"),
		/**
		 * ROOT_VEHICLE_TYPE is a separate small root that ROOT_VEHICLE does not reach. The top
		 * parent its children resolve to is therefore themselves.
		 */
		ROOT_VEHICLE_TYPE("类型", "ROOT-VEHICLE-TYPE", new VehicleType[] { VEHICLE_TYPE_CYC, VEHICLE_TYPE_SYC }),

		ESC_ZYYW_XS_CYC("二手乘用车", "ZYYW-ESC-XS-CYC"),
		ESC_ZYYW_XS_SYC("二手商用车", "ZYYW-ESC-XS-SYC"),
		ESC_ZYYW_XS("二手车销售", "ZYYW-ESC-XS", new VehicleType[] { ESC_ZYYW_XS_CYC, ESC_ZYYW_XS_SYC }),

		ESC_ZYYW_HS_CYC("二手乘用车", "ZYYW-ESC-HS-CYC"),
		ESC_ZYYW_HS_SYC("二手商用车", "ZYYW-ESC-HS-SYC"),
		ESC_ZYYW_HS("二手车回收", "ZYYW-ESC-HS", new VehicleType[] { ESC_ZYYW_HS_CYC, ESC_ZYYW_HS_SYC }),

		ESC_ZYYW_JDPG_YES("有二手车鉴定评估证书", "ZYYW-ESC-JDPG-YES"),
		ESC_ZYYW_JDPG("二手车鉴定评估", "ZYYW-ESC-JDPG", new VehicleType[] { ESC_ZYYW_JDPG_YES }),

		ESC_ZYYW_FPKJ_JYSC("二手车交易市场", "ZYYW-ESC-FPKJ-JYSC"),
		ESC_ZYYW_FPKJ_JXGS("二手车经销公司", "ZYYW-ESC-FPKJ-JXGS"),
		ESC_ZYYW_FPKJ_PMGS("拍卖公司", "ZYYW-ESC-FPKJ-PMGS"),
		ESC_ZYYW_FPKJ("二手车发票开具", "ZYYW_ESC_FPKJ",
				new VehicleType[] { ESC_ZYYW_FPKJ_JYSC, ESC_ZYYW_FPKJ_JXGS, ESC_ZYYW_FPKJ_PMGS }),
		ESC_ZYYW("二手车主营业务", "ZYYW_ESC_ZYYW",
				new VehicleType[] { ESC_ZYYW_XS, ESC_ZYYW_HS, ESC_ZYYW_JDPG, ESC_ZYYW_FPKJ }),

		XC_SYC_ZTS_ZHL_WK_PBYSC("平板运输车", "XC-SYC-ZTS-ZHL-WK-PBYSC"),
		XC_SYC_ZTS_ZHL_WK_XSYSC("厢式运输车", "XC-SYC-ZTS-ZHL-WK-XSYSC"),
		XC_SYC_ZTS_ZHL_WK_CSSYSC("仓栅式运输车", "XC-SYC-ZTS-ZHL-WK-CSSYSC"),
		XC_SYC_ZTS_ZHL_QK_PBYSC("平板运输车", "XC-SYC-ZTS-ZHL-QK-PBYSC"),
		XC_SYC_ZTS_ZHL_QK_XSYSC("厢式运输车", "XC-SYC-ZTS-ZHL-QK-XSYSC"),
		XC_SYC_ZTS_ZHL_QK_CSSYSC("仓栅式运输车", "XC-SYC-ZTS-ZHL-QK-CSSYSC"),
		XC_SYC_ZTS_ZHL_ZK_PBYSC("平板运输车", "XC-SYC-ZTS-ZHL-ZK-PBYSC"),
		XC_SYC_ZTS_ZHL_ZK_XSYSC("厢式运输车", "XC-SYC-ZTS-ZHL-ZK-XSYSC"),
		XC_SYC_ZTS_ZHL_ZK_CSSYSC("仓栅式运输车", "XC-SYC-ZTS-ZHL-ZK-CSSYSC"),
		XC_SYC_ZTS_ZHL_ZZK_PBYSC("平板运输车", "XC-SYC-ZTS-ZHL-ZZK-PBYSC"),
		XC_SYC_ZTS_ZHL_ZZK_XSYSC("厢式运输车", "XC-SYC-ZTS-ZHL-ZZK-XSYSC"),
		XC_SYC_ZTS_ZHL_ZZK_CSSYSC("仓栅式运输车", "XC-SYC-ZTS-ZHL-ZZK-CSSYSC"),

		XC_SYC_ZTS_ZHL_WK("微卡", "XC-SYC-ZTS-ZHL-WK", new VehicleType[] { XC_SYC_ZTS_ZHL_WK_PBYSC,
				XC_SYC_ZTS_ZHL_WK_XSYSC, XC_SYC_ZTS_ZHL_WK_CSSYSC }),
		XC_SYC_ZTS_ZHL_QK("轻微卡", "XC-SYC-ZTS-ZHL-QK", new VehicleType[] { XC_SYC_ZTS_ZHL_QK_PBYSC,
				XC_SYC_ZTS_ZHL_QK_XSYSC, XC_SYC_ZTS_ZHL_QK_CSSYSC }),
		XC_SYC_ZTS_ZHL_ZK("中卡", "XC-SYC-ZTS-ZHL-ZK", new VehicleType[] { XC_SYC_ZTS_ZHL_ZK_PBYSC,
				XC_SYC_ZTS_ZHL_ZK_XSYSC, XC_SYC_ZTS_ZHL_ZK_CSSYSC }),
		XC_SYC_ZTS_ZHL_ZZK("重卡", "XC-SYC-ZTS-ZHL-ZZK", new VehicleType[] { XC_SYC_ZTS_ZHL_ZZK_PBYSC,
				XC_SYC_ZTS_ZHL_ZZK_XSYSC, XC_SYC_ZTS_ZHL_ZZK_CSSYSC }),

		XC_SYC_ZTS_ZXL_QQXQ("轻型自卸", "XC-SYC-ZTS-ZXL-QQXQ"),
		XC_SYC_ZTS_ZXL_ZQXQ("中型自卸", "XC-SYC-ZTS-ZXL-ZQXQ"),
		XC_SYC_ZTS_ZXL_ZZQXQ("重型自卸", "XC-SYC-ZTS-ZXL-ZZQXQ"),

		XC_SYC_ZTS_ZHL("载货类", "XC-SYC-ZTS-ZHL", new VehicleType[] { XC_SYC_ZTS_ZHL_QK, XC_SYC_ZTS_ZHL_ZK,
				XC_SYC_ZTS_ZHL_ZZK }),
		XC_SYC_ZTS_ZXL("自卸类", "XC-SYC-ZTS-ZXL", new VehicleType[] { XC_SYC_ZTS_ZXL_QQXQ, XC_SYC_ZTS_ZXL_ZQXQ,
				XC_SYC_ZTS_ZXL_ZZQXQ }),

		XC_SYC_QYS_SIXTWO("6*2", "XC-SYC-QYS-SIXTWO"),
		XC_SYC_QYS_SIXFOUR("6*4", "XC-SYC-QYS-SIXFOUR"),
		XC_SYC_QYS_FOURTWO("4*2", "XC-SYC-QYS-FOURTWO"),

		XC_SYC_ZTS("整体式", "XC-SYC-ZTS", new VehicleType[] { XC_SYC_ZTS_ZHL, XC_SYC_ZTS_ZXL }),
		XC_SYC_QYS("牵引式", "XC-SYC-QYS", new VehicleType[] { XC_SYC_QYS_SIXTWO, XC_SYC_QYS_SIXFOUR,
				XC_SYC_QYS_FOURTWO }),
		XC_SYC_QT("其他", "XC-SYC-QT"),

		XC_DFSYC_ZH_PB("平板", "XC-DFSYC-ZH-PB"),
		XC_DFSYC_ZH_XS("厢式", "XC-DFSYC-ZH-XS"),
		XC_DFSYC_ZH_CS("仓栅", "XC-DFSYC-ZH-CS"),

		XC_DFSYC_QY_SIXTWO("6*2", "XC-DFSYC-QY-SIXTWO"),
		XC_DFSYC_QY_SIXFOUR("6*4", "XC-DFSYC-QY-SIXFOUR"),
		XC_DFSYC_QY_FOURTWO("4*2", "XC-DFSYC-QY-FOURTWO"),

		XC_DFSYC_ZX_GLZX("公路自卸", "XC-DFSYC-ZX-GLZX"),
		XC_DFSYC_ZX_GCZX("工程自卸", "XC-DFSYC-ZX-GCZX"),

		XC_DFSYC_ZH("载货", "XC-DFSYC-ZH", new VehicleType[] { XC_DFSYC_ZH_PB, XC_DFSYC_ZH_XS, XC_DFSYC_ZH_CS }),
		XC_DFSYC_QY("牵引", "XC-DFSYC-QY", new VehicleType[] { XC_DFSYC_QY_SIXTWO, XC_DFSYC_QY_SIXFOUR,
				XC_DFSYC_QY_FOURTWO }),
		XC_DFSYC_ZX("自卸", "XC-DFSYC-ZX", new VehicleType[] { XC_DFSYC_ZX_GLZX, XC_DFSYC_ZX_GCZX }),

		// 金杯
		XC_JBSYC_ZTS_ZHL_QK_PBYSC("平板运输车", "XC-JBSYC-ZTS-ZHL-QK-PBYSC"),
		XC_JBSYC_ZTS_ZHL_QK_XSYSC("厢式运输车", "XC-JBSYC-ZTS-ZHL-QK-XSYSC"),
		XC_JBSYC_ZTS_ZHL_QK_CSSYSC("仓栅式运输车", "XC_JBSYC_ZTS_ZHL_QK_CSSYSC"),
		XC_JBSYC_ZTS_ZHL_ZK_PBYSC("平板运输车", "XC-JBSYC-ZTS-ZHL-ZK-PBYSC"),
		XC_JBSYC_ZTS_ZHL_ZK_XSYSC("厢式运输车", "XC-JBSYC-ZTS-ZHL-ZK-XSYSC"),
		XC_JBSYC_ZTS_ZHL_ZK_CSSYSC("仓栅式运输车", "XC-JBSYC-ZTS-ZHL-ZK-CSSYSC"),
		XC_JBSYC_ZTS_ZHL_QK("轻微卡", "XC-JBSYC-ZTS-ZHL-QK", new VehicleType[] { XC_JBSYC_ZTS_ZHL_QK_PBYSC,
				XC_JBSYC_ZTS_ZHL_QK_XSYSC, XC_JBSYC_ZTS_ZHL_QK_CSSYSC }),
		XC_JBSYC_ZTS_ZHL_ZK("中卡", "XC-JBSYC-ZTS-ZHL-ZK", new VehicleType[] { XC_JBSYC_ZTS_ZHL_ZK_PBYSC,
				XC_JBSYC_ZTS_ZHL_ZK_XSYSC, XC_JBSYC_ZTS_ZHL_ZK_CSSYSC }),

		// 奥铃
		XC_ALSYC_ZTS_ZHL_QK_PBYSC("平板运输车", "XC-JBSYC-ZTS-ZHL-QK-PBYSC"),
		XC_ALSYC_ZTS_ZHL_QK_XSYSC("厢式运输车", "XC-JBSYC-ZTS-ZHL-QK-XSYSC"),
		XC_ALSYC_ZTS_ZHL_QK_CSSYSC("仓栅式运输车", "XC_JBSYC_ZTS_ZHL_QK_CSSYSC"),
		XC_ALSYC_ZTS_ZHL_ZK_PBYSC("平板运输车", "XC-JBSYC-ZTS-ZHL-ZK-PBYSC"),
		XC_ALSYC_ZTS_ZHL_ZK_XSYSC("厢式运输车", "XC-JBSYC-ZTS-ZHL-ZK-XSYSC"),
		XC_ALSYC_ZTS_ZHL_ZK_CSSYSC("仓栅式运输车", "XC-JBSYC-ZTS-ZHL-ZK-CSSYSC"),
		XC_ALSYC_ZTS_ZHL_QK("轻微卡", "XC-JBSYC-ZTS-ZHL-QK", new VehicleType[] { XC_ALSYC_ZTS_ZHL_QK_PBYSC,
				XC_ALSYC_ZTS_ZHL_QK_XSYSC, XC_ALSYC_ZTS_ZHL_QK_CSSYSC }),
		XC_ALSYC_ZTS_ZHL_ZK("中卡", "XC-JBSYC-ZTS-ZHL-ZK", new VehicleType[] { XC_ALSYC_ZTS_ZHL_ZK_PBYSC,
				XC_ALSYC_ZTS_ZHL_ZK_XSYSC, XC_ALSYC_ZTS_ZHL_ZK_CSSYSC }),

		// 四川现代
		XC_SCXDSYC_ZTS_ZHL_WK_PBYSC("平板运输车", "XC-SCXDSYC-ZTS-ZHL-WK-PBYSC"),
		XC_SCXDSYC_ZTS_ZHL_WK_XSYSC("厢式运输车", "XC-SCXDSYC-ZTS-ZHL-WK-XSYSC"),
		XC_SCXDSYC_ZTS_ZHL_WK_CSSYSC("仓栅式运输车", "XC-SCXDSYC-ZTS-ZHL-WK-CSSYSC"),
		XC_SCXDSYC_ZTS_ZHL_QK_PBYSC("平板运输车", "XC-SCXDSYC-ZTS-ZHL-QK-PBYSC"),
		XC_SCXDSYC_ZTS_ZHL_QK_XSYSC("厢式运输车", "XC-SCXDSYC-ZTS-ZHL-QK-XSYSC"),
		XC_SCXDSYC_ZTS_ZHL_QK_CSSYSC("仓栅式运输车", "XC-SCXDSYC-ZTS-ZHL-QK-CSSYSC"),
		XC_SCXDSYC_ZTS_ZHL_ZK_PBYSC("平板运输车", "XC-SCXDSYC-ZTS-ZHL-ZK-PBYSC"),
		XC_SCXDSYC_ZTS_ZHL_ZK_XSYSC("厢式运输车", "XC-SCXDSYC-ZTS-ZHL-ZK-XSYSC"),
		XC_SCXDSYC_ZTS_ZHL_ZK_CSSYSC("仓栅式运输车", "XC-SCXDSYC-ZTS-ZHL-ZK-CSSYSC"),
		XC_SCXDSYC_ZTS_ZHL_ZZK_PBYSC("平板运输车", "XC-SCXDSYC-ZTS-ZHL-ZZK-PBYSC"),
		XC_SCXDSYC_ZTS_ZHL_ZZK_XSYSC("厢式运输车", "XC-SCXDSYC-ZTS-ZHL-ZZK-XSYSC"),
		XC_SCXDSYC_ZTS_ZHL_ZZK_CSSYSC("仓栅式运输车", "XC-SCXDSYC-ZTS-ZHL-ZZK-CSSYSC"),

		XC_SCXDSYC_ZTS_ZHL_WK("微卡", "XC-SCXDSYC-ZTS-ZHL-WK", new VehicleType[] { XC_SCXDSYC_ZTS_ZHL_WK_PBYSC,
				XC_SCXDSYC_ZTS_ZHL_WK_XSYSC, XC_SCXDSYC_ZTS_ZHL_WK_CSSYSC }),

		XC_SCXDSYC_ZTS_ZHL_QK("轻微卡", "XC-SCXDSYC-ZTS-ZHL-QK", new VehicleType[] { XC_SCXDSYC_ZTS_ZHL_QK_PBYSC,
				XC_SCXDSYC_ZTS_ZHL_QK_XSYSC, XC_SCXDSYC_ZTS_ZHL_QK_CSSYSC }),

		XC_SCXDSYC_ZTS_ZHL_ZK("中卡", "XC-SCXDSYC-ZTS-ZHL-ZK", new VehicleType[] { XC_SCXDSYC_ZTS_ZHL_ZK_PBYSC,
				XC_SCXDSYC_ZTS_ZHL_ZK_XSYSC, XC_SCXDSYC_ZTS_ZHL_ZK_CSSYSC }),

		XC_SCXDSYC_ZTS_ZHL_ZZK("重卡", "XC-SCXDSYC-ZTS-ZHL-ZZK", new VehicleType[] { XC_SCXDSYC_ZTS_ZHL_ZZK_PBYSC,
				XC_SCXDSYC_ZTS_ZHL_ZZK_XSYSC, XC_SCXDSYC_ZTS_ZHL_ZZK_CSSYSC }),

		XC_SCXDSYC_ZTS_ZXL_QQXQ("轻型自卸", "XC-SCXDSYC-ZTS-ZXL-QQXQ"),
		XC_SCXDSYC_ZTS_ZXL_ZQXQ("中型自卸", "XC-SCXDSYC-ZTS-ZXL-ZQXQ"),
		XC_SCXDSYC_ZTS_ZXL_ZZQXQ("重型自卸", "XC-SCXDSYC-ZTS-ZXL-ZZQXQ"),

		XC_SCXDSYC_ZTS_ZHL("载货类", "XC-SCXDSYC-ZTS-ZHL", new VehicleType[] { XC_SCXDSYC_ZTS_ZHL_QK,
				XC_SCXDSYC_ZTS_ZHL_ZK, XC_SCXDSYC_ZTS_ZHL_ZZK }),

		XC_SCXDSYC_ZTS_ZXL("自卸类", "XC-SCXDSYC-ZTS-ZXL", new VehicleType[] { XC_SCXDSYC_ZTS_ZXL_QQXQ,
				XC_SCXDSYC_ZTS_ZXL_ZQXQ, XC_SCXDSYC_ZTS_ZXL_ZZQXQ }),

		XC_SCXDSYC_QYS_SIXTWO("6*2", "XC-SCXDSYC-QYS-SIXTWO"),
		XC_SCXDSYC_QYS_SIXFOUR("6*4", "XC-SCXDSYC-QYS-SIXFOUR"),
		XC_SCXDSYC_QYS_FOURTWO("4*2", "XC-SCXDSYC-QYS-FOURTWO"),

		XC_SCXDSYC_ZTS("整体式", "XC-SCXDSYC-ZTS", new VehicleType[] { XC_SCXDSYC_ZTS_ZHL, XC_SCXDSYC_ZTS_ZXL }),
		XC_SCXDSYC_QYS("牵引式", "XC-SCXDSYC-QYS", new VehicleType[] { XC_SCXDSYC_QYS_SIXTWO, XC_SCXDSYC_QYS_SIXFOUR,
				XC_SCXDSYC_QYS_FOURTWO }),
		XC_SCXDSYC_QT("其他", "XC-SCXDSYC-QT"),

		ESC("二手车", "ESC", new VehicleType[] { ESC_ZYYW }),
		/**
		 * ESC_SYC and XC_SYC list the same three children. XC_SYC is constructed later, so vtMap
		 * maps "XC-SYC-ZTS", "XC-SYC-QYS" and "XC-SYC-QT" to XC_SYC, and parent lookups never
		 * return ESC_SYC.
		 */
		ESC_SYC("二手商用车", "ESC-SYC", new VehicleType[] { XC_SYC_ZTS, XC_SYC_QYS, XC_SYC_QT }),

		XC_SYC("新车商用车", "XC-SYC", new VehicleType[] { XC_SYC_ZTS, XC_SYC_QYS, XC_SYC_QT }),
		XC_CYC("新车乘用车", "XC-CYC"),

		XC_DFSYC("东风商用车", "XC-DFSYC", new VehicleType[] { XC_DFSYC_ZH, XC_DFSYC_QY, XC_DFSYC_ZX }),
		XC_JBSYC("金杯商用车", "XC-JBSYC", new VehicleType[] { XC_JBSYC_ZTS_ZHL_QK, XC_JBSYC_ZTS_ZHL_ZK }),
		/**
		 * The empty array gives isParent false in the JSON, adds no children key and puts nothing
		 * into vtMap.
		 */
		XC_XJBSYC("小金杯商用车", "XC-XJBSYC", new VehicleType[] {}),
		XC_ALSYC("奥铃商用车", "XC-ALSYC", new VehicleType[] { XC_ALSYC_ZTS_ZHL_QK, XC_ALSYC_ZTS_ZHL_ZK }),
		XC_SCXDSYC("四川现代商用车", "XC-SCXDSYC", new VehicleType[] { XC_SCXDSYC_ZTS, XC_SCXDSYC_QYS, XC_SCXDSYC_QT }),

		/**
		 * ROOT_VEHICLE has no parent itself. It is where findParentName stops when "ROOT-VEHICLE"
		 * is passed as rootCode, and getParent stops just below it.
		 */
		ROOT_VEHICLE("车", "ROOT-VEHICLE", new VehicleType[] { ESC, XC_SYC, XC_CYC, XC_DFSYC, XC_JBSYC, XC_XJBSYC, XC_ALSYC, XC_SCXDSYC }),

		;
		private String name;
		private String code;
		/**
		 * Stays null for constants built with the two-argument constructor; only an empty array
		 * literal, as on XC_XJBSYC, gives a non-null array with no entries.
		 */
		private VehicleType[] child;

		/**
		 * Leaf constructor: it leaves child null and adds nothing to vtMap.
		 */
		VehicleType(String name, String code) {
			this.name = name;
			this.code = code;
		}

		/**
		 * Runs while the enum is initialising and records each child code against this constant in
		 * the outer class's vtMap. HashMap.put replaces an earlier entry, so a code listed under
		 * two parents keeps the parent constructed last.
		 */
		VehicleType(String name, String code, VehicleType[] child) {
			this.name = name;
			this.code = code;
			this.child = child;
			if (child != null && child.length > 0) {
				for (VehicleType childType : child) {
					vtMap.put(childType.getCode(), this);
				}
			}
		}

		public String getName() {
			return name;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Returns the field itself, so writing into the returned array changes the tree that every
		 * caller sees.
		 */
		public VehicleType[] getChild() {
			return child;
		}

		/**
		 * A linear scan in declaration order that returns the first constant with an equal code. A
		 * null or unknown code gives null, because e.code.equals(null) is false.
		 */
		public static VehicleType findByCode(String code) {
			VehicleType value = null;
			for (VehicleType e : VehicleType.values()) {
				if (e.code.equals(code)) {
					value = e;
					break;
				}
			}
			return value;
		}

		/**
		 * A leaf gives null, XC_XJBSYC gives an empty array, and an unknown code throws
		 * NullPointerException at value.child.
		 */
		public static VehicleType[] findByParentCode(String code) {
			VehicleType value = findByCode(code);
			return value.child;
		}

		public static void findParent(String[] childCodes) {

		}

		/**
		 * Builds a nested JSON array holding one node for vehicleType, with its descendants under
		 * "children". The root gets pId "1" and level 1. Each call makes new UUID ids, so ids
		 * differ between calls.
		 */
		public static String getJsonByParent(VehicleType vehicleType, boolean nocheck, String notIncludeCode) {
			StringBuffer sb = new StringBuffer();
			// Called on the instance only to reach the private recursive method; it recurses
			// through v, not through this.
			vehicleType.getChildJsonByParent(vehicleType, "1", 0, nocheck, notIncludeCode, sb);
			// 1. 删除第一个逗号
			// 2. 插入第一个[
			// 3. 加入最后一个]
			sb.delete(0, 1).insert(0, "[").append("]");
			// When a node's first child is skipped, or when a child is written straight after
			// "children":[, the node text starts with a comma right after "[". This replace
			// removes every such comma. If vehicleType itself is skipped, the buffer stays empty
			// and the result is "[]".
			String result = sb.toString().replaceAll("\\[,", "[");
			return result;
		}

		// 递归生成树节点JSON，跳过notIncludeCode中列出的编码
		private void getChildJsonByParent(VehicleType v, String parentId, int level, boolean nocheck, String notIncludeCode, StringBuffer sb) {
			// The level is one-based: the root has level argument 0 and is written with level 1,
			// and its children get 2.
			int i = level + 1;
			boolean skip = false;
			if (notIncludeCode != null && !"".equals(notIncludeCode)) {
				// Wrapping both sides in commas makes the match exact per code. With
				// notIncludeCode "XC-CYC,ESC", the list ",XC-CYC,ESC," contains ",ESC," but not
				// ",ESC-SYC,", so only ESC and XC_CYC are dropped.
				if ((("," + notIncludeCode + ",").indexOf("," + v.getCode() + ",")) != -1) skip = true;
			}
			// A skipped node drops its whole subtree, because the recursion into children happens
			// inside this block.
			if (!skip) {
				// The new id becomes the pId of this node's children, which links them in the flat
				// pId view and also sits in the nested view.
				String id = IdGenerate.uuid();
				// isParent and nocheck are written as bare JSON booleans, while level is a quoted
				// string. isParent depends only on the child array, so a node whose children are
				// all skipped still shows true, with an empty children array.
				sb.append(",{\"id\":\"").append(id).append("\"").append(",\"pId\":\"").append(parentId).append("\"").append(",\"name\":\"").append(v.getName()).append("\"")
						.append(",\"isParent\":").append(v.child != null && v.child.length > 0).append(",\"code\":\"").append(v.getCode()).append("\"").append(",\"level\":\"").append(i)
						.append("\"").append(",\"nocheck\":").append(nocheck);
				if (v.child != null && v.child.length > 0) {
					sb.append(",\"children\":[");
					for (VehicleType t : v.child) {
						getChildJsonByParent(t, id, i, nocheck, notIncludeCode, sb);
					}
					sb.append("]");
				}
				sb.append("}");
			}
		}

		/**
		 * Maps each child code to its top category below the outermost root, collected in a
		 * HashSet without duplicates. A code with no vtMap entry, such as an unknown code or
		 * "ROOT-VEHICLE", adds null to the set. An array of codes that share a branch can give a
		 * single element.
		 */
		public static Set<VehicleType> findParentByChildCode(String[] code) {
			Set<VehicleType> set = new HashSet<VehicleType>();
			for (String c : code) {

				VehicleType p = getParent(c);
				set.add(p);
			}
			return set;
		}

		/**
		 * Recurses upward through vtMap and returns the ancestor whose own parent has no parent.
		 * Trace for "ZYYW-ESC-XS-CYC": the chain is ESC_ZYYW_XS, ESC_ZYYW, ESC, then ROOT_VEHICLE;
		 * ROOT_VEHICLE has no parent, so the result is ESC. A top-level code such as "XC-SYC"
		 * returns XC_SYC itself.
		 */
		private static VehicleType getParent(String childCode) {
			VehicleType p = vtMap.get(childCode);
			if (p != null) {
				p = getParent(p.getCode());
				// This is reached when the parent has no parent of its own; then childCode is the
				// top category, and the constant is found again by code.
				if (p == null) {
					p = findByCode(childCode);
				}
			}
			return p;
		}
		
		/**
		 * Gives ancestor names from top to bottom, then the code's own name, and leaves out
		 * rootCode and everything above it. With code "XC-SYC-ZTS-ZHL", rootCode "ROOT-VEHICLE"
		 * and join "/", the result is "新车商用车/整体式/载货类". An unknown code throws a
		 * NullPointerException at vehicleType.name.
		 */
		public static String getFullName(String code, String rootCode, String join){
			StringBuffer sb = new StringBuffer();
			VehicleType vehicleType = findByCode(code);
			findParentName(sb, code, rootCode, join);
			sb.append(vehicleType.name);
			return sb.toString();
		}
		
		/**
		 * Prepends "parent name + join" for each ancestor, moving upward, so the nearest parent
		 * ends up last. The recursion stops at a code with no parent or when the parent's code
		 * equals rootCode; rootCode must not be null, or equals throws.
		 */
		private static void findParentName(StringBuffer sb, String code, String rootCode, String join){
			VehicleType parent = vtMap.get(code);
			if (parent != null && !rootCode.equals(parent.code)) {
				sb.insert(0, parent.name + join);
				findParentName(sb, parent.code, rootCode, join);
			}
		}

	}

	// 车辆分页数量
	public final static int VEHICLEINDEX_PAGESIZE = 32;
	public final static int VEHICLEINDEX_QYT = 3;
	// 车辆状态排序表 车辆状态提交数量
	public final static int VEHICLESTATE_PAGESIZE = 100;
	// 车辆状态排序表 车辆状态提交时间间隔
	public final static int VEHICLESTATE_TS = 60;

	public final static int ONE = 1;
	public final static int TWO = 2;
	public final static int ZERO = 0;

	public static final String PARAM_NAME_SYSTEM_UNIQUE_SIGN = "systemUniqueSign";
	public static final String PARAM_NAME_SCHEMA = "schema";
	public static final String PARAM_NAME_TENANT_ID = "tenantId";
	/**
	 * The extensions are listed upper case and separated by commas.
	 */
	public static final String PIC_EXT_NAME = "BMP,JPG,JPEG,PNG,TIFF,GIF";
	public static final String QQCY_OPERATOR = "qqcy";
	public static final String QQCY_OPERATOR_PASSWORD = "<operator-password>";
	public static final String QQ_MAIL = "@qq.com";
	/**
	 * The parent id that marks a top-level node; getJsonByParent uses "1" for its root pId, not
	 * this value.
	 */
	public static final String TOP_TREE_PARENT_ID = "0";
	public final static String SF_SELLER = "seller";
	public final static String SF_BUYER = "buyer";
	public final static String SF_ANONYMOUS = "anonymous";
	public final static String NATIONWIDE = "全国";
	
	// 子类型编码到父类型的映射，由VehicleType构造时填充
	private static final Map<String, VehicleType> vtMap = new HashMap<String, VehicleType>();

	/**
	 * A public, mutable static map that starts empty here and is not final, so the field itself
	 * can be replaced.
	 */
	public static Map<String, String> CUSTOMER_DLBM_MAP = new HashMap<String, String>();
}
