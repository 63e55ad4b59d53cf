/*
 * Groups employee records into three lists. Each getter lazily replaces a null list with an empty
 * ArrayList and stores it, so callers can iterate or add without null checks.
 */
package com.taltalia.registform.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工工作状态信息集合
 */
public class EmployeeWorkingStateList {

	/**
	 * 全部员工信息
	 */
	private List<EmployeeInfo> allList;
	/**
	 * 在岗員工信息
	 */
	private List<EmployeeInfo> zzList;
	/**
	 * 离岗員工信息
	 */
	private List<EmployeeInfo> lzList;

	/**
	 * The stored list is returned by reference, so adding to it changes this object; after
	 * setAllList(null) the next read installs a fresh empty list.
	 */
	public List<EmployeeInfo> getAllList() {
		if (allList == null) {
			allList = new ArrayList<EmployeeInfo>();
		}
		return allList;
	}

	public void setAllList(List<EmployeeInfo> allList) {
		this.allList = allList;
	}

	public List<EmployeeInfo> getZzList() {
		if (zzList == null) {
			zzList = new ArrayList<EmployeeInfo>();
		}
		return zzList;
	}

	public void setZzList(List<EmployeeInfo> zzList) {
		this.zzList = zzList;
	}

	public List<EmployeeInfo> getLzList() {
		if (lzList == null) {
			lzList = new ArrayList<EmployeeInfo>();
		}
		return lzList;
	}

	public void setLzList(List<EmployeeInfo> lzList) {
		this.lzList = lzList;
	}

}
