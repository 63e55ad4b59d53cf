package com.zf.qqcy.dataService.common.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * DTO of a tenant's tree node.
 */
@XmlRootElement(name="TenantTreeEntityDto", namespace = "http://core.pelnenia.com")
public class TenantTreeEntityDto extends TenantEntityDto {

}
