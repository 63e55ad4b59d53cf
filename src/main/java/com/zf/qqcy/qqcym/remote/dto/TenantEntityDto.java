package com.zf.qqcy.qqcym.remote.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * DTO of a tenant's data; the one in dataService.common.dto.
 */
@XmlRootElement(name = "TenantEntityDto", namespace = WsConstants.NS)
public class TenantEntityDto extends com.zf.qqcy.dataService.common.dto.TenantEntityDto {

}
