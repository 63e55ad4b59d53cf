/*
 * Holds shared constants: three coordinate-type identifier strings and a five-entry array of float
 * weights.
 */
package com.taltalia.common.locationservice;

public class Utils {

	final public static String CoorType_GCJ02 = "gcj02";
	final public static String CoorType_BD09MC = "bd09";
	final public static String CoorType_BD09LL = "bd09ll";

	public static float[] EARTH_WEIGHT = { 0.1f, 0.2f, 0.4f, 0.6f, 0.8f };

}
