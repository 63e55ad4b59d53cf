/*
 * Defines a tree of vehicle categories as enum constants, each holding a display name, a string
 * code and an optional array of child constants. Constructors that receive children record every
 * child's code against the new constant in SpecialConstants.vtMap, so upward lookups work without
 * searching. The static methods either search the constants by code, walk up through vtMap to find
 * ancestors and full names, or walk down through the child arrays to emit a JSON node tree.
 * Because a constructor can only reference constants already built, every child is declared before
 * the parent that lists it.
 */
package com.zf.qqcy.dataService.common.constants;

import com.pelnenia.core.modules.common.IdGenerate;

import java.util.HashSet;
import java.util.Set;

/**
 * 车辆类型树，每个类型可带子类型。
 * 大类，按照车辆使用性质归纳为乘用车和商用车
 */
public enum VehicleType {
    /**
     * Leaf constants use the two-argument constructor, so their child array stays null rather than
     * empty.
     */
    VEHICLE_TYPE_CYC("乘用车","VEHICLE-TYPE-CYC"),
    VEHICLE_TYPE_SYC("商用车","VEHICLE-TYPE-SYC"),
    /**
     * This root is listed in no other child array, so it has no vtMap entry and upward walks from
     * its descendants end here.
     */
    ROOT_VEHICLE_TYPE("类型","ROOT-VEHICLE-TYPE",new VehicleType[]{VEHICLE_TYPE_CYC, VEHICLE_TYPE_SYC}),
	/********************************二手车展开:START****************************************/
    ESC_ZYYW_XS_CYC("二手乘用车","ZYYW-ESC-XS-CYC"),
	ESC_ZYYW_XS_SYC("二手商用车","ZYYW-ESC-XS-SYC"),
	ESC_ZYYW_XS("二手车销售","ZYYW-ESC-XS",new VehicleType[] {ESC_ZYYW_XS_CYC,ESC_ZYYW_XS_SYC}),
	
	ESC_ZYYW_HS_CYC("二手乘用车","ZYYW-ESC-HS-CYC"),
	ESC_ZYYW_HS_SYC("二手商用车","ZYYW-ESC-HS-SYC"),
	ESC_ZYYW_HS("二手车回收","ZYYW-ESC-HS",new VehicleType[] {ESC_ZYYW_HS_CYC,ESC_ZYYW_HS_SYC}),
	
	ESC_ZYYW_JDPG_YES("有二手车鉴定评估证书","ZYYW-ESC-JDPG-YES"),
	
	ESC_ZYYW_JDPG("二手车鉴定评估","ZYYW-ESC-JDPG",new VehicleType[] {ESC_ZYYW_JDPG_YES}),
	
	ESC_ZYYW_FPKJ_JYSC("二手车交易市场","ZYYW-ESC-FPKJ-JYSC"),
	ESC_ZYYW_FPKJ_JXGS("二手车经销公司","ZYYW-ESC-FPKJ-JXGS"),
	ESC_ZYYW_FPKJ_PMGS("拍卖公司","ZYYW-ESC-FPKJ-PMGS"),
			
	ESC_ZYYW_FPKJ("二手车发票开具","ZYYW_ESC_FPKJ",new VehicleType[] {ESC_ZYYW_FPKJ_JYSC,ESC_ZYYW_FPKJ_JXGS,ESC_ZYYW_FPKJ_PMGS}),
    ESC_ZYYW("二手车主营业务","ZYYW_ESC_ZYYW",new VehicleType[] {ESC_ZYYW_XS,ESC_ZYYW_HS,ESC_ZYYW_JDPG,ESC_ZYYW_FPKJ}),
    /********************************二手车展开:END****************************************/

	XC_SYC_ZTS_ZHL_WK_PBYSC("平板运输车","XC-SYC-ZTS-ZHL-WK-PBYSC"),
	XC_SYC_ZTS_ZHL_WK_XSYSC("厢式运输车","XC-SYC-ZTS-ZHL-WK-XSYSC"),
	XC_SYC_ZTS_ZHL_WK_CSSYSC("仓栅式运输车","XC-SYC-ZTS-ZHL-WK-CSSYSC"),
	XC_SYC_ZTS_ZHL_QK_PBYSC("平板运输车","XC-SYC-ZTS-ZHL-QK-PBYSC"),
	XC_SYC_ZTS_ZHL_QK_XSYSC("厢式运输车","XC-SYC-ZTS-ZHL-QK-XSYSC"),
	XC_SYC_ZTS_ZHL_QK_CSSYSC("仓栅式运输车","XC-SYC-ZTS-ZHL-QK-CSSYSC"),
	XC_SYC_ZTS_ZHL_ZK_PBYSC("平板运输车","XC-SYC-ZTS-ZHL-ZK-PBYSC"),
	XC_SYC_ZTS_ZHL_ZK_XSYSC("厢式运输车","XC-SYC-ZTS-ZHL-ZK-XSYSC"),
	XC_SYC_ZTS_ZHL_ZK_CSSYSC("仓栅式运输车","XC-SYC-ZTS-ZHL-ZK-CSSYSC"),
	XC_SYC_ZTS_ZHL_ZZK_PBYSC("平板运输车","XC-SYC-ZTS-ZHL-ZZK-PBYSC"),
	XC_SYC_ZTS_ZHL_ZZK_XSYSC("厢式运输车","XC-SYC-ZTS-ZHL-ZZK-XSYSC"),
	XC_SYC_ZTS_ZHL_ZZK_CSSYSC("仓栅式运输车","XC-SYC-ZTS-ZHL-ZZK-CSSYSC"),
    XC_SYC_ZTS_ZHL_WK("微卡","XC-SYC-ZTS-ZHL-WK",new VehicleType[] {XC_SYC_ZTS_ZHL_WK_PBYSC,XC_SYC_ZTS_ZHL_WK_XSYSC,XC_SYC_ZTS_ZHL_WK_CSSYSC}),
    XC_SYC_ZTS_ZHL_QK("轻微卡","XC-SYC-ZTS-ZHL-QK",new VehicleType[] {XC_SYC_ZTS_ZHL_QK_PBYSC,XC_SYC_ZTS_ZHL_QK_XSYSC,XC_SYC_ZTS_ZHL_QK_CSSYSC}),
    XC_SYC_ZTS_ZHL_ZK("中卡","XC-SYC-ZTS-ZHL-ZK",new VehicleType[] {XC_SYC_ZTS_ZHL_ZK_PBYSC,XC_SYC_ZTS_ZHL_ZK_XSYSC,XC_SYC_ZTS_ZHL_ZK_CSSYSC}),
    XC_SYC_ZTS_ZHL_ZZK("重卡","XC-SYC-ZTS-ZHL-ZZK",new VehicleType[] {XC_SYC_ZTS_ZHL_ZZK_PBYSC,XC_SYC_ZTS_ZHL_ZZK_XSYSC,XC_SYC_ZTS_ZHL_ZZK_CSSYSC}),
    XC_SYC_ZTS_ZXL_QQXQ("轻型自卸","XC-SYC-ZTS-ZXL-QQXQ"),
    XC_SYC_ZTS_ZXL_ZQXQ("中型自卸","XC-SYC-ZTS-ZXL-ZQXQ"),
    XC_SYC_ZTS_ZXL_ZZQXQ("重型自卸","XC-SYC-ZTS-ZXL-ZZQXQ"),
    XC_SYC_ZTS_ZHL("载货类","XC-SYC-ZTS-ZHL",new VehicleType[] {XC_SYC_ZTS_ZHL_QK,XC_SYC_ZTS_ZHL_ZK,XC_SYC_ZTS_ZHL_ZZK}),
    XC_SYC_ZTS_ZXL("自卸类","XC-SYC-ZTS-ZXL",new VehicleType[] {XC_SYC_ZTS_ZXL_QQXQ,XC_SYC_ZTS_ZXL_ZQXQ,XC_SYC_ZTS_ZXL_ZZQXQ}),
    XC_SYC_QYS_SIXTWO("6*2","XC-SYC-QYS-SIXTWO"),
    XC_SYC_QYS_SIXFOUR("6*4","XC-SYC-QYS-SIXFOUR"),
    XC_SYC_QYS_FOURTWO("4*2","XC-SYC-QYS-FOURTWO"),
    XC_SYC_ZTS("整体式","XC-SYC-ZTS",new VehicleType[] {XC_SYC_ZTS_ZHL,XC_SYC_ZTS_ZXL}),
    XC_SYC_QYS("牵引式","XC-SYC-QYS",new VehicleType[] {XC_SYC_QYS_SIXTWO,XC_SYC_QYS_SIXFOUR,XC_SYC_QYS_FOURTWO}),
    XC_SYC_QT("其他","XC-SYC-QT"),

    XC_DFSYC_ZH_PB("平板","XC-DFSYC-ZH-PB"),
    XC_DFSYC_ZH_XS("厢式","XC-DFSYC-ZH-XS"),
    XC_DFSYC_ZH_CS("仓栅","XC-DFSYC-ZH-CS"),
    XC_DFSYC_QY_SIXTWO("6*2","XC-DFSYC-QY-SIXTWO"),
    XC_DFSYC_QY_SIXFOUR("6*4","XC-DFSYC-QY-SIXFOUR"),
    XC_DFSYC_QY_FOURTWO("4*2","XC-DFSYC-QY-FOURTWO"),
    XC_DFSYC_ZX_GLZX("公路自卸","XC-DFSYC-ZX-GLZX"),
    XC_DFSYC_ZX_GCZX("工程自卸","XC-DFSYC-ZX-GCZX"),
    XC_DFSYC_ZH("载货","XC-DFSYC-ZH",new VehicleType[] {XC_DFSYC_ZH_PB,XC_DFSYC_ZH_XS,XC_DFSYC_ZH_CS}),
    XC_DFSYC_QY("牵引","XC-DFSYC-QY",new VehicleType[] {XC_DFSYC_QY_SIXTWO,XC_DFSYC_QY_SIXFOUR,XC_DFSYC_QY_FOURTWO}),
    XC_DFSYC_ZX("自卸","XC-DFSYC-ZX",new VehicleType[] {XC_DFSYC_ZX_GLZX,XC_DFSYC_ZX_GCZX}),

    //金杯
    XC_JBSYC_ZTS_ZHL_QK_PBYSC("平板运输车","XC-JBSYC-ZTS-ZHL-QK-PBYSC"),
    XC_JBSYC_ZTS_ZHL_QK_XSYSC("厢式运输车","XC-JBSYC-ZTS-ZHL-QK-XSYSC"),
    XC_JBSYC_ZTS_ZHL_QK_CSSYSC("仓栅式运输车","XC_JBSYC_ZTS_ZHL_QK_CSSYSC"),
    XC_JBSYC_ZTS_ZHL_ZK_PBYSC("平板运输车","XC-JBSYC-ZTS-ZHL-ZK-PBYSC"),
    XC_JBSYC_ZTS_ZHL_ZK_XSYSC("厢式运输车","XC-JBSYC-ZTS-ZHL-ZK-XSYSC"),
    XC_JBSYC_ZTS_ZHL_ZK_CSSYSC("仓栅式运输车","XC-JBSYC-ZTS-ZHL-ZK-CSSYSC"),
    XC_JBSYC_ZTS_ZHL_QK("轻微卡","XC-JBSYC-ZTS-ZHL-QK",new VehicleType[] {XC_JBSYC_ZTS_ZHL_QK_PBYSC,XC_JBSYC_ZTS_ZHL_QK_XSYSC,XC_JBSYC_ZTS_ZHL_QK_CSSYSC}),
    XC_JBSYC_ZTS_ZHL_ZK("中卡","XC-JBSYC-ZTS-ZHL-ZK",new VehicleType[] {XC_JBSYC_ZTS_ZHL_ZK_PBYSC,XC_JBSYC_ZTS_ZHL_ZK_XSYSC,XC_JBSYC_ZTS_ZHL_ZK_CSSYSC}),

    //奥铃
    XC_ALSYC_ZTS_ZHL_QK_PBYSC("平板运输车","XC-JBSYC-ZTS-ZHL-QK-PBYSC"),
    XC_ALSYC_ZTS_ZHL_QK_XSYSC("厢式运输车","XC-JBSYC-ZTS-ZHL-QK-XSYSC"),
    XC_ALSYC_ZTS_ZHL_QK_CSSYSC("仓栅式运输车","XC_JBSYC_ZTS_ZHL_QK_CSSYSC"),
    XC_ALSYC_ZTS_ZHL_ZK_PBYSC("平板运输车","XC-JBSYC-ZTS-ZHL-ZK-PBYSC"),
    XC_ALSYC_ZTS_ZHL_ZK_XSYSC("厢式运输车","XC-JBSYC-ZTS-ZHL-ZK-XSYSC"),
    XC_ALSYC_ZTS_ZHL_ZK_CSSYSC("仓栅式运输车","XC-JBSYC-ZTS-ZHL-ZK-CSSYSC"),
    XC_ALSYC_ZTS_ZHL_QK("轻微卡","XC-JBSYC-ZTS-ZHL-QK",new VehicleType[] {XC_ALSYC_ZTS_ZHL_QK_PBYSC,XC_ALSYC_ZTS_ZHL_QK_XSYSC,XC_ALSYC_ZTS_ZHL_QK_CSSYSC}),
    XC_ALSYC_ZTS_ZHL_ZK("中卡","XC-JBSYC-ZTS-ZHL-ZK",new VehicleType[] {XC_ALSYC_ZTS_ZHL_ZK_PBYSC,XC_ALSYC_ZTS_ZHL_ZK_XSYSC,XC_ALSYC_ZTS_ZHL_ZK_CSSYSC}),

	
	XC_SCXDSYC_ZTS_ZHL_WK_PBYSC("平板运输车","XC-SCXDSYC-ZTS-ZHL-WK-PBYSC"),
	XC_SCXDSYC_ZTS_ZHL_WK_XSYSC("厢式运输车","XC-SCXDSYC-ZTS-ZHL-WK-XSYSC"),
	XC_SCXDSYC_ZTS_ZHL_WK_CSSYSC("仓栅式运输车","XC-SCXDSYC-ZTS-ZHL-WK-CSSYSC"),
	XC_SCXDSYC_ZTS_ZHL_QK_PBYSC("平板运输车","XC-SCXDSYC-ZTS-ZHL-QK-PBYSC"),
	XC_SCXDSYC_ZTS_ZHL_QK_XSYSC("厢式运输车","XC-SCXDSYC-ZTS-ZHL-QK-XSYSC"),
	XC_SCXDSYC_ZTS_ZHL_QK_CSSYSC("仓栅式运输车","XC-SCXDSYC-ZTS-ZHL-QK-CSSYSC"),
	XC_SCXDSYC_ZTS_ZHL_ZK_PBYSC("平板运输车","XC-SCXDSYC-ZTS-ZHL-ZK-PBYSC"),
	XC_SCXDSYC_ZTS_ZHL_ZK_XSYSC("厢式运输车","XC-SCXDSYC-ZTS-ZHL-ZK-XSYSC"),
	XC_SCXDSYC_ZTS_ZHL_ZK_CSSYSC("仓栅式运输车","XC-SCXDSYC-ZTS-ZHL-ZK-CSSYSC"),
	XC_SCXDSYC_ZTS_ZHL_ZZK_PBYSC("平板运输车","XC-SCXDSYC-ZTS-ZHL-ZZK-PBYSC"),
	XC_SCXDSYC_ZTS_ZHL_ZZK_XSYSC("厢式运输车","XC-SCXDSYC-ZTS-ZHL-ZZK-XSYSC"),
	XC_SCXDSYC_ZTS_ZHL_ZZK_CSSYSC("仓栅式运输车","XC-SCXDSYC-ZTS-ZHL-ZZK-CSSYSC"),
    XC_SCXDSYC_ZTS_ZHL_WK("微卡","XC-SCXDSYC-ZTS-ZHL-WK",new VehicleType[] {XC_SCXDSYC_ZTS_ZHL_WK_PBYSC,XC_SCXDSYC_ZTS_ZHL_WK_XSYSC,XC_SCXDSYC_ZTS_ZHL_WK_CSSYSC}),
    XC_SCXDSYC_ZTS_ZHL_QK("轻微卡","XC-SCXDSYC-ZTS-ZHL-QK",new VehicleType[] {XC_SCXDSYC_ZTS_ZHL_QK_PBYSC,XC_SCXDSYC_ZTS_ZHL_QK_XSYSC,XC_SCXDSYC_ZTS_ZHL_QK_CSSYSC}),
    XC_SCXDSYC_ZTS_ZHL_ZK("中卡","XC-SCXDSYC-ZTS-ZHL-ZK",new VehicleType[] {XC_SCXDSYC_ZTS_ZHL_ZK_PBYSC,XC_SCXDSYC_ZTS_ZHL_ZK_XSYSC,XC_SCXDSYC_ZTS_ZHL_ZK_CSSYSC}),
    XC_SCXDSYC_ZTS_ZHL_ZZK("重卡","XC-SCXDSYC-ZTS-ZHL-ZZK",new VehicleType[] {XC_SCXDSYC_ZTS_ZHL_ZZK_PBYSC,XC_SCXDSYC_ZTS_ZHL_ZZK_XSYSC,XC_SCXDSYC_ZTS_ZHL_ZZK_CSSYSC}),
    XC_SCXDSYC_ZTS_ZXL_QQXQ("轻型自卸","XC-SCXDSYC-ZTS-ZXL-QQXQ"),
    XC_SCXDSYC_ZTS_ZXL_ZQXQ("中型自卸","XC-SCXDSYC-ZTS-ZXL-ZQXQ"),
    XC_SCXDSYC_ZTS_ZXL_ZZQXQ("重型自卸","XC-SCXDSYC-ZTS-ZXL-ZZQXQ"),
    XC_SCXDSYC_ZTS_ZHL("载货类","XC-SCXDSYC-ZTS-ZHL",new VehicleType[] {XC_SCXDSYC_ZTS_ZHL_QK,XC_SCXDSYC_ZTS_ZHL_ZK,XC_SCXDSYC_ZTS_ZHL_ZZK}),
    XC_SCXDSYC_ZTS_ZXL("自卸类","XC-SCXDSYC-ZTS-ZXL",new VehicleType[] {XC_SCXDSYC_ZTS_ZXL_QQXQ,XC_SCXDSYC_ZTS_ZXL_ZQXQ,XC_SCXDSYC_ZTS_ZXL_ZZQXQ}),
    XC_SCXDSYC_QYS_SIXTWO("6*2","XC-SCXDSYC-QYS-SIXTWO"),
    XC_SCXDSYC_QYS_SIXFOUR("6*4","XC-SCXDSYC-QYS-SIXFOUR"),
    XC_SCXDSYC_QYS_FOURTWO("4*2","XC-SCXDSYC-QYS-FOURTWO"),
    XC_SCXDSYC_ZTS("整体式","XC-SCXDSYC-ZTS",new VehicleType[] {XC_SCXDSYC_ZTS_ZHL,XC_SCXDSYC_ZTS_ZXL}),
    XC_SCXDSYC_QYS("牵引式","XC-SCXDSYC-QYS",new VehicleType[] {XC_SCXDSYC_QYS_SIXTWO,XC_SCXDSYC_QYS_SIXFOUR,XC_SCXDSYC_QYS_FOURTWO}),
    XC_SCXDSYC_QT("其他","XC-SCXDSYC-QT"),

    /**
     * The top-level branches of ROOT_VEHICLE are declared after their subtrees so they can list
     * them; the same array order is the order in which getJsonByParent emits siblings.
     */
    ESC("二手车","ESC",new VehicleType[] {ESC_ZYYW}),
    ESC_SYC("二手商用车","ESC-SYC",new VehicleType[] {XC_SYC_ZTS,XC_SYC_QYS,XC_SYC_QT}),
	XC_SYC("新车商用车","XC-SYC",new VehicleType[] {XC_SYC_ZTS,XC_SYC_QYS,XC_SYC_QT}),
    XC_CYC("综合品牌","XC-CYC"),
    XC_CYC_SET_BRAND("新车乘用车","XC-CYC-SET-BRAND"),
	XC_ZTCYC("众泰汽车","XC-ZTCYC"),
	XC_YMCYC("野马汽车","XC-YMCYC"),
	XC_DFSYC("东风商用车","XC-DFSYC",new VehicleType[] {XC_DFSYC_ZH,XC_DFSYC_QY,XC_DFSYC_ZX}),
	XC_JBSYC("金杯商用车","XC-JBSYC",new VehicleType[] {XC_JBSYC_ZTS_ZHL_QK,XC_JBSYC_ZTS_ZHL_ZK}),
	/**
	 * Built with an empty array rather than the two-argument constructor, so getChild returns a
	 * zero-length array here while true leaves return null; the JSON builder treats both as having
	 * no children.
	 */
	XC_XJBSYC("小金杯商用车","XC-XJBSYC",new VehicleType[] {}),
	XC_ALSYC("奥铃商用车","XC-ALSYC",new VehicleType[] {XC_ALSYC_ZTS_ZHL_QK,XC_ALSYC_ZTS_ZHL_ZK}),
	XC_SCXDSYC("四川现代商用车","XC-SCXDSYC",new VehicleType[] {XC_SCXDSYC_ZTS,XC_SCXDSYC_QYS,XC_SCXDSYC_QT}),
	XC_CYC_CUSTOM("自定义新车乘用车","XC-CYC-CUSTOM"),
    QQCY("亲亲车友", "QQCY"),
	/**
	 * QQCY appears in no child array, so it has no parent entry and getParent returns null for it.
	 */
	ROOT_VEHICLE("车", "ROOT-VEHICLE", new VehicleType[] { ESC,XC_SYC, XC_CYC ,XC_CYC_SET_BRAND, XC_DFSYC, XC_JBSYC, XC_XJBSYC, XC_ALSYC, XC_SCXDSYC, XC_ZTCYC,XC_CYC_CUSTOM});

    /**
     * Display text; several constants share the same name, so the code is the lookup key, not the
     * name.
     */
    private String name;
	private String code;
    /**
     * Null for leaves from the two-argument constructor, otherwise the direct children in display
     * order.
     */
    private VehicleType[] child;

    private VehicleType(String name, String code) {
        this.name = name;
		this.code = code;
    }

    /**
     * Besides storing the fields, registers this constant as the parent of each child in the
     * shared map; a child listed under two parents is registered once per parent, in declaration
     * order.
     */
    private VehicleType(String name, String code, VehicleType[] child) {
        this.name = name;
		this.code = code;
        this.child = child;
        if (child != null && child.length > 0) {
            for (VehicleType childType : child) {
                SpecialConstants.vtMap.put(childType.getCode(), this);
            }
        }
    }

    public String getName() {
        return name;
    }

	public String getCode() {
		return code;
	}

    public VehicleType[] getChild() {
        return child;
    }

	/**
	 * 根据编码查找车辆类型
	 *
	 * @param code 编码
	 * @return 找到的类型，找不到时为null
	 */
	public static VehicleType findByCode(String code) {
		// Linear search in declaration order, returning the first constant whose code matches; a
		// null or unknown code falls through and returns null.
		VehicleType value = null;
        VehicleType[] vals = VehicleType.values();
        if (vals != null && vals.length > 0) {
            for (VehicleType e : VehicleType.values()) {
                if (e.code.equals(code)) {
                    value = e;
                    break;
                }
            }
        }
		return value;
	}

    /**
     * Precondition: the code must exist, because the result of findByCode is dereferenced
     * directly. Returns null for leaves and an empty array for constants built with one.
     */
    public static VehicleType[] findByParentCode(String code) {
        VehicleType value = findByCode(code);
        return value.child;
    }

    public static void findParent(String[] childCodes) {

    }

    /**
     * Returns a JSON array containing the given node and its subtree; the root gets pId "1" and
     * level 1. If the root itself is excluded, nothing is appended, delete(0, 1) on the empty
     * buffer removes nothing, and the result is "[]".
     */
    public static String getJsonByParent(VehicleType vehicleType, boolean nocheck, String notIncludeCode) {
        StringBuffer sb = new StringBuffer();
        vehicleType.getChildJsonByParent(vehicleType, "1", 0, nocheck, notIncludeCode, sb);
        // Every node is written with a leading comma; this drops the one before the first
        // top-level node and wraps the result in brackets.
        sb.delete(0, 1).insert(0, "[").append("]");
        // Each children array is opened as "[" and its first child starts with ",", giving "[,";
        // this removes those commas, e.g. "children":[,{...},{...}] becomes
        // "children":[{...},{...}].
        String result = sb.toString().replaceAll("\\[,", "[");
        return result;
    }

    /**
     * Depth-first writer that works on the vehicleType argument rather than on this; level is the
     * parent's level, so each node is written one deeper than its caller.
     */
    private void getChildJsonByParent(VehicleType vehicleType, String parentId, int level, boolean nocheck, String notIncludeCode,
                                             StringBuffer sb) {
        int i = level + 1;
        // Matching wraps both sides in commas, so only whole codes match: with notIncludeCode
        // "XC-SYC", the search is for ",XC-SYC-ZTS," inside ",XC-SYC," and XC-SYC-ZTS is still
        // written. Spaces after the commas would stop a code from matching.
        boolean skip = false;
        // notIncludeCode 为逗号分隔的编码列表，按整项匹配
        if (notIncludeCode != null && !"".equals(notIncludeCode)
                && ("," + notIncludeCode + ",").indexOf("," + vehicleType.getCode() + ",") != -1) {
            skip = true;
        }
        // An excluded node is not written and its children are never visited, so the whole subtree
        // disappears.
        if (!skip) {
            // Each call generates new ids, so ids differ between calls; children use this id as
            // their pId.
            String id = IdGenerate.uuid();
            // isParent is based on the full child array, so a node whose children are all excluded
            // still reports true and gets an empty "children" array. The level is written as a
            // quoted string, and the same nocheck value goes on every node.
            sb.append(",{\"id\":\"").append(id).append("\"")
                    .append(",\"pId\":\"").append(parentId).append("\"")
                    .append(",\"name\":\"").append(vehicleType.getName()).append("\"")
                    .append(",\"isParent\":").append((vehicleType.child != null && vehicleType.child.length > 0))
                    .append(",\"code\":\"").append(vehicleType.getCode()).append("\"")
                    .append(",\"level\":\"").append(i).append("\"")
                    .append(",\"nocheck\":").append(nocheck);
            if (vehicleType.child != null && vehicleType.child.length > 0) {
                sb.append(",\"children\":[");
                for (VehicleType t : vehicleType.child) {
                    getChildJsonByParent(t, id, i, nocheck, notIncludeCode, sb);
                }
                sb.append("]");
            }
            sb.append("}");
        }
    }

    /**
     * Maps each code to the ancestor just below its top-most root. For example, ["XC-DFSYC-ZH-PB",
     * "XC-DFSYC-QY"] both resolve to XC_DFSYC, so the set holds that one constant. Codes with no
     * parent entry add nothing, so the set can be empty.
     */
    public static Set<VehicleType> findParentByChildCode(String[] code) {
        Set<VehicleType> set = new HashSet<>();
        for (String c : code) {
            VehicleType p = getParent(c);
            if (p != null) {
                set.add(p);
            }
        }
        return set;
    }

    /**
     * Recursive climb: it returns null for a code with no parent entry, i.e. a root or an unknown
     * code. For a code whose parent is a root, it returns the constant for that code. Deeper codes
     * pass the value found further up back down unchanged.
     */
    private static VehicleType getParent(String childCode) {
        VehicleType p = SpecialConstants.vtMap.get(childCode);
        if (p != null) {
            // Tracing "XC-DFSYC-ZH-PB": its parent is XC_DFSYC_ZH, whose parent is XC_DFSYC, whose
            // parent ROOT_VEHICLE has none. The call for XC-DFSYC therefore gets null and falls
            // back to XC_DFSYC, which then passes back up unchanged.
            p = getParent(p.getCode());
            if (p == null) {
                // Reached only when the parent is a root, which makes childCode itself the child
                // of that root.
                p = VehicleType.findByCode(childCode);
            }
        }
        return p;
    }

    /**
     * 获取分类的全名（从父类到子类），join作为间隔符
     *
     * @param code     子类编码
     * @param rootCode 根类编码
     * @param join     间隔符
     * @return 分类的全名
     */
    public static String getFullName(String code, String rootCode, String join) {
        StringBuffer sb = new StringBuffer();
        // The code must be known, since the constant is dereferenced after the parent names are
        // collected. Example: code "XC-DFSYC-ZH-PB", rootCode "ROOT-VEHICLE", join "/" gives
        // "东风商用车/载货/平板".
        VehicleType vehicleType = VehicleType.findByCode(code);
        findParentName(sb, code, rootCode, join);
        sb.append(vehicleType.name);
        return sb.toString();
    }

    /**
     * Walks upward through the parent map, inserting each parent's name and the separator at the
     * front, so the highest ancestor ends up first. It stops before the ancestor whose code equals
     * rootCode, or after the top-most ancestor if rootCode is never met.
     */
    private static void findParentName(StringBuffer sb, String code, String rootCode, String join) {
        VehicleType parent = SpecialConstants.vtMap.get(code);
        // rootCode must be non-null whenever the code has a parent, because it is compared with
        // equals here.
        if (parent != null && !rootCode.equals(parent.code)) {
            sb.insert(0, parent.name + join);
            findParentName(sb, parent.code, rootCode, join);
        }
    }

}
