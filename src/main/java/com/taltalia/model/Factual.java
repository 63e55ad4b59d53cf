package com.taltalia.model;

import java.io.Serializable;
import java.util.List;

public class Factual implements Serializable {

	
	/**
	 * Fixed at 1L, so the serial version does not follow field changes. Changing it makes earlier
	 * serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * id, bcsyrq and xcsyrq are package-private, so classes in com.taltalia.model can touch them
	 * without the accessors. The dates are kept as plain strings.
	 */
	String id;

	String bcsyrq;

	String xcsyrq;

	private String bz;
	
	//试用附件
	private List<String> syfj;
	//试用附件地址url
	private List<String> syfjUrl;
	//车辆信息
	private VehExtraCommonInfoDto commonInfo;
	
	public VehExtraCommonInfoDto getCommonInfo() {
		return commonInfo;
	}

	public void setCommonInfo(VehExtraCommonInfoDto commonInfo) {
		this.commonInfo = commonInfo;
	}

	public List<String> getSyfjUrl() {
		return syfjUrl;
	}

	public void setSyfjUrl(List<String> syfjUrl) {
		this.syfjUrl = syfjUrl;
	}

	public List<String> getSyfj() {
		return syfj;
	}

	public void setSyfj(List<String> syfj) {
		this.syfj = syfj;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBcsyrq() {
		return bcsyrq;
	}

	public void setBcsyrq(String bcsyrq) {
		this.bcsyrq = bcsyrq;
	}

	public String getXcsyrq() {
		return xcsyrq;
	}

	public void setXcsyrq(String xcsyrq) {
		this.xcsyrq = xcsyrq;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

}
