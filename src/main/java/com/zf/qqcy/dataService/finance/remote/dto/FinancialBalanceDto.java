/*
 * Adds no members; it marshals the inherited TenantEntityDto properties under its own XML root
 * element.
 */
package com.zf.qqcy.dataService.finance.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FinancialBalanceDto", namespace = "http://identity.pelnenia.com")
public class FinancialBalanceDto extends TenantEntityDto {
}
