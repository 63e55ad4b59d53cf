/*
 * Holds one appraiser's standard record as a JAXB-serializable transfer object. The record covers
 * the appraiser as a MemberDto, an amount, bank-account fields, contact fields and an area. Each
 * field is reached only through its plain getter and setter, and the class adds no checks or
 * derived values. Common entity fields come from NoTenantEntityDto.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.appraise;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import javax.xml.bind.annotation.XmlRootElement;

@SuppressWarnings("serial")
@XmlRootElement(name = "AppraiseStandardDto", namespace = "http://core.pelnenia.com")
public class AppraiseStandardDto extends NoTenantEntityDto{
	
	/**
	 * 评估师
	 */
	private MemberDto member;
	/**
	 * 评估事务所名称
	 */
	private String pgsx;
	/**
	 * 金额
	 */
	private Double pgje;
	/**
	 * 开户银行
	 */
	private String khyh;
	/**
	 * 开户分行
	 */
	private String khfh;
	/**
	 * 开户人
	 */
	private String khr;
	/**
	 * 开户账号
	 */
	private String khzh;
	/**
	 * 备注
	 */
	private String bz;
	/**
	 * 联系人
	 */
	private String lxr;
	/**
	 * 联系方式
	 */
	private String lxfs;
	/**
	 * 所在地区
	 */
	private String area;
	

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public MemberDto getMember() {
		return member;
	}

	public void setMember(MemberDto member) {
		this.member = member;
	}

	public String getPgsx() {
		return pgsx;
	}

	public void setPgsx(String pgsx) {
		this.pgsx = pgsx;
	}

	/**
	 * pgje is a boxed Double, so an unset amount reads as null rather than 0.0. A caller that
	 * unboxes it into a double must check for null first, or it gets a NullPointerException.
	 */
	public Double getPgje() {
		return pgje;
	}

	public void setPgje(Double pgje) {
		this.pgje = pgje;
	}

	public String getKhyh() {
		return khyh;
	}

	public void setKhyh(String khyh) {
		this.khyh = khyh;
	}

	public String getKhfh() {
		return khfh;
	}

	public void setKhfh(String khfh) {
		this.khfh = khfh;
	}

	public String getKhr() {
		return khr;
	}

	public void setKhr(String khr) {
		this.khr = khr;
	}

	public String getKhzh() {
		return khzh;
	}

	public void setKhzh(String khzh) {
		this.khzh = khzh;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxfs() {
		return lxfs;
	}

	public void setLxfs(String lxfs) {
		this.lxfs = lxfs;
	}
}
