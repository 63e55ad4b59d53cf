/*
 * List result that holds sign-in location records (PunchLocationDto) in data, alongside the
 * BaseListResult fields; setData keeps the list it is given rather than copying it.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseListResult;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchLocationDto;

import java.util.ArrayList;

/**
 * 所有外勤人员的签到点列表
 */
public class ZJQDDTresult extends BaseListResult {
	
	private ArrayList<PunchLocationDto> data;

	public ArrayList<PunchLocationDto> getData() {
		return data;
	}

	public void setData(ArrayList<PunchLocationDto> data) {
		this.data = data;
	}

	
	
}
