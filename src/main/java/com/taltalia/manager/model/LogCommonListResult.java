/*
 * List response extending BaseListResult that carries RecCommentDto entries in its data property,
 * null until setData is called.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseListResult;
import com.zf.qqcy.dataService.oa.record.api.v1.dto.RecCommentDto;

import java.util.ArrayList;

public class LogCommonListResult extends BaseListResult {
	private ArrayList<RecCommentDto> data;

	public ArrayList<RecCommentDto> getData() {
		return data;
	}

	public void setData(ArrayList<RecCommentDto> data) {
		this.data = data;
	}
	
}
