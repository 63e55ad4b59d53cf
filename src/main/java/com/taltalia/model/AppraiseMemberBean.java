/*
 * A plain holder of one employee's appraisal data, with a getter and a setter for each field. The
 * field names use snake case, and the accessors follow them, as in getMember_id and isIs_appraise.
 */
package com.taltalia.model;

/**
 * An employee of a business as the appraisal screens show them: member and person ids, login name,
 * nickname, job, level, phone, whether appraised (is_appraise), the appraisal remark and reason.
 */
public class AppraiseMemberBean {
	private String member_id;
	private String person_id;
	private String company_id;
	private String loginname;
	private String nick;
	private String job;
	private String level;
	private String tel;
	/**
	 * A primitive boolean, so an employee whose data does not set it reads as not appraised.
	 */
	private boolean is_appraise;
	private String remark;
	private String reason;

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getPerson_id() {
		return person_id;
	}

	public void setPerson_id(String person_id) {
		this.person_id = person_id;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * The is prefix plus the field name gives isIs_appraise, the standard bean form for a boolean
	 * accessor.
	 */
	public boolean isIs_appraise() {
		return is_appraise;
	}

	public void setIs_appraise(boolean is_appraise) {
		this.is_appraise = is_appraise;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
