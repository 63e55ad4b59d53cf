/*
 * Fetches the contact-method dictionary (path code baseLXFS) and maps each array element to a
 * KzywBean with Gson. The list is a field rebuilt on each call. On any exception the beans mapped
 * so far are returned, and a reply that is not a JSON array yields an empty list.
 */
package com.taltalia.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.taltalia.model.KzywBean;
import com.taltalia.util.ResponseGet;

import java.util.ArrayList;

public class ContactInformation {
	ArrayList<KzywBean> mlArrayList;
	Gson gson = new GsonBuilder()
	.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
	public ArrayList<KzywBean> getInformation() {
		String BMZD;
		try {
			mlArrayList=new ArrayList<KzywBean>();
			BMZD = ResponseGet.loginOfGet("http://www.carportal.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode=baseLXFS", "");
			JsonParser parser = new JsonParser();
			JsonArray Jarray = parser.parse(BMZD).getAsJsonArray();
			for (JsonElement obj : Jarray) { 
				KzywBean kzyw = gson .fromJson(obj, KzywBean.class); 
				mlArrayList.add(kzyw); 
				} 
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return mlArrayList;	
	}
}
