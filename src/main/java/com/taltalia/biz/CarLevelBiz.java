/*
 * Loads the vehicle-level dictionary (path code vehicleCLJB) with a GET and copies each entry's id
 * and name into a ParId. A JSON error stops the loop and returns the entries read before it,
 * possibly none.
 */
package com.taltalia.biz;

import com.taltalia.model.ParId;
import com.taltalia.util.ResponseGet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarLevelBiz {
	private  String url="http://www.carportal.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode=vehicleCLJB";
	
	public ArrayList<ParId> getLevelList(){
		ArrayList<ParId> mList =new ArrayList<ParId>();
		String result= ResponseGet.loginOfGet(url, "");
		
		try {
			JSONArray js = new JSONArray(result);
			for (int i = 0; i < js.length(); i++) {
				JSONObject json = js.getJSONObject(i);
				// Both keys are required; getString throws for a missing one, so every entry after
				// it is dropped.
				String id = json.getString("id");
				String name = json.getString("name");
				ParId p = new ParId();
				p.setIdString(id);
				p.setName(name);
				mList.add(p);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mList;
		
	}

}
