package com.taltalia.registform.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 乘用车车型<br>
 * A series (or, under a series, a model) of a brand. A picked model carries the id and name of
 * its series as parentId and parentName; a picked series has none.
 */
public class CYCTypeInfo implements Serializable {

	private String id;

	private String name;

	private String parentId;

	private String parentName;

	private ArrayList<CYCTypeInfo> childs = new ArrayList<CYCTypeInfo>();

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

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public ArrayList<CYCTypeInfo> getChilds() {
		return childs;
	}

	public void setChilds(ArrayList<CYCTypeInfo> childs) {
		this.childs = childs;
	}
}
