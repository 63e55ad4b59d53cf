/*
 * Carries one audit action for XML transfer: a business id, a note, a status, a token, and the
 * acting user's id and name. It extends TenantEntityDto rather than NoTenantEntityDto.
 */
package com.zf.qqcy.dataService.finance.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FlowAuditDtov1", namespace = "http://identity.pelnenia.com")
public class FlowAuditDto extends TenantEntityDto {
    private String businessid;
    private String note;
    /**
     * A primitive int, so a status never set reads as 0 and cannot be told apart from an explicit
     * 0.
     */
    private int status;
    private String token;
    /**
     * userId and userName are set separately; nothing here checks that the name belongs to the id.
     */
    private String userId;
    private String userName;

    public String getBusinessid() {
        return businessid;
    }

    public void setBusinessid(String businessid) {
        this.businessid = businessid;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
