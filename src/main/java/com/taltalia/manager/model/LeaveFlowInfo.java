package com.taltalia.manager.model;

import com.zf.qqcy.dataService.workflow.api.v1.dto.FlowInstanceStepDetailDto;

/**
 * 请假审批流程中已办理的一步<br>
 * The step as the flow reports it: who acted (opUserName), when (optime), the note, and status
 * 120 for an approved step, any other for a rejected one.
 */
public class LeaveFlowInfo extends FlowInstanceStepDetailDto {
}
