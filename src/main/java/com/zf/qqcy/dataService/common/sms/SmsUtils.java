package com.zf.qqcy.dataService.common.sms;

import java.security.SecureRandom;

/**
 * 验证码业务
 * 
 * 
 */
public class SmsUtils {

	private static final SecureRandom random = new SecureRandom();

	/**
	 * 生成随机的6位数验证码
	 * 
	 * @return
	 */
	public static int genSequence() {
		// nextDouble lies in [0,1), so the factor lies in [1,10) and the code in 100000..999999.
		// E.g. 0.5 gives (4.5 + 1) * 100000 = 550000.
		int seq = (int) ((random.nextDouble() * 9 + 1) * 100000);
		return seq;
	}

	/**
	 * 将验证码,暂时存在store
	 * 
	 * @param id
	 * @param value
	 */
	public static void storeSmsValue(String id, String value) {
		storeSmsValue(id, null, value);
	}

	/**
	 * 若smsId不为空, 使用:id_smsId做主键 否则,使用id
	 * 
	 * @param id
	 * @param smsId
	 * @param value
	 */
	public static void storeSmsValue(String id, String smsId, String value) {
		SmsStore.setSmsValue(id, smsId, value);
	}

	/**
	 * 验证
	 * 
	 * @param id
	 * @param value
	 * @return
	 */
	public static boolean validateSms(String id, String value) {
		return validateSms(id, null, value);
	}

	/**
	 * 验证
	 * 
	 * @param id
	 * @param smsId
	 * @param value
	 * @return
	 */
	public static boolean validateSms(String id, String smsId, String value) {
		// A missing or removed code gives null, which never equals value; value itself must not be
		// null.
		String kValue = SmsStore.getSmsValue(id, smsId, value);
		return value.equals(kValue);
	}

}
