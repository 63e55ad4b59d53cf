package com.zf.qqcy.dataService.sys.ms.api.v1.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as OrganizationDto (dataService.sys.ms.remote.dto.organ).
 */
@XmlRootElement(name = "OrganizationDtov1", namespace = "http://core.pelnenia.com")
public class OrganizationDto extends com.zf.qqcy.dataService.sys.ms.remote.dto.organ.OrganizationDto {
}
