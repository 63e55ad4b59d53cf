/*
 * Carries the string fields shown for one entry on a car list: name, amounts, dates, a main
 * picture, a share link, an id, a model child id and a type. Each is stored and returned
 * unchanged.
 */
package com.taltalia.model;

/**
 * 车列表标签页面
 */
public class FilterselectBean {
	private String cxname;
	private String csje;
	private String xcgcsj;
	private String xslc;
	private String pbrq;
	private String picMain;
	/**
	 * Upper-case field name. Its setter at setQYTB assigns from the parameter qYTB without this,
	 * because the two names differ in case.
	 */
	private String QYTB;
	private String id;
	//车型id
	private String childid;
	private String type;
    /**
     * Stored as given; nothing here builds or checks the link.
     */
    private String shareUrl;

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getCxname() {
		return cxname;
	}

	public void setCxname(String cxname) {
		this.cxname = cxname;
	}

	public String getCsje() {
		return csje;
	}

	public void setCsje(String csje) {
		this.csje = csje;
	}

	public String getXcgcsj() {
		return xcgcsj;
	}

	public void setXcgcsj(String xcgcsj) {
		this.xcgcsj = xcgcsj;
	}

	public String getXslc() {
		return xslc;
	}

	public void setXslc(String xslc) {
		this.xslc = xslc;
	}

	public String getPbrq() {
		return pbrq;
	}

	public void setPbrq(String pbrq) {
		this.pbrq = pbrq;
	}

	public String getPicMain() {
		return picMain;
	}

	public void setPicMain(String picMain) {
		this.picMain = picMain;
	}

	public String getQYTB() {
		return QYTB;
	}

	public void setQYTB(String qYTB) {
		QYTB = qYTB;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getChildid() {
		return childid;
	}

	public void setChildid(String childid) {
		this.childid = childid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
