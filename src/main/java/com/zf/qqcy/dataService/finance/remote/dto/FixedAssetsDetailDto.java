/*
 * An empty TenantEntityDto subclass whose only effect is a distinct XML root element name for
 * marshalling.
 */
package com.zf.qqcy.dataService.finance.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FixedAssetsDetailDto", namespace = "http://identity.pelnenia.com")
public class FixedAssetsDetailDto extends TenantEntityDto {
}
