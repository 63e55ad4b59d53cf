/*
 * List response extending BaseListResult whose data property holds SectionInfo entries from this
 * package.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseListResult;

import java.util.ArrayList;

/**
 * 获取某一部门下的所有人员信息的实体类<br>
 */
public class PersonSectionResult extends BaseListResult {
	private ArrayList<SectionInfo> data;

	public ArrayList<SectionInfo> getData() {
		return data;
	}

	public void setData(ArrayList<SectionInfo> data) {
		this.data = data;
	}
	
	
}
