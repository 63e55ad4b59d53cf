/*
 * Describes one vehicle listing as a flat set of fields: mostly name and id pairs for catalogue
 * choices, insurance and inspection dates, contact details and price. Every field except the
 * configuration id list is a String, so numbers, codes and dates are held as text with no parsing
 * or format check. Each setter stores its argument unchanged and each getter returns it. toString
 * joins all of the fields into one line.
 */
package com.taltalia.model;

import java.util.ArrayList;

public class ReleaseCyc {
	/************车源实体类****************/
	private String carName;
	private String cxid;//车型id
	/**
	 * Pairs such as pinpai and pinpaiId are set by separate calls, and nothing here keeps a name
	 * matching its id, so callers must set both.
	 */
	private String pinpai;//品牌
	private String pinpaiId;//品牌id
	private String chexi;//车系
	private String chexiId;//车系id
	/**
	 * This field name starts with a capital letter, unlike the others; its setter relies on that
	 * difference.
	 */
	private String KcqqId;//客车或其他id
	private String kcqqName;//客车或其他
	private String xgcsj;//购车时间
	/**
	 * Mileage, and the sale price further down, are text, so any sum or comparison needs parsing
	 * by the caller, and values like "12.5" or an empty string pass through unchecked.
	 */
	private String xslc;//行驶公里
	private String cljbid;//车辆级别id
	private String cljbname;//车辆级别
	/**
	 * This is the only list field. It can hold several configuration ids and stays null until
	 * setClpzid is called.
	 */
	private ArrayList<String> clpzid;//车辆配置id
	/**
	 * This field and fpyjg hold their codes as text, so callers compare them as strings such as
	 * "1", not as numbers, and nothing rejects other values.
	 */
	private String dph;//底盘高度，1高底盘，2低底盘
	private String fpyjg;//0是高配，1是低配
	private String dllyid;//动力来源id
	private String dllyname;//动力来源
	private String bsxid;//变速箱id
	private String bsxname;//变速箱
	private String pl;//排量
	private String pfbz;//排放标准
	private String pfbzid;//排放标准id
	private String czrs;//司机，副司机，司机+副司机位
	/**
	 * The three start dates here and the three end dates below are independent strings; nothing
	 * checks their format or that an end date comes after its start.
	 */
	private String jqxrq;//交强险日期
	private String syxrq;//商业险日期
	private String clnjrq;//车辆年检日期
	private String jqxrqe;//交强险终止日期
	private String syxrqe;//商业险终止日期
	private String clnjrqe;//车辆年检终止日期

	private String lxrName;//联系人姓名
	private String lxrph;//联系人电话
	private String clxxdz;//车辆详细地址
	private String csjg;//车辆出售价格
	private String wzcl;//违章处理
	private String wzclid;//违章处理id
	private String clghf;//车辆过户费
	private String clghfid;//车辆过户费id
	/**
	 * This field is separate from lxrph, so a listing can carry one number for the contact person
	 * and another for the publisher.
	 */
	private String fbrph;//发布人联系方式
	private String cpszd;//车牌所在地
	private String cpszdid;//车牌所在地id
	private String clgb;//车辆过保
	private String clgbid;//车辆过保id
	
	
	public String getCarName() {
		return carName;
	}
	public void setCarName(String carName) {
		this.carName = carName;
	}
	public String getCxid() {
		return cxid;
	}
	public void setCxid(String cxid) {
		this.cxid = cxid;
	}
	public String getPinpai() {
		return pinpai;
	}
	public void setPinpai(String pinpai) {
		this.pinpai = pinpai;
	}
	public String getPinpaiId() {
		return pinpaiId;
	}
	public void setPinpaiId(String pinpaiId) {
		this.pinpaiId = pinpaiId;
	}
	public String getChexi() {
		return chexi;
	}
	public void setChexi(String chexi) {
		this.chexi = chexi;
	}
	public String getChexiId() {
		return chexiId;
	}
	public void setChexiId(String chexiId) {
		this.chexiId = chexiId;
	}
	
	public String getKcqqId() {
		return KcqqId;
	}
	/**
	 * The parameter kcqqId differs from the field KcqqId only in case, so the assignment reaches
	 * the field without this.; giving both the same name would make it assign the parameter to
	 * itself.
	 */
	public void setKcqqId(String kcqqId) {
		KcqqId = kcqqId;
	}
	public String getKcqqName() {
		return kcqqName;
	}
	public void setKcqqName(String kcqqName) {
		this.kcqqName = kcqqName;
	}
	public String getXgcsj() {
		return xgcsj;
	}
	public void setXgcsj(String xgcsj) {
		this.xgcsj = xgcsj;
	}
	public String getXslc() {
		return xslc;
	}
	public void setXslc(String xslc) {
		this.xslc = xslc;
	}
	public String getCljbid() {
		return cljbid;
	}
	public void setCljbid(String cljbid) {
		this.cljbid = cljbid;
	}
	public String getCljbname() {
		return cljbname;
	}
	public void setCljbname(String cljbname) {
		this.cljbname = cljbname;
	}
	public ArrayList<String> getClpzid() {
		return clpzid;
	}
	/**
	 * The bean keeps the caller's list itself, not a copy, so later changes to that list, or to
	 * the one returned by getClpzid, show up in this bean.
	 */
	public void setClpzid(ArrayList<String> clpzid) {
		this.clpzid = clpzid;
	}
	public String getDph() {
		return dph;
	}
	public void setDph(String dph) {
		this.dph = dph;
	}
	public String getFpyjg() {
		return fpyjg;
	}
	public void setFpyjg(String fpyjg) {
		this.fpyjg = fpyjg;
	}
	public String getDllyid() {
		return dllyid;
	}
	public void setDllyid(String dllyid) {
		this.dllyid = dllyid;
	}
	public String getDllyname() {
		return dllyname;
	}
	public void setDllyname(String dllyname) {
		this.dllyname = dllyname;
	}
	public String getBsxid() {
		return bsxid;
	}
	public void setBsxid(String bsxid) {
		this.bsxid = bsxid;
	}
	public String getBsxname() {
		return bsxname;
	}
	public void setBsxname(String bsxname) {
		this.bsxname = bsxname;
	}
	public String getPl() {
		return pl;
	}
	public void setPl(String pl) {
		this.pl = pl;
	}
	public String getPfbz() {
		return pfbz;
	}
	public void setPfbz(String pfbz) {
		this.pfbz = pfbz;
	}
	public String getPfbzid() {
		return pfbzid;
	}
	public void setPfbzid(String pfbzid) {
		this.pfbzid = pfbzid;
	}
	public String getCzrs() {
		return czrs;
	}
	public void setCzrs(String czrs) {
		this.czrs = czrs;
	}
	public String getJqxrq() {
		return jqxrq;
	}
	public void setJqxrq(String jqxrq) {
		this.jqxrq = jqxrq;
	}
	public String getSyxrq() {
		return syxrq;
	}
	public void setSyxrq(String syxrq) {
		this.syxrq = syxrq;
	}
	public String getClnjrq() {
		return clnjrq;
	}
	public void setClnjrq(String clnjrq) {
		this.clnjrq = clnjrq;
	}
	public String getJqxrqe() {
		return jqxrqe;
	}
	public void setJqxrqe(String jqxrqe) {
		this.jqxrqe = jqxrqe;
	}
	public String getSyxrqe() {
		return syxrqe;
	}
	public void setSyxrqe(String syxrqe) {
		this.syxrqe = syxrqe;
	}
	public String getClnjrqe() {
		return clnjrqe;
	}
	public void setClnjrqe(String clnjrqe) {
		this.clnjrqe = clnjrqe;
	}
	public String getLxrName() {
		return lxrName;
	}
	public void setLxrName(String lxrName) {
		this.lxrName = lxrName;
	}
	public String getLxrph() {
		return lxrph;
	}
	public void setLxrph(String lxrph) {
		this.lxrph = lxrph;
	}
	public String getClxxdz() {
		return clxxdz;
	}
	public void setClxxdz(String clxxdz) {
		this.clxxdz = clxxdz;
	}
	public String getCsjg() {
		return csjg;
	}
	public void setCsjg(String csjg) {
		this.csjg = csjg;
	}
	public String getWzcl() {
		return wzcl;
	}
	public void setWzcl(String wzcl) {
		this.wzcl = wzcl;
	}
	public String getWzclid() {
		return wzclid;
	}
	public void setWzclid(String wzclid) {
		this.wzclid = wzclid;
	}
	public String getClghf() {
		return clghf;
	}
	public void setClghf(String clghf) {
		this.clghf = clghf;
	}
	public String getClghfid() {
		return clghfid;
	}
	public void setClghfid(String clghfid) {
		this.clghfid = clghfid;
	}
	public String getFbrph() {
		return fbrph;
	}
	public void setFbrph(String fbrph) {
		this.fbrph = fbrph;
	}
	public String getCpszd() {
		return cpszd;
	}
	public void setCpszd(String cpszd) {
		this.cpszd = cpszd;
	}
	public String getCpszdid() {
		return cpszdid;
	}
	public void setCpszdid(String cpszdid) {
		this.cpszdid = cpszdid;
	}
	public String getClgb() {
		return clgb;
	}
	public void setClgb(String clgb) {
		this.clgb = clgb;
	}
	public String getClgbid() {
		return clgbid;
	}
	public void setClgbid(String clgbid) {
		this.clgbid = clgbid;
	}
	/**
	 * Unset fields print as null, and clpzid uses the list's bracket form; a list holding ids 3
	 * and 7 appears as clpzid=[3, 7].
	 */
	@Override
	public String toString() {
		return "ReleaseCyc [carName=" + carName + ", cxid=" + cxid
				+ ", pinpai=" + pinpai + ", pinpaiId=" + pinpaiId + ", chexi="
				+ chexi + ", chexiId=" + chexiId + ", KcqqId=" + KcqqId
				+ ", kcqqName=" + kcqqName + ", xgcsj=" + xgcsj + ", xslc="
				+ xslc + ", cljbid=" + cljbid + ", cljbname=" + cljbname
				+ ", clpzid=" + clpzid + ", dph=" + dph + ", fpyjg=" + fpyjg
				+ ", dllyid=" + dllyid + ", dllyname=" + dllyname + ", bsxid="
				+ bsxid + ", bsxname=" + bsxname + ", pl=" + pl + ", pfbz="
				+ pfbz + ", pfbzid=" + pfbzid + ", czrs=" + czrs + ", jqxrq="
				+ jqxrq + ", syxrq=" + syxrq + ", clnjrq=" + clnjrq
				+ ", jqxrqe=" + jqxrqe + ", syxrqe=" + syxrqe + ", clnjrqe="
				+ clnjrqe + ", lxrName=" + lxrName + ", lxrph=" + lxrph
				+ ", clxxdz=" + clxxdz + ", csjg=" + csjg + ", wzcl=" + wzcl
				+ ", wzclid=" + wzclid + ", clghf=" + clghf + ", clghfid="
				+ clghfid + ", fbrph=" + fbrph + ", cpszd=" + cpszd
				+ ", cpszdid=" + cpszdid + ", clgb=" + clgb + ", clgbid="
				+ clgbid + "]";
	}
	
}
