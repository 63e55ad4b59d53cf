/*
 * Holds whether the agreement was accepted, plus an accompanying url. ifAgreement stays false
 * until set.
 */
package com.taltalia.user.model;

/**
 * 是否同意息费通
 * 
 */
public class InfoMarketRight {
	private boolean ifAgreement;
	private String url;

	public boolean isIfAgreement() {
		return ifAgreement;
	}

	public void setIfAgreement(boolean ifAgreement) {
		this.ifAgreement = ifAgreement;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
