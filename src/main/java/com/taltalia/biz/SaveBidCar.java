/*
 * Builds an auction application for a vehicle as a JSON body and posts it through
 * Responsesss.SaveC, returning "0" when the reply's code is "0" and "1" otherwise. The applicant
 * id comes from the "BusinessId" entry of the "myloginid" preferences, so login must have stored
 * it first. If it is missing, an empty id is sent.
 */
package com.taltalia.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.util.Responsesss;

import org.json.JSONObject;

public class SaveBidCar {
	/**
	 * 
	 * @param CarId    //车源ID
	 * @param dj     //当前可出价格
	 * @param jjbzj          //竞拍保证金
	 * @param jjfd        //竞拍浮动
	 * @param begindate       //竞拍开始时间
	 * @param enddate         //竞拍结束时间
	 * @param bz              //备注
	 * @param yhmc          //银行名称
	 * @param yhzh       //银行帐号
	 * @param zhmc             //开户名称
	 * @return 0 代表成功  1代表失败
	 */
	public String SetBidCarform(Context mContext,String CarId, double dj,double jjbzj,double jjfd,String begindate,String enddate,String bz,String yhmc,String yhzh, String zhmc) {
		// Stays "1" on every caught failure, including a failed post or a reply that is not JSON.
		String result="1";
		LogUtil.out(CarId);
		LogUtil.out(dj);
		LogUtil.out(jjbzj);
		LogUtil.out(jjfd);
		// begindate and enddate must be non-null, because these calls run before the try and would
		// throw to the caller.
		LogUtil.out(begindate.toString());
		LogUtil.out(enddate.toString());
		LogUtil.out(bz);
		LogUtil.out(yhmc);
		LogUtil.out(yhzh);
		LogUtil.out(zhmc);
		try {
			JSONObject jsonO=new JSONObject();
			JSONObject vehiclepub=new JSONObject();
			
			JSONObject jjsqr=new JSONObject();
			// The vehicle and the applicant are nested objects that hold only an id, e.g.
			// {"vehiclepub":{"id":CarId},"jjsqr":{"id":BusinessId},"dj":...}.
			vehiclepub.put("id", CarId);
			// 获取BusinessId
			SharedPreferences sp = mContext.getSharedPreferences("myloginid", Context.MODE_PRIVATE);
			String BusinessId =sp.getString("BusinessId", "");
			jjsqr.put("id",BusinessId );
			jsonO.put("vehiclepub", vehiclepub);
			jsonO.put("jjsqr", jjsqr);
			jsonO.put("dj", dj);
			jsonO.put("jjbzj", jjbzj);
			jsonO.put("jjfd", jjfd);
			jsonO.put("begindate", begindate);
			jsonO.put("enddate", enddate);
			// An empty bz is left out of the body. A null bz throws here, is caught, and the
			// method returns "1".
			if(!bz.equals("")){
				jsonO.put("bz", bz);
		    }
			jsonO.put("yhmc", yhmc);
			jsonO.put("yhzh", yhzh);
			jsonO.put("zhmc", zhmc);
			String SaveBid=Responsesss.SaveC("http://www.autotrade.example/qqcym/bidRest/saveBidVehicleApply", jsonO.toString());
			LogUtil.out(jsonO);
			JSONObject returnJsonObject = new JSONObject(SaveBid);
			if (returnJsonObject.optString("code").equals("0")) {
				 result="0";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
