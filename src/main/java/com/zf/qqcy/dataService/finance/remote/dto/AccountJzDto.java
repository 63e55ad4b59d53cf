/*
 * Request bean passed to ShareholderClient.savecwsp. It carries the systemUniqueSign and tenantId
 * pair inside the object instead of as call arguments, along with an id and two lists: zhs of
 * strings and jes of Double values.
 */
package com.zf.qqcy.dataService.finance.remote.dto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "AccountJzDto", namespace = "http://identity.pelnenia.com")
public class AccountJzDto {
	private String systemUniqueSign;
	private String tenantId;
	
	private String id;
	/**
	 * zhs and jes are separate lists, and nothing here keeps their lengths equal; the getters
	 * return the stored list objects, not copies.
	 */
	private List<String> zhs;
	private List<Double> jes;
	
	public String getSystemUniqueSign() {
		return systemUniqueSign;
	}
	public String getTenantId() {
		return tenantId;
	}
	public String getId() {
		return id;
	}
	public List<String> getZhs() {
		return zhs;
	}
	public List<Double> getJes() {
		return jes;
	}
	public void setSystemUniqueSign(String systemUniqueSign) {
		this.systemUniqueSign = systemUniqueSign;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setZhs(List<String> zhs) {
		this.zhs = zhs;
	}
	public void setJes(List<Double> jes) {
		this.jes = jes;
	}
	
	
}
