/*
 * XML namespace used by the DTO root elements, and a charset suffix.
 */
package com.pelnenia.core.modules.entity.dto;

public class WsConstants {

	public static final String NS = "http://ns.example";

	public static final String CHARSET = ";charset=UTF-8";

}
