package com.taltalia.model;

/**
 * A dictionary item (主营业务 and other dictionaries) as the server sends it: id, code and name.
 */
public class KzywBean {
	private String id;
	private String code;
	private String name;

	public String getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
