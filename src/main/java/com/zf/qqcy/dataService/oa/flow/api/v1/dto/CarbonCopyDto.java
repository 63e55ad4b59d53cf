/*
 * Records one copied member of an audit flow: the flow's id, the member's id and a real name, all
 * as plain strings for XML transfer.
 */
package com.zf.qqcy.dataService.oa.flow.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CarbonCopyDtov1", namespace = "http://core.pelnenia.com")
public class CarbonCopyDto extends TenantEntityDto {
    /**
     * A string id, not an AuditFlowDto reference, so marshalling a copy entry never pulls in the
     * whole flow.
     */
    private String auditFlowId;
    private String memberId;
    private String realName;

    public String getAuditFlowId() {
        return auditFlowId;
    }

    public void setAuditFlowId(String auditFlowId) {
        this.auditFlowId = auditFlowId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
