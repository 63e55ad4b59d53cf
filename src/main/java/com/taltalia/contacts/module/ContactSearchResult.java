/*
 * Search response holding one list of matching contacts, on top of whatever `BaseListResult`
 * carries.
 */
package com.taltalia.contacts.module;

import com.taltalia.base.BaseListResult;

import java.util.ArrayList;

public class ContactSearchResult extends BaseListResult {
	/**
	 * Stays null until set.
	 */
	private  ArrayList<ContactPersonInfo> data;

	public  ArrayList<ContactPersonInfo> getData() {
		return data;
	}

	public void setData( ArrayList<ContactPersonInfo> data) {
		this.data = data;
	}

}
