/*
 * Holds the string codes, integer list-mode codes and key-value enum used by the vehicle-sales
 * part of the data service, plus two lookup helpers. Several string constants are the type strings
 * of KeyValueEnum rows. A caller passes one of them with a stored integer to getValueBykey to get
 * that integer's display label. getResourceDataName and getMsgName turn short codes into names or
 * user messages, and both return null for any code they do not know. The only mutable state is the
 * static inStorageVehicleSettingList, which every user of the class shares.
 */
package com.zf.qqcy.dataService.common.constants;

import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.vehicle.VehicleSettingDto;

import java.util.List;

public class XcmConstants {

	/* 系统中传送的book信息中包含的数据标记 */
	public static final String TDZT = "tdzt";// 图单状态
	/**
	 * DJSTATE, FLOWSTATE, CKZT, SZ, IFORNO, INVOICE, PZLY and FINANCE_TYPE hold the exact type
	 * strings of KeyValueEnum rows, so they can be passed straight to getValueBykey.
	 */
	public static final String DJSTATE = "djstate";// 单据状态
	public static final String FLOWSTATE = "flowstate";// 单据流程状态
	public static final String CKZT = "ckzt";// 出库状态
	public static final String SZ = "SZ";// 收支
	public static final String ZC = "zc";// 支出
	public static final String SR = "sr";// 收入
	public static final String CFTJ = "重复提交";// 重复提交
	public static final String YTJ = "已提交";// 已提交
	public static final String ONPASSAGE = "在途";// 在途
	public static final String SUCESS_TS = "成功";
	public static final String MEMBERID = "memberId";
	public static final String IFORNO = "iforno";
	/**
	 * These two keys are the only codes that getMsgName recognises.
	 */
	public static final String CURRENTACCOUNT_SUBMIT_JEBF = "jebf";
	public static final String CURRENTACCOUNT_SUBMIT_SELECTVEHICLE = "selectVehicle";

	/* 选定附件类型标记 */
	public static final String PZLY = "pzly";
	public static final String CHANGE_STORAGE = "changeStorage";// 变更库房
	public static final String IN_STORAGE = "inStorage";// 入库
	public static final String OUT_STORAGE = "outStorage";// 直销出库
	public static final String OUT_STORAGE_YF = "outStorage_yf";// 运费
	public static final String OUT_STORAGE_REJECT = "outStorageReject";// 直销退库
	public static final String OUT_STORAGE_REJECT_YF = "outStorageReject_yf";// 运费退库
	public static final String OUT_STORAGE_AUDIT = "outStorageAudit";// 出库审核
	
	/* 出库配置相关属性 */
	public static final String FREIGHT = "freight";// 运费与附属费用
	public static final String INVOICE = "invoice";// 发票与配置
	public static final String XCMPOLICYCASHJDSR = "XCMPOLICYCASHJDSR";// 借贷收入
	public static final String XCMPOLICYCASHJDZC = "XCMPOLICYCASHJDZC";// 借贷支出
	public static final String IFORNOAUTO = "ifornoauto";
	public static final String POLICY_CASH = "policyCash";
	public static final String VALUE_ADDED = "valueAdded";
	public static final String CHART_TYPE_COLUMN = "column";
	public static final String CHART_TYPE_PIE = "pie";
	public static final String CHART_OUTSTORAGEMIDDLE_STORAGE = "storage";
	public static final String CHART_OUTSTORAGEMIDDLE_STORAGENAME = "库房名称";
	public static final String CHART_OUTSTORAGEMIDDLE_TRANSACTORID = "transactorId";
	public static final String CHART_OUTSTORAGEMIDDLE_TRANSACTORNAME = "销售人员";
	
	public static final String VALUE_ADDED_TAX = "valueAddedTax";
	public static final String VALUENULL = "valuenull";

	public static final String FINANCE_TYPE = "FINANCE_TYPE";


	/* 字典表编码 */
	public static final String COMMONPROPERTY = "COMMONROPERTY";// 常用费用
	public static final String OUTSTORAGEPROPERTY = "OUTSTORAGEPROPERTY";// 出库费用类型
	public static final String SELECTCOMMONPROPERTY = "selectCommonProperty";// 常用费用选择标记

	public static final int LIST = 1;
	public static final int AUDITLIST = 2;// 审核
	public static final int CONFIRMLIST = 3;// 确认
	public static final int SEARCHLIST = 4;// 查询
	public static final int STOLIST = 5;// 存储位置选择

	public static final String VEHICLETYPE = "vehicleType";// 车辆类型
	public static final String CONFIGTYPE = "configType";// 车辆配置类型
	public static final String COLOR = "color";// 颜色(整车和配置公用)

	/**
	 * Tests the argument against each fixed code in turn with equals and returns the getName() of
	 * the matching SystemResourceConstants.Resources entry. A null argument throws
	 * NullPointerException. An unmatched code such as "xyz" falls through every branch and returns
	 * null, so callers must null-check the result.
	 */
	public static String getResourceDataName(String resourceData) {
		String resourceDataName = null;
		if (resourceData.equals("aljy")) {
			resourceDataName = SystemResourceConstants.Resources.xcmAljy.getName();
		} else if (resourceData.equals("altx")) {
			resourceDataName = SystemResourceConstants.Resources.xcmAltx.getName();
		} else if (resourceData.equals("alctx")) {
			resourceDataName = SystemResourceConstants.Resources.xcmAlctx.getName();
		} else if (resourceData.equals("jb")) {
			resourceDataName = SystemResourceConstants.Resources.xcmJb.getName();
		} else if (resourceData.equals("scxd")) {
			resourceDataName = SystemResourceConstants.Resources.xcmScxd.getName();
		} else if (resourceData.equals("cqjb")) {
			resourceDataName = SystemResourceConstants.Resources.xcmCqjb.getName();
		} else if (resourceData.equals("cqjbsyc")) {
			resourceDataName = SystemResourceConstants.Resources.xcmCqjbsyc.getName();
        } else if (resourceData.equals("jl")) {
            resourceDataName = SystemResourceConstants.Resources.xcmJl.getName();
        } else if (resourceData.equals("sd")) {
            resourceDataName = SystemResourceConstants.Resources.xcmSd.getName();
        }
		return resourceDataName;
	}
	
	/**
	 * "jebf" yields the invoice-total mismatch message and "selectVehicle" the select-a-vehicle
	 * prompt. Matching is exact and case-sensitive, any other code returns null, and a null code
	 * throws NullPointerException.
	 */
	public static String getMsgName(String msg) {
        String msgName = null;
        if (msg.equals("jebf")) {
        	msgName = "发票总金额与车辆总金额不符";
        } else if (msg.equals("selectVehicle")) {
        	msgName = "请选择车辆!";
        }
        return msgName;
    }
	
	/**
	 * It is static, non-final and starts as null, so all callers and threads share one reference
	 * and every reader must handle null until some code assigns it.
	 */
	public static List<VehicleSettingDto> inStorageVehicleSettingList = null;

	/* KEY VALUE对 */
	public enum KeyValueEnum {
		/**
		 * Each row carries an integer key, a display label and a type string. Keys repeat across
		 * types: 0 is the draft state under djstate, the not-used state under ckzt and "no" under
		 * iforno. A key alone therefore does not identify a row.
		 */
		CG(0, "草稿", "djstate"), DSH(5, "待审核", "djstate"), TH(15, "退回", "djstate"), DRK(30, "待入库", "djstate"), ZTZ(
				45, "在途中", "djstate"), DCK(35, "待出库", "djstate"), WC(100, "完成", "djstate"),

		FLOW_FINISH(5, "完成", "flowstate"), FLOW_REJECT(10, "拒绝", "flowstate"), FLOW_START(15, "开始", "flowstate"), WCK(
				0, "未使用", "ckzt"), ZCK(5, "冲减中", "ckzt"), ZTDJ(10, "退订中", "ckzt"), TDJWC(20, "已退订", "ckzt"), ZJS(
						50, "结算中", "ckzt"), JSWC(60, "已结算", "ckzt"), ZTC(70, "退车中", "ckzt"), TCWC(80, "已退车",
								"ckzt"), CKWC(100, "已冲减", "ckzt"),

		WKP(0, "未开票", "invoice"), ZKP(5, "开票中", "invoice"), KPWC(100, "已开票", "invoice"), SHOURU(0, "收入", "SZ"), ZHICHU(
				1, "支出", "SZ"),

		ZZSFP(0, "增值税发票", "xjwlsr"), YFFP(1, "运费发票", "xjwlsr"), XJWLOTHER(2, "其他", "xjwlsr"),

		HK(0, "汇款", "xjwlzc"), OTHER(1, "其他", "xjwlzc"),

		YDCQZC(0, "月度促销政策", "zxdxsr"), HKZL(1, "回款奖励", "zxdxsr"), HKFL(2, "回款返利", "zxdxsr"),

		ZCDXZZSFP(0, "增值税发票", "zxdxzc"), ZCDXOTHER(1, "其他", "zxdxzc"),

		IFAUTO(0, "动态产生", "zxdxifornoauto"), ADD(1, "手动增加", "zxdxifornoauto"),

		OUT_STORAGE(65, "新车出库", "FINANCE_TYPE"), OUT_STORAGE_REJECT(75, "新车退库", "FINANCE_TYPE"), VALUE_ADDED(
						70, "新车增值", "FINANCE_TYPE"),

		NO(0, "否", "iforno"), YES(1, "是", "iforno"),
		
		/**
		 * These pzly rows use keys 80 to 95. XlcmConstants.KeyValueEnum has its own pzly rows with
		 * keys 200 to 208, and each enum's lookup sees only its own rows.
		 */
		XJWLZ(80, "现金往来帐", "pzly"), ZCDX(85, "政策兑现", "pzly"), XCDJ(90, "新车订金", "pzly"),
		XCTD(95, "新车退订", "pzly");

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
		 * Scans every constant in declaration order and returns the label of the first one whose
		 * key and type both match. For example, getValueBykey(5, "djstate") returns DSH's label,
		 * while getValueBykey(5, "flowstate") returns FLOW_FINISH's. An unknown pair returns null,
		 * and a null type throws NullPointerException because equals is called on it.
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
