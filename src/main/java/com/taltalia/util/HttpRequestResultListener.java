/*
 * Callback for request results: three success forms, string or JSONObject, and one failure.
 */
package com.taltalia.util;

import org.json.JSONObject;

public interface HttpRequestResultListener{

	public void successString(String result);
	void successJosnObject(JSONObject response);
	void success(String response);
	void failure(String response);
}
