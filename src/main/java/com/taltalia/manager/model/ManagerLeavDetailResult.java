/*
 * Response model extending BaseResult whose result holds AttendanceDto records; getResult returns
 * the stored list itself, so callers share it.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.oa.attendance.api.v1.dto.AttendanceDto;

import java.util.ArrayList;

/**
 * 请假(出差，外出)月统计详细信息
 */
public class ManagerLeavDetailResult extends BaseResult {
	
	private ArrayList<AttendanceDto> result;

	public ArrayList<AttendanceDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<AttendanceDto> result) {
		this.result = result;
	}
	
}
