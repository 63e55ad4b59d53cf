package com.taltalia.model;

import java.io.Serializable;

/**
 * One entry of a menu page (util.CYDataFactory): its icon, text and code.
 */
public class CYChildItemEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int imgID;
	private String text;
	private String code;

	public int getImgID() {
		return imgID;
	}

	public void setImgID(int imgID) {
		this.imgID = imgID;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
