/*
 * Declares no members; it marshals NoTenantEntityDto data under its own versioned XML root element
 * name.
 */
package com.zf.qqcy.dataService.member.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "MemberRelateAttrDtov1", namespace = "http://core.pelnenia.com")
public class MemberRelateAttrDto extends NoTenantEntityDto {
}
