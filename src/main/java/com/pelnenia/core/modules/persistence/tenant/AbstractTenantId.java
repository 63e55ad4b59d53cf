package com.pelnenia.core.modules.persistence.tenant;

/**
 * 
 * <pre>
 * This abstract main for tenant id entity
 * </pre>
 */
public abstract class AbstractTenantId {

	/**
	 * get the current tenant Id
	 */
	public abstract String getTenantId();
	
}
