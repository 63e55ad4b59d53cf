/*
 * Asks the vehicle service to set a vehicle's state to 35 and returns "0" only when the JSON
 * reply's code is "0". An empty reply, any other code or an exception gives "1".
 */
package com.taltalia.biz;

import com.taltalia.util.ResponseGet;

import org.json.JSONObject;

public class SalesCar {

	public String SetSalesCar(String vehicleId){
		String result="1";
		try {
			String SetVehic=ResponseGet.loginOfGet("http://www.autotrade.example/qqcym/vehiclepubRest/setVehicleState?vehicleId="+vehicleId+"&state=35", "");
			if (!SetVehic.equals("")) {
				JSONObject returnJsonObject = new JSONObject(SetVehic);
				if (returnJsonObject.optString("code").equals("0")) {
					result = "0";
				}else{
					result="1";
				}
			}else {
				result="1";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
}
