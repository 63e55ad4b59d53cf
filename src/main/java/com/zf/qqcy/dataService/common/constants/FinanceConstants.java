/*
 * Holds the dictionary type codes used by the finance side and several enums; KeyValueEnum maps an
 * integer key within one of those type codes to its display text. The same integer repeats across
 * types, so a lookup needs both the key and the type code.
 */
package com.zf.qqcy.dataService.common.constants;

public class FinanceConstants {
	/**
	 * type值
	 */
	//业务类型（性别）
	public static final String SEX = "sex";

	public static final String VALUENULL = "valuenull";
	//是否（recordTypeDic字典map中）
	public static final String WHETHER = "Whether";
	//科目类型（凭证的借贷方）
	public static final String KMLX = "kmlx";
	//账户类型（现金、银行）
	public static final String ZHLX = "zhlx";
	//期初状态
	public static final String INISTATE = "inistate";
	//凭证来源
	public static final String PZLY = "pzly";
	//入库类型
	public static final String RKLX = "rklx";
	//流程单据状态
	public static final String DJSTATE = "djstate";
	//款项结清的状态标志
	public static final String KXSTATE = "kxstate";
	//账龄分段
	public static final String YFYS = "yfys";
	//账龄分段
	public static final String YFYSFL = "yfysfl";
	//应付应收动态/手动
	public static final String YFYSIFAUTO = "yfysifauto";
	//固定资产状态
	public static final String GDZCLX = "gdzclx";
	//重复提交
	public static final String CFTJ = "重复提交";
	//科目
	public static final String KM = "KM";
	//科目
	public static final String KM_GDZC = "GDZC";
	//系统初始化
	public static final String FINANCE_INIT = "financeinit";
	//岗位
	public static final String SYSINIT_POST = "post";
	//借款模板
	public static final String SYSINIT_FLOWTEMPLETE = "flowtemplete";
	//科目
	public static final String SYSINIT_SUBJECT = "subject";

	/**
	 * 岗位code
	 */
	public static enum PostCode {
		ZJL, CW, KF, ZWTZ
	}
	public static enum FlowTemplateType {
		BORROWSINGLE,ATTENDANCE,VEHICLEADDONS,
		VEHICLEADDONSJSZSG,VEHICLEADDONSSELL,VEHICLEINCREMENT,
		YS,YF,SHAREHOLDER,FINANCIALBALANCE,
		ASSETSTORAGE, ASSETSCRK//资产入库和r库单审批
	}

	// 键值对枚举
	public static enum KeyValueEnum {
		/**
		 * Entries are grouped by their type code: key 0 reads 借方+ under KMLX but 银行账户 under ZHLX,
		 * and DJSTATE keys run 0, 5, 10 up to 30 and then 100.
		 */
		JIEFANG(0, "借方+", KMLX), DAIFANG(1, "贷方-", KMLX), YHZH(0, "银行账户", ZHLX), XJZH(1, "现金账户", ZHLX), UNFINISH(
				0, "未完成", INISTATE), FINISH(1, "完成", INISTATE),GDTR(5, "股东投入", PZLY),
        JYSZ(10, "经营收支", PZLY), YSK(15, "应收", PZLY), YFK(20, "应付", PZLY),
        ZCRKD(25, "资产入库单", PZLY),
        CLRK(30, "车辆入库", PZLY), CLCK(35, "车辆出库", PZLY), CLZZ(40, "车辆增值", PZLY),JKSQD(45, "借款申请单", PZLY),
		XCXJWLZHICHU(50, "现金往来帐支出", PZLY), XCXJWLSHOURU(55, "现金往来帐收入", PZLY),
		XINZENG(0, "新增", RKLX), YUANYOU(1, "原有", RKLX),
		/**
		 * YS and YF here are separate from the FlowTemplateType constants of the same names; each
		 * is reached through its own enum type.
		 */
		YS(0, "应收", YFYS), YF(1, "应付", YFYS), JYSS(0, "经营产生", YFYSFL), INIT(
				1, "初始化", YFYSFL), IFAURO(0, "动态产生", YFYSIFAUTO), ADD(1,
				"手动增加", YFYSIFAUTO), RUKU(0, "入库", GDZCLX), LINGYONG(1, "领用",
				GDZCLX), GUIHUAN(2, "归还", GDZCLX), SUNHAO(3, "损耗", GDZCLX),
		MAN(0, "男", SEX),WOMEN(1, "女", SEX),NO(0, "否", WHETHER), YES(1, "是", WHETHER),
		CG(0, "草稿", DJSTATE), DSH(5, "待审核", DJSTATE), YFB(10, "已发布",
				DJSTATE), TH(15, "退回", DJSTATE), SHWC(20, "审核完成", DJSTATE), DJZ(
				25, "待记账", DJSTATE), DRK(30, "待入库",DJSTATE), WC(100, "完成", DJSTATE), WJQ(
				0, "未结清", KXSTATE), YJ(100, "已结", KXSTATE);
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
		 * Scans constants in declaration order and returns the first value whose key and type both
		 * match, or null if none do; for example (5, DJSTATE) gives 待审核. The type must not be
		 * null, since equals is called on it.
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
}
