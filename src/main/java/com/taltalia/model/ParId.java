package com.taltalia.model;

import java.io.Serializable;

/**
 * A dictionary entry or tree node of the older screens (brand, series, level, area ...): its id
 * (idString), code, name and note, and the letter a pinyin-sorted list files it under.
 */
public class ParId implements Serializable {
	private static final long serialVersionUID = 1L;
	private String idString;
	private String code;
	private String name;
	private String note;
	private String pathCode;
	private int dicLevel;
	private String sortLetters;

	public String getIdString() {
		return idString;
	}

	public void setIdString(String idString) {
		this.idString = idString;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getPathCode() {
		return pathCode;
	}

	public void setPathCode(String pathCode) {
		this.pathCode = pathCode;
	}

	public void setDicLevel(int dicLevel) {
		this.dicLevel = dicLevel;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
