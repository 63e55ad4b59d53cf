/*
 * Shared strings for the web-service DTOs: the XML namespace and a charset suffix for media types.
 */
package com.zf.qqcy.qqcym.remote.dto;

public class WsConstants {
	/**
	 * 默认命名空间.
	 */
	public static final String NS = "http://qqcy.zf.com";

	public static final String CHARSET = ";charset=UTF-8";
}
