/*
 * Defines six short code names and a table that maps two-character keys to those names. The static
 * block fills REDEEMCODE once, when the class loads. A lookup returns one of the six strings, or
 * null for any key not put there.
 */
package com.zf.qqcy.dataService.common.constants;

import java.util.HashMap;
import java.util.Map;

public class CardConstants {

	public static final String CWM = "cwm";
	public static final String FWM = "fwm";
	public static final String XLCM = "xlcm";
	public static final String XCM = "xcm";
	public static final String WYM = "wym";
	public static final String ESCM = "escm";

	/**
	 * This is a public, static, non-final HashMap, so any caller can replace or change it. Each
	 * value put into it equals one of the six constants above.
	 */
	public static Map<String, String> REDEEMCODE = new HashMap<String, String>();

	static {
		REDEEMCODE.put("ah", "cwm");// 财务码
		REDEEMCODE.put("pw", "xcm");// 薪酬码
		REDEEMCODE.put("vj", "fwm");
		REDEEMCODE.put("iu", "xlcm");
		REDEEMCODE.put("9i", "escm");
		REDEEMCODE.put("mx", "wym");
	}
}
