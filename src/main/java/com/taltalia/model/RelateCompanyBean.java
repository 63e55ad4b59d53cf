/*
 * Holds one related company's details as plain String fields, each written by its setter and read
 * back by its getter with no checks or conversion. The only method that does more is toString,
 * which joins the fields into one line for logging or debugging.
 */
package com.taltalia.model;

public class RelateCompanyBean {
	private String company_Name;//企业名称
	/**
	 * This id is not part of toString, so two beans that differ only in id print the same text.
	 */
	private String id;
	private String company_Tel;
	private String company_Personname;
	private String company_Logo;//得到图片
	private String company_Id;
	private String relate_State;
	private String relatecompany_Id;
	private String relate_person_id;
	private String address;
	public String getCompany_Name() {
		return company_Name;
	}
	public void setCompany_Name(String company_Name) {
		this.company_Name = company_Name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCompany_Tel() {
		return company_Tel;
	}
	public void setCompany_Tel(String company_Tel) {
		this.company_Tel = company_Tel;
	}
	public String getCompany_Personname() {
		return company_Personname;
	}
	public void setCompany_Personname(String company_Personname) {
		this.company_Personname = company_Personname;
	}
	public String getCompany_Logo() {
		return company_Logo;
	}
	public void setCompany_Logo(String company_Logo) {
		this.company_Logo = company_Logo;
	}
	public String getCompany_Id() {
		return company_Id;
	}
	public void setCompany_Id(String company_Id) {
		this.company_Id = company_Id;
	}
	public String getRelate_State() {
		return relate_State;
	}
	public void setRelate_State(String relate_State) {
		this.relate_State = relate_State;
	}
	
	/**
	 * Unset fields appear as the text null, because string concatenation turns a null reference
	 * into "null" instead of throwing.
	 */
	@Override
	public String toString() {
		return "RelateCompanyBean [company_Name=" + company_Name
				+ ", company_Tel=" + company_Tel + ", company_Personname="
				+ company_Personname + ", company_Logo=" + company_Logo
				+ ", company_Id=" + company_Id + ", relate_State="
				+ relate_State + ", relatecompany_Id=" + relatecompany_Id
				+ ", relate_person_id=" + relate_person_id + ", address="
				+ address + "]";
	}
	/**
	 * This value and company_Id are separate fields, so setting one never changes the other and
	 * callers must fill each one themselves.
	 */
	public String getRelatecompany_Id() {
		return relatecompany_Id;
	}
	public void setRelatecompany_Id(String relatecompany_Id) {
		this.relatecompany_Id = relatecompany_Id;
	}
	public String getRelate_person_id() {
		return relate_person_id;
	}
	public void setRelate_person_id(String relate_person_id) {
		this.relate_person_id = relate_person_id;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
}
