/*
 * Supplies the current tenant id from TenantLocalValue, using "1" when no tenant is set.
 */
package com.zf.qqcy.dataService.common.tenant;

import com.pelnenia.core.modules.persistence.tenant.AbstractTenantId;
import com.pelnenia.core.modules.persistence.tenant.TenantLocalValue;

public class CustomTenantId extends AbstractTenantId{
	@Override
	public String getTenantId() {
		String tenantId = TenantLocalValue.getTenant();
		if (tenantId == null) {
			tenantId = "1";
		}
		return tenantId;
	}
}
