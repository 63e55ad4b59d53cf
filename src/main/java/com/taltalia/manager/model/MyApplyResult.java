/*
 * Response model extending BaseResult that carries a list of AuditFlowDto entries, whereas
 * ApproveDetailResult holds a single one.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.AuditFlowDto;

import java.util.ArrayList;

/**
 * 我的申请返回信息实体类<br>
 */
public class MyApplyResult extends BaseResult {
	private ArrayList<AuditFlowDto> result;

	public ArrayList<AuditFlowDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<AuditFlowDto> result) {
		this.result = result;
	}

}
