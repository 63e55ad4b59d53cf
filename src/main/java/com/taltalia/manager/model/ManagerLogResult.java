/*
 * List response extending BaseListResult that carries RecorderDto entries in its data property,
 * null until setData is called.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseListResult;
import com.zf.qqcy.dataService.oa.record.api.v1.dto.RecorderDto;

import java.util.ArrayList;

public class ManagerLogResult extends BaseListResult {
	private ArrayList<RecorderDto> data;

	public ArrayList<RecorderDto> getData() {
		return data;
	}

	public void setData(ArrayList<RecorderDto> data) {
		this.data = data;
	}

}
