/*
 * Serializable holder of a hasGroup flag, false until set, and memberIds and serverTime kept as
 * plain strings that nothing here parses or validates.
 */
package com.taltalia.manager.model;

import java.io.Serializable;

public class RightsInfoResult implements Serializable{
	private boolean hasGroup;

	private String memberIds;

	private String serverTime;

	public boolean isHasGroup() {
		return hasGroup;
	}

	public void setHasGroup(boolean hasGroup) {
		this.hasGroup = hasGroup;
	}

	public String getMemberIds() {
		return memberIds;
	}

	public void setMemberIds(String memberIds) {
		this.memberIds = memberIds;
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	

}
