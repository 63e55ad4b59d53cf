/*
 * Holds three strings (name, patchId, id) with no checks, each null until its setter is called.
 */
package com.taltalia.model;

public class CphBean {

	private String name;
	
	private String patchId;
	
	private String id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPatchId() {
		return patchId;
	}

	public void setPatchId(String patchId) {
		this.patchId = patchId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	
}
