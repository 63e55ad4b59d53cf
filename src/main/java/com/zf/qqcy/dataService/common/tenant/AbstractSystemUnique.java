/*
 * Base type for classes that return a system-wide unique identifier string.
 */
package com.zf.qqcy.dataService.common.tenant;

public abstract class AbstractSystemUnique {
	/**
	 * 获取系统唯一标识
	 * @return
	 */
	public abstract String getSystemUnique();
}
