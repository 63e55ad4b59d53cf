package com.taltalia.manager.model;

/**
 * 报表地址结果<br>
 * The reply of the calls that answer a bare {"value": url}.
 */
public class URLvalueResult {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
