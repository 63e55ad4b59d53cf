/*
 * Holds three independent boolean reminder flags with plain getters and setters; each defaults to
 * false, so an object whose flags are never set reports no reminder of any kind.
 */
package com.taltalia.manager.model;

/**
 * 获取待办的提醒信息<br>
 */
public class TaskRemindResult {
	
	/**
	 * 是否显示待办未办完红点<br>
	 */
	private boolean notFinish;
	/**
	 * 是否与我相关新消息提醒<br>
	 */
	private boolean my;
	/**
	 * 是否抄送新消息提醒<br>
	 */
	private boolean cc;
	
	/**
	 *是否显示待办未办完红点<br>
	 */
	public boolean isNotFinish() {
		return notFinish;
	}
	public void setNotFinish(boolean notFinish) {
		this.notFinish = notFinish;
	}
	
	/**
	 *是否与我相关新消息提醒<br>
	 */
	public boolean isMy() {
		return my;
	}
	public void setMy(boolean my) {
		this.my = my;
	}
	
	/**
	 *是否抄送新消息提醒<br>
	 */
	public boolean isCc() {
		return cc;
	}
	public void setCc(boolean cc) {
		this.cc = cc;
	}
	
	
}
