/*
 * Holds a flow definition as an ordered list of step DTOs; the list is stored by reference, and
 * JAXB writes one element per step.
 */
package com.zf.qqcy.dataService.workflow.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FlowDefineDtov1", namespace = "http://core.pelnenia.com")
public class FlowDefineDto extends TenantEntityDto {
    private List<FlowDefineStepDto> steps;

    public List<FlowDefineStepDto> getSteps() {
        return steps;
    }

    public void setSteps(List<FlowDefineStepDto> steps) {
        this.steps = steps;
    }
}
