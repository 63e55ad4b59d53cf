/*
 * Serializable record of one maintenance entry: an id, four text fields, two attachment lists and
 * a VehExtraCommonInfoDto. Each accessor stores or returns its field as is, with no copying.
 */
package com.taltalia.model;

import java.io.Serializable;
import java.util.List;

public class MaintainEntity implements Serializable {
	/**
	 * Fixed at 1, so Java serialization treats instances as the same class version across edits
	 * until this number is changed.
	 */
	private static final long serialVersionUID = 1L;

	private String id;

	private String wxdd;

	private String wxrq;

	private String bynr;

	private String tx;
	//维修附件
	private List<String> byfj;
	//维修附件URL
	private List<String> byfjUrl;
	//车辆信息
	private VehExtraCommonInfoDto commonInfo;
	
	public VehExtraCommonInfoDto getCommonInfo() {
		return commonInfo;
	}

	public void setCommonInfo(VehExtraCommonInfoDto commonInfo) {
		this.commonInfo = commonInfo;
	}

	/**
	 * Returns the live list or null; changes to the returned list change this object.
	 */
	public List<String> getByfj() {
		return byfj;
	}

	public void setByfj(List<String> byfj) {
		this.byfj = byfj;
	}

	public List<String> getByfjUrl() {
		return byfjUrl;
	}

	public void setByfjUrl(List<String> byfjUrl) {
		this.byfjUrl = byfjUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWxdd() {
		return wxdd;
	}

	public void setWxdd(String wxdd) {
		this.wxdd = wxdd;
	}

	public String getWxrq() {
		return wxrq;
	}

	public void setWxrq(String wxrq) {
		this.wxrq = wxrq;
	}

	public String getBynr() {
		return bynr;
	}

	public void setBynr(String bynr) {
		this.bynr = bynr;
	}

	public String getTx() {
		return tx;
	}

	public void setTx(String tx) {
		this.tx = tx;
	}

}
