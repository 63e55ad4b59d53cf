package com.taltalia.model;

/**
 * A brand of a business's brand list (from the server's tree entries): id and treeName; checked is
 * whether the user picked it.
 */
public class VehicleBrand {
	private String id;
	private String treeName;
	private boolean checked;

	public String getId() {
		return id;
	}

	public String getTreeName() {
		return treeName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
