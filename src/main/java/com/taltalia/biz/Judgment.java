/*
 * Asks two appraisal endpoints about a vehicle id by GET and reduces each JSON reply to a flag.
 */
package com.taltalia.biz;

import com.taltalia.util.ResponseGet;

import org.json.JSONObject;

public class Judgment {
		
	@SuppressWarnings({ "unused", "unchecked" })
	public Boolean getAssessment(String carId) {
		
		// Stays false when the reply is empty, when its value is not "true", or when any step
		// throws.
		Boolean mb = false;

		try	{
			String enableUrl = "http://www.autotrade.example/service/appraiseRest/enableAppraise" + "?vehicleId=" +carId;
			String Enable;

			Enable = ResponseGet.loginOfGet(enableUrl,"");

			if (!Enable.equals("")){
				JSONObject enJson = new JSONObject(Enable);
				if (enJson.optString("value").equals("true")){
					mb = true;							
				} else {
					mb = false;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}	
		return mb;
	}
	
	@SuppressWarnings({ "unused", "unchecked" })
	public String getSellerAppraise(String carId){
		// Defaults to "1", and only a parsed reply whose value is "0" yields "0". An empty reply
		// fails JSON parsing and is caught, which leaves "1".
		String msg = "1";

		try {
			String AssessUrl = "http://www.autotrade.example/service/appraiseRest/sellerAppraiseCount" + "?vehicleId=" +carId;
			String Seller;

			Seller = ResponseGet.loginOfGet(AssessUrl,"");

			JSONObject sellerJson = new JSONObject(Seller);
			if (sellerJson.optString("value").equals("0")){
				msg = "0";								
			} 

		} catch (Exception e) {
			e.printStackTrace();
		}

		return msg;
	}
}
