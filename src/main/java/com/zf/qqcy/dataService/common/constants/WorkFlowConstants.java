/*
 * Defines numeric workflow status codes and string step options, with helpers that map a code to a
 * Chinese label and sort codes into error and normal groups. Flow-level codes run from 100 to 150,
 * step-level codes from 300 to 320, and failure codes from 400 to 470.
 */
package com.zf.qqcy.dataService.common.constants;

public class WorkFlowConstants {
	public final static int FLOW_START = 100, FLOW_APPROVEING = 110, FLOW_REJECT = 130, FLOW_APPROVED = 120, FLOW_CANCELED = 140,
							FLOW_NOT_USE = 150,
							FLOW_STEP_NOT_APPROVE = 300, FLOW_STEP_APPROVEING = 310, FLOW_STEP_APPROVED = 320,FLOW_ERROR = 420,FLOW_REPEAT_START = 400,
							FLOW_STEP_ERROR = 410,FLOW_STEP_ERROR_HAS_HANDLED = 430,FLOW_STEP_ERROR_ILLEGAL_HANDLE = 440,FLOW_STEP_ERROR_ILLEGAL_USER = 450,
							FLOW_STEP_ERROR_HANDLING = 460,FLOW_ERROR_PARAMETER = 470;

	public final static String FLOW_STEP_ANY_ONE_OP = "flowAnyOneOp", FLOW_STEP_ALL_OP = "flowAllOp", FLOW_DEFINE_GENERAL_STEP = "1", FLOW_DEFINE_FORK_STEP = "2",
			FLOW_FIRST_STEP_PREVIOUS_ID = "0";

	/**
	 * The if-else chain covers every int code declared above. Any other value, such as 0 or 999,
	 * falls through and returns the empty string rather than throwing; for example, 410 matches
	 * FLOW_STEP_ERROR.
	 */
	public static String getStatusName(int status) {
		String name = "";
		if (FLOW_START == status) {
			name = "流程开始";
		} else if (FLOW_APPROVEING == status) {
			name = "审批中";
		} else if (FLOW_REJECT == status) {
			name = "打回";
		} else if (FLOW_APPROVED == status) {
			name = "审批通过";
		} else if (FLOW_CANCELED == status) {
			name = "已取消";
		} else if (FLOW_NOT_USE == status) {
			name = "不启用流程";
		} else if (FLOW_REPEAT_START == status) {
			name = "流程重复启动";
		} else if (FLOW_STEP_ERROR == status) {
			name = "流程未正确设置";
		} else if (FLOW_ERROR == status) {
			name = "流程失败";
		} else if (FLOW_STEP_ERROR_HAS_HANDLED == status) {
			name = "流程当前步骤已经被审批";
		} else if (FLOW_STEP_ERROR_ILLEGAL_HANDLE == status) {
			name = "非法处理请求";
		} else if (FLOW_STEP_ERROR_ILLEGAL_USER == status) {
			name = "步骤非当前用户处理";
		} else if (FLOW_STEP_ERROR_HANDLING == status) {
			name = "步骤正在被他人处理";
		} else if (FLOW_ERROR_PARAMETER == status) {
			name = "缺少参数";
		} else if (FLOW_STEP_NOT_APPROVE == status) {
			name = "未处理";
		} else if (FLOW_STEP_APPROVEING == status) {
			name = "处理中";
		} else if (FLOW_STEP_APPROVED == status) {
			name = "已处理";
		}
		return name;

	}
	/**
	 * Matches the eight codes from 400 to 470. isError and isNormal never both hold, and the step
	 * codes 300, 310 and 320 satisfy neither, so !isError does not imply isNormal.
	 */
	public static boolean isError(int status){
		return status == FLOW_REPEAT_START
				|| status == FLOW_STEP_ERROR
				|| status == FLOW_ERROR
				|| status == FLOW_STEP_ERROR_HAS_HANDLED
				|| status == FLOW_STEP_ERROR_ILLEGAL_HANDLE
				|| status == FLOW_STEP_ERROR_ILLEGAL_USER
				|| status == FLOW_STEP_ERROR_HANDLING
				|| status == FLOW_ERROR_PARAMETER;

	}
	public static boolean isNormal(int status){
		return status == FLOW_START
				|| status == FLOW_APPROVEING
				|| status == FLOW_APPROVED
				|| status == FLOW_REJECT
				|| status == FLOW_CANCELED
				|| status == FLOW_NOT_USE;

	}
}
