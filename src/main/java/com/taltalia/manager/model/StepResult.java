/*
 * List response extending BaseListResult that keeps FlowStepDto entries in its data property,
 * returned by reference from getData.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseListResult;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.FlowStepDto;

import java.util.ArrayList;

/**
 * 审批流程进展实体类<br>
 */
public class StepResult extends BaseListResult {

	private ArrayList<FlowStepDto> data;

	public ArrayList<FlowStepDto> getData() {
		return data;
	}

	public void setData(ArrayList<FlowStepDto> data) {
		this.data = data;
	}

}
