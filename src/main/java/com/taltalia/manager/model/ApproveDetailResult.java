/*
 * Extends BaseResult with a single AuditFlowDto held in its result property.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.AuditFlowDto;

/**
 * 获取申请单详情实体类<br>
 */
public class ApproveDetailResult extends BaseResult {
	
	private AuditFlowDto result;

	public AuditFlowDto getResult() {
		return result;
	}

	public void setResult(AuditFlowDto result) {
		this.result = result;
	}

}
