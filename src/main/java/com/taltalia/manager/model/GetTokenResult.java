package com.taltalia.manager.model;

import java.util.ArrayList;

/**
 * 流程办理令牌<br>
 * The reply of flowRest/getHandleFlowToken: the token to act on the flow (empty once the record
 * is handled) and the steps already taken.
 */
public class GetTokenResult {

	private String token;

	private ArrayList<LeaveFlowInfo> details;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public ArrayList<LeaveFlowInfo> getDetails() {
		return details;
	}

	public void setDetails(ArrayList<LeaveFlowInfo> details) {
		this.details = details;
	}
}
