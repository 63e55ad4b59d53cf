/*
 * Posts pinpai, chexi and cx as a three-element JSON string array and returns the "value" field of
 * the reply. An empty reply or any exception gives "暂无", and a reply without "value" gives an
 * empty string.
 */
package com.taltalia.biz;

import com.taltalia.util.Responsesss;

import org.json.JSONObject;

public class FindCx {

	public String findCycCx(String pinpai, String chexi, String cx) {
		String value;
		try {
			// The array text is built by hand: for example ("x", "y", "z") is sent as
			// ["x","y","z"].
			StringBuffer buffer = new StringBuffer("[\"" + pinpai + "\",");
			buffer.append("\"" + chexi + "\",");
			buffer.append("\"" + cx + "\"]");
			String FullCxString = Responsesss.SaveC(
					"http://www.carmarket.example/qqcym/vehiclepubRest/getVehiclepubFullCx",
					buffer.toString());
			if (!FullCxString.equals("")) {
				JSONObject mObject = new JSONObject(FullCxString);
				value = mObject.optString("value");
			} else {
				value = "暂无";
			}
		} catch (Exception e) {
			value = "暂无";
			e.printStackTrace();
		}
		return value;
	}
}
