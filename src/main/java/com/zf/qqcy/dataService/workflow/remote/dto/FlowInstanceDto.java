/*
 * Describes one step of a running flow: its name, number and type, the FlowDto it belongs to, and
 * its approvers. Unlike the other DTOs here it extends TenantEntity from the Hibernate entity
 * package rather than TenantEntityDto, but it uses the same XML root setup.
 */
package com.zf.qqcy.dataService.workflow.remote.dto;

import com.pelnenia.core.modules.entity.tenant.hibernate.TenantEntity;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FlowInstanceDto", namespace = "http://core.pelnenia.com")
public class FlowInstanceDto extends TenantEntity {
    private static final long serialVersionUID = -9176116542811491622L;

    private String stepName;

    /**
     * Primitive int, so it reads 0 when not set.
     */
    private int stepNumber;

    private String stepType;

    private FlowDto flow;

    /**
     * Links to another instance of this same type, so a step can reach the one before it. previous
     * and backTo are separate references, and either may be null.
     */
    private FlowInstanceDto previous;

    private FlowInstanceDto backTo;

    private List<ApproverDto> approverDtos;

    public FlowDto getFlow() {
        return flow;
    }

    public void setFlow(FlowDto flow) {
        this.flow = flow;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public FlowInstanceDto getPrevious() {
        return previous;
    }

    public void setPrevious(FlowInstanceDto previous) {
        this.previous = previous;
    }

    public String getStepType() {
        return stepType;
    }

    public void setStepType(String stepType) {
        this.stepType = stepType;
    }

    public FlowInstanceDto getBackTo() {
        return backTo;
    }

    public void setBackTo(FlowInstanceDto backTo) {
        this.backTo = backTo;
    }

    public List<ApproverDto> getApproverDtos() {
        return approverDtos;
    }

    public void setApproverDtos(List<ApproverDto> approverDtos) {
        this.approverDtos = approverDtos;
    }
}
