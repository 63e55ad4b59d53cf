/*
 * Groups three permission lists with a permission flag and a reminder count. Each list getter
 * creates an empty ArrayList the first time it finds its field null, so callers get a usable list
 * without a setter call.
 */
package com.taltalia.model;

import java.util.ArrayList;

public class RegistFormRight {

	/**
	 * The list fields are package-private, so code in com.taltalia.model can read them directly.
	 * Such a direct read skips the lazy creation in the getters and sees null if no getter or
	 * setter has run.
	 */
	ArrayList<RegistFromType> rights;
	ArrayList<CustomerCountBean> businessMessageRights;
	ArrayList<BusinessRights> businessRights;
	/**
	 * 是否有权限
	 */
	boolean hasRight;
	/**
	 * 提醒数量
	 */
	int remindCount;
	/**
	 * Creates and keeps an empty list on first call, so repeated calls return the same list
	 * object.
	 */
	public ArrayList<BusinessRights> getBusinessRights() {
		if (businessRights ==null) {
			businessRights = new ArrayList<BusinessRights>();
		}
		return businessRights;
	}
	public void setBusinessRights(ArrayList<BusinessRights> businessRights) {
		this.businessRights = businessRights;
	}
	public int getRemindCount() {
		return remindCount;
	}
	public void setRemindCount(int remindCount) {
		this.remindCount = remindCount;
	}
	/**
	 * hasRight and remindCount are primitives, so they start at false and 0.
	 */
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

	public ArrayList<CustomerCountBean> getBusinessMessageRights() {
		if(businessMessageRights==null){
			businessMessageRights = new ArrayList<CustomerCountBean>();
		}
		return businessMessageRights;
	}
	public void setBusinessMessageRights(ArrayList<CustomerCountBean> businessMessageRights) {
		this.businessMessageRights = businessMessageRights;
	}

}
