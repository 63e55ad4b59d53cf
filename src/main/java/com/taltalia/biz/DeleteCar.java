/*
 * Asks the server to delete one published vehicle by posting a one-element JSON array holding its
 * id. It reports true only when the reply's "result" field is the string "true".
 */
package com.taltalia.biz;

import android.util.Log;

import com.taltalia.util.Responsesss;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeleteCar {

	public Boolean setDeleteVehiclepub(String VehiclepubId) {

		try {
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(VehiclepubId);
			String delete = Responsesss.SaveC(
					"http://www.carmarket.example/qqcym/vehiclepubRest/deleteVehiclepub",
					jsonArray.toString());
			Log.i("", "delete=" + delete);
			// An empty reply, a reply without "result", or any exception all give false.
			if (!delete.equals("")) {
				JSONObject mObject = new JSONObject(delete);
				String result = mObject.optString("result");
				if (result.equals("true")) {
					return true;
				} else {
					return false;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}
}
