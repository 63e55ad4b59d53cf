/*
 * Adds no fields; it gives the inherited NoTenantEntityDto properties a separate XML root element
 * name.
 */
package com.zf.qqcy.dataService.join.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "JoinApplicationDto", namespace = "http://core.pelnenia.com")
public class JoinApplicationDto extends NoTenantEntityDto {
}
