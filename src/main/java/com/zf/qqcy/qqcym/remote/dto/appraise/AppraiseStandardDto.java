/*
 * Plain JAXB bean with getters and setters only. It holds an area, a nested MemberDto, a set of
 * string fields and one amount, with no validation or derived values.
 */
package com.zf.qqcy.qqcym.remote.dto.appraise;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;
import com.zf.qqcy.qqcym.remote.dto.WsConstants;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The root element is named after the class and placed in WsConstants.NS, as for the other DTOs
 * here.
 */
@XmlRootElement(name = "AppraiseStandardDto", namespace = WsConstants.NS)
public class AppraiseStandardDto extends IdEntityDto {

	private String area;
	
	/**
	 * Holds a full MemberDto rather than an id string.
	 */
	private MemberDto member;
	
	private String pgsx;//评估事项
	
	/**
	 * Boxed Double, so an unset amount stays null instead of reading as 0.0; VehInsuranceDto.je is
	 * a primitive and cannot do this.
	 */
	private Double pgje;//评估金额
	
	private String khyh;//开户银行
	
	private String khfh;//开户支行
	
	private String khr;//开户人
	
	private String khzh;//开户账号
	
	private String bz;//备注
	
	/**
	 * lxr and lxfs are free strings with no format check.
	 */
	private String lxr;
	
	private String lxfs;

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
