/*
 * Holds the application's shared string and int constants, plus two enums: StringConstants, a set
 * of bare identifiers, and KeyValueEnum, which pairs integer codes with Chinese display labels and
 * tags each pair with a group string. The group strings are constants declared in this class, so
 * callers pass one of them to the KeyValueEnum lookups. getValueBykey turns a stored code into its
 * label. getByType lists a group's entries, and getJSONByType renders a group as a JSON array.
 * Each lookup scans values() in declaration order, and no state exists beyond the enum constants.
 */
package com.zf.qqcy.qqcym.common;

import java.util.List;

import org.elasticsearch.common.collect.Lists;

/**
 * 常量
 */
public class Constants {
	public static final String PASSWORD = "password";
	public static final String QQCY_OPERATOR = "qqcy";
	public static final String QQCY_OPERATOR_PASSWORD = "CHANGE_ME_OPERATOR_PASSWORD";
	public static final String BUSSINESS_PERSON_ZW = "baseZW";
	public static final String PFBZ = "basePFBZ";
	public static final String LXFS = "baseLXFS";
	public static final String VEHICLE = "vehicle";

	public static final int ONE = 1;
	public static final int ZERO = 0;
	public final static String DOT = ".";
	public final static String FILE_JOIN = "";
	public final static String JOIN = "_";
	public final static String TOP_TREE_PARENT_ID = "0";
	public final static String MEMBER_TYPE = "member";

	public final static String FILE_SEP = "/";
	/**
	 * MEMBER_STATUS, MEMBER_JH and MEMBER_QY_TY serve as group tags for KeyValueEnum entries, so
	 * changing their text changes which entries a lookup finds.
	 */
	public static final String MEMBER_STATUS = "zt";
	public static final String MEMBER_JH = "jh";
	public static final String MEMBER_QY_TY = "qy_ty";

	public static final String MEMBER_NO_BUSINESS = "b";
	public static final String MEMBER_NO_PERSON = "p";
	public static final String MEMBER_NO_FACTORY = "f";
	public static final int MEMBER_NO_LENGTH = 5;
	/**
	 * This has the same text as MEMBER_FILE_PGZZ, and MEMBER_QYT matches MEMBER_FILE_QYT. Since
	 * the enum compares groups with equals, passing either constant selects the same KeyValueEnum
	 * group.
	 */
	public static final String MEMBER_PGZZ = "pgzz";
	public static final String MEMBER_QYT = "qyt";
	public static final String MEMBER_ISSHOW = "member_isshow";
	public static final String MEMBER_CUSTOMER_VISIT_STATUS = "member_customer_visit";

	public static final String MEMBER_FILE_PGZZ = "pgzz";
	public static final String MEMBER_FILE_PHOTO = "photo";
	public static final String MEMBER_FILE_QYT = "qyt";
	public static final String MEMBER_FILE_VIDEO = "video";
	public static final String MEMBER_FILE_lOGO = "logo";

	public static final String SJHM = "sjhm";
	public static final String QXH = "qxh";
	// 会员名称 hymc
	public static final String HYMC = "hymc";
	public static final String QQ = "qq";
	public static final String EMAIL = "email";
	public static final String MOBILE = "mobile";
	// 随机生成用户登陆名前缀 a
	public static final String LOGIN_NAME_DEFAULT_PREFIX = "a";
	public static final String DEFAULT_PASSWORD = "111111";
	public static final String DEFAULT_FIELD = "default";
	// qq 域 @qq.com
	public static final String QQ_MAIL = "@qq.com";

	public static final String MEMBER_TYPE_PERSON = "member_person";
	public static final String MEMBER_TYPE_BUSINESS = "member_business";
	public static final String MEMBER_TYPE_FACTORY = "member_factory";
	public static final String MEMBER_TYPE_OPERATOR = "member_operator";
	public static final String MEMBER_TYPE_ANONYMOUS = "member_anonymous";

	/**
	 * PATH_SPLIT is "#", which is distinct from FILE_SEP "/" and JOIN "_".
	 */
	public final static String PATH_SPLIT = "#";
	public final static String SHOW_PIC = "s";
	public final static String THUMBNAIL_PIC = "t";
	public final static String CONTENT_PIC = "c";

	/**
	 * The extensions are upper-case and comma-separated, while JPG below is lower-case "jpg". Any
	 * comparison against this list must split on commas and match case-insensitively or after
	 * upper-casing.
	 */
	public final static String PIC_EXT_NAME = "BMP,JPG,JPEG,PNG,TIFF,GIF";

	public static final String VEHICLEPUB_TYPE = "pub";

	public static final String VEHICLEPUB_TYPE_CYC = "cyc";
	public static final String VEHICLEPUB_TYPE_CYCNAME = "乘用车";

	public static final String VEHICLEPUB_TYPE_QYS = "qys";
	public static final String VEHICLEPUB_TYPE_QYSNAME = "牵引式";

	public static final String VEHICLEPUB_TYPE_ZTS = "zts";
	public static final String VEHICLEPUB_TYPE_ZTSNAME = "整体式";

	public static final String VEHICLEPUB_RK = "vehiclepub_rk";
	public static final String VEHICLEPUB_RK_FINANCE = "vehiclepub_rk_finance";
	public static final String VEHICLEPUB_RK_OTHER = "vehiclepub_rk_other";
	public static final String VEHICLEPUB_RK_CSMCR = "vehiclepub_rk_csmcr";

	public static final String CLZT = "clzt";
	public static final String CLLY = "clly";
	public static final String SPSTATE = "spstate";
	public static final String VEHICLE_STATE = "vehicle_state";

	public static final String VEHICLE_APPRAISE = "vehicle_appraise";
	public static final String SF_ANONYMOUS = "anonymous";
	public static final String SF_BUYER = "buyer";
	public static final String SF_SELLER = "seller";

	public static final String VEHICLE_BID = "vehicle_bid";

	public static final String VEHICLE_ARCHIVES_STATUS = "vehicle_archives";

	public static final String VEHICLE_ARCHIVES_INSURANCE = "vehicle_archives_insurance";

	/**
	 * Each code extends its parent's code with a hyphenated suffix, e.g. ZYYW-ESC-FP-PMGS under
	 * ZYYW-ESC-FP under ZYYW-ESC. MEMBER_YW_ESC_JDPG breaks the field-name pattern by ending in
	 * "-YES".
	 */
	public static final String MEMBER_YW_ESC = "ZYYW-ESC";
	public static final String MEMBER_YW_ESCSX = "ZYYW-ESCSX";
	public static final String MEMBER_YW_ESC_FP = "ZYYW-ESC-FP";
	public static final String MEMBER_YW_ESC_FP_PMGS = "ZYYW-ESC-FP-PMGS";
	public static final String MEMBER_YW_ESC_FP_JYSC = "ZYYW-ESC-FP-JYSC";
	public static final String MEMBER_YW_ESC_FP_JXGS = "ZYYW-ESC-FP-JXGS";
	public static final String MEMBER_YW_ESC_HS = "ZYYW-ESC-HS";
	public static final String MEMBER_YW_ESC_HS_CYC = "ZYYW-ESC-HS-CYC";
	public static final String MEMBER_YW_ESC_HS_SYC = "ZYYW-ESC-HS-SYC";
	public static final String MEMBER_YW_ESC_HS_GCJX = "ZYYW-ESC-HS-GCJX";
	public static final String MEMBER_YW_ESC_XS = "ZYYW-ESC-XS";
	public static final String MEMBER_YW_ESC_XS_CYC = "ZYYW-ESC-XS-CYC";
	public static final String MEMBER_YW_ESC_XS_SYC = "ZYYW-ESC-XS-SYC";
	public static final String MEMBER_YW_ESC_XS_GCJX = "ZYYW-ESC-XS-GCJX";
	public static final String MEMBER_YW_ESC_JDPG = "ZYYW-ESC-JDPG-YES";
	public static final String MEMBER_YW_XC = "ZYYW-XC";
	public static final String MEMBER_YW_XC_SYC = "ZYYW-XC-SYC";
	public static final String MEMBER_YW_QCXP = "ZYYW-QCXP";
	public static final String MEMBER_YW_QCZB = "ZYYW-QCZB";
	public static final String MEMBER_YW_QCZL = "ZYYW-QCZL";
	public static final String MEMBER_YW_HYXX = "ZYYW-HYXX";

	public static final String APPRAISE_REPORT_IMAGE = "appraise_report_image";
	public static final String APPRAISE_FKPZ = "appraise_fkpz";
	public static final String APPRAISE_PGBG = "appraise_pgbg";

	public final static String DATA_SOURCE_ESCM = "escm";
	public final static String DATA_SOURCE_ANDROID = "android";
	public final static String DATA_SOURCE_IOS = "ios";
	public final static String DATA_SOURCE_WEB = "Internet";
	public final static String DATA_SOURCE_WEB_MANAGER = "manager";
	public final static String JPG = "jpg";
	/**
	 * These constants carry no data. Only their names matter, and the names come in families such
	 * as the Job/Trigger/Group triples for deleteFile and updateBidVehicleApplyZt.
	 */
	public enum StringConstants {
		deleteFileJob, deleteFileTrigger, deleteFileGroup, 
		updateBidVehicleApplyZtJob, updateBidVehicleApplyZtTrigger, updateBidVehicleApplyZtGroup, 
		news, activity,
		businessZhizhao, businessJianJie, factoryJianJie,
		vehArchives,vehArchivesPic,vehArchivesCert,vehArchivesCertificate,vehArchivesMaintain,
		vehArchivesInsurance,vehArchivesInsuranceJQX,vehArchivesInsuranceSYX,
		customerHFFJ,
		memberIndexImage,customMenu, sms,smsGroup,
		xb,sr,nc,gxqm,
		registerSmsTemplate,appraiseSmsTemplate,
		sendTimes,

		self, person, business, person_business;
	}

	/**
	 * Keys are unique within each group but repeat across groups; 0 appears in most of them. The
	 * (key, type) pair identifies an entry, and a key alone does not.
	 */
	public enum KeyValueEnum {
		// 会员类型信息状态
		REGISTER(0, "注册", Constants.MEMBER_STATUS),
		APPLYED(5, "已申请", Constants.MEMBER_STATUS),
		APPROVEING(10, "审核中", Constants.MEMBER_STATUS),
		APPROVED(15, "已审核", Constants.MEMBER_STATUS),
		APPLYED_CANCEL(20, "申请取消", Constants.MEMBER_STATUS),
		CANCELED(25, "已取消", Constants.MEMBER_STATUS),
		GOBACK(30, "退回", Constants.MEMBER_STATUS),
		// 会员启用状态
		MEMBER_QY(1, "启用", Constants.MEMBER_QY_TY),
		MEMBER_TY(0, "停用", Constants.MEMBER_QY_TY),
		// 会员激活状态
		MEMBER_WJH(0, "未激活", Constants.MEMBER_JH),
		MEMBER_YJH(1, "已激活", Constants.MEMBER_JH),

		/**
		 * Codes 0 and 1 both map to "跟进中", so a label cannot be mapped back to a single code.
		 */
		MEMBER_CUSTOMER_TO_VISIT(0, "跟进中", MEMBER_CUSTOMER_VISIT_STATUS),
		MEMBER_CUSTOMER_VISITED(1, "跟进中", MEMBER_CUSTOMER_VISIT_STATUS),
		MEMBER_CUSTOMER_VICTORY(5, "战胜", MEMBER_CUSTOMER_VISIT_STATUS),
		MEMBER_CUSTOMER_FAILURE(10, "战败", MEMBER_CUSTOMER_VISIT_STATUS),
		MEMBER_CUSTOMER_GIVEUP(15, "放弃", MEMBER_CUSTOMER_VISIT_STATUS),

		MEMBER_QYT_NOT_JOIN(0, "未加入", MEMBER_QYT),
		MEMBER_QYT_APPLY_JOIN(5, "已申请加入", MEMBER_QYT),
		MEMBER_QYT_JOIN(10, "已加入", MEMBER_QYT),
		MEMBER_QYT_GOBACK(15, "退回", MEMBER_QYT),
		MEMBER_SHOW(0, "显示", MEMBER_ISSHOW),
		MEMBER_NO_SHOW(1, "不显示", MEMBER_ISSHOW),

		MEMBER_PGZZ_NO(0, "无", MEMBER_PGZZ),
		MEMBER_PGZZ_SQ(5, "申请具有评估资质", MEMBER_PGZZ),
		MEMBER_PGZZ_YES(15, "有", MEMBER_PGZZ),
		MEMBER_PGZZ_BACKUP(20, "退回", MEMBER_PGZZ),

		// 车源信息状态
		VEHICLE_STATE_PDFB(0, "草稿", VEHICLE_STATE),
		VEHICLE_STATE_BDFB(5, "草稿", VEHICLE_STATE),
		VEHICLE_STATE_DSH(10, "待审核", VEHICLE_STATE),
		VEHICLE_STATE_DS(15, "待售", VEHICLE_STATE),
		VEHICLE_STATE_GOBACK(25, "退回", VEHICLE_STATE),
		VEHICLE_STATE_YXS(35, "已售", VEHICLE_STATE),
		VEHICLE_STATE_GQ(40, "过期", VEHICLE_STATE),
		VEHICLE_STATE_CH(45, "草稿", VEHICLE_STATE),
		VEHICLE_STATE_QX(50, "草稿", VEHICLE_STATE),

		/**
		 * At 1000 this code sits far above the 0–50 range of the other vehicle states, yet it
		 * still belongs to the VEHICLE_STATE group.
		 */
		VEHICLE_STATE_ESCM(1000, "未发布", VEHICLE_STATE),

		VEHICLE_APPRAISE_DPG(0, "待评估", VEHICLE_APPRAISE),
		VEHICLE_APPRAISE_YPG(5, "已评估", VEHICLE_APPRAISE),

		VEHICLE_BID_DSH(0, "待审核", VEHICLE_BID),
		VEHICLE_BID_TH(5, "退回", VEHICLE_BID),
		VEHICLE_BID_DJJ(10, "待竞价", VEHICLE_BID),
		VEHICLE_BID_JJZ(15, "竞价中", VEHICLE_BID),
		VEHICLE_BID_JJJS(20, "竞价结束", VEHICLE_BID),
		VEHICLE_BID_LB(25, "流标", VEHICLE_BID),
		VEHICLE_BID_SQTK(30, "申请退款", VEHICLE_BID),
		VEHICLE_BID_CJ(50, "出局", VEHICLE_BID),
		VEHICLE_BID_LX(55, "领先", VEHICLE_BID),

		VEHICLE_ARCHIVES_WRZ(0, "未认证", VEHICLE_ARCHIVES_STATUS),
		VEHICLE_ARCHIVES_YRZ(1, "已认证", VEHICLE_ARCHIVES_STATUS),
		/**
		 * A negative key is allowed. getValueBykey(-1, VEHICLE_ARCHIVES_STATUS) returns "认证未通过".
		 */
		VEHICLE_ARCHIVES_RZWTG(-1, "认证未通过", VEHICLE_ARCHIVES_STATUS),

		VEHICLE_ARCHIVES_INSURANCE_JQX(0, "交强险", VEHICLE_ARCHIVES_INSURANCE),
		VEHICLE_ARCHIVES_INSURANCE_SYX(1, "商业险", VEHICLE_ARCHIVES_INSURANCE),

		RUIKU(0,"入库" , Constants.CLZT),
		CHUSHOU(1,"出售" , Constants.CLZT),

		SHOUGOU(0,"收购" , Constants.CLLY),
		JISHOU(1,"寄售" , Constants.CLLY),

		CG(0,"草稿" , Constants.SPSTATE),
		DSH(5,"待审核" , Constants.SPSTATE),
		TH(15,"退回" , Constants.SPSTATE),

		/**
		 * WC closes the SPSTATE group with code 100. The other SPSTATE codes are 0, 5 and 15.
		 */
		WC(100,"完成" , Constants.SPSTATE);

		/**
		 * These fields are set only by the constructor. Type has no getter and is read only inside
		 * the static lookups below.
		 */
		private int key;
		private String value;
		private String type;

		private KeyValueEnum(int key, String value, String type) {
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
		 * Returns the label of the first entry in declaration order whose key and type both match,
		 * or null if none does. Example: getValueBykey(15, MEMBER_STATUS) skips the other groups
		 * and returns "已审核". getValueBykey(15, CLZT) returns null.
		 */
		public static String getValueBykey(int key, String type) {
			String value = null;
			for (KeyValueEnum s : KeyValueEnum.values()) {
				// The call is made on the argument, so a null type throws NullPointerException as
				// soon as the first entry is checked.
				if (s.key == key && type.equals(s.type)) {
					value = s.value;
					break;
				}
			}
			return value;
		}

		/**
		 * Builds a new list on each call, in declaration order. An unknown type yields an empty
		 * list rather than null.
		 */
		public static List<KeyValueEnum> getByType(String type) {
			List<KeyValueEnum> result = Lists.newArrayList();
			for (KeyValueEnum s : KeyValueEnum.values()) {
				if (type.equals(s.type)) {
					result.add(s);
				}
			}
			return result;
		}

		/**
		 * Appends a comma and an object for each matching entry, then strips the first comma and
		 * adds brackets. Example: MEMBER_QY_TY gives
		 * [{"key":"1","value":"启用"},{"key":"0","value":"停用"}]. Keys are written as quoted strings,
		 * not numbers.
		 */
		public static String getJSONByType(String type) {
			StringBuffer sb = new StringBuffer();
			for (KeyValueEnum s : KeyValueEnum.values()) {
				if (type.equals(s.type)) {
					sb.append(",{\"key\":\"").append(s.key).append("\",\"value\":\"").append(s.value).append("\"}");
				}
			}
			// drop the leading comma and wrap the entries as a JSON array
			sb.delete(0, 1).insert(0, "[").append("]");
			// When no entry matches, the buffer is empty, so delete(0, 1) removes nothing and the
			// result is "[]".
			return sb.toString();
		}
	}
}
