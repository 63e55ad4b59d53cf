/*
 * Holds one discussion entry of a task: its text content, the task id, the author by member id and
 * real name, and lists of file and picture ids. JAXB maps each getter and setter pair to an
 * element under the root named here.
 */
package com.zf.qqcy.dataService.oa.task.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "TaskDiscussDtov1", namespace = "http://core.pelnenia.com")
public class TaskDiscussDto extends TenantEntityDto {
    private String content;
    /**
     * Both id lists are stored and returned by reference, with no copy; a null list and an empty
     * one are each kept as given.
     */
    private List<String> fileId;
    private String memberId;
    private List<String> picId;
    private String realName;
    private String taskId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getFileId() {
        return fileId;
    }

    public void setFileId(List<String> fileId) {
        this.fileId = fileId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public List<String> getPicId() {
        return picId;
    }

    public void setPicId(List<String> picId) {
        this.picId = picId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
