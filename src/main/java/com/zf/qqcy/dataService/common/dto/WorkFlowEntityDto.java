/*
 * Tenant DTO carrying a workflow flag whose display name setFlowFlag derives from
 * WorkFlowConstants.
 */
package com.zf.qqcy.dataService.common.dto;

import com.zf.qqcy.dataService.common.constants.WorkFlowConstants;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="WorkFlowEntityDto", namespace = "http://core.pelnenia.com")
public class WorkFlowEntityDto extends TenantEntityDto{
    private Integer flowFlag;
    private String flowFlagName;

    public Integer getFlowFlag() {
        return flowFlag;
    }

    public void setFlowFlag(Integer flowFlag) {
        this.flowFlag = flowFlag;
        // A null flag leaves any earlier name in place, and a later call to setFlowFlagName
        // overrides the derived name.
        if(this.flowFlag!=null){
            this.flowFlagName= WorkFlowConstants.getStatusName(this.flowFlag);
        }
    }

    public String getFlowFlagName() {
        return flowFlagName;
    }

    public void setFlowFlagName(String flowFlagName) {
        this.flowFlagName = flowFlagName;
    }
}
