/*
 * Loads the vehicle-configuration dictionary (path code vehicleCLPZ) with a GET and copies each
 * entry's id and name into a Clpz. An entry missing either key throws JSONException, which ends
 * the loop and returns the entries added so far.
 */
package com.taltalia.biz;

import com.taltalia.model.Clpz;
import com.taltalia.util.ResponseGet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClpzBiz {

	public ArrayList<Clpz> getPz() {
		ArrayList<Clpz> mList = new ArrayList<Clpz>();
		String url = "http://www.carportal.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode=vehicleCLPZ";
		String result = ResponseGet.loginOfGet(url, "");
		try {
			JSONArray js = new JSONArray(result);
			for (int i = 0; i < js.length(); i++) {
				Clpz clpz = new Clpz();
				JSONObject json = js.getJSONObject(i);
				clpz.setId(json.getString("id"));
				clpz.setName(json.getString("name"));
				mList.add(clpz);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mList;

	}

}
