/*
 * Adds no members; it carries only what the non-tenant base DTO declares, under its own element.
 */
package com.zf.qqcy.dataService.sys.ms.remote.dto.resource;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ResourceDto", namespace = "http://core.pelnenia.com")
public class ResourceDto extends NoTenantEntityDto {
}
