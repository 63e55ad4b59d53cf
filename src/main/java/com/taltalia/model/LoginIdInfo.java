package com.taltalia.model;

/**
 * Who is signed in to the older screens, as shared.CYSharedUtil keeps it: member id, member type,
 * phone, member number and the business the member belongs to.
 */
public class LoginIdInfo {
	private String id;
	private String memberType;
	private String phone;
	private String memberNo;
	private String businessId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMemberType() {
		return memberType;
	}

	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMemberNo() {
		return memberNo;
	}

	public void setMemberNo(String memberNo) {
		this.memberNo = memberNo;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}
}
