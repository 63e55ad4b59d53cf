/*
 * Adds a workflow status code and its display name to TenantEntityDto.
 */
package com.zf.qqcy.dataService.workflow.api.v1.dto;

import com.zf.qqcy.dataService.common.constants.WorkFlowConstants;
import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "WorkFlowEntityDtov1", namespace = "http://core.pelnenia.com")
public class WorkFlowEntityDto extends TenantEntityDto {
    /**
     * 流程状态
     */
    private Integer flowFlag;
    /**
     * 状态描述
     */
    private String flowFlagName;

    public Integer getFlowFlag() {
        return flowFlag;
    }

    /**
     * Setting a non-null code also derives the name from WorkFlowConstants.getStatusName. A later
     * setFlowFlagName call overrides that name, and passing null keeps the previous name.
     */
    public void setFlowFlag(Integer status) {
        this.flowFlag = status;
        if (this.flowFlag != null) {
            this.flowFlagName = WorkFlowConstants.getStatusName(this.flowFlag);
        }
    }

    public String getFlowFlagName() {
        return flowFlagName;
    }

    public void setFlowFlagName(String flowFlagName) {
        this.flowFlagName = flowFlagName;
    }
}
