package com.taltalia.model;

import java.io.Serializable;
import java.util.List;

/**
 * An insurance record of a vehicle's archive (保险): type 0 交强险, 1 商业险; the insurer (bxgs, its
 * name bxgsName), the period (ksrq to dqrq), the agent (jbdw, jbr, lxdh), the amount (je), the
 * mileage (lcs), the attachments (jqxfj / syxfj, their urls jqxfjUrl / syxfjUrl) and the common
 * part of the archive record.
 */
public class SafetyEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int type;
	private String bxgs;
	private String bxgsName;
	private String ksrq;
	private String dqrq;
	private String jbdw;
	private String jbr;
	private String lxdh;
	private Double je;
	private String lcs;
	private List<String> jqxfj;
	private List<String> jqxfjUrl;
	private List<String> syxfj;
	private List<String> syxfjUrl;
	private VehExtraCommonInfoDto commonInfo;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setBxgs(String bxgs) {
		this.bxgs = bxgs;
	}

	public String getBxgsName() {
		return bxgsName;
	}

	public String getKsrq() {
		return ksrq;
	}

	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}

	public String getDqrq() {
		return dqrq;
	}

	public void setDqrq(String dqrq) {
		this.dqrq = dqrq;
	}

	public String getJbdw() {
		return jbdw;
	}

	public void setJbdw(String jbdw) {
		this.jbdw = jbdw;
	}

	public String getJbr() {
		return jbr;
	}

	public void setJbr(String jbr) {
		this.jbr = jbr;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public void setJe(Double je) {
		this.je = je;
	}

	public void setLcs(String lcs) {
		this.lcs = lcs;
	}

	public void setJqxfj(List<String> jqxfj) {
		this.jqxfj = jqxfj;
	}

	public List<String> getJqxfjUrl() {
		return jqxfjUrl;
	}

	public void setSyxfj(List<String> syxfj) {
		this.syxfj = syxfj;
	}

	public List<String> getSyxfjUrl() {
		return syxfjUrl;
	}

	public VehExtraCommonInfoDto getCommonInfo() {
		return commonInfo;
	}

	public void setCommonInfo(VehExtraCommonInfoDto commonInfo) {
		this.commonInfo = commonInfo;
	}
}
