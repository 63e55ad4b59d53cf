package com.pelnenia.core.modules.persistence.tenant;

/**
 * 
 * <pre>
 * This is a util for get tenantId. use before must set tenantId
 * getTenantId : invoke that method can get tenantId
 * initTenantId : invoke that method can init the instance object
 * </pre>
 */
public class TenantIdUtils {
	
	private static TenantIdUtils instance ;
	private AbstractTenantId tenantId = null;

	private TenantIdUtils(AbstractTenantId tenantId){
		this.tenantId = tenantId;
	}
	
	/**
	 * set the tenant id to this utils
	 * @param tenantId
	 */
	public synchronized static void initTenantId(AbstractTenantId tenantId){
		// Only the first call takes effect; later calls keep the first source, even if they pass a
		// different one.
		if(instance == null){
			instance = new TenantIdUtils(tenantId);
		}
	}
	
	/**
	 * get tenantId from this 
	 * @return
	 */
	public static String getTenantId(){
		
		// initTenantId must run before any lookup, otherwise every call fails here.
		if(instance == null){
			throw new IllegalStateException("tenantId not init.");
		}
		
		return instance.tenantId.getTenantId();
	}

}
