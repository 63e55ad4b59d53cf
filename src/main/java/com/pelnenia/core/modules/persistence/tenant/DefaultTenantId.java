package com.pelnenia.core.modules.persistence.tenant;

/**
 * 
 * <pre>
 * Default tenant Id when system no have tenant function
 * </pre>
 */
public class DefaultTenantId extends AbstractTenantId{

	/**
	 * None tenantId for this default tenant Id class
	 */
	@Override
	public String getTenantId() {
		
		// Null means no tenant applies; TenantIdUtils.getTenantId passes it on unchanged.
		return null;
	}

}
