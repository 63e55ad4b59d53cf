/*
 * Holds the state of one step inside a workflow instance: its type, user, department, role,
 * status, and the step definition it refers to by string.
 */
package com.zf.qqcy.dataService.workflow.api.v1.dto;

import com.google.common.collect.Lists;
import com.zf.qqcy.dataService.common.dto.TenantEntityDto;
import com.zf.qqcy.dataService.workflow.jpa.entity.FlowInstanceStepDetail;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FlowInstanceStepDtov1", namespace = "http://core.pelnenia.com")
public class FlowInstanceStepDto extends TenantEntityDto {

	private String stepType;
	
	private String userId;
	
	private String extDeptId;
	
	private String role;

	private String roleUserRange;//roles 范围内，使用这些角色的用户范围
	
	private int status;
	
	private String flowDefineStep;
	
	/**
	 * Holds FlowInstanceStepDetail entity objects rather than DTOs, and starts as an empty
	 * Guava-created list.
	 */
	private List<FlowInstanceStepDetail> details = Lists.newArrayList();
	
}
