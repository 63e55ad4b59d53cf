/*
 * Holds a list of EstateLeaguerGroupDto under result. It does not extend BaseResult, so it carries
 * no code.
 */
package com.taltalia.user.model;

import com.zf.qqcy.dataService.estate.api.v1.dto.EstateLeaguerGroupDto;

import java.util.ArrayList;

/**
 * 房屋授权结果
 */
public class AccreditListResult {
	
	private ArrayList<EstateLeaguerGroupDto> result;

	public ArrayList<EstateLeaguerGroupDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<EstateLeaguerGroupDto> result) {
		this.result = result;
	}

	
}
