/*
 * Carries one approval flow between the remote workflow services as a JAXB-annotated bean of plain
 * fields with getters and setters, with no logic. It points to the template the flow was started
 * from (FlowTemplateDto) and to the template step it currently sits at (FlowTemplateStepDto), and
 * it inherits tenant data from TenantEntityDto. The flow service interfaces in this package return
 * it from findAll and from FlowInterface.save.
 */
package com.zf.qqcy.dataService.workflow.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root element name and namespace match the other DTOs here, and changing either changes the XML
 * shape that clients read and write.
 */
@XmlRootElement(name = "FlowDto", namespace = "http://core.pelnenia.com")
public class FlowDto extends TenantEntityDto {
    private static final long serialVersionUID = -6589731596426447171L;
    private String dataSource;
    private String approvalStatus;//审批状态
    /**
     * Stored separately from approvalStatus, and no setter derives one from the other, so whoever
     * fills the status must also fill the name.
     */
    private String approvalStatusName;//审批状态名称
    private FlowTemplateDto flowTemplate;//审批流模板
    private String flowName;
    private String applicant;//审批申请人
    private String applicantName;//审批申请人名称
    private String operationId;//业务关联id
    private String status;
    /**
     * Kept as its own reference and not looked up from flowTemplate, so the two stay consistent
     * only if whoever sets them keeps them so.
     */
    private FlowTemplateStepDto currentStepTemplate;
    /**
     * Primitive int, so it reads 0 when never set or absent from the payload, and it cannot carry
     * null.
     */
    private int stepIndex;

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public FlowTemplateDto getFlowTemplate() {
        return flowTemplate;
    }

    public void setFlowTemplate(FlowTemplateDto flowTemplate) {
        this.flowTemplate = flowTemplate;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public FlowTemplateStepDto getCurrentStepTemplate() {
        return currentStepTemplate;
    }

    public void setCurrentStepTemplate(FlowTemplateStepDto currentStepTemplate) {
        this.currentStepTemplate = currentStepTemplate;
    }

    public int getStepIndex() {
        return stepIndex;
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    public String getApprovalStatusName() {
        return approvalStatusName;
    }

    public void setApprovalStatusName(String approvalStatusName) {
        this.approvalStatusName = approvalStatusName;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }
}
