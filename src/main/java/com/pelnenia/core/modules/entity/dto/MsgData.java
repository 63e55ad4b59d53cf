/*
 * Message payload holding a key-value map plus an optional original object; getData reads the map
 * first and otherwise walks a dotted getter path on the original.
 */
package com.pelnenia.core.modules.entity.dto;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MsgData extends MultiTenantEntityDto {
	private static Logger logger = LoggerFactory.getLogger(MsgData.class);
	private Map<String, Object> paraData = new HashMap();
	private Object original = null;

	public void setData(String key, Object data) {
		this.paraData.put(key, data);
	}

	public void setOriginal(Object obj) {
		this.original = obj;
	}

	public Object getData(String key) {
		// A key mapped to null also triggers the fallback, since presence in the map is not
		// checked.
		Object rdata = this.paraData.get(key);
		if ((rdata == null) && (this.original != null)) {
			// walk the dotted property path through getters of the original object
			Object value = this.original;
			Class cls = null;
			String field = null;
			try {
				// For key order.customer.name this calls getOrder, then getCustomer on its result,
				// then getName.
				String[] fields = StringUtils.split(key, ".");
				int i = 0;
				int len = fields.length;
				while (i < len) {
					field = fields[i];
					// After a getter yields null, the remaining segments are skipped and null is
					// returned.
					if (value != null) {
						cls = value.getClass();
						value = MethodUtils.invokeMethod(value,
								"get" + StringUtils.capitalize(field), new Object[0]);
					}
					i++;
				}
				return value;
			} catch (NoSuchMethodException e) {
				// Each failure falls through to return rdata, which is null on this path.
				logger.error("Unknown property '{}' on class 'class {}'", field, cls);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return rdata;
	}

	/**
	 * Map-only lookup; never consults the original object.
	 */
	public Object getParaData(String key) {
		return this.paraData.get(key);
	}

	public void emptyData() {
		this.paraData.clear();
		this.original = null;
	}
}
