/*
 * Tells Hibernate which tenant schema to use, reading it from TenantLocalValue and using "default"
 * when it is null, empty or whitespace.
 */
package com.zf.qqcy.dataService.common.tenant;

import com.pelnenia.core.modules.persistence.tenant.TenantLocalValue;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.context.spi.CurrentTenantIdentifierResolver;

/**
 * 自定义tenant解析方法, 设置hibernate.multiTenancy属性为SCHEMA有效
 * 
 * 未设置schema时使用 default
 * 
 */
public class TenantIdResolver implements CurrentTenantIdentifierResolver {

	@Override
	public String resolveCurrentTenantIdentifier() {
		String tenant = TenantLocalValue.getSchema();

		if (StringUtils.isBlank(tenant)) {
			tenant = "default";
		}
		return tenant;
	}

	@Override
	public boolean validateExistingCurrentSessions() {
		// Returning false makes Hibernate skip checking that open sessions match the resolved
		// tenant.
		return false;
	}
}
