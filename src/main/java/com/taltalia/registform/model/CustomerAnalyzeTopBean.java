/*
 * Pair fixed by the constructor; count is a string, so it is shown as given, with no number
 * formatting.
 */
package com.taltalia.registform.model;

/**
 * 客户分析顶部的一项：数值和名称<br>
 */
public class CustomerAnalyzeTopBean {

	private String count;

	private String name;

	public CustomerAnalyzeTopBean(String count, String name) {
		this.count = count;
		this.name = name;
	}

	public String getCount() {
		return count;
	}

	public String getName() {
		return name;
	}
}
