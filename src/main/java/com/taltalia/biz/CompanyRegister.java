/*
 * Registers a business account in three server steps that must run in this order: check that the
 * company name is unused, check that the phone number is unused, then send the member and business
 * data to saveBusiness. The result is a code string that is returned and also kept in the public
 * codeString field. It is "3" for a taken name, "2" for a taken phone, the server's code after
 * saving, or, when an exception occurs, whatever codeString already held.
 */
package com.taltalia.biz;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltalia.util.ResponseGet;
import com.taltalia.util.Responsesss;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessDto;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;

import java.net.URLEncoder;

import org.json.JSONObject;

public class CompanyRegister {
	MemberDto memberDto;
	
	
	BusinessDto businessDto;
	/**
	 * Starts as "1", and the exception path returns whatever an earlier call on the same instance
	 * left here.
	 */
	public String  codeString="1";
	public String SaveCompany(Context mContext,String  password,String  companyname,String  companyphone,String  companymember,String  companyareaId
			,String  companyarea,String  companyaddress,String  lisence) {
		memberDto=new MemberDto();
		businessDto=new BusinessDto();
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
				.create();
		try {
			// The URL-encoded company name is passed as loginOfGet's second argument, while the
			// URL itself ends with propertyValue=.
			String id=ResponseGet.loginOfGet("http://www.carportal.example/qqcym/memberRest/findCountByPropertyNameEqId?propertyName=hymc&propertyValue=",URLEncoder.encode(companyname, "UTF-8"));
			Log.i("", "222222="+id);
			JSONObject jsonObject = new JSONObject(id);
		    String code3=	jsonObject.optString("value");
		    // A count of "0" means the name is free. Any other value, including a missing one,
		    // stops registration with "3".
		    if (code3.equals("0")) {

			}else {
				id="3";
				codeString=id;
				return id;
			}
			
			// The phone number is appended to the URL as given, without encoding.
			String phone=ResponseGet.loginOfGet("http://www.carportal.example/qqcym/memberRest/findCountByPropertyNameEqId?propertyName=sjhm&propertyValue="+companyphone, "");
			Log.i("", "3333333="+phone);
			JSONObject jsonObject2 = new JSONObject(phone);
		    String code=	jsonObject2.optString("value");
		    if (code.equals("0")) {

			}else {
				phone="2";
				codeString=phone;
				return phone;
			}
		    //数据来源
		    memberDto.setDatasource("android");
		    //手机号码sjhm
		    memberDto.setSjhm(companyphone);
		    //:::::密码
		    memberDto.setPw(password);
		    
		    //::::公司名称
		    memberDto.setHymc(companyname);
		    
		    //区域Id
		    memberDto.setQy(companyareaId);
		    
		    //区域名称
		    memberDto.setQyfullname(companyarea);
		    //详细地址
		    memberDto.setXxdz(companyaddress);
		    
		    // The member record is nested inside the business record, so saveBusiness receives
		    // both in one JSON body.
		    businessDto.setMember(memberDto);
		  
		    //联系人
		    businessDto.setLxr(companymember);
		    
		    //营业执照编码
		    businessDto.setYyzz(lisence);
		
		    String SaveBus=Responsesss.SaveC("http://www.carportal.example/qqcym/memberRest/saveBusiness", gson.toJson(businessDto));
		    JSONObject jsonObject4 = new JSONObject(SaveBus);
		    codeString=jsonObject4.optString("code");
		    return codeString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return codeString;
		
	}
	
	
	
	
}
