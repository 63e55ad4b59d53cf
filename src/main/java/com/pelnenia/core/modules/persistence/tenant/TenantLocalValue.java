package com.pelnenia.core.modules.persistence.tenant;

/**
 * The tenant and the schema of the request that the current thread serves. Whoever receives the
 * request sets them; CustomTenantId and TenantIdResolver read them.
 */
public class TenantLocalValue {

	private static final ThreadLocal<String> TENANT = new ThreadLocal<String>();

	private static final ThreadLocal<String> SCHEMA = new ThreadLocal<String>();

	public static String getTenant() {
		return TENANT.get();
	}

	public static void setTenant(String tenant) {
		TENANT.set(tenant);
	}

	public static String getSchema() {
		return SCHEMA.get();
	}

	public static void setSchema(String schema) {
		SCHEMA.set(schema);
	}
}
