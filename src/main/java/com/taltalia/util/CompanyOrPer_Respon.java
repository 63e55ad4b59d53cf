/*
 * Fetches one page of 15 members from the server and turns each one into a CAPBean.
 * IndividualsAndBusinesses posts the filter and parses the result array. For each row it then asks
 * for the picture URL and, through getNxBs, the member sign; non-business rows also need a request
 * for the person profile.
 */
package com.taltalia.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltalia.model.CAPBean;
import com.taltalia.model.PersonSignDto;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyOrPer_Respon {
	private ArrayList<CAPBean> mArrayList;
	private CAPBean cOrPerson;
	Gson gson=new GsonBuilder()
	        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
	        .create(); 
	PersonSignDto personSignDto;
	
    public ArrayList<CAPBean> IndividualsAndBusinesses(String page, int decide, int mts) {
			try {
				mArrayList = new ArrayList<CAPBean>();
     			JSONObject jsonObject = new JSONObject();
    			JSONObject jsonObject2 = new JSONObject();
	   			jsonObject.put("page",page);
				jsonObject.put("size", "15");
			// mts 1 filters to business members and mts 0 to person members. The filter is only
			// sent when decide is 1, 2 or 3, because only those branches attach params; any other
			// decide value sends no filter at all.
			if(mts==1){
					jsonObject2.put("EQ_mt", "member_business");
				}else if(mts==0){
					jsonObject2.put("EQ_mt", "member_person");
				}
			if(decide==1){// 销售
				jsonObject2.put("LIKE_zyyw.yw", "ZYYW-ESC-XS");
				jsonObject.put("params", jsonObject2);
			}else if(decide==2){//回收
				jsonObject2.put("LIKE_zyyw.yw", "ZYYW-ESC-HS");
				jsonObject.put("params", jsonObject2);
			}else if(decide==3){
				jsonObject2.put("LIKE_zyyw.yw", "ZYYW-ESC-FP");
				jsonObject.put("params", jsonObject2);
			}
				
				// The reply must be a JSON object whose result field holds a JSON array as text;
				// anything else throws and is caught below.
				String FindZyyw = Responsesss.SaveC(Info.FindZyywMember, jsonObject.toString());
				 JSONObject obj1=new JSONObject(FindZyyw);
				 String result=obj1.optString("result");
				 JSONArray ja= new JSONArray(result);
				for(int i=0;i<ja.length();i++){
					cOrPerson=new CAPBean();
					JSONObject objj=ja.getJSONObject(i);
					String QyName= objj.optString("hymc");
					String LoginName=objj.optString("loginName");
					String gsPh=objj.optString("sjhm");
					String mt=objj.optString("mt");
				    String idString=objj.optString("id");
				    String qytbs=objj.optString("qytbs");
				    String xxdz=objj.optString("xxdz");
				    String qyfullname=objj.optString("qyfullname");
				    String filePath = new HttpRequest().getPicUrl(mt,idString);
				    // optString returns an empty string when mt is missing, so such rows take the
				    // person branch. Business rows are named by hymc, or by loginName when hymc is
				    // empty.
				    if(mt.equals("member_business")){
				    	if (!TextUtils.isEmpty(QyName)) {
							cOrPerson.setName(QyName);
						}else{
							cOrPerson.setName(LoginName);
						}
				    	String	Dj=getNxBs(idString);
				    	cOrPerson.setDj(Dj);
				    	cOrPerson.setQytbs(qytbs);
						cOrPerson.setUrl(filePath);
						cOrPerson.setId(idString);
						cOrPerson.setLxrph(gsPh);
						cOrPerson.setType(mt);
						cOrPerson.setXxdz(xxdz);
						cOrPerson.setQyname(qyfullname);
						mArrayList.add(cOrPerson);
					}
					else{
					PersonDto pers = new HttpRequest().getPersonsetUp(idString);
					String nc = pers.getNc();
					if (!TextUtils.isEmpty(nc)) {
						cOrPerson.setName(nc);
					}
					else{
						cOrPerson.setName(LoginName);
					}
			    	String Dj=getNxBs(idString);
			    	cOrPerson.setDj(Dj);
			    	cOrPerson.setQytbs(qytbs);
					cOrPerson.setUrl(filePath);
					cOrPerson.setId(idString);
					cOrPerson.setLxrph(gsPh);
					cOrPerson.setType(mt);
					cOrPerson.setXxdz(xxdz);
					cOrPerson.setQyname(qyfullname);
					mArrayList.add(cOrPerson);
				    }    
				}
				} catch (Exception e) {
					e.printStackTrace();
				}
		return mArrayList;
}
    
    /*
     *获取会员标识 
     **/      
    public String getNxBs(String id){
    	// Returns the sign, or an empty string when the request fails, the parse fails, or the
    	// parse yields null.
    	String  sign="";
        try {
            String MemberSign = ResponseGet.loginOfGet(Info.getMemberSign+id, "");
    		personSignDto = gson.fromJson(MemberSign, PersonSignDto.class);
			sign=personSignDto.getSign();
		} catch (Exception e) {
		}
         return sign;
    }
}
