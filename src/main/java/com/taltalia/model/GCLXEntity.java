package com.taltalia.model;

/**
 * A construction-vehicle type (工程类型) of the dictionary.
 */
public class GCLXEntity {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
