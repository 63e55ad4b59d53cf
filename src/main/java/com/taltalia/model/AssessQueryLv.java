/*
 * Carries one appraisal's list data as plain strings, each with its own get and set pair, so a
 * value never filled in stays null. Nothing here parses, checks or converts a value, and whole
 * instances can be written out and read back through Java serialization.
 */
package com.taltalia.model;

import java.io.Serializable;

/**
 * A vehicle appraisal (评估) as its list shows it: the car (pinpai, chexi, cx, cxName, vin), the
 * contact (lxr, lxrPhone), the appraising company (pgqy), the state (pgzt, state), the time, the
 * report's address (reportUrl) and a picture (urlString).
 */
public class AssessQueryLv implements Serializable {
	/**
	 * Fixed at 1, so Java serialization accepts stored copies as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String pinpai;
	private String chexi;
	private String cx;
	private String cxName;
	private String vin;
	private String lxr;
	private String lxrPhone;
	private String pgqy;
	/**
	 * pgzt and state are two separate strings; this class neither derives one from the other nor
	 * checks their values.
	 */
	private String pgzt;
	private String state;
	/**
	 * Kept as text exactly as set; no date parsing happens here, so its format is whatever the
	 * caller supplies.
	 */
	private String time;
	private String reportUrl;
	private String urlString;
	private String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPinpai() {
		return pinpai;
	}

	public void setPinpai(String pinpai) {
		this.pinpai = pinpai;
	}

	public String getChexi() {
		return chexi;
	}

	public void setChexi(String chexi) {
		this.chexi = chexi;
	}

	public String getCx() {
		return cx;
	}

	public void setCx(String cx) {
		this.cx = cx;
	}

	public String getCxName() {
		return cxName;
	}

	public void setCxName(String cxName) {
		this.cxName = cxName;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxrPhone() {
		return lxrPhone;
	}

	public void setLxrPhone(String lxrPhone) {
		this.lxrPhone = lxrPhone;
	}

	public String getPgqy() {
		return pgqy;
	}

	public void setPgqy(String pgqy) {
		this.pgqy = pgqy;
	}

	public String getPgzt() {
		return pgzt;
	}

	public void setPgzt(String pgzt) {
		this.pgzt = pgzt;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getReportUrl() {
		return reportUrl;
	}

	public void setReportUrl(String reportUrl) {
		this.reportUrl = reportUrl;
	}

	public String getUrlString() {
		return urlString;
	}

	public void setUrlString(String urlString) {
		this.urlString = urlString;
	}

	/**
	 * There is no getter for content, but as a non-transient field it is still written and read
	 * with the rest when the object is serialized.
	 */
	public void setContent(String content) {
		this.content = content;
	}
}
