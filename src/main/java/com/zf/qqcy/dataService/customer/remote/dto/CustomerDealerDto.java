/*
 * Declares no fields; it marshals the inherited NoTenantEntityDto properties under its own XML
 * root element.
 */
package com.zf.qqcy.dataService.customer.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerDealerDto", namespace = "http://core.pelnenia.com")
public class CustomerDealerDto extends NoTenantEntityDto {
}
