package com.taltalia.manager.model;

/**
 * One step of a leave approval flow. Time, names and remarks are all kept as plain strings without
 * parsing.
 */
public class LeaveFLowStepInfo {
	/**
	 * 步骤名称<br>
	 * 
	 */
	private String stepName;
	/**
	 * @return the stepName
	 */
	public String getStepName() {
		return stepName;
	}

	/**
	 * @param stepName
	 *            设置 stepName 属性
	 */
	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	/**
	 * 审核时间<br>
	 * 
	 */
	private String  dealTime;

	/**
	 * @return the dealTime
	 */
	public String getDealTime() {
		// Returned exactly as set; no date format is enforced.
		return dealTime;
	}

	/**
	 * @param dealTime
	 *            设置 dealTime 属性
	 */
	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}

	/**
	 * 审核人姓名<br>
	 * 
	 */
	private String approvePersonName;

	/**
	 * @return the approvePersonName
	 */
	public String getApprovePersonName() {
		return approvePersonName;
	}

	/**
	 * @param approvePersonName
	 *            设置 approvePersonName 属性
	 */
	public void setApprovePersonName(String approvePersonName) {
		this.approvePersonName = approvePersonName;
	}

	/**
	 * 审核意见<br>
	 * 
	 */
	private String approveIdea;

	/**
	 * @return the approveIdea
	 */
	public String getApproveIdea() {
		return approveIdea;
	}

	/**
	 * @param approveIdea
	 *            设置 approveIdea 属性
	 */
	public void setApproveIdea(String approveIdea) {
		this.approveIdea = approveIdea;
	}

	/**
	 * 下一审批人<br>
	 * 
	 */
	private String nextApprovePersonInfo;

	/**
	 * @return the nextApprovePersonInfo
	 */
	public String getNextApprovePersonInfo() {
		return nextApprovePersonInfo;
	}

	/**
	 * @param nextApprovePersonInfo
	 *            设置 nextApprovePersonInfo 属性
	 */
	public void setNextApprovePersonInfo(String nextApprovePersonInfo) {
		this.nextApprovePersonInfo = nextApprovePersonInfo;
	}

	/**
	 * 审核状态
	 * 
	 * <option value="0">未审核</option><br>
	 * <option value="1">待审核</option><br>
	 * <option value="2">审核通过</option><br>
	 * <option value="3">审核退回</option><br>
	 * 
	 */
	private int approveStatus;

	/**
	 * @return the approveStatus
	 */
	public int getApproveStatus() {
		// Documented values are 0 to 3, but the setter stores any int without checking.
		return approveStatus;
	}

	/**
	 * @param approveStatus
	 *            设置 approveStatus 属性
	 */
	public void setApproveStatus(int approveStatus) {
		this.approveStatus = approveStatus;
	}

}
