/*
 * Carries one purchase request as XML under the element name and namespace set in its root
 * annotation. It inherits its identifier from IdEntityDto and adds fourteen String fields, each
 * with a getter and setter that only read or assign the field, with no checks or conversion.
 */
package com.zf.qqcy.qqcym.remote.dto.vehicle;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 车源求购
 */
@XmlRootElement(name = "PurchaseVehicleDto", namespace = "http://qqcy.zf.com")
public class PurchaseVehicleDto extends IdEntityDto {

	/**
	 * Every field is a String, so even the fields commented as money, age or mileage travel as
	 * free text; null or empty values are stored as given, and any parsing or range check is left
	 * to the caller.
	 */
	private String cx;// 车型
	private String dq;// 地区
	/**
	 * Kept as text, so a value such as "10-15" or an empty string passes through unchanged, and
	 * code that compares amounts must parse it first.
	 */
	private String qwje;// 期望金额
	private String cl;// 车龄
	private String xllc;// 行驶里程数
	private String jb;// 级别
	private String lxr;// 联系人
	/**
	 * As a String, leading zeros and separators survive the round trip, and no format check is
	 * made here.
	 */
	private String sjhm;// 手机号码
	private String qgly;// 求购理由
	private String bsx;// 变速箱
	private String pl;// 排量
	private String clyt;// 车辆用途
	private String ys;// 颜色
	private String bz;// 备注

	public String getCx() {
		return cx;
	}

	public void setCx(String cx) {
		this.cx = cx;
	}

	public String getDq() {
		return dq;
	}

	public void setDq(String dq) {
		this.dq = dq;
	}

	public String getQwje() {
		return qwje;
	}

	public void setQwje(String qwje) {
		this.qwje = qwje;
	}

	public String getCl() {
		return cl;
	}

	public void setCl(String cl) {
		this.cl = cl;
	}

	public String getXllc() {
		return xllc;
	}

	public void setXllc(String xllc) {
		this.xllc = xllc;
	}

	public String getJb() {
		return jb;
	}

	public void setJb(String jb) {
		this.jb = jb;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getSjhm() {
		return sjhm;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	public String getQgly() {
		return qgly;
	}

	public void setQgly(String qgly) {
		this.qgly = qgly;
	}

	public String getBsx() {
		return bsx;
	}

	public void setBsx(String bsx) {
		this.bsx = bsx;
	}

	public String getPl() {
		return pl;
	}

	public void setPl(String pl) {
		this.pl = pl;
	}

	public String getClyt() {
		return clyt;
	}

	public void setClyt(String clyt) {
		this.clyt = clyt;
	}

	public String getYs() {
		return ys;
	}

	public void setYs(String ys) {
		this.ys = ys;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

}
