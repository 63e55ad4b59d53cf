/*
 * Bundles a workflow definition, an instance and a list of step detail DTOs into one response
 * object, so a caller gets all three in a single payload.
 */
package com.zf.qqcy.dataService.workflow.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FlowInstanceViewDtov1", namespace = "http://core.pelnenia.com")
public class FlowInstanceViewDto extends TenantEntityDto {

	private FlowDefineDto define;
	
	private FlowInstanceDto instance;
	
	/**
	 * Starts empty, so getDetails returns a list for a fresh object. setDetails swaps the whole
	 * list, null included.
	 */
	private List<FlowInstanceStepDetailDto> details = new ArrayList<>();

	public FlowDefineDto getDefine() {
		return define;
	}

	public void setDefine(FlowDefineDto define) {
		this.define = define;
	}

	public FlowInstanceDto getInstance() {
		return instance;
	}

	public void setInstance(FlowInstanceDto instance) {
		this.instance = instance;
	}

	public List<FlowInstanceStepDetailDto> getDetails() {
		return details;
	}

	public void setDetails(List<FlowInstanceStepDetailDto> details) {
		this.details = details;
	}
	
	
}
