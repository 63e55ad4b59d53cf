/*
 * Response model extending BaseResult whose result property is a list of MemoDto items, stored and
 * returned by reference.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.oa.memo.api.v1.dto.MemoDto;

import java.util.ArrayList;

/**
 *  自定义日历结果集<br>
 */
public class MemoResult extends BaseResult {
	private ArrayList<MemoDto> result;

	public ArrayList<MemoDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<MemoDto> result) {
		this.result = result;
	}
	
	
}
