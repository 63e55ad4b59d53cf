/*
 * Wraps the customer REST endpoints: paged customer lists, creating a customer, loading one by id,
 * recording follow-up visits and listing them, and closing a customer as won, lost or abandoned.
 * Each method builds a JSON body or URL, calls Responsesss.SaveC or ResponseGet.loginOfGet, and
 * reads the reply's "code" or "result". Write methods start from code "1" and keep it when parsing
 * fails; list methods return an empty or partial list. Only JSONException is caught, so any other
 * runtime error reaches the caller.
 */
package com.taltalia.biz;

import com.taltalia.model.Customer;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.ResponseGet;
import com.taltalia.util.Responsesss;
import com.zf.qqcy.qqcym.common.Constants;
import com.zf.qqcy.qqcym.remote.dto.customer.CustomerHfDto;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerBiz {

	/***
	 * 客户列表
	 * */

	public ArrayList<Customer> getMyCustomers(String business_Id, int page, String type) {
		ArrayList<Customer> mList = new ArrayList<Customer>();
		try {
			JSONObject json = new JSONObject();
			json.put("sortField", "optime");
			json.put("prefix", "filter_");
			json.put("sortDir", "desc");
			// Pages hold 15 rows sorted by optime, newest first; the caller's page number is sent
			// unchanged.
			json.put("size", 15);
			json.put("page", page);
			JSONObject json2 = new JSONObject();
			// The filter key depends on who owns the list. member_business filters on the business
			// id, and any other type filters on the member id; type must not be null.
			String string="EQ_member.id";
			if (type.equals("member_business")) {
				string="EQ_business.id";
			}
			json2.put(string, business_Id);
			json.put("params", json2);
			LogUtil.out("参数------------"+json.toString());
		 	String result=Responsesss.SaveC("http://www.carportal.example/qqcym/customerRest/findCustomerByFilter", json.toString());
		 	LogUtil.out("jieguo----"+result);
		 	JSONObject jsonObject=new JSONObject(result);
		 // getInt throws when "count" is absent, which leaves the list empty. A count of 0 skips
		 // reading "result".
		 int count=jsonObject.getInt("count");
		  	if (count>0) {
		  		JSONArray array=jsonObject.getJSONArray("result");
		  		for (int i = 0; i < array.length(); i++) {
					// jsonObject is reused for each array element because the outer reply is no
					// longer needed.
					jsonObject=array.getJSONObject(i);
					mList.add(resolveCustomer(jsonObject));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mList;
	}
	/** 解析 **/
	private Customer resolveCustomer(JSONObject jsonObject){
		Customer dto=new Customer();
		// id, name, phone, zt and count are required. The first missing one throws, and the fields
		// set before it stay on the returned Customer, while gcys is optional.
		try {
			dto.setId(jsonObject.getString("id"));
			dto.setName(jsonObject.getString("name"));
			dto.setPhone(jsonObject.getString("phone"));
			dto.setZt(jsonObject.getInt("zt"));
			dto.setCount(jsonObject.getInt("count"));
			if (jsonObject.has("gcys")) {
				dto.setGcys(jsonObject.getString("gcys"));
			}	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return dto;
	}
	/**
	 * 创建客户
	 * **/

	public ResponseBean CreateCustomer(String name, String phone, String business_id, String time, String return_time, String budget, String cartype, String car, String customertype, String address, String remark) {
		ResponseBean bean = new ResponseBean();
		// Status stays "1" if building the body or parsing the reply fails, and info then holds a
		// local JSON-parse message.
		String code = "1";
		try {
			JSONObject object = new JSONObject();
			object.put("name", name);
			object.put("phone", phone);
			JSONObject object1 = new JSONObject();
			object1.put("id", business_id);
			object.put("business", object1);
			JSONObject object2 = new JSONObject();
			// The customer is linked to the given business and to the logged-in member read from
			// CYSharedUtil, and vehType is always the same fixed value.
			object2.put("id", CYSharedUtil.getLoginIdInfo().getId());
			object.put("member", object2);
			object.put("lfsj", time);
			object.put("xshfsj", return_time);
			object.put("gcys", budget);
			object.put("vehType", "ZYYW-ESC");
			object.put("cllx", cartype);
			object.put("mbcx", car);
			object.put("lx", customertype);
			object.put("address", address);
			object.put("bz", remark);
			//客户状态
			object.put("zt", 0);
 			String result = Responsesss.SaveC("http://www.carportal.example/qqcym/customerRest/saveCustomer", object.toString());
			JSONObject jObject = new JSONObject(result);
			code = jObject.getString("code");
			// On a non-zero code, the server's "message" is copied into info. A reply without
			// "message" throws, and the catch then overwrites info with the parse message.
			if (code.equals("0")) {
				bean.setStatus(code);
			} else {
				bean.setStatus(code);
				bean.setInfo(jObject.getString("message"));
			}
		} catch (JSONException e) {
			bean.setStatus(code);
			bean.setInfo("本地json解析异常");
			e.printStackTrace();
		}
		return bean;
	}
	
	
	/**
	 * 根据客户id获取客户信息
	 * **/
	public Customer getInformation(String id) {
		Customer customer =new Customer();
		String result=ResponseGet.loginOfGet("http://www.carportal.example/qqcym/customerRest/findCustomerById?id="+id, "");
		try {
			JSONObject jObject = new JSONObject(result);
			// Fields are filled only when code is "0". Otherwise, or when a field is missing, the
			// returned Customer is blank or partly filled. Unlike list rows, gcys is required
			// here.
			if (jObject.getString("code").equals("0")) {
 				// "result" is read as a string and parsed again into an object.
 				JSONObject jsonObject=new JSONObject(jObject.getString("result"));
 				customer.setName(jsonObject.getString("name"));
 				customer.setPhone(jsonObject.getString("phone"));
 				customer.setZt(jsonObject.getInt("zt"));
 				customer.setCount(jsonObject.getInt("count"));
 				customer.setGcys(jsonObject.getString("gcys"));
 				customer.setId(id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return customer;
	}
	
	/**
	 * 创建回访
	 * **/
	public ResponseBean createReturn(String id, String time, String return_time, String type, String contant) {
		ResponseBean bean = new ResponseBean();
		String code = "1";
		try {
			JSONObject jsonObject =new JSONObject();
			//回访时间
			jsonObject.put("hfsj", time);
			// The next-visit time goes inside the nested customer object beside its id. The visit
			// time, type and content sit at the top level.
			JSONObject jObject=new JSONObject();
			jObject.put("id", id);
			//下次回访时间
			jObject.put("xshfsj", return_time);
			jsonObject.put("lx", type);
			jsonObject.put("content", contant);
			jsonObject.put("customer", jObject);
			LogUtil.out("canshu-----**********"+jsonObject.toString());
			String result=Responsesss.SaveC("http://www.carportal.example/qqcym/customerRest/saveCustomerHf", jsonObject.toString());
			jObject=new JSONObject(result);
			code=jObject.getString("code");
			// A reply without "message" on a non-zero code throws, and the catch replaces info
			// with the local parse message.
			if (code.equals("0")) {
				bean.setStatus(code);
			}else {
				bean.setStatus(code);
				bean.setInfo(jObject.getString("message"));
			}
		} catch (JSONException e) {
			bean.setStatus(code);
			bean.setInfo("本地json解析错误");
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 客户回访记录列表
	 * ***/
	public ArrayList<CustomerHfDto> getCustomerHf(String id, int page) {
		ArrayList<CustomerHfDto> mList = new ArrayList<CustomerHfDto>();
		try {
			JSONObject object = new JSONObject();
			object.put("sortField", "optime");
			object.put("sortDir", "desc");
			object.put("prefix", "filter_");
			object.put("page", page);
			// Each page holds 15 visit records, sorted by optime, newest first.
			object.put("size", 15);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("EQ_customer.id", id);
			object.put("params", jsonObject);
			LogUtil.out("参数-----------"+object.toString());
			String result = Responsesss.SaveC("http://www.carportal.example/qqcym/customerRest/findCustomerHfByFilter", object.toString());
			JSONObject jObject = new JSONObject(result);
			int count = jObject.getInt("count");
			if (count > 0) {
				JSONArray jsonArray = jObject.getJSONArray("result");
 				for (int i = 0; i < jsonArray.length(); i++) {
					jObject = jsonArray.getJSONObject(i);
					CustomerHfDto hfDto = new CustomerHfDto();
					hfDto.setId(jObject.getString("id"));
					hfDto.setLx(jObject.getString("lx"));
					// content is optional, but id, lx, hfsj and customer are required. A missing
					// one ends the loop and returns the rows built so far.
					if (jObject.has("content")) {
						
					hfDto.setContent(jObject.getString("content"));
					}
					// optime is filled from the visit time hfsj, and hfsj from the customer's
					// next-visit time xshfsj, both converted through DateUtils.getDate.
					hfDto.setOptime(DateUtils.getDate(jObject.getString("hfsj")));
					JSONObject jsonObject2 = jObject.getJSONObject("customer");
					if (jsonObject2.has("xshfsj")) {
						hfDto.setHfsj(DateUtils.getDate(jsonObject2.getString("xshfsj")));
					}
					mList.add(hfDto);
 				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mList;
	}
	/**
	 * 战斗结束
	 * **/
	public String saveSuccess(String id) {
		String code = "1";
		try {
			JSONObject object = new JSONObject();
			object.put("id", id);
			// Sets the customer's status to the MEMBER_CUSTOMER_VICTORY key and returns the
			// server's code, or "1" if the reply cannot be parsed.
			object.put("zt", Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getKey());
			LogUtil.out("success====="+object.toString());
			String result = Responsesss.SaveC("http://www.carportal.example/qqcym/customerRest/updateZt", object.toString());
			JSONObject jsonObject = new JSONObject(result);
			code = jsonObject.getString("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;
	}
	/**
	 * 战斗失败放弃
	 * **/
	public String saveReason(String id, String reason, int zt) {
		String code = "1";
		try {
			JSONObject object = new JSONObject();
			object.put("id", id);
			object.put("zt", zt);
			String explain="放弃原因";
			// zt comes from the caller. The label is "defeat reason" when zt equals
			// MEMBER_CUSTOMER_FAILURE and "abandon reason" for any other value.
			if (zt==Constants.KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getKey()) {
				explain="战败原因";
			}
			object.put("explain", explain);
			object.put("reason", reason);
			LogUtil.out("fail----------"+object.toString());
			String result = Responsesss.SaveC("http://www.carportal.example/qqcym/customerRest/saveCustomerHFReason",object.toString());
			JSONObject jsonObject = new JSONObject(result);
			code = jsonObject.getString("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;
	}
}
