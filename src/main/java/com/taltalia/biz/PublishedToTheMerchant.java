/*
 * Sets a vehicle's state to 5 for a member by GET, and returns "0" when the reply code is 0 or "1"
 * otherwise.
 */
package com.taltalia.biz;

import com.taltalia.util.ResponseGet;

import org.json.JSONObject;

public class PublishedToTheMerchant {
		
	@SuppressWarnings({ "unused", "unchecked" })
	public String PublishedBus(String CarId, String MenberId) {
		String msg = "1";

		try {
			
			final String stateUrl = "http://www.autotrade.example/service/vehiclepubRest/setVehicleState" + "?vehicleId=" + CarId +"&memberId=" + MenberId + "&state=5";
			String StateJSONString;
			StateJSONString = ResponseGet.loginOfGet(stateUrl, "");				
		
			// An empty reply keeps "1", and so does any exception.
			if (!StateJSONString.equals("")){
				JSONObject stateJson = new JSONObject(StateJSONString);
				if (stateJson.optString("code").equals("0")){
					msg = "0";		
				} else {
					msg = "1";
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return msg;
	}
}
