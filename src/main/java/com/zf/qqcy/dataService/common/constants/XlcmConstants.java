/*
 * Holds the string codes, integer flags and enums for the repair and parts-storage part of the
 * data service. Most string constants near the top are the type strings of KeyValueEnum rows.
 * Callers pair one with a stored integer in getValueBykey to get its display label.
 * getTreePageName picks a tree root label from a tree-type flag. SearchFilterType is a separate
 * list of filter names with no data attached, and nothing here holds mutable state.
 */
package com.zf.qqcy.dataService.common.constants;

public class XlcmConstants {

	/* 系统中传送的book信息中包含的数据标记 */
	public static final String ZHLX = "zhlx";// 账户类型
	public static final String KFLX = "kflx";// 库房兑换类型
	public static final String KFJL = "kfjl";// 库房进出记录
	public static final String REPARI_ZT = "reparizt"; // 维修状态
	public static final String WZLYLY = "wzlyly";// 物资领用来源
	public static final String WXJSLX = "wxjslx";// 维修结算类型
	public static final String KMLX = "kmlx";// 科目类型
	public static final String GJLX = "gjlx";// 关键类型
	public static final String ITEM_ZT = "itemzt"; // 项目状态
	public static final String PART_ZT = "partzt"; // 配件状态
	/**
	 * THLX holds "tflx", the type string used by the THLXCH and THLXLY rows.
	 */
	public static final String THLX = "tflx"; // 退货类型
	public static final String WZXSLX = "wzxslx"; // 物资销售类型
	public static final String KFLRLX = "kflrlx"; // 库房录入类型
	public static final String PART_USED_ZT = "part_used_zt"; // 配件使用状态
	public static final String PART_USED_TYPE = "part_used_type"; // 配件使用类型
	public static final String PART_ADJUST_ZT = "part_adjust_zt"; //配件调库状态
	public static final String PART_RETURN_ZT = "part_return_zt"; //配件退还状态
	public static final String PART_SPLIT_ZT = "part_split_zt"; // 配件拆分状态

	public static final String XLCM_PART_ATTACHMENT = "XlcmPartPICAttachment"; // 配件图片附件

	public static final String PZLY = "pzly";// 凭证来源

	public static final String KM_CLBXYSK = "XLCCLBXYSK";// 科目-车辆保险应收款
	public static final String KM_PJYSK = "XLCPJYSK";// 科目-配件应收款
	public static final String KM_CLWXYSK = "XLCCLWXYSK";// 科目-车辆维修应收款
	public static final String KM_CLSBYSK = "XLCCLSBYSK";// 科目-车辆上保应收款
	public static final String KM_PJYFK = "XLCPJYFK";// 科目-配件应付款
	public static final String TREE_ROOT_NAME_LJXM = "物资项目";// 添加单位根节点时的统一的根节点名称
	public static final String TREE_NAME_WXXM = "维修项目";// 添加单位根节点时的统一的根节点名称
	/**
	 * The int groups below reuse small numbers; for example, 1 is TREE_HASCHILD, TREE_PROJECT,
	 * APPROVAL_RETURN and ARRANGETYPE_GROUP. A value is only meaningful against its own group, and
	 * getTreePageName would read TREE_HASCHILD as TREE_PROJECT.
	 */
	public static final int TREE_NOCHILD = 0;// 无子节点
	public static final int TREE_HASCHILD = 1;// 有子节点
	public static final int TREE_PROJECT = 1;// 项目
	public static final int TREE_PART = 2;// 配件单位

	public static final int APPROVAL_ADOPT = 0; // 审批通过
	public static final int APPROVAL_RETURN = 1; // 审批退回

	public static final int ARRANGETYPE_MAN = 0;// 调度给个人
	public static final int ARRANGETYPE_GROUP = 1;// 调度给小组

	public static final String PFZZR_GR = "0";// 派分制作人(0个人,1组长)
	public static final String PFZZR_XZ = "1";// 派分制作人(0个人,1组长)

	public static final String SET_LEADER = "1";// 标记为组长
	public static final String DELETE_LEADER = "2";// 取消组长标记

	public static final String SUCESS_TS = "成功";

	public static final int PRIMARYKEY_PART = 1;// 主键类型-配件
	public static final int PRIMARYKEY_CAR = 2;// 主键类型-车辆
	public static final int PRIMARYKEY_STORAGE = 3;// 主键类型-库房

	public static final String pjws_code = "xlcm:pjws"; // 配件外售编码
	public static final String pjtk_code = "xlcm:pjtk"; // 配件退库编码
	public static final String jsys_code = "xlcm:jsys"; // 结算验收编码
	public static final String jsck_code = "xlcm:jsck"; // 结算出库编码
	public static final String pjrk_code = "xlcm:pjrk"; // 配件入库编码
	public static final String cljs_code = "xlcm:cljs"; // 车辆结算编码

	/**
	 * Compares lx with TREE_PROJECT and TREE_PART: 1 gives the repair-item tree label and 2 the
	 * materials root label. Any other value, such as 0 or 3, keeps the initial empty string, so
	 * this method never returns null.
	 */
	public static String getTreePageName(int lx) {
		String treeName = "";

		if (lx == TREE_PROJECT) {
			treeName = TREE_NAME_WXXM;
		} else if (lx == TREE_PART) {
			treeName = TREE_ROOT_NAME_LJXM;
		}
		return treeName;
	}

	/* KEY-VALUE对 */
	public enum KeyValueEnum {
		/**
		 * Each row is a key, a label and a type. Every group except pzly starts at key 0, so the
		 * same key appears under many types and rows must be found by key and type together.
		 */
		GOUJIN(0, "购进", "kflx"), JISHOU(1, "寄售", "kflx"),

		RK(0, "入库", "kfjl"), CK(1, "出库", "kfjl"),

		XINZENG(0, "新增", "gjlx"), YUANYOU(1, "原有", "gjlx"),

		XIAOSHOU(0, "自付", "wzxslx"), SANBAO(1, "三包", "wzxslx"),

		PJLY(0, "领用", "part_used_type"), PJWS(1, "外售", "part_used_type"), PJGH(2, "归还", "part_used_type"), PJTKCK(
				3, "调库出库", "part_used_type"), PJCFCK(4, "拆分出库", "part_used_type"), // 调整方式：外售、领用、调库、拆分、归还。
		PJCFWS(5, "拆分外售", "part_used_type"), PJSHCK(6, "损耗", "part_used_type"),

		/**
		 * These pzly keys are even numbers from 200 to 208. XcmConstants.KeyValueEnum has separate
		 * pzly rows, and each getValueBykey scans only its own enum.
		 */
		PZPJRK(200, "配件入库", "pzly"), PZPJCK(202, "配件出库", "pzly"), PZCLJS(204, "车辆维修结算", "pzly"), PZPJWS(206,
				"配件外售", "pzly"), PZPJLY(208, "配件维修领用", "pzly"),

		/**
		 * reparizt keys 0 to 8 follow the repair flow from vehicle intake through dispatch, repair
		 * and checking to settlement approval. The flow ends in approved (7) or returned (8).
		 */
		XLZTJC(0, "车辆进厂", "reparizt"), XLZTFP(1, "维修派分中", "reparizt"), XLZTFPWC(2, "派分完维修中", "reparizt"), XLZTWXWC(
				3, "维修完检查中", "reparizt"), XLZTWXJCWC(4, "检查完结算中", "reparizt"), XLZTWXJSWCDSP(5, "结算完待审批", "reparizt"), XLZTWXJSSPZ(
						6, "结算审批中", "reparizt"), XLZTWXJSWC(7, "结算审批完成", "reparizt"), XLZTWXJSPTH(8, "结算审批退回",
								"reparizt"),

		XLXMZTPF(0, "未派分", "itemzt"), XLXMZTPFZ(1, "派分中", "itemzt"), XLXMZTPFWC(2, "派分完维修中", "itemzt"), XLXMZTWXWC(
				3, "维修完成", "itemzt"), XLXMZTWXTH(4, "维修退回", "itemzt"),

		/**
		 * For example, getValueBykey(3, "partzt") returns PJZTSPCG's label, while key 3 under
		 * part_used_zt returns PJSYZTSPCG's.
		 */
		PJZTCG(0, "草稿", "partzt"), PJZTRKDSP(1, "入库待审批", "partzt"), PJZTRKSPZ(2, "入库审批中", "partzt"), PJZTSPCG(
				3, "入库审批完成", "partzt"), PJZTSPSB(4, "入库审批退回", "partzt"),

		PJTKSPRKWC(5, "调库入库审批完成", "partzt"), WZCFRKWC(6, "拆分入库审批完成", "partzt"), WZTHRKSPWC(7, "退还入库审批完成", "partzt"),

		/**
		 * part_used_zt keys run from 0 to 6 and then jump to 12 through 19. No rows exist for 7 to
		 * 11, so getValueBykey(8, "part_used_zt") returns null.
		 */
		PJSYZTCG(0, "草稿", "part_used_zt"), PJSYZTDSP(1, "出库待审批", "part_used_zt"), PJSYZTDSPZ(2, "出库审批中", "part_used_zt"), PJSYZTSPCG(
				3, "出库审批完成", "part_used_zt"), PJSYZTSPSB(4, "出库审批退回", "part_used_zt"),

		PJTKSPCKWC(5, "调库出库审批完成", "part_used_zt"), WZCFCKWC(6, "拆分出库审批完成", "part_used_zt"), PJZTWSDSP(12,
				"出售待审批", "part_used_zt"), PJZTWSSPZ(13, "出售审批中", "part_used_zt"), PJZTWSSPCG(14, "出售审批完成",
						"part_used_zt"), PJZTWSSPSB(15, "出售审批退回", "part_used_zt"),

		PJZTSHDSP(16, "损耗待审批", "part_used_zt"), PJZTSHSPZ(17, "损耗审批中", "part_used_zt"), PJZTSHSPCG(18,
				"损耗审批完成", "part_used_zt"), PJZTSHSPSB(19, "损耗审批退回", "part_used_zt"),

		PJTKCG(0, "草稿", "part_adjust_zt"), PJTKDSP(1, "调库待审批", "part_adjust_zt"), PJTKSPZ(2, "调库审批中",
				"part_adjust_zt"), PJTKSPWC(3, "调库审批完成", "part_adjust_zt"), PJTKSPTH(4, "调库审批退回",
						"part_adjust_zt"),

		WZCFCG(0, "草稿", "part_split_zt"), WZCFDSP(1, "拆分待审批", "part_split_zt"), WZCFSPZ(2, "拆分审批中",
				"part_split_zt"), WZCFWC(3, "拆分审批完成", "part_split_zt"), WZCFTH(4, "拆分审批退回", "part_split_zt"),

		WZLYTHCG(0, "草稿", "part_return_zt"), WZLYTHDSP(1, "退还待审批", "part_return_zt"), WZLYTHSPZ(2, "退还审批中",
				"part_return_zt"), WZLYTHWC(3, "退还审批完成", "part_return_zt"), WZLYTH(4, "退还审批退回",
						"part_return_zt"),

		THLXCH(0, "出售", "tflx"), THLXLY(1, "领用", "tflx"),

		WZLYLYXJ(0, "新建", "wzlyly"), WZLYLYCL(1, "车辆", "wzlyly"),
		
		SJJS(0, "实际结算", "wxjslx"), FZJS(1, "辅助结算", "wxjslx"),
		
		WZLRRK(0, "手动录入", "kflrlx"), WZDRRK(1, "Excel导入", "kflrlx");
		
		private int key;

		private String value;

		private String type;

		private KeyValueEnum(int key, String value, String type) {
			this.key = key;
			this.value = value;
			this.type = type;
		}
		
		public int getKey() {
			return this.key;
		}

		public String getValue() {
			return this.value;
		}
		/**
		 * Scans linearly in declaration order and stops at the first row whose key and type both
		 * match. An unknown pair returns null, and a null type throws NullPointerException.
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
	 * Plain enum with no key, label or type. Its ordinal() values follow this declaration order,
	 * so inserting or reordering names changes them for any code that relies on ordinals.
	 */
	public enum SearchFilterType {
		PROJECTLEVEL, PROJECTLIST, GROUPLIST, REGISTERLIST, STOREROOM, PARTSTORAGE, FIXLIST, ALLPARTSTORAGE, PJUSEDLIST, PARTADJUST, PARTUNIT, PARTSPLIT, PARTDELIVER, PARTRETURN, PARTSTORAGELOGS, GROUPMEMBER, SANBAOITEM, SANBAOPART
	}
}
