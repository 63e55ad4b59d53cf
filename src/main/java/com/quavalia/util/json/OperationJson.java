package com.quavalia.util.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON text to maps.
 */
public class OperationJson {

	/**
	 * The members of a JSON object, each value as text (a nested object or array as its JSON
	 * text, which the caller parses in turn).
	 */
	public static HashMap<String, Object> resolvingJsonObject(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		HashMap<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, object.getString(key));
		}
		return map;
	}

	/**
	 * A JSON array of objects as a list of maps, each value as text.
	 */
	public static ArrayList<HashMap<String, String>> resolvingJsonArray(String json) throws JSONException {
		JSONArray array = new JSONArray(json);
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			HashMap<String, String> map = new HashMap<String, String>();
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, object.getString(key));
			}
			list.add(map);
		}
		return list;
	}
}
