package com.taltalia.registform.model;

/**
 * 员工<br>
 * An employee of the business: the member id and the name it is shown under (ygbzm).
 */
public class EmployeeInfo {

	private String id;

	private String ygbzm;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getYgbzm() {
		return ygbzm;
	}

	public void setYgbzm(String ygbzm) {
		this.ygbzm = ygbzm;
	}
}
