/*
 * Describes an approval-flow template: its name, code, owning business system, step list and the
 * flows started from it. Every member is a plain accessor except getSystemName, which rebuilds a
 * display name from system through ManagerConstants lookups on every read. Steps point back to
 * their template through FlowTemplateStepDto.flowTemplate.
 */
package com.zf.qqcy.dataService.workflow.remote.dto;

import com.zf.qqcy.dataService.common.constants.ManagerConstants;
import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FlowTemplateDto", namespace = "http://core.pelnenia.com")
public class FlowTemplateDto extends TenantEntityDto {

    private static final long serialVersionUID = 2469950306307702312L;

    private String name;//审批流名称

    private String code;//审批流code

    private String creater;//创建人

    private String system;//业务系统

    private String systemName;//业务系统

    private List<FlowDto> flows;//审批

    /**
     * Starts at 0 rather than null, so an unset total serializes as 0.
     */
    private Integer totalFlow = 0;//总审批数

    /**
     * Boxed Long held apart from flowTemplateSteps and not computed from that list, so the two can
     * differ.
     */
    private Long flowTemplateStepCount;

    private List<FlowTemplateStepDto> flowTemplateSteps;

    public Long getFlowTemplateStepCount() {
        return flowTemplateStepCount;
    }

    public void setFlowTemplateStepCount(Long flowTemplateStepCount) {
        this.flowTemplateStepCount = flowTemplateStepCount;
    }

    public List<FlowDto> getFlows() {
        return flows;
    }

    public void setFlows(List<FlowDto> flows) {
        this.flows = flows;
    }

    public Integer getTotalFlow() {
        return totalFlow;
    }

    public void setTotalFlow(Integer totalFlow) {
        this.totalFlow = totalFlow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    /**
     * The value set here is overwritten by the next getSystemName call, so it does not survive a
     * read.
     */
    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    /**
     * Recomputes systemName from system on each call. A null system gives an empty string. A value
     * without '#' is one lookup in the business_system group. Otherwise each '#'-separated key is
     * looked up, the results are joined with commas, and the trailing comma is cut. For example,
     * system "a#b" whose keys map to X and Y yields "X,Y".
     */
    public String getSystemName() {
        this.systemName = "";
        if (system != null) {
            if (-1 == system.indexOf("#")) {
                this.systemName = ManagerConstants.StringKeyValueEnum.getValueBykey(system, "business_system");
            } else {
                String[] arr = system.split("#");
                for (String s : arr) {
                    this.systemName += ManagerConstants.StringKeyValueEnum.getValueBykey(s, "business_system") + ",";
                }
                // Drops the comma appended after the last entry.
                this.systemName = this.systemName.substring(0, this.systemName.length() - 1);
            }
        }
        return systemName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<FlowTemplateStepDto> getFlowTemplateSteps() {
        return flowTemplateSteps;
    }

    public void setFlowTemplateSteps(List<FlowTemplateStepDto> flowTemplateSteps) {
        this.flowTemplateSteps = flowTemplateSteps;
    }
}
