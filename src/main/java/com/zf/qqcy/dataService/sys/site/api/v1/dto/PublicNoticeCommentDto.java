/*
 * Adds no members; its XML content is only what the non-tenant base DTO declares, under this root
 * element.
 */
package com.zf.qqcy.dataService.sys.site.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PublicNoticeCommentDtov1", namespace = "http://core.pelnenia.com")
public class PublicNoticeCommentDto extends NoTenantEntityDto {
}
