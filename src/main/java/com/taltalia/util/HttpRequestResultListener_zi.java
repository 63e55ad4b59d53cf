/*
 * Single callback that hands a string result to its implementer.
 */
package com.taltalia.util;

public interface HttpRequestResultListener_zi{

	public void successString_zi(String result);

}
