package com.zf.qqcy.dataService.oa.task.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * OA 任务信息
 */
@XmlRootElement(name = "TodoTaskDtov1", namespace = "http://core.pelnenia.com")
public class TodoTaskDto extends TenantEntityDto {

	/**
	 * 任务标题
	 */
	private String title;
	/**
	 * 创建日期
	 */
	private Date cjrq;
	/**
	 * 截止日期
	 */
	private Date jzrq;
	/**
	 * 任务内容
	 */
	private String rwnr;
	/**
	 * 创建人ID
	 */
	private String cjrId;
	/**
	 * 创建人
	 */
	private String cjr;
	
	/**
	 * Primitive int, so a request that omits state binds as 0. An unset value cannot be told apart
	 * from an explicit 0.
	 */
	private int state;
	
	/**
	 * Held separately from state, and neither setter updates the other. Whoever sets one must set
	 * the matching value in the other.
	 */
	private String stateName;
	
	/**
	 * Stored as given. Nothing here relates it to cjrq or jzrq or checks their order.
	 */
	private Date czDate;
	/**
	 * 任务执行人ID
	 */
	private String jbrId;
	/**
	 * 	任务执行人
	 */
	private String jbr;
	/**
	 * 任务完成情况
	 */
	private String wcqk;
	/**
	 * 任务执行人白皮ID
	 */
	private String jbrbpId;
	/**
	 * 附件ID
	 */
	private List<String> fileId;
	/**
	 * 图片ID
	 */
	private List<String> picId;
	
	/**
	 * Null until set. The setter keeps the caller's list reference, so later changes to that list
	 * show through this object.
	 */
	private List<TaskCCDto> taskCcList;//task cc 
	
	/**
	 * Kept apart from fileId and picId. This class neither merges nor deduplicates the three
	 * lists.
	 */
	private List<String> attachmentId;
	
	private String taskNumber; //任务编号
	
	/**
	 * The explicit false matches the primitive default. As a boolean, its getter is isNewNotice,
	 * which bean-based binders map to the property name newNotice.
	 */
	private boolean newNotice = false;	//是否提醒
	
	/**
	 * Null, not empty, when no discussions were set, so readers should check before iterating.
	 */
	private List<TaskDiscussDto> discussions;
	
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return the cjrq
	 */
	public Date getCjrq() {
		return cjrq;
	}
	/**
	 * @param cjrq the cjrq to set
	 */
	public void setCjrq(Date cjrq) {
		this.cjrq = cjrq;
	}
	/**
	 * @return the jzrq
	 */
	public Date getJzrq() {
		return jzrq;
	}
	/**
	 * @param jzrq the jzrq to set
	 */
	public void setJzrq(Date jzrq) {
		this.jzrq = jzrq;
	}
	/**
	 * @return the rwnr
	 */
	public String getRwnr() {
		return rwnr;
	}
	/**
	 * @param rwnr the rwnr to set
	 */
	public void setRwnr(String rwnr) {
		this.rwnr = rwnr;
	}
	/**
	 * @return the cjrId
	 */
	public String getCjrId() {
		return cjrId;
	}
	/**
	 * @param cjrId the cjrId to set
	 */
	public void setCjrId(String cjrId) {
		this.cjrId = cjrId;
	}
	/**
	 * @return the cjr
	 */
	public String getCjr() {
		return cjr;
	}
	/**
	 * @param cjr the cjr to set
	 */
	public void setCjr(String cjr) {
		this.cjr = cjr;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getStateName() {
		return stateName;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	public Date getCzDate() {
		return czDate;
	}
	public void setCzDate(Date czDate) {
		this.czDate = czDate;
	}
	/**
	 * @return the jbrId
	 */
	public String getJbrId() {
		return jbrId;
	}
	/**
	 * @param jbrId the jbrId to set
	 */
	public void setJbrId(String jbrId) {
		this.jbrId = jbrId;
	}
	/**
	 * @return the jbr
	 */
	public String getJbr() {
		return jbr;
	}
	/**
	 * @param jbr the jbr to set
	 */
	public void setJbr(String jbr) {
		this.jbr = jbr;
	}
	/**
	 * @return the wcqk
	 */
	public String getWcqk() {
		return wcqk;
	}
	/**
	 * @param wcqk the wcqk to set
	 */
	public void setWcqk(String wcqk) {
		this.wcqk = wcqk;
	}
	/**
	 * @return the jbrbpId
	 */
	public String getJbrbpId() {
		return jbrbpId;
	}
	/**
	 * @param jbrbpId the jbrbpId to set
	 */
	public void setJbrbpId(String jbrbpId) {
		this.jbrbpId = jbrbpId;
	}
	/**
	 * @return the fileId
	 */
	public List<String> getFileId() {
		return fileId;
	}
	/**
	 * @param fileId the fileId to set
	 */
	public void setFileId(List<String> fileId) {
		this.fileId = fileId;
	}
	/**
	 * @return the picId
	 */
	public List<String> getPicId() {
		return picId;
	}
	/**
	 * @param picId the picId to set
	 */
	public void setPicId(List<String> picId) {
		this.picId = picId;
	}
	/**
	 * @return the taskCcList
	 */
	public List<TaskCCDto> getTaskCcList() {
		return taskCcList;
	}
	/**
	 * @param taskCcList the taskCcList to set
	 */
	public void setTaskCcList(List<TaskCCDto> taskCcList) {
		this.taskCcList = taskCcList;
	}
	/**
	 * @return the attachmentId
	 */
	public List<String> getAttachmentId() {
		return attachmentId;
	}
	/**
	 * @param attachmentId the attachmentId to set
	 */
	public void setAttachmentId(List<String> attachmentId) {
		this.attachmentId = attachmentId;
	}
	/**
	 * @return the taskNumber
	 */
	public String getTaskNumber() {
		return taskNumber;
	}
	/**
	 * @param taskNumber the taskNumber to set
	 */
	public void setTaskNumber(String taskNumber) {
		this.taskNumber = taskNumber;
	}
	/**
	 * @return the newNotice
	 */
	public boolean isNewNotice() {
		return newNotice;
	}
	/**
	 * @param newNotice the newNotice to set
	 */
	public void setNewNotice(boolean newNotice) {
		this.newNotice = newNotice;
	}
	/**
	 * @return the discussions
	 */
	public List<TaskDiscussDto> getDiscussions() {
		return discussions;
	}
	/**
	 * @param discussions the discussions to set
	 */
	public void setDiscussions(List<TaskDiscussDto> discussions) {
		this.discussions = discussions;
	}
	
}
