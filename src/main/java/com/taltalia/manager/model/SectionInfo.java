package com.taltalia.manager.model;

/**
 * 部门信息<br>
 * A department the user belongs to: its id, its path in the organisation tree and its name.
 */
public class SectionInfo {

	private String id;

	private String treePath;

	private String treeName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTreePath() {
		return treePath;
	}

	public void setTreePath(String treePath) {
		this.treePath = treePath;
	}

	public String getTreeName() {
		return treeName;
	}

	public void setTreeName(String treeName) {
		this.treeName = treeName;
	}
}
