/*
 * Describes one step of a flow template: its order, name, form address, type and approvers.
 * previous and backTo link steps to other steps, and flowTemplate links back to the owning
 * FlowTemplateDto, whose flowTemplateSteps list holds the steps. The class has only accessors and
 * no logic.
 */
package com.zf.qqcy.dataService.workflow.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FlowTemplateStepDto", namespace = "http://core.pelnenia.com")
public class FlowTemplateStepDto extends TenantEntityDto {

    private static final long serialVersionUID = 6968939414928444769L;
    private FlowTemplateDto flowTemplate;// 所属工作流
    /**
     * Primitive int, so an unset step reads 0.
     */
    private int stepNumber;// 步骤的顺序
    private String stepName;// 步骤名称
    private FlowTemplateStepDto previous;// 上一个步骤
    private String formUrl;// 填写表单url
    private String stepType;// 步骤类型
    /**
     * Approvers attached to this step, null until set.
     */
    private List<ApproverDto> approver;
    /**
     * A reference separate from previous, so the two may point to different steps.
     */
    private FlowTemplateStepDto backTo;// 退回到这个步骤

    public FlowTemplateStepDto getBackTo() {
        return backTo;
    }

    public void setBackTo(FlowTemplateStepDto backTo) {
        this.backTo = backTo;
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

    public FlowTemplateStepDto getPrevious() {
        return previous;
    }

    public void setPrevious(FlowTemplateStepDto previous) {
        this.previous = previous;
    }

    public String getFormUrl() {
        return formUrl;
    }

    public void setFormUrl(String formUrl) {
        this.formUrl = formUrl;
    }

    public String getStepType() {
        return stepType;
    }

    public void setStepType(String stepType) {
        this.stepType = stepType;
    }

    public List<ApproverDto> getApprover() {
        return approver;
    }

    public void setApprover(List<ApproverDto> approver) {
        this.approver = approver;
    }

    public void setFlowTemplate(FlowTemplateDto flowTemplate) {
        this.flowTemplate = flowTemplate;
    }

    public FlowTemplateDto getFlowTemplate() {
        return flowTemplate;
    }
}
