package com.taltalia.model;

/**
 * A sales area of a business: its name and whether it is the default one.
 */
public class Area {
	private String name;
	private boolean isDefault;

	public String getName() {
		return name;
	}

	public boolean isDefault() {
		return isDefault;
	}
}
