/*
 * Posts a JSON body whose only key is SbusinessId, with PbusinessId as its value, to the
 * person-cancel endpoint. Returns true only for reply code 0; any other code or any exception
 * gives false.
 */
package com.taltalia.biz;

import android.content.Context;

import com.taltalia.util.Responsesss;

import org.json.JSONObject;

public class NotFindBusinessPerson_Respon {

	public boolean NotFindBorP(Context context,
			String SbusinessId,String PbusinessId) {
		try {
			JSONObject json = new JSONObject();
			json.put(SbusinessId,PbusinessId);
			String PersonC = Responsesss.SaveC("http://www.autotrade.example/service/memberRest/personCancel",json.toString());
			JSONObject jsonObject=new JSONObject(PersonC);
			if (jsonObject.optString("code").equals("0")) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
