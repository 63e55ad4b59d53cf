/*
 * Carries one published business entry as five String fields that callers can reach either
 * directly or through the getters and setters.
 */
package com.taltalia.model;

/**
 * 我发布的业务  实体类
 */
public class ReleaseBusinessBean {
	/**
	 * The fields are public, so direct assignment skips the setters; the setters add no logic, so
	 * both ways give the same result.
	 */
	public String businessId;
	public String hymc;
	public String sjhm;
	public String qyfullname;
	public String mainpic;
	public String getHymc() {
		return hymc;
	}
	public void setHymc(String hymc) {
		this.hymc = hymc;
	}
	public String getSjhm() {
		return sjhm;
	}
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
	public String getQyfullname() {
		return qyfullname;
	}
	public void setQyfullname(String qyfullname) {
		this.qyfullname = qyfullname;
	}
	public String getMainpic() {
		return mainpic;
	}
	public void setMainpic(String mainpic) {
		this.mainpic = mainpic;
	}
	public String getBusinessId() {
		return businessId;
	}
	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}
}
