/*
 * Holds the customer module's shared lookup data: the DLBM enum of dictionary category codes,
 * string keys for customer types, and static lists and maps built once when the class loads. DLBM
 * mixes two kinds of constant. Leaf constants carry a code, a level and a display name. Group
 * constants hold only an array of earlier leaves. getDlbms joins the base group with the one group
 * chosen by a vehicle type code. Status lists, brand maps, numbering prefixes and logo paths are
 * filled by static blocks that run in textual order, while many other public static fields start
 * null or empty and are not assigned here.
 */
package com.zf.qqcy.dataService.common.constants;

import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerLevelDto;
import com.zf.qqcy.dataService.customer.remote.dto.gra.CustomerGraConfigDto;
import com.zf.qqcy.dataService.customer.remote.dto.right.CustomerTypeDto;
import com.zf.qqcy.dataService.customer.remote.dto.xccyc.XccycConfigDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户常量类
 *
 */
public class CustomerConstants {
	//自定义客户按键key区分
	public final static String CUSTOME_KEY_MULTI = "multi";
	public final static String CUSTOME_KEY_SINGLE = "single";
	public final static String CUSTOME_KEY_HIDDEN = "hidden";
	public final static String CUSTOME_KEY_CHILD = "child";

	/**
	 * 大类别名称
	 */
	public enum DLBM {

		/**
		 * Leaf constants use the three-argument constructor, and for a leaf getChilds returns
		 * null. Their level is 2 here, 3 for the shared entries that follow, 4 for the
		 * brand-specific ones and 5 for three HMQC_MBCX sub-entries.
		 */
		XCCYC_SET_BRAND("customerXccyc", 2, "新车乘用车大类编码"),

		//基础公共项
		KHLFLX("baseKHLFLX", 3, "客户来访类型"),
		KHHFLX("baseKHHFLX", 3, "客户回访类型"),
		CLJB("vehicleCLJB", 3, "车辆级别"),
		GCLX("baseGCLX", 3, "购车类型"),
		LDQD("businessLDQD", 3, "来店渠道"),
		GCYS("vehicleGCYS", 3, "购车预算（二手车战败实际购买车辆价格）"),
		XCCYCJGQJ("xccycXCCYCJGQJ", 3, "新车乘用车购车预算"),
		KHJB("baseKHJB", 3, "客户级别"),
		ESCZBYY("vehicleESCZBYY", 3, "二手车战败原因"),

		// 新车商用车
		XCSYCZBCLPP("businessXCSYCZBCLPP", 3, "新车商用车战败实际购买商用车品牌"),
		XCSYCJBKHZBYY("businessXCSYCJBKHZBYY", 3, "新车商用车沈阳金杯战败原因"),
		XCSYCALKHZBYY("businessXCSYCALKHZBYY", 3, "新车商用车奥铃战败原因"),
		NJXCSYCKHZBYY("businessNJXCSYCKHZBYY", 3, "新车商用车南俊战败原因"),
		XJBXCSYCKHZBYY("businessXJBXCSYCKHZBYY", 3, "新车商用车小金杯战败原因"),
		YJXCSYCKHZBYY("businessYJXCSYCKHZBYY", 3, "新车商用车跃进战败原因"),
		DFXCSYCKHZBYY("businessDFXCSYCKHZBYY", 3, "新车商用车东风商用车战败原因"),
		SCXDXCSYCKHZBYY("businessSCXDXCSYCKHZBYY", 3, "新车商用车四川现代战败原因"),

		// 金杯商用车
		JB_LFLX("business021", 4, "来访类型"),
		JB_JSSXS("business022", 4, "驾驶室型式"),
		JB_GCYS("business02JB-GCYS", 4, "购车预算"),
		JB_FDJ("business025", 4, "发动机"),
		JB_RYZL("business023", 4, "燃油种类"),
		JB_ZJ("business024", 4, "轴距"),
		JB_ZBPP("business02JB-7", 4, "金杯战败品牌选择"),
		JB_ZBYY("business02JB-8", 4, "金杯战败原因选择"),

		// 小金杯
		XJB_LDQD("business03CQJB-LDQD", 4, "来店渠道"),
		XJB_LFLX("business03CQJB-LFLX", 4, "来访类型"),
		XJB_GCYS("business03CQJB-GCYS", 4, "购车预算"),
		XJB_ZBPP("business03CQJB-ZBPPXZ", 4, "小金杯战败品牌选择"),
		XJB_ZBYY("business03CQJB-ZBYYFX", 4, "小金杯战败原因选择"),
		XJB_KHJB("business03CQJB-KHJB", 4, "客户级别"),

		// 奥铃
		AL_CPX("business01AL-CPX", 4, "产品线"),
		AL_RYZL("business01AL-RYZL", 4, "燃油种类"),
		AL_JSSXS("business01AL-JSSXS", 4, "驾驶室型式"),
		AL_LFLX("business01AL-LFLX", 4, "来访类型"),
		AL_GCYS("business01AL-GCYS", 4, "购车预算"),
		AL_ZBPP("business01AL-ZBPPXZ", 4, "奥铃战败品牌选择"),
		AL_ZBYY("business01AL-ZBYYXZ", 4, "奥铃战败战败原因"),

		// 四川现代
		SCXD_GCYS("business05SCXDGCYS", 4, "购车预算"),
		SCXD_LFLX("business05SCXDLFLX", 4, "来访类型"),
		SCXD_LDQD("business05SCXDLDQD", 4, "来店渠道"),
		SCXD_CLPP("business05SCXDZPP", 4, "车辆品牌"),
		SCXD_ZBPP("business05SCXDZBPP", 4, "四川现代战败品牌"),
		SCXD_ZBYY("business05SCXDZBYY", 4, "四川现代战败原因"),
		SCXD_KHJB("business05SCXDKHJB", 4, "客户级别"),

		// 众泰
		ZTCYC_CLXL("xccyc2ZTCLXL", 4, "车辆系列"),
		ZTCYC_LDQD("xccyc2ZTLDQD", 4, "来店渠道"),
		ZTCYC_LFLX("xccyc2ZTLFLX", 4, "来访类型"),
		ZTCYC_GCYS("xccyc2ZTGCYS", 4, "购车预算"),
		ZTCYC_ZBPP("xccyc2ZBPP", 4, "众泰汽车战败品牌选择"),
		ZTCYC_ZBYY("xccyc2ZBYY", 4, "众泰汽车战败原因选择"),

		QQCY_LFLX("QQCYCUSTOMERLFLX", 4, "来访类型"),
		QQCY_HFLX("QQCYCUSTOMERHFLX", 4, "回访类型"),
		QQCY_YXCPLX("QQCYCUSTOMERYXCPLX", 4, "意向产品类型"),

		YMCYC_COLOR("xccyc3YM-COLOR", 4, "颜色"),
		YMCYC_LFLX("xccyc3YM-LFLX", 4, "来访类型"),
		YMCYC_LDQD("xccyc3YM-LDQD", 4, "来店渠道"),
		YMCYC_GCYS("xccyc3YM-GCYS", 4, "购车预算"),
		YMCYC_MBQX("xccyc3YM-MBQX", 4, "目标车型"),
		YMCYC_ZBPP("xccyc3YM-ZBPP", 4, "战败品牌"),

		// 乘用车定制 
		HMQC_GCYS("xccycHMQCHM-GCYS", 4, "购车预算"),
		HMQC_LDQD("xccycHMQCHM-LDQD", 4, "来店渠道"),
		HMQC_MBCX("xccycHMQCHM-MBCX", 4, "意向车型"),
		/**
		 * These three are the only level-5 constants; no field links them to HMQC_MBCX, only their
		 * stored code and level differ from it.
		 */
		HMQC_MBCX_M3("xccycHMQCHM-MBCXM3", 5, "意向车型-M3"),
		HMQC_MBCX_S5("xccycHMQCHM-MBCXS5", 5, "意向车型-S5"),
		HMQC_MBCX_M6("xccycHMQCHM-MBCXM6", 5, "意向车型-M6"),

		/**************竞品车型********************/
		HMQC_MBCX_M3JP("xccycHMQCM3FAILBRAND", 4, "M3竞品车型"),
		HMQC_MBCX_S5JP("xccycHMQCS5FAILBRAND", 4, "S5竞品车型"),
		HMQC_MBCX_M6JP("xccycHMQCM6FAILBRAND", 4, "M6竞品车型"),

		DFXK_KHYT("xccycDFXKKHYT", 4, "客户用途"),
		DFXK_CLLX("xccycDFXKCLLX", 4, "车辆类型"),
		DFXK_RYZL("xccycDFXKRYZL", 4, "燃油种类"),
		DFXK_PLXQ("xccycDFXKPLXQ", 4, "排量需求"),
		DFXK_DWCZ("xccycDFXKDWCZ", 4, "档位操作"),
		DFXK_ZWS("xccycDFXKZWS", 4, "座位数"),
		DFXK_JGQJ("xccycDFXKJGQJ", 4, "价格区间"),
		DFXK_YXCX("xccycDFXKYXCX", 4, "意向车型"),
		DFXK_XFLX("xccycDFXKWKXFLX", 4, "细分车型"),
		DFXK_WKZT("xccycDFXKWKZT", 4, "微卡状态"),
		DFXK_QTXF("xccycDFXKQTXFCX", 4, "其他细分"),
		DFXK_YS("xccycDFXKYS", 4, "颜色"),
		DFXK_ZJ("xccycDFXKZJ", 4, "轴距"),
		
		LFMW_LFLX("xccycLFMWLFLX", 4, "来访类型"),
		LFMW_LDQD("xccycLFMWLDQD", 4, "来店渠道"),
		LFMW_YXCX("xccycLFMWYXCX", 4, "意向车型"),
		
		HCSW_GCLX("xccycHCSWGCLX", 4, "购车类型"),
		HCSW_GCYS("xccycHCSWGCYS", 4, "购车预算"),
		HCSW_LDQD("xccycHCSWLDQD", 4, "留档渠道"),
		HCSW_LFLX("xccycHCSWLFLX", 4, "来访类型"),
		HCSW_YXCX("xccycHCSWYXCX", 4, "意向车型"),
		HCSW_KHJB("xccycHCSWKHJB", 4, "客户级别"),
		HCSW_ZBYY("xccycHCSWZBYY", 4, "战败原因"),
		HCSW_ZBPP("xccycHCSWZBPP", 4, "战败品牌"),
		
		JLQC_DW("xccycJLPPDW", 4, "档位"),	
		JLQC_YXCX("xccycJLPPYSCX", 4, "意向车型"),
		JLQC_YS("xccycJLPPCOLOR", 4, "颜色"),
		JLQC_LDQD("xccycJLPPLDQD", 4, "来店渠道"),
		JLQC_GCYS("xccycJLPPGCYS", 4, "购车预算"),

		
		//东风风光
		DFFG_GCYS("xccycDFFGGCYS", 4, "购车预算"),	
		DFFG_ZBPP("xccycDFFGZBPP", 4, "战败品牌"),
		DFFG_LDQD("xccycDFFGLDQD", 4, "来店渠道"),
		DFFG_HBYXCX("xccycDFFGHBYXCX", 4, "意向车型"),
		DFFG_ZBYY("xccycDFFGZBYY", 4, "战败原因"),
		
		ZHCYC_MBCX("xccycZHCYCMBCX", 4, "目标车型"),
		
		//房产销售
		FCXS_LDQD("CUSTOM_CUSTOMERFCXSLDQD", 4, "来店渠道"),
		HOUSE_BUDGET("CUSTOM_CUSTOMERFCXSYSJE", 4, "预算金额"),
		HOUSE_AREA_RANGE("CUSTOM_CUSTOMERFCXSMJQJ", 4, "面积区间"),
		FCXS_GMFS("CUSTOM_CUSTOMERFCXSGMFS", 4, "购买方式"),
		FCXS_YXFY("CUSTOM_CUSTOMERFCXSYXFY", 4, "意向房源"),
		FCXS_CXYQ("CUSTOM_CUSTOMERFCXSCXYQ", 4, "朝向要求"),
		HOUSE_PURPOSE("CUSTOM_CUSTOMERFCXSFWYT", 4, "房屋用途"),
		FCXS_LFLX("CUSTOM_CUSTOMERFCXSLFLX", 4, "来访类型"),
		HOUSE_NATURE("CUSTOM_CUSTOMERFCXSATTRIBUTE", 4, "房屋属性"),
		
		//软件开发
		RJKF_KHXQ("CUSTOM_CUSTOMERRJKFKHXQ", 4, "客户需求"),
		RJKF_YXCP("CUSTOM_CUSTOMERRJKFXYCP", 4, "意向产品"),
		
		VEHICLE_NATURE("CUSTOM_CUSTOMERQCFQCLSX", 4, "车辆属性"),
		BUY_VEHICLE_TYPE("CUSTOM_CUSTOMERQCFQGCLX", 4, "购车类型"),
		VEHICLE_PRICE("CUSTOM_CUSTOMERQCFQCLJG", 4, "预计车辆价格"),
		QCFQ_DKFS("CUSTOM_CUSTOMERQCFQDKFS", 4, "贷款方式"),
		
		QCHYHZ_GSMC("CUSTOM_CUSTOMERQCHYHZGSMC", 4, "公司名称"),
		QCHYHZ_YWLX("CUSTOM_CUSTOMERQCHYHZYWLX", 4, "业务类型"),
		QCHYHZ_ZW("CUSTOM_CUSTOMERQCHYHZZW", 4, "职务"),
		QCHYHZ_XB("CUSTOM_CUSTOMERQCHYHZXB", 4, "性别"),
		
		JMZQ_MBCX("CUSTOM_CUSTOMERJMZQMBCX", 4, "目标车型"),
		JMZQ_LDQD("CUSTOM_CUSTOMERJMZQLDQD", 4, "来店渠道"),
		JMZQ_ZBPP("CUSTOM_CUSTOMERJMZQZBPP", 4, "战败品牌"),
		JMZQ_GCYS("CUSTOM_CUSTOMERJMZQGCYS", 4, "购车预算"),
		JMZQ_LFLX("CUSTOM_CUSTOMERJMZQLFLX", 4, "来访类型"),

		/**
		 * Group constants use the array constructor, so their code and name are null and their
		 * level is 0. Each group is declared after every leaf it lists: enum constants are created
		 * in textual order, so a group naming a constant declared below it would store null in its
		 * array.
		 */
		BASE_DLBM(new DLBM[]{KHLFLX, KHHFLX, CLJB, GCLX, LDQD, GCYS, KHJB}),
		ESC_DLBM(new DLBM[]{ESCZBYY}),
		XC_CYC_DLBM(new DLBM[]{
			XCCYCJGQJ
		}),
		XC_SYC_DLBM(new DLBM[]{XCSYCZBCLPP,XCSYCJBKHZBYY,XCSYCALKHZBYY,
				NJXCSYCKHZBYY,XJBXCSYCKHZBYY,YJXCSYCKHZBYY,DFXCSYCKHZBYY,SCXDXCSYCKHZBYY}),
		/**
		 * Holds a null child array rather than an empty one, so getChilds on this group returns
		 * null and any loop over it directly must check first. getDlbms never reads this group;
		 * its XC_DFSYC branch simply leaves typeDlbms null.
		 */
		XC_DFSYC_DLBM(null),
		XC_JBSYC_DLBM(new DLBM[]{JB_LFLX,JB_JSSXS,JB_GCYS,JB_FDJ,JB_RYZL,JB_ZJ,JB_ZBPP,JB_ZBYY}),
		XC_XJBSYC_DLBM(new DLBM[]{XJB_LDQD,XJB_LFLX,XJB_GCYS,XJB_ZBPP,XJB_ZBYY}),
		XC_ALSYC_DLBM(new DLBM[]{AL_CPX,AL_RYZL,AL_JSSXS,AL_LFLX,AL_GCYS,AL_ZBPP,AL_ZBYY}),
		XC_SCXDSYC_DLBM(new DLBM[]{SCXD_GCYS,SCXD_LFLX,SCXD_LDQD,SCXD_CLPP,SCXD_ZBPP,SCXD_ZBYY}),
		XC_ZTCYC_DLBM(new DLBM[]{ZTCYC_CLXL,ZTCYC_LDQD,ZTCYC_LFLX,ZTCYC_GCYS,ZTCYC_ZBPP,ZTCYC_ZBYY}),
		QQCY_DLBM(new DLBM[]{QQCY_LFLX,QQCY_HFLX,QQCY_YXCPLX}),
		XC_YMCYC_DLBM(new DLBM[]{YMCYC_COLOR,YMCYC_LFLX,YMCYC_LDQD,YMCYC_GCYS,YMCYC_MBQX,YMCYC_ZBPP}),
		/**
		 * Collects the customised leaves declared from HMQC_GCYS onward; getDlbms has no branch
		 * that returns this group, so it is reached only through getChilds.
		 */
		XC_CYC_CUSTOM_DLBM(new DLBM[]{
				HMQC_GCYS,HMQC_LDQD,HMQC_MBCX,HMQC_MBCX_M3,HMQC_MBCX_S5,HMQC_MBCX_M6,HMQC_MBCX_M3JP,HMQC_MBCX_S5JP,HMQC_MBCX_M6JP,
				DFXK_KHYT,DFXK_CLLX,DFXK_RYZL,DFXK_PLXQ,DFXK_DWCZ,DFXK_ZWS,DFXK_JGQJ,DFXK_YXCX,DFXK_XFLX,DFXK_WKZT,DFXK_QTXF,DFXK_YS,DFXK_ZJ,
				LFMW_LFLX,LFMW_LDQD,LFMW_YXCX,
				HCSW_GCLX,HCSW_GCYS,HCSW_LDQD,HCSW_LFLX,HCSW_YXCX,HCSW_KHJB,HCSW_ZBYY,HCSW_ZBPP,
				JLQC_DW,JLQC_YXCX,JLQC_YS,JLQC_LDQD,JLQC_GCYS,
				DFFG_GCYS,DFFG_LDQD,DFFG_ZBPP,DFFG_HBYXCX,DFFG_ZBYY,
				ZHCYC_MBCX,
				FCXS_LDQD, HOUSE_BUDGET, HOUSE_AREA_RANGE, FCXS_GMFS, FCXS_YXFY, FCXS_CXYQ, HOUSE_PURPOSE, FCXS_LFLX,
				RJKF_KHXQ, RJKF_YXCP,
				VEHICLE_NATURE, BUY_VEHICLE_TYPE, VEHICLE_PRICE, QCFQ_DKFS,
				QCHYHZ_GSMC, QCHYHZ_YWLX, QCHYHZ_ZW, QCHYHZ_XB,
				JMZQ_MBCX, JMZQ_LDQD, JMZQ_ZBPP, JMZQ_GCYS, JMZQ_LFLX
		});

		/**
		 * 构建函数，传入子分类
		 *
		 * @param dlbms
		 */
		private DLBM(DLBM[] dlbms) {
			// Leaves code and name null and level 0; dlbms itself may be null, as for
			// XC_DFSYC_DLBM.
			this.dlbms = dlbms;
		}

		/**
		 * Leaves dlbms null, which is why getChilds on a leaf returns null.
		 */
		private DLBM(String code, int level, String name) {
			this.code = code;
			this.level = level;
			this.name = name;
		}

		/**
		 * Builds a new array on each call: the BASE_DLBM leaves first, in declared order, then the
		 * leaves of the single group picked by vehType. Example: XC_YMCYC gives 7 base entries
		 * plus its 6, 13 in all; ESC gives 7 plus 1, 8 in all. A code equal to none of the
		 * compared codes gets only the 7 base entries. The caller may change the returned array
		 * without touching the enum.
		 */
		public static DLBM[] getDlbms(String vehType) {
			DLBM[] bases = BASE_DLBM.getChilds();
			List<DLBM> dlbmList = new ArrayList<>();
			int i;
			for (i = 0; i < bases.length; i++) {
				// For XC_XJBSYC the base KHJB entry is skipped, so that type ends with 6 base
				// entries plus its own 5, 11 in all; every other type keeps all 7 base entries.
				if (VehicleType.XC_XJBSYC.getCode().equals(vehType) && CustomerConstants.DLBM.KHJB.equals(bases[i])) {
					continue;
				}
				dlbmList.add(bases[i]);
			}
			// typeDlbms stays null when no branch matches. The check below then skips adding anything.
			DLBM[] typeDlbms = null;
			// The else-if chain stops at the first code that matches, so at most one group is
			// appended after the base entries.
			if (VehicleType.ESC.getCode().equals(vehType)) {
				typeDlbms = ESC_DLBM.getChilds();
			} else if (VehicleType.XC_CYC.getCode().equals(vehType)) {
				typeDlbms = XC_CYC_DLBM.getChilds();
			} else if (VehicleType.XC_SYC.getCode().equals(vehType)) {
				typeDlbms = XC_SYC_DLBM.getChilds();
			} else if (VehicleType.XC_DFSYC.getCode().equals(vehType)) {
				// 该车型只有基础公共项
			} else if (VehicleType.XC_JBSYC.getCode().equals(vehType)) {
				typeDlbms = XC_JBSYC_DLBM.getChilds();
			} else if (VehicleType.XC_XJBSYC.getCode().equals(vehType)) {
				typeDlbms = XC_XJBSYC_DLBM.getChilds();
			} else if (VehicleType.XC_ALSYC.getCode().equals(vehType)) {
				typeDlbms = XC_ALSYC_DLBM.getChilds();
			} else if (VehicleType.XC_SCXDSYC.getCode().equals(vehType)) {
				typeDlbms = XC_SCXDSYC_DLBM.getChilds();
			} else if (VehicleType.XC_ZTCYC.getCode().equals(vehType)) {
				typeDlbms = XC_ZTCYC_DLBM.getChilds();
			} else if (VehicleType.QQCY.getCode().equals(vehType)) {
				typeDlbms = QQCY_DLBM.getChilds();
			} else if (VehicleType.XC_YMCYC.getCode().equals(vehType)) {
				typeDlbms = XC_YMCYC_DLBM.getChilds();
			}
			if (typeDlbms != null) {
				for (i = 0; i < typeDlbms.length; i++) {
					dlbmList.add(typeDlbms[i]);
				}
			}
			// Passing a zero-length DLBM array lets toArray allocate a result of the right size
			// and of type DLBM[].
			return dlbmList.toArray(new DLBM[0]);
		}

		/**
		 * Set only by the leaf constructor, so it is null for every group constant.
		 */
		private String code;
		/**
		 * Stays 0 for group constants, since the array constructor never assigns it.
		 */
		private int level;
		private String name;
		/**
		 * Set only by the group constructor; null for every leaf and also for XC_DFSYC_DLBM.
		 */
		private DLBM[] dlbms;

		public String getCode() {
			return code;
		}

		public int getLevel() {
			return level;
		}

		public String getName() {
			return name;
		}

		/**
		 * Returns the stored array itself rather than a copy, so writing into it changes that
		 * group for every later caller, getDlbms included.
		 */
		public DLBM[] getChilds() {
			return dlbms;
		}
	}

	/**
	 * Prints each entry that getDlbms returns for XC_YMCYC. All of them are leaves, so the last
	 * column prints as the text null, which string concatenation yields for a null array
	 * reference.
	 */
	public static void main(String[] args) {
		DLBM[] dlbms = DLBM.getDlbms(VehicleType.XC_YMCYC.getCode());
		for (int i = 0; i < dlbms.length; i++) {
			System.out.println(dlbms[i].getCode()+" "+dlbms[i].getName()+" "+dlbms[i].getLevel()+" "+dlbms[i].getChilds());
		}
	}
	
	/**
	 * Customer type keys held as non-final statics. CUSTOMERKEY_JLQC is read once while the class
	 * loads to build an XC_VEHTYPEMAP key, so reassigning it later does not change that stored
	 * key.
	 */
	public static String CUSTOMERKEY_HMQC = "XC-CYC-HM";//乘用车-定制
	public static String CUSTOMERKEY_DFXK = "XC-CYC-DFXK";//乘用车
	public static String CUSTOMERKEY_LFMW = "XC-CYC-LFMW";//乘用车
	public static String CUSTOMERKEY_HCSW = "XC-CYC-HCSW";//乘用车
	public static String CUSTOMERKEY_JLQC = "XC-CYC-JLQC";//乘用车
	public static String CUSTOMERKEY_DFFG = "XC-CYC-DFFG";//乘用车-东风风光
	public static String CUSTOMERKEY_ZHCYC = "XC-CYC-ZHCYC";//乘用车
	public static String CUSTOMERKEY_XFXS = "FCXS-XFXS";//房产销售新房销售
	public static String CUSTOMERKEY_ESFXS = "FCXS-ESFXS";//房产销售二手房销售
	public static String CUSTOMERKEY_RJKF = "QQCY-RJKF";//软件开发
	public static String CUSTOMERKEY_QCFQ = "QQCY-QCFQ";
	public static String CUSTOMERKEY_QCHYHZ = "QQCY-QCHYHZ";
	public static String CUSTOMERKEY_JMZQ = "XC-SYC-JMZQ";// 商用车
	
	/**客户 品牌List共用**/
	public static List<Map<String, String>> BRAND_LIST;
	/**客户品牌配置map**/
	public static LinkedHashMap<String, XccycConfigDto> BRAND_CONFIG_MAP;
	/**
	 * Both start null and this class never assigns them; the same holds for BRAND_LIST,
	 * BRAND_CONFIG_MAP, PROVINCE_LIST and SYCMBCX_MAP, so readers must handle null until something
	 * sets them.
	 */
	public static Map<String, List<CustomerGraConfigDto>> GRA_STAT_CONFIG_MAP;
	public static Map<String, List<CustomerGraConfigDto>> GRA_STAT_FAIL_MAP;
	/**省市自治区**/
	public static List<DictionaryDto> PROVINCE_LIST;
	public static Map<String, List<DictionaryDto>> SYCMBCX_MAP;

	/**
	 * Unlike its neighbours this map is created empty rather than left null, though this class
	 * adds nothing to it.
	 */
	public static Map<String, String> CUSTOMER_DLBM_MAP = new HashMap<>();// 自定大类别码

	/**
	 * Starts null and is not assigned in this class, as are the type list, the DTO map, the two
	 * name maps, the type map and the type-id strings below.
	 */
	public static LinkedHashMap<String, String> CUSTOMER_TYPE_MAP = null;

	public static List<CustomerTypeDto> CUSTOMER_TYPE_LIST = null;

	public static Map<String, CustomerTypeDto> CUSTOMER_TYPE_DTO_MAP = null;

	public static Map<String, String> VEHICLESTYLE_NAME_MAP = null;

	public static Map<String, String> CUSTOMERTYPE_NAME_MAP = null;

	public static Map<String,String> VEHICLETYPE_SYCTYPE_MAP = null;

	public final static String NATIONWIDE = "全国";
	public static String JINBEISYCTYPEID = null;
	public static String DONGFENGSYCTYPEID = null;
	public static String XIAOJINBEISYCTYPEID = null;
	public static String AOLINGSYCTYPEID = null;
	public static String SICHUANHYUNDAISYCTYPEID = null;
	public static String YEMACYCTYPEID = null;

	public static CustomerLevelDto CUSTOMERLEVELDTO = null;

	/**
	 * These rule attribute ids start as empty strings and this class never sets them.
	 */
	public static String RULES_ATTR_ID_ZPP = "";
	public static String RULES_ATTR_ID_HAS_MARKET = "";
	public static String RULES_ATTR_ID_DRAFT_HOUR = "";
	public static String RULES_ATTR_ID_DRAFT_FINE = "";
	public static String RULES_ATTR_ID_DRAFT_VICTORY = "";
	public static String RULES_ATTR_ID_VISITED_DAY = "";
	public static String RULES_ATTR_ID_VISITED_FINE = "";
	public static String RULES_ATTR_ID_VISITED_VICTORY = "";

	/**
	 * Each status list is final only as a reference: it is a mutable ArrayList filled by the
	 * static block right after it, so other code can still add or remove keys.
	 */
	public final static List<Integer> ZTS_VISITED = new ArrayList<Integer>();

	static {
		ZTS_VISITED.add(KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey());
	}

	public final static List<Integer> ZTS_VICTORY = new ArrayList<Integer>();

	static {
		// List order follows these add calls, so VICTORY_APPROVE comes first and COMPLETE last.
		ZTS_VICTORY.add(KeyValueEnum.MEMBER_CUSTOMER_VICTORY_APPROVE.getIntKey());
		ZTS_VICTORY.add(KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey());
		ZTS_VICTORY.add(KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey());
	}

	public final static List<Integer> ZTS_FAILURE = new ArrayList<Integer>();

	static {
		ZTS_FAILURE.add(KeyValueEnum.MEMBER_CUSTOMER_FAILURE_APPROVE.getIntKey());
		ZTS_FAILURE.add(KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getIntKey());
	}

	public final static List<Integer> ZTS_GIVEUP = new ArrayList<Integer>();

	static {
		ZTS_GIVEUP.add(KeyValueEnum.MEMBER_CUSTOMER_GIVEUP_APPROVE.getIntKey());
		ZTS_GIVEUP.add(KeyValueEnum.MEMBER_CUSTOMER_GIVEUP.getIntKey());
	}

	/**
	 * Holds the seven keys of the victory, failure and give-up lists together, and leaves out
	 * MEMBER_CUSTOMER_VISITED.
	 */
	public final static List<Integer> ZTS_ALLZT = new ArrayList<Integer>();

	static {
		ZTS_ALLZT.add(KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey());
		ZTS_ALLZT.add(KeyValueEnum.MEMBER_CUSTOMER_VICTORY_APPROVE.getIntKey());
		ZTS_ALLZT.add(KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getIntKey());
		ZTS_ALLZT.add(KeyValueEnum.MEMBER_CUSTOMER_FAILURE_APPROVE.getIntKey());
		ZTS_ALLZT.add(KeyValueEnum.MEMBER_CUSTOMER_GIVEUP.getIntKey());
		ZTS_ALLZT.add(KeyValueEnum.MEMBER_CUSTOMER_GIVEUP_APPROVE.getIntKey());
		ZTS_ALLZT.add(KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey());
	}

	/**
	 * Holds the same eight keys as ZTS_VISITED, ZTS_VICTORY, ZTS_FAILURE and ZTS_GIVEUP combined,
	 * in a different order; keeping them consistent means adding any new status here too and,
	 * unless it is the visited key, to ZTS_ALLZT.
	 */
	public final static List<Integer> ZTS_ALL = new ArrayList<Integer>();

	static {
		ZTS_ALL.add(KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey());
		ZTS_ALL.add(KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey());
		ZTS_ALL.add(KeyValueEnum.MEMBER_CUSTOMER_VICTORY_APPROVE.getIntKey());
		ZTS_ALL.add(KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getIntKey());
		ZTS_ALL.add(KeyValueEnum.MEMBER_CUSTOMER_FAILURE_APPROVE.getIntKey());
		ZTS_ALL.add(KeyValueEnum.MEMBER_CUSTOMER_GIVEUP.getIntKey());
		ZTS_ALL.add(KeyValueEnum.MEMBER_CUSTOMER_GIVEUP_APPROVE.getIntKey());
		ZTS_ALL.add(KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey());
	}

	/**
	 * These maps are created by their own initializers before the static block below runs, because
	 * static initializers execute in textual order; the CUSTOMERKEY strings above are likewise
	 * already set by then.
	 */
	public static Map<String, String> XC_BRANDMAP = new HashMap<String, String>();

	public static Map<String, String> CUSTOMER_VEHTYPE_NO_MAP = new HashMap<String, String>();

	public static Map<String, List<String>> XC_VEHTYPEMAP = new HashMap<String, List<String>>();
	
	public final static Map<String, String> IMAGE = new HashMap<>();

	static {
		// Keys are brand codes that XC_VEHTYPEMAP reuses, and values are resource names. The code
		// jl used for JLQC has no entry here, so looking it up returns null.
		XC_BRANDMAP.put("aljy", SystemResourceConstants.Resources.xcmAljy.getName());
		XC_BRANDMAP.put("altx", SystemResourceConstants.Resources.xcmAltx.getName());
		XC_BRANDMAP.put("alctx", SystemResourceConstants.Resources.xcmAlctx.getName());

		XC_BRANDMAP.put("jb", SystemResourceConstants.Resources.xcmJb.getName());

		XC_BRANDMAP.put("scxd", SystemResourceConstants.Resources.xcmScxd.getName());

		XC_BRANDMAP.put("cqjb", SystemResourceConstants.Resources.xcmCqjb.getName());
		XC_BRANDMAP.put("cqjbsyc", SystemResourceConstants.Resources.xcmCqjbsyc.getName());

		// 常用于编号
		CUSTOMER_VEHTYPE_NO_MAP.put(VehicleType.XC_SYC.getCode(), "E");
		// Twelve puts map vehicle type codes to one-letter prefixes; a type code with no put, such
		// as ESC, gets null from get.
		CUSTOMER_VEHTYPE_NO_MAP.put(VehicleType.XC_CYC.getCode(), "F");
		CUSTOMER_VEHTYPE_NO_MAP.put(VehicleType.XC_CYC_SET_BRAND.getCode(), "S");
		CUSTOMER_VEHTYPE_NO_MAP.put(VehicleType.XC_DFSYC.getCode(), "G");
		CUSTOMER_VEHTYPE_NO_MAP.put(VehicleType.XC_JBSYC.getCode(), "H");
		CUSTOMER_VEHTYPE_NO_MAP.put(VehicleType.XC_XJBSYC.getCode(), "J");
		CUSTOMER_VEHTYPE_NO_MAP.put(VehicleType.XC_ALSYC.getCode(), "K");
		CUSTOMER_VEHTYPE_NO_MAP.put(VehicleType.XC_SCXDSYC.getCode(), "L");
		CUSTOMER_VEHTYPE_NO_MAP.put(VehicleType.XC_ZTCYC.getCode(), "M");
		CUSTOMER_VEHTYPE_NO_MAP.put(VehicleType.QQCY.getCode(), "Q");
		CUSTOMER_VEHTYPE_NO_MAP.put(VehicleType.XC_YMCYC.getCode(), "Y");
		CUSTOMER_VEHTYPE_NO_MAP.put(VehicleType.XC_CYC_CUSTOM.getCode(), "U"); // 乘用车定制 

		// 车型对应的品牌编码
		List<String> alsycBrands = new ArrayList<String>();
		alsycBrands.add("aljy");
		alsycBrands.add("altx");
		alsycBrands.add("alctx");

		// Keys are vehicle type codes and values are mutable lists of brand codes; XC_ALSYC maps
		// to three codes, XC_XJBSYC to two, and the others to one each.
		XC_VEHTYPEMAP.put(VehicleType.XC_ALSYC.getCode(), alsycBrands);
		List<String> jbBrands = new ArrayList<String>();
		jbBrands.add("jb");
		XC_VEHTYPEMAP.put(VehicleType.XC_JBSYC.getCode(), jbBrands);
		List<String> scxdBrands = new ArrayList<String>();
		scxdBrands.add("scxd");
		XC_VEHTYPEMAP.put(VehicleType.XC_SCXDSYC.getCode(), scxdBrands);
		List<String> xjbBrands = new ArrayList<String>();
		xjbBrands.add("cqjb");
		xjbBrands.add("cqjbsyc");
		XC_VEHTYPEMAP.put(VehicleType.XC_XJBSYC.getCode(), xjbBrands);
		List<String> jlqcBrands = new ArrayList<String>();
		jlqcBrands.add("jl");
		// This key is composite: the XC_CYC_CUSTOM code, an underscore, then XC-CYC-JLQC. A lookup
		// must build the same string, and the bare XC_CYC_CUSTOM code finds nothing.
		XC_VEHTYPEMAP.put(VehicleType.XC_CYC_CUSTOM.getCode()+"_"+CUSTOMERKEY_JLQC, jlqcBrands);
		// Logo paths are relative strings; types with no put here, such as QQCY and XC_CYC_CUSTOM,
		// get null from IMAGE.get.
		IMAGE.put(VehicleType.ESC.getCode(),"customer_logo/wx-esc.png");
		IMAGE.put(VehicleType.XC_SYC.getCode(), "customer_logo/wx-xcsyc.png");
		IMAGE.put(VehicleType.XC_CYC.getCode(), "customer_logo/multi-brand.png");
		IMAGE.put(VehicleType.XC_CYC_SET_BRAND.getCode(),"customer_logo/wx-xccyc.png");
		IMAGE.put(VehicleType.XC_ZTCYC.getCode(),"brand_image/cyc/wx-ztqc.png");
		IMAGE.put(VehicleType.XC_YMCYC.getCode(),"brand_image/cyc/wx-ymqc.png");
		IMAGE.put(VehicleType.XC_DFSYC.getCode(),"brand_image/syc/wx-dfsyc.png");
		IMAGE.put(VehicleType.XC_JBSYC.getCode(),"brand_image/syc/wx-jbsyc.png");
		IMAGE.put(VehicleType.XC_XJBSYC.getCode(),"brand_image/syc/wx-xjb.png");
		IMAGE.put(VehicleType.XC_ALSYC.getCode(),"brand_image/syc/wx-ftal.png");
		IMAGE.put(VehicleType.XC_SCXDSYC.getCode(),"brand_image/syc/wx-scxd.png");
	}
}
