/*
 * Posts a VehiclepubQysDto as Gson JSON to the save endpoint. The returned CYResult has its code
 * set to "0" when the reply is non-empty; otherwise the code keeps CYResult's default.
 */
package com.taltalia.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltalia.model.CYResult;
import com.taltalia.util.Responsesss;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubQysDto;

public class ReleaseQysCar {
	
	Gson gson;

	public CYResult setQysCar(VehiclepubQysDto releaseQys) {
		CYResult result = new CYResult();
		try {
			// A new Gson is built on every call, using the same date pattern as the other classes.
			gson = new GsonBuilder().setDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
			String vehiclepubQys = gson.toJson(releaseQys);
			String SaveSerStr = Responsesss.SaveC("http://www.autotrade.example/service/vehiclepubRest/saveQys",vehiclepubQys.toString());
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
