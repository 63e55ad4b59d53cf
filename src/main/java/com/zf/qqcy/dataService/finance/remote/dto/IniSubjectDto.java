/*
 * Declares nothing itself, so its XML form holds only the TenantEntityDto properties under this
 * root name.
 */
package com.zf.qqcy.dataService.finance.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "IniSubjectDto", namespace = "http://identity.pelnenia.com")
public class IniSubjectDto extends TenantEntityDto {
}
