package com.taltalia.qinxin.bean;

/**
 * One face of the face panel: its code as written into a message (name, e.g. "[emoji_012]"), its
 * picture (resId) and the set it belongs to (group, e.g. FaceView.face_emoji).
 */
public class FaceBean {
	private String name;
	private int resId;
	private String group;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}
}
