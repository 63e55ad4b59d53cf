/*
 * Adds one free-text description to the inherited NoTenantEntityDto properties for XML transfer.
 * The setter stores the value unchanged, null included.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "MemberRecycleDto", namespace = "http://core.pelnenia.com")
public class MemberRecycleDto extends NoTenantEntityDto {
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
