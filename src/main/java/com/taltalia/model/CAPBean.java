package com.taltalia.model;

/**
 * A business of the dealer and recycling lists: id, name, company name (qyname), contact phone
 * (lxrph), address (xxdz), level (dj), type, tags (qytbs) and logo url.
 */
public class CAPBean {
	private String id;
	private String name;
	private String qyname;
	private String lxrph;
	private String xxdz;
	private String dj;
	private String type;
	private String qytbs;
	private String url;

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQyname() {
		return qyname;
	}

	public void setQyname(String qyname) {
		this.qyname = qyname;
	}

	public String getLxrph() {
		return lxrph;
	}

	public void setLxrph(String lxrph) {
		this.lxrph = lxrph;
	}

	public String getXxdz() {
		return xxdz;
	}

	public void setXxdz(String xxdz) {
		this.xxdz = xxdz;
	}

	public String getDj() {
		return dj;
	}

	public void setDj(String dj) {
		this.dj = dj;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getQytbs() {
		return qytbs;
	}

	public void setQytbs(String qytbs) {
		this.qytbs = qytbs;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
