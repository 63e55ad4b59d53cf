/*
 * Holds coordinate-type string constants and a mutable public array of five float weights, with no
 * methods.
 */
package com.taltalia.common.service;

public class Utils {

	/* ===== 百度地图常量 ===== */
	
	public static final String CoorType_BD09LL = "bd09ll";
	public static final String CoorType_BD09MC = "bd09";
	public static final String CoorType_GCJ02 = "gcj02";
	
	public static float[] EARTH_WEIGHT = new float[]{ 0.1f, 0.2f, 0.4f, 0.6f, 0.8f };  // 推算计算权重
}
