/*
 * Describes one audit flow for XML transfer: who applied, its content, attachments and files, the
 * members copied, the current step and status, and who approves next. Only accessors are defined,
 * and no method reads or updates one field from another, so the caller sets each related value. It
 * extends TenantEntityDto and is nested inside FlowStepDto, while each CarbonCopyDto refers back
 * to a flow by an id string.
 */
package com.zf.qqcy.dataService.oa.flow.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "AuditFlowDtov1", namespace = "http://core.pelnenia.com")
public class AuditFlowDto extends TenantEntityDto {
    /**
     * applicant holds an id and applicantName a display name. They are stored independently, as
     * are nextApprover and nextApproverName, and type and typeName.
     */
    private String applicant;
    private String applicantName;
    private List<String> attachmentId;
    private String auditNumber;
    /**
     * Copied members are held as CarbonCopyDto objects. Each element carries its own auditFlowId
     * string, which nothing here sets to match this flow.
     */
    private List<CarbonCopyDto> ccList;
    private String content;
    /**
     * The getter returns the stored Date itself, so a caller that mutates it alters this DTO.
     */
    private Date createDate;
    /**
     * currentStep and status are primitive ints that read as 0 until set; newNotice likewise
     * defaults to false.
     */
    private int currentStep;
    private List<String> fileId;
    private boolean newNotice;
    private String nextApprover;
    private String nextApproverName;
    private int status;
    private String type;
    private String typeName;

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public List<String> getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(List<String> attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getAuditNumber() {
        return auditNumber;
    }

    public void setAuditNumber(String auditNumber) {
        this.auditNumber = auditNumber;
    }

    public List<CarbonCopyDto> getCcList() {
        return ccList;
    }

    public void setCcList(List<CarbonCopyDto> ccList) {
        this.ccList = ccList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public List<String> getFileId() {
        return fileId;
    }

    public void setFileId(List<String> fileId) {
        this.fileId = fileId;
    }

    public boolean isNewNotice() {
        return newNotice;
    }

    public void setNewNotice(boolean newNotice) {
        this.newNotice = newNotice;
    }

    public String getNextApprover() {
        return nextApprover;
    }

    public void setNextApprover(String nextApprover) {
        this.nextApprover = nextApprover;
    }

    public String getNextApproverName() {
        return nextApproverName;
    }

    public void setNextApproverName(String nextApproverName) {
        this.nextApproverName = nextApproverName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
