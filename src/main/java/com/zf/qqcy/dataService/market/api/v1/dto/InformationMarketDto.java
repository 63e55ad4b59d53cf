/*
 * An empty NoTenantEntityDto subclass that exists only for its own versioned XML root element
 * name.
 */
package com.zf.qqcy.dataService.market.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "InformationMarketDtov1", namespace = "http://core.pelnenia.com")
public class InformationMarketDto extends NoTenantEntityDto {
}
