/*
 * Posts a VehiclepubZtsDto as Gson JSON to the save endpoint. The returned CYResult has its code
 * set to "0" when the reply is non-empty; otherwise the code keeps CYResult's default.
 */
package com.taltalia.biz;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltalia.model.CYResult;
import com.taltalia.util.Responsesss;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubZtsDto;

public class ReleaseZtsCar {
	
	Gson gson;

	public CYResult getZtsCar(VehiclepubZtsDto releaseZts) {
		CYResult result = new CYResult();
		try {
			// getVehiclepub() must be non-null here, or this line throws and the result code stays
			// unset.
			Log.i("save", "send:"+releaseZts.getYyzdqrq()+";"+releaseZts.getVehiclepub().getClnjrqe());
			gson = new GsonBuilder().setDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
			String vehiclepubZts = gson.toJson(releaseZts);
			
			String SaveSerStr = Responsesss.SaveC("http://www.autotrade.example/service/vehiclepubRest/saveZts",vehiclepubZts.toString());
			// Only emptiness is checked; the reply body is not parsed.
			if (!SaveSerStr.equals("")) {
				result.setResultCode("0");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
