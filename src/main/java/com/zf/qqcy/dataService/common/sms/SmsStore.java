/*
 * Keeps codes in two static maps with the same keys: store holds each value and times holds the
 * millisecond time it was set, so removeValueByTime can evict old entries. Keys come from getKey.
 * Writes and removals are synchronized on the class, but reads are not.
 */
package com.zf.qqcy.dataService.common.sms;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 验证码存储器
 * 
 * 
 */
public class SmsStore {
	private static Map<String, String> store = Maps.newHashMap();
	private static Map<String, Long> times = Maps.newHashMap();

	/**
	 * 加入mem 根据传进来的id, （true再根据smsId）做主键
	 * 
	 * @param id
	 * @param value
	 */
	public synchronized static void setSmsValue(String id, String value) {
		setSmsValue(id, null, value);
	}

	public synchronized static void setSmsValue(String id, String smsId, String value) {
		String key = getKey(id, smsId);
		store.put(key, value);
		times.put(key, System.currentTimeMillis());
	}

	/**
	 * 移除短信
	 * 
	 * @param id
	 */
	public synchronized static void removeSmsValue(String id) {
		removeSmsValue(id, null);
	}

	public synchronized static void removeSmsValue(String id, String smsId) {
		String key = getKey(id, smsId);
		store.remove(key);
		times.remove(key);
	}

	public static String getSmsValue(String id, String value) {
		return getSmsValue(id, null, value);
	}

	/**
	 * The value argument plays no part in the lookup; the stored code, or null, is returned.
	 */
	public static String getSmsValue(String id, String smsId, String value) {
		String key = getKey(id, smsId);
		return store.get(key);
	}

	/**
	 * 主键
	 * 
	 * @param id
	 * @param smsId
	 * @return
	 */
	public static String getKey(String id, String smsId) {
		String key;
		if (StringUtils.isNotBlank(smsId)) {
			// Example: id "u1" with smsId "reg" gives "u1_reg", while a null or blank smsId gives
			// "u1".
			key = id + "_" + smsId;
		} else {
			key = id;
		}

		return key;
	}

	/**
	 * 根据过期时间(毫秒):清除过期对象
	 * 
	 * @param remainTime
	 */
	public synchronized static void removeValueByTime(long remainTime) {
		// 遍历用 entry
		Iterator<Map.Entry<String, Long>> itor = times.entrySet().iterator();
		while (itor.hasNext()) {
			Map.Entry<String, Long> entry = itor.next();
			long elapseTime = System.currentTimeMillis() - entry.getValue();
			// Example: remainTime 300000 drops every entry set five or more minutes ago, from both
			// maps.
			if (elapseTime >= remainTime) {
				store.remove(entry.getKey());
				itor.remove();
			}
		}
	}

}
