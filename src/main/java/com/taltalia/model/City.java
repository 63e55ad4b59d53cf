package com.taltalia.model;

/**
 * A city (or, with levelCode 1, a province heading) of the area lists: id, name, its province
 * (parentId) and the pinyin letter it is listed under.
 */
public class City {
	private String id;
	private String name;
	private String parentId;
	private int levelCode;
	private String headChar;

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

	public int getLevelCode() {
		return levelCode;
	}

	public void setLevelCode(int levelCode) {
		this.levelCode = levelCode;
	}

	public String getHeadChar() {
		return headChar;
	}

	public void setHeadChar(String headChar) {
		this.headChar = headChar;
	}
}
