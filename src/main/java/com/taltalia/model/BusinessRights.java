/*
 * Holds one product's display data (name, id, photo URL, merchant address) plus a reminder count.
 * The class is Serializable, so a whole instance can be written and read through Java object
 * serialization.
 */
package com.taltalia.model;

import java.io.Serializable;

/**
 * 展业产品权益类
 * 
 *
 */
public class BusinessRights implements Serializable{

	/**
	 * 产品名称
	 */
	private String businessName;
	/**
	 * 产品id
	 */
	private String businessMemberId;
	/**
	 * 产品图片
	 */
	private String businessPhotoUrl;
	/**
	 * 产品商家地址
	 */
	private String businessAddr;
	/**
	 * remindCount is a primitive int, so a fresh bean reads 0 until setRemindCount is called, and
	 * negative values are stored as given.
	 */
	private int remindCount;
	
	
	public int getRemindCount() {
		return remindCount;
	}

	public void setRemindCount(int remindCount) {
		this.remindCount = remindCount;
	}

	public String getBusinessMemberId() {
		return businessMemberId;
	}

	public void setBusinessMemberId(String businessMemberId) {
		this.businessMemberId = businessMemberId;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getBusinessPhotoUrl() {
		return businessPhotoUrl;
	}

	public void setBusinessPhotoUrl(String businessPhotoUrl) {
		this.businessPhotoUrl = businessPhotoUrl;
	}

	public String getBusinessAddr() {
		return businessAddr;
	}

	public void setBusinessAddr(String businessAddr) {
		this.businessAddr = businessAddr;
	}
}
