package com.taltalia.model;

/**
 * One contact way of a business (its kind and value).
 */
public class ContactInfoEntity {
	private String contactName;
	private String contactValue;

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setContactValue(String contactValue) {
		this.contactValue = contactValue;
	}
}
