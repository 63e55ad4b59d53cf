/*
 * Records one handling of a flow step: the step definition, a note, the operating user's name and
 * a status code, all mapped by JAXB through getters and setters.
 */
package com.zf.qqcy.dataService.workflow.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FlowInstanceStepDetailDtov1", namespace = "http://core.pelnenia.com")
public class FlowInstanceStepDetailDto extends TenantEntityDto {
    private FlowDefineStepDto flowStep;
    private String note;
    private String opUserName;
    /**
     * A primitive int, so an unset status reads as 0; the codes it may take are not defined here.
     */
    private int status;

    public FlowDefineStepDto getFlowStep() {
        return flowStep;
    }

    public void setFlowStep(FlowDefineStepDto flowStep) {
        this.flowStep = flowStep;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOpUserName() {
        return opUserName;
    }

    public void setOpUserName(String opUserName) {
        this.opUserName = opUserName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
