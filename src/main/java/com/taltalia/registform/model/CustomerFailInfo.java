/*
 * Carries one customer failure entry: a tree name, an Integer status that may be null, the status
 * time as an unparsed string, a reason id and the reason text, each read and written through a
 * plain getter and setter with no checks.
 */
package com.taltalia.registform.model;

public class CustomerFailInfo {
	private String treeName ;// 树结构名称
	private Integer zt ;// 状态
	private String ztTime ;// 当前状态时间
    private String reason ;// 原因id
    private String explain ;// 原因
	public String getTreeName() {
		return treeName;
	}
	public void setTreeName(String treeName) {
		this.treeName = treeName;
	}
	public Integer getZt() {
		return zt;
	}
	public void setZt(Integer zt) {
		this.zt = zt;
	}
	public String getZtTime() {
		return ztTime;
	}
	public void setZtTime(String ztTime) {
		this.ztTime = ztTime;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getExplain() {
		return explain;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}
}
