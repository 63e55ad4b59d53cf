/*
 * Has no members of its own and only supplies a root element name for the NoTenantEntityDto data.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "MemberQytDto", namespace = "http://core.pelnenia.com")
public class MemberQytDto extends NoTenantEntityDto {
}
