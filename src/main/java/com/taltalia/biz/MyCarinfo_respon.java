/*
 * Fetches one page of the logged-in member's published vehicles and turns each one into a
 * My_vehicleinformationBean. It posts a filter to the vehicle search endpoint, then posts one
 * bid-application query per vehicle and resolves a display name through FindCx. The list and the
 * current bean are fields that each call resets. If anything throws partway through, the caller
 * gets the vehicles added so far.
 */
package com.taltalia.biz;

import android.util.Log;

import com.taltalia.model.My_vehicleinformationBean;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.FormatTool;
import com.taltalia.util.Responsesss;
import com.zf.qqcy.qqcym.common.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCarinfo_respon {
	
	
	/**
	 * The recognized vehicleType values. Any other value adds no vehicletype filter.
	 */
	public static final String VEHICLE_TYPE_BUSINESS = "shangyongche";
	public static final String VEHICLE_TYPE_CAR = "chengyongche";
	
	ArrayList<My_vehicleinformationBean> mArrayList;
	My_vehicleinformationBean mVehicleinformationBean;
	@SuppressWarnings("unchecked")
	public ArrayList<My_vehicleinformationBean> VehileInformation(
			String vehicleType, int page, String UserId) {

		try {
			mArrayList = new ArrayList<>();

			JSONObject jsonObject = new JSONObject(); 
			JSONObject params = new JSONObject();
			
			// member.id and mt limit the results to this member and its member type.
			params.put("EQ" + "_" + "member.id", UserId);
			params.put("EQ" + "_" + "mt", CYSharedUtil.getLoginIdInfo().getMemberType());
			if (vehicleType.equals(VEHICLE_TYPE_BUSINESS)) {//商业用车
				
				// The two types are sent as one comma-joined string, whereas clzt below is sent as
				// a JSONArray.
				params.put("IN" + "_" + "vehicletype", "qys,zts");
				
			}else if(vehicleType.equals(VEHICLE_TYPE_CAR)){//乘用车
				
				params.put("IN" + "_" + "vehicletype", "cyc");
				
			}
			
			
			String memberType = CYSharedUtil.getLoginIdInfo().getMemberType();
			// Only member_person accounts limit clzt to the listed state keys; other member types
			// get no clzt filter.
			if (memberType.equals("member_person")) {
				JSONArray clzt = new JSONArray();
				clzt.put(Constants.KeyValueEnum.VEHICLE_STATE_PDFB.getKey());
				clzt.put(Constants.KeyValueEnum.VEHICLE_STATE_DSH.getKey());
				clzt.put(Constants.KeyValueEnum.VEHICLE_STATE_DS.getKey());
				clzt.put(Constants.KeyValueEnum.VEHICLE_STATE_YXS.getKey());
				clzt.put(Constants.KeyValueEnum.VEHICLE_STATE_GQ.getKey());
				clzt.put(Constants.KeyValueEnum.VEHICLE_STATE_QX.getKey());
				params.put("IN" + "_" + "clzt",
						clzt);
			}
			
			// Page is put as a number here and size as a string.
			jsonObject.put("page", page);
			jsonObject.put("size", "15");

			jsonObject.put("params", params);
			Log.i("", "findVehicle ="+jsonObject.toString());
			String findVehicle = Responsesss.SaveC("http://www.autotrade.example/service/vehiclepubRest/findVehicleByFilter",jsonObject.toString());
			// result holds a JSON array as text. If it is missing, optString gives "", new
			// JSONArray throws, and the list comes back empty.
			JSONObject json=new JSONObject(findVehicle);
			String result=json.optString("result");
			
			JSONArray jsonArray=new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				mVehicleinformationBean=new My_vehicleinformationBean();
				JSONObject jsonObject2=jsonArray.getJSONObject(i);
				String cxid = jsonObject2.optString("cx");
				
				// childid is stored as the CxId, while cx is the value passed to FindCx.
				mVehicleinformationBean.setCxId(jsonObject2.optString("childid"));

				String pinpai= jsonObject2.optString("pinpai");
				String chexi=jsonObject2.optString("chexi");
			
				// With a brand, the name comes from FindCx using brand, series and cx. A failure
				// there is caught locally, so the vehicle is still added without a name. Without a
				// brand, the cxsg text is used as the name.
				if (!jsonObject2.optString("pinpai").equals("")) {
					try {
						FindCx findCx=new FindCx();
						String cnameString = findCx.findCycCx(pinpai, chexi, cxid);
						mVehicleinformationBean.setCarName(cnameString);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					String cxname=jsonObject2.optString("cxsg");
					mVehicleinformationBean.setCarName(cxname);
				}
					String clzt=jsonObject2.optString("clzt");
					String vehicletype=jsonObject2.optString("vehicletype");
					// The raw xcgcsj value is passed through FormatTool before it is stored.
					String xcgcsj=FormatTool.getNewTimeFormat( jsonObject2.optString("xcgcsj"));
					String vin=jsonObject2.optString("vin");
			        String pbrq=jsonObject2.optString("pbrq");
			        String lxr=jsonObject2.optString("lxr");
			        String csje=jsonObject2.optString("csje");
			        String mainpic=jsonObject2.optString("mainpic");
			        String idString = jsonObject2.optString("id");
			        
			        // The per-vehicle query filters only on vehiclepub.id and carries no paging.
			        JSONObject bidjson = new JSONObject();
			        JSONObject parmajson = new JSONObject();
			        parmajson.put("EQ"+"_"+"vehiclepub.id", idString);
			        bidjson.put("params", parmajson);
			        String bidCar = Responsesss.SaveC("http://www.autotrade.example/service/bidRest/findBidVehicleApplyByFilter", bidjson.toString());
			        // If this bid query throws, the outer catch ends the loop, and the list keeps
			        // only the vehicles added before it.
			        JSONObject jsons = new JSONObject(bidCar);
			        String results = jsons.optString("result");
			        // Each pass overwrites Bidzt, so the last application's zt wins; for example,
			        // zt "2" then "3" gives "3". An empty array sets nothing, and a missing result
			        // sets "1".
			        if (!results.equals("")) {
			        	JSONArray js = new JSONArray(results);
			        	for (int j = 0; j < js.length(); j++) {
			        		JSONObject itema = js.getJSONObject(j);
			        		String Bidzt = itema.optString("zt");
			        		mVehicleinformationBean.setBidzt(Bidzt);
			        	}
					} else {
						mVehicleinformationBean.setBidzt("1");
					}
			        mVehicleinformationBean.setCarCsjg(csje);
			        mVehicleinformationBean.setCarPbr(lxr);
			        mVehicleinformationBean.setCarPbrq(pbrq);
			        mVehicleinformationBean.setCarType(vehicletype);
			        mVehicleinformationBean.setCarVin(vin);
			        mVehicleinformationBean.setCarXcgcsj(xcgcsj);
			        mVehicleinformationBean.setCarClzt(clzt);
			        mVehicleinformationBean.setMainPic(mainpic);
			        mVehicleinformationBean.setCarId(idString);
					
					
					 mArrayList.add(mVehicleinformationBean);
					
					}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mArrayList;
	}
}
