/*
 * Pairs a member id with a model string for XML transfer. Both are plain text, with no lookup or
 * checks.
 */
package com.zf.qqcy.dataService.member.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "MemberAgreementDtov1", namespace = "http://core.pelnenia.com")
public class MemberAgreementDto extends NoTenantEntityDto {
    /**
     * Only the id is kept, not a member object, so resolving it is left to the caller.
     */
    private String memberId;
    private String model;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
