/*
 * Describes one running workflow instance: its business id, type, current step, summary, creator
 * details, status flag, and the definition id and version it refers to. The status is stored as an
 * int and turned into a display name on demand.
 */
package com.zf.qqcy.dataService.workflow.api.v1.dto;

import com.zf.qqcy.dataService.common.constants.WorkFlowConstants;
import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FlowInstanceDtov1", namespace = "http://core.pelnenia.com")
public class FlowInstanceDto extends TenantEntityDto {

	private String businessId;
	
	private String flowType;
	
	private String currentStep;
	
	private String flowAbstract;
	
	private String createUserId;
	
	private String createUserName;
	
	private String createUserOrgId;
	
	private String createUserOrgPath;
	
	/**
	 * A primitive int that defaults to 0 when not set. WorkFlowConstants maps its values to names.
	 */
	private int flowFlag;
	
	/**
	 * Refers to the definition by id string, unlike FlowDefineStepDto, which embeds the
	 * FlowDefineDto object.
	 */
	private String flowDefineId;
	
	private String flowVersion;
	
	private String instanceName;
	
	

	public String getFlowType() {
		return flowType;
	}

	public void setFlowType(String flowType) {
		this.flowType = flowType;
	}

	public String getCurrentStep() {
		return currentStep;
	}

	public void setCurrentStep(String currentStep) {
		this.currentStep = currentStep;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getFlowAbstract() {
		return flowAbstract;
	}

	public void setFlowAbstract(String flowAbstract) {
		this.flowAbstract = flowAbstract;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getCreateUserOrgId() {
		return createUserOrgId;
	}

	public void setCreateUserOrgId(String createUserOrgId) {
		this.createUserOrgId = createUserOrgId;
	}

	public String getCreateUserOrgPath() {
		return createUserOrgPath;
	}

	public void setCreateUserOrgPath(String createUserOrgPath) {
		this.createUserOrgPath = createUserOrgPath;
	}

	public int getFlowFlag() {
		return flowFlag;
	}

	public void setFlowFlag(int flowFlag) {
		this.flowFlag = flowFlag;
	}
	
	/**
	 * Computed on each call from flowFlag rather than stored, so it always reflects the current
	 * flag. It has no matching setter; the name comes from WorkFlowConstants.getStatusName.
	 */
	public String getFlowFlagName(){
		return WorkFlowConstants.getStatusName(flowFlag);
	}

	public String getFlowDefineId() {
		return flowDefineId;
	}

	public void setFlowDefineId(String flowDefineId) {
		this.flowDefineId = flowDefineId;
	}

	public String getFlowVersion() {
		return flowVersion;
	}

	public void setFlowVersion(String flowVersion) {
		this.flowVersion = flowVersion;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
	
	
}
