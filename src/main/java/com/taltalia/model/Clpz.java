package com.taltalia.model;

/**
 * A vehicle configuration item (车辆配置) of the dictionary.
 */
public class Clpz {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
