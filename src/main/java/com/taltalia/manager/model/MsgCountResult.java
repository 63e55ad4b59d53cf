package com.taltalia.manager.model;

/**
 * 某一类未读消息的数量<br>
 * One entry of msgRest/findMobileMsgJSON: the message type's name (Task, Audit, Attendance,
 * Notice, Recorder, Fontprint), its unread count and, for Audit, the counts to approve and copied.
 */
public class MsgCountResult {

	private String name;

	private int count;

	private int spCount;

	private int ccCount;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getSpCount() {
		return spCount;
	}

	public void setSpCount(int spCount) {
		this.spCount = spCount;
	}

	public int getCcCount() {
		return ccCount;
	}

	public void setCcCount(int ccCount) {
		this.ccCount = ccCount;
	}
}
