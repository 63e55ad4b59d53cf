/*
 * Serializable carrier for adding members: the id of the target business group plus the
 * AddMemberInfo entries to add.
 */
package com.taltalia.user.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 添加组员用的bean
 * 
 */
public class AddTeamMemberBean implements Serializable {
	private String businessGroupId;
	/**
	 * The setter stores the given list by reference.
	 */
	private ArrayList<AddMemberInfo> personList;

	public void setPersonList(ArrayList<AddMemberInfo> personList) {
		this.personList = personList;
	}

	public String getBusinessGroupId() {
		return businessGroupId;
	}

	public void setBusinessGroupId(String businessGroupId) {
		this.businessGroupId = businessGroupId;
	}

	public ArrayList<AddMemberInfo> getPersonList() {
		return personList;
	}
}
