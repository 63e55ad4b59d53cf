package com.zf.qqcy.dataService.finance.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantTreeEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "SubjectDtov1", namespace = "http://identity.pelnenia.com")
public class SubjectDto extends TenantTreeEntityDto {
	private String name;						//名称
	private String kmbm;					//科目编码
	/**
	 * Held as an int here, while findSubjectByType and findSubjectByTypeAndLevel receive lx as a
	 * String query parameter.
	 */
	private int lx;											//类型
	/**
	 * lxName is not derived from lx in this class; the two are set independently and can disagree.
	 */
	private String lxName;								//类型名称
	private String bz;
	private int  iniState;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKmbm() {
		return kmbm;
	}

	public void setKmbm(String kmbm) {
		this.kmbm = kmbm;
	}

	public int getLx() {
		return lx;
	}

	public void setLx(int lx) {
		this.lx = lx;
	}

	public String getLxName() {
		return lxName;
	}

	public void setLxName(String lxName) {
		this.lxName = lxName;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public int getIniState() {
		return iniState;
	}

	public void setIniState(int iniState) {
		this.iniState = iniState;
	}
}
