/*
 * Holds one condition attached to a workflow step definition: a condition expression string, a
 * variable string and a value string, plus a reference to a FlowDefineStepDto.
 */
package com.zf.qqcy.dataService.workflow.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FlowDefStepConditionDtov1", namespace = "http://core.pelnenia.com")
public class FlowDefStepConditionDto extends TenantEntityDto {

	/**
	 * Points back to a step. Together with FlowDefineStepDto.conditions, this can form a two-way
	 * link in which step and condition reference each other.
	 */
	private FlowDefineStepDto flowDefineStep;
	
	private String conditionExpression;
	
	private String expVar;
	
	private String expVal;

	public FlowDefineStepDto getFlowDefineStep() {
		return flowDefineStep;
	}

	public void setFlowDefineStep(FlowDefineStepDto flowDefineStep) {
		this.flowDefineStep = flowDefineStep;
	}

	public String getExpVar() {
		return expVar;
	}

	public void setExpVar(String expVar) {
		this.expVar = expVar;
	}

	public String getConditionExpression() {
		return conditionExpression;
	}

	public void setConditionExpression(String conditionExpression) {
		this.conditionExpression = conditionExpression;
	}
	
	public String getExpVal() {
		return expVal;
	}

	public void setExpVal(String expVal) {
		this.expVal = expVal;
	}
	
}
