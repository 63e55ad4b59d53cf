package com.taltalia.model;

import java.io.Serializable;

/**
 * A reason a customer was lost (战败原因): its name, the brand it concerns and a remark.
 */
public class ZBYYDto implements Serializable {
	private static final long serialVersionUID = 1L;
	private String yyId;
	private String yyName;
	private String pinpaiId;
	private String remark;

	public String getYyId() {
		return yyId;
	}

	public void setYyId(String yyId) {
		this.yyId = yyId;
	}

	public void setYyName(String yyName) {
		this.yyName = yyName;
	}

	public String getPinpaiId() {
		return pinpaiId;
	}

	public void setPinpaiId(String pinpaiId) {
		this.pinpaiId = pinpaiId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
