/*
 * Runs a filtered search for used-vehicle listings and turns the reply into FilterselectBean rows.
 * Filterselect maps the caller's filter codes to server query keys and posts the request through
 * Responsesss.SaveC. It then parses the "result" array, and for each row it resolves a model name
 * and formats price, dates and mileage with FormatTool. Any exception is printed and stops the
 * work early, and the list built so far is returned.
 */
package com.taltalia.util;

import android.text.TextUtils;
import android.util.Log;

import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.model.FilterselectBean;
import com.taltalia.vehicle.used.biz.HttpRequest;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sx_Response {
	/**
	 * 二手车筛选
	 * */
	private  ArrayList<FilterselectBean> mArrayList;
	/**
	 * Both fields are reused across calls: mArrayList is replaced by a fresh list at the start of
	 * each Filterselect, and filterselectBean points to the row currently being filled.
	 */
	private FilterselectBean filterselectBean;
	/**
	 * Returns one bean per element of the reply's result array and never returns null. The list is
	 * created first, so a failure anywhere after that returns the rows added so far, possibly
	 * none. Null or empty filter arguments add no condition, and codes outside the handled values
	 * add none either. pages is sent unchanged, and the page size is fixed at 15.
	 */
	public ArrayList<FilterselectBean> Filterselect(String carType,String pages,String pingpai,String carage,String mileage,String price,String level,String business_id,String city)
    {
		try {
			mArrayList = new ArrayList<FilterselectBean>();
			JSONObject jsonObject = new JSONObject();
			JSONObject params = new JSONObject();
			jsonObject.put("page", pages);
			jsonObject.put("size", "15");
			// EQ_clzt is always added with 15, whatever filters the caller passes.
			params.put("EQ_clzt", "15");
			
			if (!TextUtils.isEmpty(city)) {
				 params.put("LIKE_qyfullname", city);
			}
			if (!TextUtils.isEmpty(business_id)) {
				params.put("EQ_member.id", business_id);
			}
			Log.i("", "carType1="+carType);
			// Codes "0", "1" and "2" each pick one vehicletype, and "3" matches either of the
			// values used by "1" and "2". Any other code leaves the type unfiltered.
			if (!TextUtils.isEmpty(carType)) {
				if (carType.equals("0")) {
					 params.put("EQ_vehicletype", "cyc");
				}else if (carType.equals("1")) {
					 params.put("EQ_vehicletype", "zts");
				}else if (carType.equals("2")) {
					 params.put("EQ_vehicletype", "qys");
				}else if (carType.equals("3")) {//其他 
					 params.put("IN_vehicletype", "zts,qys");
				}
			}
			if (!TextUtils.isEmpty(pingpai)) {
				 params.put("EQ_pinpai", pingpai);
			}
			// Codes "1" to "4" ask for xcgcsj between that many years ago and today, and "5" asks
			// for xcgcsj before five years ago. Months get +1 because Calendar months start at 0,
			// and nothing is zero-padded. So on day 5 of month 3 of year Y, code "2" sends
			// "(Y-2)-3-5,Y-3-5".
			if (!TextUtils.isEmpty(carage)) {
				Calendar calendar = Calendar.getInstance();
				if (carage.equals("1")) {
					String agebegin = ""+(calendar.get(Calendar.YEAR)-1);
					String ageend = ""+calendar.get(Calendar.YEAR);
					String age = agebegin+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
					String age1 = ageend+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
					String chetime = age+","+age1;
					 params.put("BETWEEN_xcgcsj", chetime);
				}else if (carage.equals("2")) {
					String agebegin = ""+(calendar.get(Calendar.YEAR)-2);
					String ageend = ""+calendar.get(Calendar.YEAR);
					String age = agebegin+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
					String age1 = ageend+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
					String chetime = age+","+age1;
					 params.put("BETWEEN_xcgcsj", chetime);
				}else if (carage.equals("3")) {
					String agebegin = ""+(calendar.get(Calendar.YEAR)-3);
					String ageend = ""+calendar.get(Calendar.YEAR);
					String age = agebegin+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
					String age1 = ageend+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
					String chetime = age+","+age1;
					 params.put("BETWEEN_xcgcsj", chetime);
				}else if (carage.equals("4")) {
					String agebegin = ""+(calendar.get(Calendar.YEAR)-4);
					String ageend = ""+calendar.get(Calendar.YEAR);
					String age = agebegin+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
					String age1 = ageend+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
					String chetime = age+","+age1;
					 params.put("BETWEEN_xcgcsj", chetime);
				}else if (carage.equals("5")) {
					String agebegin = ""+(calendar.get(Calendar.YEAR)-5);
					String age = agebegin+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
					 params.put("LT_xcgcsj", age);
				}					 			
			}
			// Mileage codes set an upper bound on xslc: "1" is 10000, "2" is 30000, "3" is 50000
			// and "4" is 100000.
			if (!TextUtils.isEmpty(mileage)) {
				if (mileage.equals("1")) {
					 params.put("LT_xslc", "10000");
				}else if (mileage.equals("2")) {
					 params.put("LT_xslc", "30000");
				}else if (mileage.equals("3")) {
					 params.put("LT_xslc", "50000");
				}else if (mileage.equals("4")) {
					 params.put("LT_xslc", "100000");
				}
			}
			
			// Price codes map to csje bands: "1" is below 3, "2" to "9" are BETWEEN pairs, and
			// "10" is above 100. All bounds are sent as strings.
			if (!TextUtils.isEmpty(price)) {
				if (price.equals("1")) {
					 params.put("LT_csje", "3");
				}else if (price.equals("2")) {
					 params.put("BETWEEN_csje", "3,5");
				}else if (price.equals("3")) {
					 params.put("BETWEEN_csje", "5,8");
				}else if (price.equals("4")) {
					 params.put("BETWEEN_csje", "8,12");
				}else if (price.equals("5")) {
					 params.put("BETWEEN_csje", "12,18");
				}else if (price.equals("6")) {
					 params.put("BETWEEN_csje", "18,24");
				}else if (price.equals("7")) {
					 params.put("BETWEEN_csje", "24,35");
				}else if (price.equals("8")) {
					 params.put("BETWEEN_csje", "35,60");
				}else if (price.equals("9")) {
					 params.put("BETWEEN_csje", "60,100");
				}else if (price.equals("10")) {
					 params.put("GT_csje", "100");
				}
			}
			if (!TextUtils.isEmpty(level)) {
				 params.put("EQ_cljb", level);
			}
			// params is attached after every filter is set, giving a body shaped like
			// {"page":pages,"size":"15","params":{...}}.
			jsonObject.put("params", params);
			String findvehice = Responsesss.SaveC(CYHttpConstant.HTTPURL+"dataService/vehiclepubRest/findVehicleByFilter",jsonObject.toString());
			// The reply must be a JSON object whose result field holds a JSON array. If result is
			// absent, optString yields an empty string, the JSONArray constructor throws, and the
			// catch returns the empty list.
			JSONObject findvehiceJson = new JSONObject(findvehice);
			   String result =findvehiceJson.optString("result");
			   JSONArray jsonArray = new JSONArray(result);
				 for (int i = 0; i < jsonArray.length(); i++) { 
					   filterselectBean = new FilterselectBean();
					   JSONObject data = jsonArray.getJSONObject(i);
					   String cxid = data.optString("cx");
					   String pinpai = data.optString("pinpai");
					   String chexii = data.optString("chexi");
					   // Rows with a brand get their model name from HttpRequest.findCycCx using
					   // brand, series and cx, which is one extra call per row. Rows without a
					   // brand use the cxsg field.
					   if (!data.optString("pinpai").equals("")) {
						   HttpRequest h = new HttpRequest();
						   String cxname = h.findCycCx(pinpai, chexii, cxid);
						   filterselectBean.setCxname(cxname);
					   }else {
						    String cxname = data.optString("cxsg"); 
						    filterselectBean.setCxname(cxname);
				       }		   
					   // Price, dates and mileage pass through FormatTool. The remaining fields
					   // are copied as strings, with optString giving an empty string for absent
					   // keys.
					   String csje = FormatTool.formatprice(data.optString("csje"));
					   String xcgcsj = FormatTool.getTimeFormats(data.optString("xcgcsj"));
					   String xslc = FormatTool.formatmileage(data.optString("xslc"));
					   String pbrq = FormatTool.getTimeFormats(data.optString("pbrq"));
					   String mainpic = data.optString("mainpic");
					   String id = data.optString("id");
					   String childid = data.optString("childid");
					   String type = data.optString("vehicletype");
					   filterselectBean.setShareUrl(data.optString("shareUrl"));
					   filterselectBean.setCsje(csje);;
					   filterselectBean.setPbrq(pbrq);
					   filterselectBean.setXcgcsj(xcgcsj);
					   filterselectBean.setXslc(xslc);
					   filterselectBean.setPicMain(mainpic);
					   filterselectBean.setId(id);
					   filterselectBean.setChildid(childid);
					   filterselectBean.setType(type);
					   
					     // The bean is added only after every setter has run, so an exception
					     // inside a row drops that row and all later ones.
					     mArrayList.add(filterselectBean);
					   }
		} catch (Exception e){e.printStackTrace();}
		return mArrayList;
	
	}
	
}
