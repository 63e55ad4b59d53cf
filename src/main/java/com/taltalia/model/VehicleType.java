package com.taltalia.model;

import java.util.List;

/**
 * A node of the vehicle-type tree (裸车类型) as the server sends it: id, code, name, and, for a
 * node that has them (isParent), its children.
 */
public class VehicleType {
	private String id;
	private String code;
	private String name;
	private boolean isParent;
	private List<VehicleType> children;

	public String getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public boolean isParent() {
		return isParent;
	}

	public List<VehicleType> getChildren() {
		return children;
	}
}
