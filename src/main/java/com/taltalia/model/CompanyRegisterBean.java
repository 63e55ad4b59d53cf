package com.taltalia.model;

import java.io.Serializable;

/**
 * A company found by name for a registration: its member id, business id, company name and code,
 * and the contact's name.
 */
public class CompanyRegisterBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String business_id;
	private String companyname;
	private String code;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBusiness_id() {
		return business_id;
	}

	public void setBusiness_id(String business_id) {
		this.business_id = business_id;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
