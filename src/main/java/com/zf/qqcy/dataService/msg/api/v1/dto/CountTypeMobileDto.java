/*
 * Declares no fields; it marshals NoTenantEntityDto properties under its own versioned XML root
 * element name.
 */
package com.zf.qqcy.dataService.msg.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CountTypeMobileDtov1", namespace = "http://core.pelnenia.com")
public class CountTypeMobileDto extends NoTenantEntityDto {
}
