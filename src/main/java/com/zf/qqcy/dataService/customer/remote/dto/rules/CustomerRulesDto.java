/*
 * Has no members of its own; its XML output holds just the NoTenantEntityDto properties under this
 * root name.
 */
package com.zf.qqcy.dataService.customer.remote.dto.rules;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerRulesDto", namespace = "http://core.pelnenia.com")
public class CustomerRulesDto extends NoTenantEntityDto {
}
