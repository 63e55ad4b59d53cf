/*
 * Collects permission data for the registration form: business rights, a hasRight flag, a remind
 * count, permission types and per-member count entries. Each list getter lazily swaps a null list
 * for an empty ArrayList and stores it, so iterating the getter's result never meets null.
 * hasRight and remindCount default to false and 0 when never set.
 */
package com.taltalia.registform.model;

import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerRightDataDto;

import java.util.ArrayList;

public class RegistFormRight {
	
	/** 总手机权限id */
	ArrayList<CustomerRightDataDto> businessRights;
	
	/** 是否有总手机权限 */
	boolean hasRight;

	/** 提醒个数 */
	int remindCount;
	
	/** 权限集合 */
	ArrayList<RegistFromType> rights;
	
	/** 手机信息权限集合 */
	ArrayList<CustomerCountBean> businessMessageRights;

	/**
	 * The fields are package-private, so same-package code that reads businessRights directly
	 * still sees null before this getter has run.
	 */
	public ArrayList<CustomerRightDataDto> getBusinessRights() {
		if (businessRights == null) {
			businessRights = new ArrayList<CustomerRightDataDto>();
		}
		return businessRights;
	}

	public void setBusinessRights(ArrayList<CustomerRightDataDto> businessRights) {
		this.businessRights = businessRights;
	}

	public int getRemindCount() {
		return remindCount;
	}

	public void setRemindCount(int remindCount) {
		this.remindCount = remindCount;
	}

	public boolean isHasRight() {
		return hasRight;
	}

	public void setHasRight(boolean hasRight) {
		this.hasRight = hasRight;
	}

	public ArrayList<RegistFromType> getRights() {
		if (rights == null) {
			rights = new ArrayList<RegistFromType>();
		}
		return rights;
	}

	public void setRights(ArrayList<RegistFromType> rights) {
		this.rights = rights;
	}

	/**
	 * Returns the stored list itself, so callers that add CustomerCountBean entries modify this
	 * object directly.
	 */
	public ArrayList<CustomerCountBean> getBusinessMessageRights() {
		if (businessMessageRights == null) {
			businessMessageRights = new ArrayList<CustomerCountBean>();
		}
		return businessMessageRights;
	}

	public void setBusinessMessageRights(
			ArrayList<CustomerCountBean> businessMessageRights) {
		this.businessMessageRights = businessMessageRights;
	}
}
