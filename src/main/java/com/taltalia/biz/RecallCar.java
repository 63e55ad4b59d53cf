/*
 * Recalls a published vehicle for the logged-in member, reading the member id from the myloginid
 * preferences through the application context. Returns true only when the reply code is 0.
 */
package com.taltalia.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYLog;
import com.taltalia.util.ResponseGet;

import org.json.JSONObject;

public class RecallCar {

	@SuppressWarnings({ "unused", "unchecked" })
	public Boolean setRecallCar(String CarId) {
		
		Boolean resultBo = false;

		try {
			// Relies on MainApplication.context being set. If it is null, this line throws and the
			// result stays false.
			SharedPreferences preferences = MainApplication.context.getSharedPreferences("myloginid", Context.MODE_PRIVATE);
			// If Id is missing, the query carries an empty memberId.
			String id = preferences.getString("Id", "");

			String RecallCarUrl = "http://www.autotrade.example/service/vehiclepubRest/setVehicleStateToCH" + "?vehicleId=" + CarId + "&memberId=" + id;
			String RecallCar;
			RecallCar = ResponseGet.loginOfGet(RecallCarUrl,"");
			
			CYLog.i("QQCY","车辆撤回response："+RecallCar);
			if (!RecallCar.equals("")){
				JSONObject stateJson = new JSONObject(RecallCar);
				if (stateJson.optString("code").equals("0")){
					resultBo = true;							
				} else {
					resultBo = false;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	 return resultBo;
	}
}
