/*
 * Collects message queue names, module and resource identifiers, dictionary type codes and several
 * enums. StringKeyValueEnum and KeyValueEnum each pair a key with display text under a type code
 * and offer linear lookups by key and type; the remaining enums only name fixed states or roles.
 */
package com.zf.qqcy.dataService.common.constants;

import java.util.ArrayList;
import java.util.List;

public class ManagerConstants {
	public static final String SYSTEM_UNIQUE = "_systemUnique";
	/**
	 * rabbitmq key
	 *
	 */
	public static final String QQCY_TOPIC = "qqcyTopic";
	public static final String QQCY_MANAGER = "qqcyManagerQueue";
	public static final String SITE = "qqcySiteQueue";

	/**
	 * module
	 *
	 */
	public static final String PERSON_CENTER_ID = "05";
	public static final String FINANCE_ID = "96";
	/**
	 * 模块types
	 *
	 */
	public static final String USER = "user";
	public static final String ROLE = "role";

	/**
	 * 审批状态
	 *
	 */
	public static String APPROVAL_STATUS = "approvalStatus";

	/**
	 * 系统资源
	 *
	 */
	public static final Integer RESOURCE_TYPE_PLATFORM = 10;// 平台
	public static final Integer RESOURCE_TYPE_SUBSYSTEM = 20;// 子系统
	public static final Integer RESOURCE_TYPE_MENU = 30;// 菜单
	public static final Integer RESOURCE_TYPE_PORTLET = 40;// 门户单元

	/**
	 * 系统资源角色类型
	 *
	 */
	public static String RESOURCE_ROLE_TYPE_PLATFORM = String
			.valueOf(RESOURCE_TYPE_PLATFORM);// 平台角色
	public static String RESOURCE_ROLE_TYPE_ADMIN = String
			.valueOf(RESOURCE_TYPE_SUBSYSTEM);// 系统管理员
	public static String RESOURCE_ROLE_TYPE_BUSINESS = String
			.valueOf(RESOURCE_TYPE_MENU);// 业务角色

	/**
	 * event type
	 *
	 */
	public static final String EVENT_ADD_TENANT = "add_tenant";
	public static final String EVENT_VEHICLEPUB_CHANGE_ZT = "vehiclepub_change_zt";

	/**
	 * type值
	 *
	 */
	public static final String BUSINESS_SYSTEM = "business_system";
	public static final String BUSINESS_SYSTEM_USED_CAR = "used_car";//二手车系统
	/**
	 * Inside StringKeyValueEnum the simple names ESCM, XCM and FWM denote its own constants, so
	 * code there must qualify these queue-name fields with ManagerConstants to reach them.
	 */
	public static final String ESCM = "escmQueue";
	public static final String XCM = "xcmQueue";
	public static final String FWM = "fwmQueue";
	public static final String EMPLOYEELX = "employeelx";// 经营客户类型（个人、单位）
	public static final String CUSTOMER_ZT = "customer_zt";// 经营客户状态
	// 业务类型（性别）
	public static final String SEX = "sex";

	public static final String VALUENULL = "valuenull";//默认值

	public static final String WHETHER = "Whether";//是否

	public static final String YFYS = "yfys";//账龄分段

	public static final String YFYSFL = "yfysfl";//账龄分类

	public static final String GDZCLX = "gdzclx";//固定资产状态

	public static final String YFYSIFAUTO = "yfysifauto";//应付应收动态/手动

	public static final String KMLX = "kmlx";//科目类型（凭证的借贷方）

	public static final String ZHLX = "zhlx";//账户类型（现金、银行）

	public static final String INISTATE = "inistate";//期初状态

	public static final String PZLY = "pzly";//凭证来源

	public static final String RKLX = "rklx";//入库类型
	//流程单据状态
	public static final String DJSTATE = "djstate";
	public static final String WZCLFY = "wzclfy";//外资车辆费用
	public static final String CLGHFY = "clghfy";//车辆过户费用

	//计划类型（购进计划、销售计划）
	public static final String PLANLX = "planlx";

	//款项结清的状态标志
	public static final String KXSTATE = "kxstate";


	public static enum ApproveResult {
		APPROVED, REJECTED
	}


	/**
	 * 字符键值对枚举
	 *
	 */
	public static enum StringKeyValueEnum {

		/**
		 * Keys are strings compared with equals, so a lookup must pass "1", not 1; the key "10"
		 * under BUSINESS_SYSTEM yields 二手车管理系统.
		 */
		APPROVING("0", "审批中", APPROVAL_STATUS), APPROVED("1", "审批结束", APPROVAL_STATUS), RETURNED(
				"2", "退回", APPROVAL_STATUS),
		COMMON("99","通用",BUSINESS_SYSTEM),
		ESCM("10", "二手车管理系统", BUSINESS_SYSTEM),
		XCM("20", "新车管理系统", BUSINESS_SYSTEM),
		FWM("30", "车辆服务公司管理系统", BUSINESS_SYSTEM);

		private String key;
		private String value;
		private String type;

		private StringKeyValueEnum(String key, String value, String type) {
			this.key = key;
			this.value = value;
			this.type = type;
		}

		public String getKey() {
			return key;
		}

		/**
		 * Enum constants are shared single instances, so a setter call changes the key or value
		 * that every later caller and lookup sees.
		 */
		public void setKey(String key) {
			this.key = key;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public static String getValueBykey(String key, String type) {
			String value = null;
			for (StringKeyValueEnum e : StringKeyValueEnum.values()) {
				// Because equals is called on the stored fields, a null key or type simply fails
				// to match and the method returns null.
				if (e.key.equals(key) && e.type.equals(type)) {
					value = e.value;
					break;
				}
			}
			return value;
		}

		/**
		 * Returns a new list in declaration order, empty for an unknown type; BUSINESS_SYSTEM
		 * gives COMMON, ESCM, XCM and FWM.
		 */
		public static List<StringKeyValueEnum> getKeyValueEnums(String type) {
			List<StringKeyValueEnum> keyValueEnums = new ArrayList<StringKeyValueEnum>();
			for (StringKeyValueEnum e : StringKeyValueEnum.values()) {
				if (e.type.equals(type)) {
					keyValueEnums.add(e);
				}
			}
			return keyValueEnums;
		}
	}

	/**
	 * 键值对枚举
	 * 
	 */
	public static enum KeyValueEnum {
		/**
		 * This enum is distinct from the KeyValueEnum in FinanceConstants. It adds EMPLOYEELX,
		 * CUSTOMER_ZT, WZCLFY, CLGHFY and PLANLX entries and lacks CLRK through XCXJWLSHOURU and
		 * the YS/YF entries of type YFYS, so getValueBykey(0, YFYS) returns null here.
		 */
		JIEFANG(0, "借方+", KMLX), DAIFANG(1, "贷方-", KMLX), YHZH(0, "银行账户", ZHLX), XJZH(1, "现金账户", ZHLX), UNFINISH(
				0, "未完成", INISTATE), FINISH(1, "完成", INISTATE),GDTR(5, "股东投入", PZLY),
				JYSZ(10, "经营收支", PZLY), YSK(15, "应收", PZLY), YFK(20, "应付", PZLY),
				ZCRKD(25, "资产入库单", PZLY),
				PERSON(0, "人员", EMPLOYEELX), BUSSINES(1, "单位", EMPLOYEELX),
				XINZENG(0, "新增", RKLX), YUANYOU(1, "原有", RKLX),
				JYSS(0, "经营产生", YFYSFL), INIT(
				1, "初始化", YFYSFL), IFAURO(0, "动态产生", YFYSIFAUTO), ADD(1,
				"手动增加", YFYSIFAUTO), RUKU(0, "入库", GDZCLX), LINGYONG(1, "领用",
				GDZCLX), GUIHUAN(2, "归还", GDZCLX), SUNHAO(3, "损耗", GDZCLX),
		MAN(0, "男", SEX),WOMEN(1, "女", SEX),NO(0, "否", WHETHER), YES(1, "是", WHETHER),
		CG(0, "草稿", DJSTATE), DSH(5, "待审核", DJSTATE), YFB(10, "已发布",
				DJSTATE), TH(15, "退回", DJSTATE), SHWC(20, "审核完成", DJSTATE), DJZ(
				25, "待记账", DJSTATE), DRK(30, "待入库",DJSTATE), WC(100, "完成", DJSTATE), WJQ(
				0, "未结清", KXSTATE), YJ(100, "已结", KXSTATE), ZC(0, "战胜",CUSTOMER_ZT),ZB(1, "战败",CUSTOMER_ZT),
		BBH(0, "不包含",WZCLFY), BH(1, "包含",WZCLFY), CLGHFYBBH(0, "不包含",CLGHFY), CLGHFYBH(1, "包含",CLGHFY),
		GOUJINJIHUA(0, "购进", PLANLX),XIAOSHOUJIHUA(1, "销售", PLANLX);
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
		 * Same first-match scan as the string variant, but equals is called on the type argument,
		 * so type must not be null; (1, CUSTOMER_ZT) returns 战败.
		 */
		public static String getValueBykey(int key, String type) {
			String value = null;
			for (KeyValueEnum e : KeyValueEnum.values()) {
				if (e.key == key && type.equals(e.type)) {
					value = e.value;
					break;
				}
			}
			return value;
		}
	}
	/**
	 * 岗位code
	 * 
	 */
	public static enum PostCode {
		ZJL, CW, KF, ZWTZ;

		/**
		 * Builds an array of constant names in declaration order, here {"ZJL", "CW", "KF",
		 * "ZWTZ"}, since toString is not overridden and returns the name.
		 */
		public static String[] getValues() {
			String[] names = new String[PostCode.values().length];
			int i = 0;
			for (PostCode pc : PostCode.values()) {
				names[i] = pc.toString();
				i++;
			}
			return names;
		}
	}

	public static final int THIRTY =  30;
	public static final int TEN =  10;
	public static final int TWENTY =  20;
	public static final int ONE =  1;

	public static enum FlowTemplateCode {
		VEHICLEIN,VEHICLEOUT,VEHICLEADDVALUE
	}

	/**
	 * 操作员类型
	 *
	 */
	public static enum ApproverType {
		PERSON, POST
	}

	/**
	 * 流程模板节点类型
	 * 
	 */
	public static enum FlowTemplateStepType {
		BEGIN, END, NORMAL, CONDITION
	}

	/**
	 * 流程状态
	 * 
	 */
	public static enum FlowStatus {
		RUNNING, FINISH
	}

}
