/*
 * Describes one step of a workflow definition: its type, name, predecessor, ordering numbers,
 * assigned users, roles and department, and attached conditions. The predecessor is held by id
 * string, while flowDefine and conditions hold full DTO objects.
 */
package com.zf.qqcy.dataService.workflow.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The XML root element name carries a v1 suffix, so XML payloads use that tag rather than the
 * class name. The other workflow DTOs here follow the same pattern.
 */
@XmlRootElement(name = "FlowDefineStepDtov1", namespace = "http://core.pelnenia.com")
public class FlowDefineStepDto extends TenantEntityDto {

	private FlowDefineDto flowDefine;
	
	private String stepType;
	
	/**
	 * Holds only the id of the preceding step as a string, not the step object, so reaching that
	 * step takes a separate lookup.
	 */
	private String previousStepId;
	
	private String stepName;
	
	/**
	 * This is a primitive int, so an unset value reads as 0 and cannot be told apart from an
	 * explicit 0. The same holds for needSelfDept and stepSort.
	 */
	private int stepSequence;
	
	private String stepDefineType;
	
	private String users;
	
	private String roles;

	private String roleUserRange;//roles 范围内，使用这些角色的用户范围
	private String roleMemberNames;//roles 范围内的所有会员

	private int needSelfDept;
	
	private String extDeptId;
	
	private int stepSort;
	
	private String flowVersion;
	
	/**
	 * Starts as an empty list, so getConditions does not return null for a fresh object.
	 * setConditions replaces the list reference itself, so passing null brings back the null case.
	 */
	private List<FlowDefStepConditionDto> conditions = new ArrayList<>();
	
	

	public FlowDefineDto getFlowDefine() {
		return flowDefine;
	}

	public void setFlowDefine(FlowDefineDto flowDefine) {
		this.flowDefine = flowDefine;
	}

	public String getStepType() {
		return stepType;
	}

	public void setStepType(String stepType) {
		this.stepType = stepType;
	}

	public String getPreviousStepId() {
		return previousStepId;
	}

	public void setPreviousStepId(String previousStepId) {
		this.previousStepId = previousStepId;
	}

	public String getStepName() {
		return stepName;
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	public int getStepSequence() {
		return stepSequence;
	}

	public void setStepSequence(int stepSequence) {
		this.stepSequence = stepSequence;
	}

	public String getStepDefineType() {
		return stepDefineType;
	}

	public void setStepDefineType(String stepDefineType) {
		this.stepDefineType = stepDefineType;
	}

	public String getUsers() {
		return users;
	}

	public void setUsers(String users) {
		this.users = users;
	}

	public String getRoles() {
		return roles;
	}

	public void setRoles(String roles) {
		this.roles = roles;
	}

	public int getNeedSelfDept() {
		return needSelfDept;
	}

	public void setNeedSelfDept(int needSelfDept) {
		this.needSelfDept = needSelfDept;
	}

	public String getExtDeptId() {
		return extDeptId;
	}

	public void setExtDeptId(String extDeptId) {
		this.extDeptId = extDeptId;
	}

	public List<FlowDefStepConditionDto> getConditions() {
		return conditions;
	}

	public void setConditions(List<FlowDefStepConditionDto> conditions) {
		this.conditions = conditions;
	}

	public int getStepSort() {
		return stepSort;
	}

	public void setStepSort(int stepSort) {
		this.stepSort = stepSort;
	}

	public String getFlowVersion() {
		return flowVersion;
	}

	public void setFlowVersion(String flowVersion) {
		this.flowVersion = flowVersion;
	}

	public String getRoleUserRange() {
		return roleUserRange;
	}

	public void setRoleUserRange(String roleUserRange) {
		this.roleUserRange = roleUserRange;
	}

	public String getRoleMemberNames() {
		return roleMemberNames;
	}

	public void setRoleMemberNames(String roleMemberNames) {
		this.roleMemberNames = roleMemberNames;
	}
}
