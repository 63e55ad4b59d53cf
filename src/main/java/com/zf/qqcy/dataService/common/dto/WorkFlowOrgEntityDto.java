package com.zf.qqcy.dataService.common.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * DTO of a tenant's data that goes through a work flow and belongs to an organisation unit
 * (its id, name and tree path; the getters also let the JSON writer send them).
 */
@XmlRootElement(name="WorkFlowOrgEntityDto", namespace = "http://core.pelnenia.com")
public class WorkFlowOrgEntityDto extends WorkFlowEntityDto {
    private String orgId;
    private String orgName;
    private String orgTreePath;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgTreePath() {
        return orgTreePath;
    }

    public void setOrgTreePath(String orgTreePath) {
        this.orgTreePath = orgTreePath;
    }
}
