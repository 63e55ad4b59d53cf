/*
 * Describes one step of an audit flow: approver id and name, opinion, finished flag, status and
 * position in the sequence. It also holds the whole AuditFlowDto the step belongs to.
 */
package com.zf.qqcy.dataService.oa.flow.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FlowStepDtov1", namespace = "http://core.pelnenia.com")
public class FlowStepDto extends TenantEntityDto {
    private String approver;
    private String approverName;
    /**
     * A full nested object, so marshalling a step also writes the flow with its own lists, such as
     * ccList. Setting it does not copy the flow.
     */
    private AuditFlowDto auditFlow;
    private String auditOpinion;
    private boolean finished;
    private int status;
    private int stepSequence;

    public String getApprover() {
        return approver;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public AuditFlowDto getAuditFlow() {
        return auditFlow;
    }

    public void setAuditFlow(AuditFlowDto auditFlow) {
        this.auditFlow = auditFlow;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    /**
     * Named getFinished rather than isFinished; JavaBeans still treats it as the read method of
     * the property finished, which defaults to false.
     */
    public boolean getFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStepSequence() {
        return stepSequence;
    }

    public void setStepSequence(int stepSequence) {
        this.stepSequence = stepSequence;
    }
}
