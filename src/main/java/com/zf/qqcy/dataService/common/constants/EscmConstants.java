/*
 * Gathers string keys, user-facing message texts and integer list-mode flags used across the
 * vehicle trading flow, plus enums built on them. KeyValueEnum ties each numeric code to a display
 * label and to one of the type-key strings declared above, so one code can mean different things
 * in different groups. getValueBykey resolves a label from a key and type pair. PostCode and
 * SearchFilterType are name-only enums with no fields.
 */
package com.zf.qqcy.dataService.common.constants;

public class EscmConstants {

	public static final String VEHICLEPUB_RK_CSMCR = "vehiclepub_rk_csmcr";
	public static final String VEHICLEPUB_RK_FINANCE = "vehiclepub_rk_finance";
	public static final String VEHICLEPUB_RK = "vehiclepub_rk";
	public static final String VEHICLEPUB_RK_OTHER = "vehiclepub_rk_other";
	public static final String SYSINIT_FLOWTEMPLETE = "flowtemplete";// 流程模板类型
	public static final String SYSINIT_SUBJECT = "subject";// 科目
	public static final String SYSINIT_POST = "post";// 岗位
	public static final String CKTYPE = "cktype";
	public static final String WZCLFY = "wzclfy";
	public static final String CLCSSPSTATE = "clcsspstate";
	public static final String CLRKSPSTATE = "clrkspstate";
	/**
	 * From here on, some constants are complete message texts shown to users rather than lowercase
	 * lookup keys.
	 */
	public static final String CL_SELL = "该数据已有人在出库!";
	public static final String CL_JS = "该数据已有人在结算!";
	public static final String CL_JSZSG = "该数据已有人在寄售转收购!";
	public static final String CUSTOMER_ZT = "customer_zt";
	/**
	 * The five list-mode ints are the distinct values 1 to 5, so comparing them with == tells each
	 * mode apart.
	 */
	public static final int AUDITLIST = 2;// 标记为审核中
	public static final int LIST = 1;
	public static final int CONFIRMLIST = 3;
	public static final int SEARCHLIST = 4;
	public static final int OTHERLIST = 5;
	public static final String RKLX = "rklx";
	public static final String PLANLX = "planlx";
	public static final String KMLX = "kmlx";
	public static final String SEX = "sex";
	public static final String WHETHER = "Whether";
	public static final String KM = "KM";
	public static final String KM_GDZC = "GDZC";
	public static final String KM_ESCYFCH = "ESCYFCH";
	public static final String KM_ESCYSCH = "ESCYSCH";
	public static final String KM_JK = "JK";
	public static final String KM_HK = "HK";
	public static final String KM_ESCYJ = "ESCYJ";
	public static final String KM_ESCZZYF = "ESCZZ";
	public static final String KM_ESCJS = "ESCJS";
	public static final String KM_ESCSHOUKUAN = "ESCSHOUKUAN";
	public static final String VALUENULL = "valuenull";
	public static final String GDZCLX = "gdzclx";// 固定资产类型
	public static final String SPSTATE = "spstate";
	public static final String DJSTATE = "djstate";
	public static final String INISTATE = "inistate";
	public static final String KXSTATE = "kxstate";
	public static final String CLZZKG = "CLZZKG";// 车辆总开关
	public static final String CKZT = "ckzt";// 出库状态
	public static final String JSZSGZT = "jszsgzt";// 寄售转收购状态
	public static final String CKJSZT = "ckjszt";
	public static final String CLLY = "clly";
	public static final String PZLY = "pzly";
	public static final String FLOWSTATE = "flowstate";// 流程状态
	public static final String FLOWTEMPLATE_ATTENDANCE = "402881f74c5dff36014c5e4bd1cc0000";// 考勤流程
	public static final String FLOWTEMPLATE_BORROWSINGLE = "402881f74c5dff36014c5e4bd1cc0000";// 申请借款
	public static final String EMPLOYEELX = "employeelx";
	public static final String CLGHFY = "clghfy";
	public static final String BUYYJ = "买方佣金";
	public static final String SELLYJ = "卖方佣金";

	public static final String CFTJ = "重复提交";
	public static final String YFYS = "yfys";
	public static final String YFYSFL = "yfysfl";
	public static final String YFYSIFAUTO = "yfysifauto";
	public static final String CPH_CF = "车牌号不能重复!";
	public static final String SUCESS_TS = "成功";
	public static final String HXLX = "HXLX";
	public static final String HXLX_CH = "HXLX_CH";
	public static final String HXLX_GHBZJ = "HXLX_GHBZJ";
	public static final String HXLX_WZYJ = "HXLX_WZYJ";
	public static final String CLZZLX = "CLZZLX";
	public static final String ZHLX = "zhlx";
	public static final String CLZZ = "CLZZ";
	public static final String VOUCHER_CLZZ = "escm:clzz";
	public static final String VOUCHER_CLJS = "escm:cljs";
	public static final String VOUCHER_CLRK = "escm:clrk";
	public static final String VOUCHER_CLCKSK = "escm:clcksk";
	public static final String MONTH_TASK = "月度任务数不能小于等于零!";
	public static final String CL_CSJE = "预售价格不能为零!!";
	public static final String CL_XSJE = "销售价格不能小于等于零!";
	public static final String CL_SCBYLCDYCLLC = "上次保养里程不能大于车辆里程数!";

	public static enum PostCode {
		ZJL, CW, KF, ZWTZ
	}

	/**
	 * Each constant carries a numeric key, a display label and a type tag taken from the string
	 * constants above. Keys repeat across types, and 0 appears in most groups, but within any one
	 * type every key listed is distinct.
	 */
	public static enum KeyValueEnum {

		// 车商买卖流程-判断车辆金额 来源
		SHOUGOU(0, "收购", CLLY),
		JISHOU(1, "寄售", CLLY),
		UNFINISH(0, "未完成", INISTATE),
		FINISH(1, "完成", INISTATE),

		// 车主买卖流程-判断车辆凭证来源
		CLRK(30, "车辆入库", PZLY),
		CLCUK(35, "车辆出库", PZLY),
		CLZZ(40, "车辆增值", PZLY),
		CLCKSK(55, "车辆收款", PZLY),
		CLJS(60, "车辆结算", PZLY),

		// 车主买卖流程-车辆管理
		CLRIKUSHOW(0, "车辆入库", CLZZKG),
		CLKUCUN(1, "车辆库存", CLZZKG),
		CLSELL(2, "出售车辆", CLZZKG),
		CLSELLSP(3, "车辆出库审批", CLZZKG),
		CLUPDATE(4, "补充车辆信息", CLZZKG),
		CLZZSP(5, "车辆增值审批", CLZZKG),
		CLCK(6, "车辆出库", CLZZKG),
		CLSHOUKUANSP(7, "车辆收款审批列表", CLZZKG),
		CLJIESUAN(8, "车辆结算列表", CLZZKG),
		CLJIESUANSP(9, "车辆结算审批列表", CLZZKG),

		// 员工类型
		PERSON(0, "人员", EMPLOYEELX),
		BUSSINES(1, "单位", EMPLOYEELX),

		// 入库类型
		XINZENG(0, "新增", RKLX),
		YUANYOU(1, "原有", RKLX),

		// 性别
		MAN(0, "男", SEX),
		WOMEN(1, "女", SEX),

		// 是或否
		NO(0, "否", WHETHER),
		YES(1, "是", WHETHER),

		// 单据状态
		CG(0, "草稿", DJSTATE),
		/**
		 * Document-state keys rise 0, 5, 10 … 30 and then jump to 100 for completion, so numeric
		 * order follows the listed order.
		 */
		DSH(5, "待审核", DJSTATE),
		YFB(10, "已发布", DJSTATE),
		TH(15, "退回", DJSTATE),
		SHWC(20, "审核完成", DJSTATE),
		DJZ(25, "待记账", DJSTATE),
		DRK(30, "待入库", DJSTATE),
		WC(100, "完成", DJSTATE),

		BBH(0, "不包含", WZCLFY),
		BH(1, "包含", WZCLFY),

		CLGHFYBBH(0, "不包含", CLGHFY),
		CLGHFYBH(1, "包含", CLGHFY),

		GOUJINJIHUA(0, "购进", PLANLX),
		XIAOSHOUJIHUA(1, "销售", PLANLX),

		// 车辆增值类型
		BQ(0, "保险", CLZZLX),
		OTHER(1, "其它", CLZZLX),

		// 出库状态
		WCK(0, "未出库", CKZT),
		/**
		 * The outbound, consignment-to-purchase and settlement groups all use 0 for not started, 5
		 * for in progress and 100 for finished.
		 */
		ZCK(5, "正出库", CKZT),
		CKWC(100, "出库完成", CKZT),

		// 寄售转收购状态
		WSG(0, "未寄售转收购", JSZSGZT),
		ZSG(5, "正寄售转收购", JSZSGZT),
		SGWC(100, "寄售转收购完成", JSZSGZT),

		// 结算状态
		WJS(0, "未结算", CKJSZT),
		ZJS(5, "正结算", CKJSZT),
		JSWC(100, "结算完成", CKJSZT),

		// 出库类型
		SELLCK(0, "出售", CKTYPE),
		QZCK(1, "车主取走", CKTYPE),
		// 流程状态
		FLOW_FINISH(5, "完成", FLOWSTATE),
		FLOW_REJECT(10, "拒绝", FLOWSTATE),
		FLOW_START(15, "开始", FLOWSTATE),
		;

		/**
		 * These fields are set only by the private constructor, and no shown code changes them
		 * afterwards. type has no getter, so only getValueBykey reads it.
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
		 * Scans every constant in declaration order and returns the label of the first one whose
		 * key and type both match, or null if none match. For example, getValueBykey(5, DJSTATE)
		 * gives 待审核, while getValueBykey(5, CKZT) gives 正出库. A null type throws
		 * NullPointerException, because equals is called on the argument.
		 */
		public static String getValueBykey(int key, String type) {
			String value = null;
			for (KeyValueEnum kve : values()) {
				if (kve.key == key && type.equals(kve.type)) {
					value = kve.value;
					break;
				}
			}
			return value;
		}

	}

	// 判断是哪里点进来 权限过虑
	public static enum SearchFilterType {
		/**
		 * These constants carry names only. ordinal() follows this order, so inserting a constant
		 * in the middle shifts the ordinals of every later one.
		 */
		RKLIST, RKSPLIST, STOLIST, CKLIST, CKSPLIST, SELLLIST, PERFECTLIST, JSZCGLIST, JSZCGSPLIST, SKSPLIST, JSLIST, JSSPLIST, ZZSPLIST
	}
}
