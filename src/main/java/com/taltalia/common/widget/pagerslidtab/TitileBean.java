/*
 * Holds one tab's data, with setters for each field: an id, title text, an icon id, a checked flag
 * and separate image ids for the checked and unchecked states.
 */
package com.taltalia.common.widget.pagerslidtab;

public class TitileBean {
	//选中和未选中表示
	 private  boolean		 isChecked;	 
	// 标题ID
	private int id;
	// 文本
	private String titleText = "";
	// 图标ID
	private int picId;
	//选中是图的Uri
	private int picCheckedUri;
	//未选中时图片的Uri
	private int picUnCheckedUri;
	
	/**
	 * titleText starts as "" only until this runs; a null passed here replaces it and stays null.
	 * The picture fields hold int ids despite their Uri names.
	 */
	public TitileBean(int id, String titleText, int picId, boolean isChecked, 
			int picCheckedUri, int picUnCheckedUri) {
		this.id = id;
		this.titleText = titleText;
		this.picId = picId;
		this.isChecked= isChecked;
		
		this.picCheckedUri=picCheckedUri;
		this.picUnCheckedUri=picUnCheckedUri;
	}
	
	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * The setter is named setIsChecked, while the getter is isChecked.
	 */
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitleText() {
		return titleText;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public int getPicId() {
		return picId;
	}

	public void setPicId(int picId) {
		this.picId = picId;
	}

	public int getPicCheckedUri() {
		return picCheckedUri;
	}

	public void setPicCheckedUri(int picCheckedUri) {
		this.picCheckedUri = picCheckedUri;
	}

	public int getPicUnCheckedUri() {
		return picUnCheckedUri;
	}

	public void setPicUnCheckedUri(int picUnCheckedUri) {
		this.picUnCheckedUri = picUnCheckedUri;
	}


}
