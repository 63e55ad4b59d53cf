/*
 * Client-side wrapper for the app's server calls. Each public method builds a URL or a JSON body
 * and sends it through ResponseGet.loginOfGet (a GET) or Responsesss.SaveC (a JSON-string POST).
 * It returns only once the reply string is back, then parses it with org.json or Gson into model
 * beans, lists or a short status string. Dictionary lookups (regions, vehicle levels, business
 * lines, the vehicle tree) return lists. Customer, follow-up, member and vehicle methods send or
 * read records by id, and many take the logged-in member id from CYSharedUtil. Most parse failures
 * are caught and printed, so callers get an empty list, a partly filled or null object, or a
 * failure code such as "1".
 */
package com.taltalia.vehicle.used.biz;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.taltalia.Adapter.PinyinComparator;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.model.AppraiseMemberBean;
import com.taltalia.model.CYResult;
import com.taltalia.model.CarData;
import com.taltalia.model.City;
import com.taltalia.model.Clpz;
import com.taltalia.model.Customer;
import com.taltalia.model.CustomerDto;
import com.taltalia.model.CustomerHfDto;
import com.taltalia.model.Cyc;
import com.taltalia.model.KzywBean;
import com.taltalia.model.MyVehicleInfoBean;
import com.taltalia.model.ParId;
import com.taltalia.model.PicBean;
import com.taltalia.model.Qys;
import com.taltalia.model.RelateCompanyBean;
import com.taltalia.model.ReleaseBusinessBean;
import com.taltalia.model.Zts;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.PinyinUtil;
import com.taltalia.registform.model.CustomerFailInfo;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.DateUtils;
import com.taltalia.util.FormatTool;
import com.taltalia.util.Info;
import com.taltalia.util.ResponseGet;
import com.taltalia.util.Responsesss;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.dto.TreeEntityDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;
import com.zf.qqcy.dataService.member.remote.dto.evaluate.EvaluateDetailDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubCycDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubQysDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubZtsDto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {
	/**
	 * Holds the outcome of SaveCompany. It starts as "1", becomes "2" when the phone is already
	 * registered, and otherwise takes the server's code. As an instance field it keeps its value
	 * across calls on the same object.
	 */
	public String REGISTCODE = "1";
	/**
	 * Shared Gson used by many of the parsing and serializing methods below. Its date pattern is a
	 * date, a literal T, a time with milliseconds and a numeric zone offset. Several methods build
	 * local instances with this same pattern instead of using this field.
	 */
	Gson gson = new GsonBuilder()
	.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

	//省列表
		public ArrayList<City> getProvinceList(){
			// Stays null if parsing fails, so callers of getProvinceList must handle null as well
			// as an empty list.
			ArrayList<com.taltalia.model.City> dList = null;
			try {
				String find_url = "http://www.carclub.example/utility/baseInfoRest/findDictionaryByPathCode?pathCode=XZQY&level=4";
				String response = ResponseGet.loginOfGet(find_url, "");
				List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("pathCode", "XZQY"));
				params.add(new BasicNameValuePair("level", "4"));
				// The reply must be a bare JSON array of dictionary items. A non-array or empty
				// reply throws JSONException, which leaves dList null.
				JSONArray jsarray = new JSONArray(response);
				dList = new ArrayList<com.taltalia.model.City>();
				for (int i = 0; i < jsarray.length(); i++) {
					City d= new City();
					JSONObject jsobject = jsarray.getJSONObject(i);
					String preCode = jsobject.optString("pathCode");
					String slaveCode = jsobject.optString("code");
					// Each province id is the item's pathCode with its own code appended. For
					// example, pathCode "XZQY" and code "11" give the id "XZQY11". optString
					// yields "" for a missing part, so a missing code leaves just the pathCode.
					String pathCode = preCode + slaveCode;
					d.setName(jsobject.optString("name"));
					d.setId(pathCode);
					dList.add(d);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return dList;
		}
		
		
		//下级区域获取
		        public ArrayList<City> getCityList(String parentCode) {
			// Same fetch and failure behaviour as getProvinceList: null on a parse error. Here the
			// item's own id goes to setId, and the pathCode+code concatenation is stored as the
			// parent id instead.
			ArrayList<City> dList = null;
			try {
				String find_url = "http://www.carclub.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode="
						+ parentCode;
				String response = ResponseGet.loginOfGet(find_url, "");
				JSONArray jsarray = new JSONArray(response);		
				dList = new ArrayList<City>();
				for (int i = 0; i < jsarray.length(); i++) {
					City d = new City();
					JSONObject jsobject = jsarray.getJSONObject(i);
					String preCode = jsobject.optString("pathCode");
					String slaveCode = jsobject.optString("code");
					String pathCode = preCode + slaveCode;
					
					d.setName(jsobject.optString("name"));
					d.setId(jsobject.optString("id"));
					d.setParentId(pathCode);
					dList.add(d);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return dList;
		}
		
		//乘用车车型信息
		public Cyc getCycInfo(String cxid) {
			
			// Returns null unless the reply envelope's code is the string "0". getString on result
			// turns a nested object back into JSON text, which Gson then maps onto Cyc.
			String url=Info.getCyc+cxid;
			Cyc cyc = null;
			
				
				String response = ResponseGet.loginOfGet(url, "");
				JSONObject jsobject;
				try {
					// A reply that is not a JSON object, or one without a code field, throws here
					// and leaves cyc null.
					jsobject = new JSONObject(response);
					String reString = jsobject.getString("code");
					if (reString.equals("0")) {
					
					
						cyc = gson.fromJson(jsobject.getString("result"), Cyc.class);
					
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			
			return  cyc;
			}

		/**
		 * Same envelope handling as getCycInfo: null unless code is "0", and a parse failure also
		 * gives null.
		 */
		public Zts getZtsInfo(String cxid) {
			String url=Info.getZts+cxid;
			Zts zts = null;
			
				
				String response = ResponseGet.loginOfGet(url, "");
				JSONObject jsobject;
				try {
					jsobject = new JSONObject(response);
					String reString = jsobject.getString("code");
					if (reString.equals("0")) {
					
					
						zts = gson.fromJson(jsobject.getString("result"), Zts.class);
					
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			
			return  zts;
			}
		
		/**
		 * Same envelope handling as getCycInfo, mapping result onto Qys.
		 */
		public Qys getQysInfo(String cxid) {
			String url=Info.getQys+cxid;
			Qys qys = null;
			
				
				String response = ResponseGet.loginOfGet(url, "");
				JSONObject jsobject;
				try {
					jsobject = new JSONObject(response);
					String reString = jsobject.getString("code");
					if (reString.equals("0")) {
					
					
						qys = gson.fromJson(jsobject.getString("result"), Qys.class);
					
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			
			return  qys;
			}
		
		//获取车辆等级
		public ArrayList<ParId> getLevelList() {
			// Returns an empty list, not null, on failure. Items parsed before a failing element
			// stay in the list, because getString throws in the middle of the loop and the catch
			// only logs.
			ArrayList<ParId> car_level = new ArrayList<ParId>();
			String queryClDjUrl = "http://www.carclub.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode=vehicleCLJB";
			String queryClDjresult = ResponseGet.loginOfGet(queryClDjUrl,"");
			try {
				JSONArray jsonArray = new JSONArray(queryClDjresult);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsobject = jsonArray.getJSONObject(i);
					ParId parid = new ParId();
					parid.setIdString(jsobject.getString("id"));
					parid.setName(jsobject.getString("name"));
					car_level.add(parid);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return car_level;
		}
		//车辆配置
		public ArrayList<Clpz> getPz(){
			// Same dictionary pattern as getLevelList. A missing id or name on one element ends
			// the loop and returns the entries built so far.
			ArrayList<Clpz> pz=new ArrayList<Clpz>();
			String url="http://www.carclub.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode=vehicleCLPZ";
			String response=ResponseGet.loginOfGet(url, "");
			try{
				JSONArray array=new JSONArray(response);
				for (int i=0;i<array.length();i++){
					Clpz clpz=new  Clpz();
					JSONObject object=array.getJSONObject(i);
					clpz.setId(object.getString("id"));
					clpz.setName(object.getString("name"));
					pz.add(clpz);
				}
			}catch (JSONException e){
				e.printStackTrace();
			}
			return pz;
		}

	

		/**
		 * 获取客户列表
		 */
		public ArrayList<Customer> getMyCustomers(String vehType,String business_Id,String member_id,int page,JSONArray array,String customer_type,String vehStyle,String city) {
			
			ArrayList<Customer> list = new ArrayList<Customer>();
			try {
				org.json.JSONObject json = new org.json.JSONObject();
				// Paged filter request: 15 rows per page, newest optime first. The prefix value
				// tells the server that filter keys start with filter_, and each key in params
				// carries an operator (IN_, EQ_, LIKE_) before the field path.
				json.put("sortField", "optime");
				json.put("prefix", "filter_");
				json.put("sortDir", "desc");
				json.put("size", 15);
				json.put("page", page);
				org.json.JSONObject params = new org.json.JSONObject();
				
				// array holds the allowed zt status values and is sent unchanged as an IN filter.
				params.put("IN_zt", array);

				params.put("EQ_vehType", vehType);
				params.put("EQ_businessMember.id", business_Id);// 商户id
				params.put("EQ_member.id", member_id);
				// org.json's put with a null value removes the key, so a null city, member id or
				// business id simply leaves that filter out of the request.
				params.put("LIKE_qyfullname", city);// 所在城市
				// vehType must not be null: equals would throw a NullPointerException, which the
				// JSONException catch does not handle. Customer type and vehicle style filters are
				// added only when vehType equals the Constants.VehicleType.ESC code.
				if(vehType.equals(Constants.VehicleType.ESC.getCode())){
				params.put("EQ_customerType", customer_type);
				params.put("EQ_vehStyle", vehStyle);
				}
				json.put("params", params);

				String response = Responsesss.SaveC(Info.findCustomerByBusinessId,
						json.toString());
				CYLog.i("QQCY", "获取客户登记表URL:"+Info.findCustomerByBusinessId);
				CYLog.i("QQCY", "获取客户登记表PARAMS:"+json.toString());

				JSONObject jsobject = new JSONObject(response);
				// optJSONArray returns null when result is missing or is not an array, and the
				// method then returns an empty list.
				JSONArray jsarray = jsobject.optJSONArray("result");
				if ( jsarray != null ) {
					for (int i = 0; i < jsarray .length(); i++) {
						JSONObject jsonObject =  jsarray .getJSONObject(i);
						// resolveCustomer catches its own parse errors, so one malformed row
						// yields a partly filled Customer rather than stopping the page.
						list.add(resolveCustomer(jsonObject));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return list;
		}
		
		/**
		 * Copies reply fields into a Customer in a fixed order. id, customerName, phone, count and
		 * member are read with throwing getters. If one is missing, every assignment after it is
		 * skipped and the Customer returns with only the earlier fields set. optString fields fall
		 * back to "" and optInt fields to 0.
		 */
		private Customer resolveCustomer(JSONObject jsonObject) {
			Customer dto = new Customer();
			try {
				dto.setId(jsonObject.getString("id"));

				dto.setCustomerName(jsonObject.getString("customerName"));//name

				dto.setPhone(jsonObject.getString("phone"));

				dto.setZt(jsonObject.optInt("zt"));// 状态
				dto.setZtmc(jsonObject.optString("ztmc"));

				dto.setCount(jsonObject.getInt("count"));// 回访次数

				dto.setLxmc(jsonObject.optString("lxmc"));

				dto.setLfsjStr(jsonObject.optString("lfsj"));// 来访时间

				dto.setAddress(jsonObject.optString("address"));

				dto.setVehType(jsonObject.optString("vehType"));

				dto.setVehStyle(jsonObject.optString("vehStyle"));

				dto.setCsjg(jsonObject.optString("csjg"));// 成交价格

				dto.setExplain(jsonObject.optString("explain"));
				// Any remind value other than 1, including a missing field (optInt gives 0),
				// counts as not reminded.
				dto.setHasRemind(jsonObject.optInt("remind") == 1); // 0-未提醒
																		// 1-已提醒
				dto.setXshfsj(jsonObject.optString("xshfsj")); //下次回访时间

				dto.setSycpinpai(jsonObject.optString("sycpinpai"));
				dto.setSycpinpaiName(jsonObject.optString("sycpinpaiName"));
				dto.setSycpinpaiZbDlbm(jsonObject.optString("sycpinpaiZbDlbm"));

				dto.setCustomerLevel(jsonObject.optString("customerLevel"));
				dto.setCustomerLevelmc(jsonObject.optString("customerLevelmc"));

				dto.setZtsj(jsonObject.optString("ztsj")); // 状态时间

				dto.setReasonmc(jsonObject.optString("reasonmc"));// 回评原因
				dto.setLoseSjgmlx(jsonObject.optString("loseSjgmlx"));
				dto.setLoseSjgmlxmc(jsonObject.optString("loseSjgmlxmc"));
				dto.setLoseCljb(jsonObject.optString("loseCljb"));
				dto.setLoseCljbmc(jsonObject.optString("loseCljbmc"));
				dto.setLoseSjgmjg(jsonObject.optString("loseSjgmjg"));
				dto.setLoseSjgmjgmc(jsonObject.optString("loseSjgmjgmc"));
				// fj is an array of attachment strings. When the field is absent, setFj is skipped
				// entirely.
				if (jsonObject.has("fj")) {
					JSONArray attachs = jsonObject.getJSONArray("fj");
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < attachs.length(); i++) {
						list.add(attachs.getString(i));
					}
					dto.setFj(list);
				}
				if (jsonObject.has("gcys")) {
					dto.setGcys(jsonObject.getString("gcys"));
				
				}
				dto.setGcysmc(jsonObject.optString("gcysmc"));// 预算名称
				
				// The ygbzm field is stored through setJdr. The has() guard matters because
				// getString would throw and skip the member id read that follows.
				if (jsonObject.has("ygbzm")){
				dto.setJdr(jsonObject.getString("ygbzm"));// 经纪人
				}
				// getJSONObject throws if member is missing. As the last step it only leaves the
				// member id unset, since every other field is already filled.
				dto.setMember_id(jsonObject.getJSONObject("member").optString(
						"id"));
			} catch (JSONException e) {
				CYLog.e("QQCY", "数据解析异常================="+e.toString());
				
				e.printStackTrace();
				
			}
			return dto;
		}
		
		//更新或存储客户登记表
		public ResponseBean CreateCustomer(CustomerDto dto) {

			// status starts as "1", so a reply that cannot be parsed still reports failure
			// together with a local parse-error message.
			ResponseBean bean = new ResponseBean();

			String status = "1";

			String response = null;
			// Serializes the whole DTO with the same timestamp pattern as the shared gson field,
			// then posts it to the saveCustomer endpoint.
			Gson gsontem = new GsonBuilder()
			.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
			String json = gsontem.toJson(dto);
			response = Responsesss.SaveC(Info.saveCustomer,json);
			
			CYLog.i("QQCY", "保存客户登记表结果："+response);
			try {
				JSONObject jsonObj = new JSONObject(response);
				status = jsonObj.getString("code");
				// Code "0" is success and sets no message. Any other code copies the server's
				// message. If message is missing, the catch keeps that server code but replaces
				// the text with the local parse message.
				if (status.equals("0")) {
					bean.setStatus(status);
				} else {
					bean.setStatus(status);
					bean.setInfo(jsonObj.getString("message"));
				}
			} catch (JSONException e) {
				bean.setStatus(status);
				bean.setInfo("本地json解析异常");
				e.printStackTrace();
			}
			return bean;
		}
		
		
		//创建客户--买车
		public ResponseBean CreateCustomer(String name, String phone,
				String area, String address, String pinpai, String chexi, String chexing,
				String car_level, String buytype, String customertype,
				String time, String return_time, String buy_time, String budget, String remark,
				String business_id,String vehtype,String vehstyle) {

			// Builds the buyer record by hand. business and member are nested objects holding only
			// an id, and the member id comes from the logged-in account.
			ResponseBean bean = new ResponseBean();
			String status = "1";
			try {
				JSONObject jsonObject = new JSONObject();
				JSONObject jsobject = new JSONObject();
				jsobject.put("id", business_id);
				jsonObject.put("business", jsobject);

				org.json.JSONObject object = new org.json.JSONObject();
				object.put("id", CYSharedUtil.getLoginIdInfo().getId());
				jsonObject.put("member", object);

				// Form arguments map to server keys: chexing to cx, car_level to cljb, buytype to
				// gclx, buy_time to yjgcsj, budget to gcys, time to xslfsj, return_time to xshfsj,
				// customertype to lx and remark to bz.
				jsonObject.put("customerName", name);

				jsonObject.put("phone", phone);
				jsonObject.put("qy", area);
				jsonObject.put("address", address);
				jsonObject.put("pinpai", pinpai);
				jsonObject.put("chexi", chexi);
				jsonObject.put("cx", chexing);
				jsonObject.put("cljb", car_level);
				jsonObject.put("gclx", buytype);
				jsonObject.put("yjgcsj", buy_time);
				jsonObject.put("gcys", budget);
				jsonObject.put("vehStyle", vehstyle);
				jsonObject.put("xslfsj", time);
				jsonObject.put("xshfsj", return_time);
				jsonObject.put("vehType", vehtype);
				jsonObject.put("lx", customertype);// 客户来源
				jsonObject.put("bz", remark);
				// Every new record is posted with zt 0. saveSuccess and saveReason later post
				// other zt values for the record's id.
				jsonObject.put("zt", 0);// 全部是未成功的
				jsonObject.put("datasource", "android");// 数据来源
				// customerType separates this buyer record from createSeller's record, which goes
				// to the same saveCustomer endpoint.
				jsonObject.put("customerType", Customer.CUSTOMER_TYPE_BUY);			
				String response = Responsesss.SaveC(Info.saveCustomer,
						jsonObject.toString());
				JSONObject jsobject2 = new JSONObject(response);

				status = jsobject2.getString("code");
				if (status.equals("0")) {

					bean.setStatus(status);
					
				} else {
					bean.setStatus(status);

					bean.setInfo(jsobject2.getString("message"));
				}
			} catch (JSONException e) {
				bean.setStatus(status);
				bean.setInfo("本地json解析异常");
				e.printStackTrace();
			}
			return bean;
		}

		//创建客户--卖车
				public ResponseBean createSeller(String name,
						String phone, String business_id,
						String time, String return_time, String customertype, String address,
						String remark, String price, String assessprice, String pinpai,
						String chexi, String cx) {
					
					// Same envelope and status handling as the buyer overload. Differences: the
					// visit time goes out as lfsj rather than xslfsj, the appraisal price as pgjg,
					// and the vehicle type is fixed to the ESC code. No region, level or
					// purchase-type fields are sent.
					String status = "1";

					ResponseBean bean = new ResponseBean();
					JSONObject jsonObject = new JSONObject();
					
					try {
						jsonObject.put("customerName", name);
						jsonObject.put("phone", phone);
						org.json.JSONObject jsobject = new org.json.JSONObject();
						jsobject.put("id", business_id);
						jsonObject.put("business", jsobject);

						org.json.JSONObject object = new org.json.JSONObject();
						object.put("id", CYSharedUtil.getLoginIdInfo().getId());
						jsonObject.put("member", object);
						
						jsonObject.put("lfsj", time);
						jsonObject.put("xshfsj", return_time);
						// price is sent under gcys, the same key the buyer form uses for budget.
						jsonObject.put("gcys", price);
						jsonObject.put("vehType", Constants.VehicleType.ESC.getCode());//二手车
						jsonObject.put("pgjg", assessprice);
						jsonObject.put("pinpai", pinpai);
						jsonObject.put("chexi", chexi);
						jsonObject.put("cx", cx);
						jsonObject.put("lx", customertype);// 客户来源
						jsonObject.put("address", address);
						jsonObject.put("bz", remark);
						jsonObject.put("zt", 0);// 全部是未成功的
						jsonObject.put("datasource", "android");// 数据来源
						jsonObject.put("customerType", Customer.CUSTOMER_TYPE_SELLER);
						
						String response = Responsesss.SaveC(Info.saveCustomer,
								jsonObject.toString());
						
						JSONObject jsobject2 = new JSONObject(response);
						
						status = jsobject2.getString("code");
						
						if (status.equals("0")) {
							
							bean.setStatus(status);
						} else {
							bean.setStatus(status);
							bean.setInfo(jsobject2.getString("message"));
						}

					} catch (JSONException e) {
						bean.setStatus(status);
						bean.setInfo("本地json解析异常");
						e.printStackTrace();
					}

					return bean;
				}

	public CustomerDto getCustomerDtoById(String id) {
		
	
		
		// Returns an empty CustomerDto when the reply cannot be parsed or has no result. The code
		// field is not checked, so a non-zero code with a result present is still mapped.
		CustomerDto customerDto = new CustomerDto();

		String url = Info.findCustomerById + id;
		String ccurl = ResponseGet.loginOfGet(url,"");
		try {
			JSONObject jsObject = new JSONObject(ccurl);
			
			// Parses dates with the date-only yyyy-MM-dd pattern. The shared gson field uses the
			// full timestamp pattern instead.
			Gson gsontem = new GsonBuilder()
					.setDateFormat("yyyy-MM-dd").create();
		
			
			String result = jsObject.getString("result");
			customerDto=gsontem.fromJson(result, CustomerDto.class);
			
		} catch (JSONException e) {
			CYLog.e("QQCY","ERROR:"+ e.toString());

			e.printStackTrace();
		}
		return customerDto;
	}

		/**
		 * 获取客户信息
		 * 
		 * @param id
		 * @return
		 */
		public Customer getInformation(String id) {
			// Reads the same findCustomerById endpoint as getCustomerDtoById but maps fields by
			// hand into the Customer view model. It does so only when code is "0"; otherwise the
			// returned Customer is blank and its id is never set.
			Customer customer = new Customer();
			String url = Info.findCustomerById + id;
			String response =ResponseGet.loginOfGet(url,"");
			try {
				JSONObject jsonObject = new JSONObject(response);
				String status = jsonObject.getString("code");
				if (status.equals("0")) {
					JSONObject object = new JSONObject(jsonObject.getString("result"));
					customer.setCustomerName(object.getString("customerName"));// name
					customer.setPhone(object.getString("phone"));//phone
					customer.setZt(object.getInt("zt"));
					customer.setGcys(object.optString("gcys"));
					customer.setGcysmc(object.optString("gcysmc"));
					customer.setAddress(object.optString("address"));
					customer.setLx(object.optString("lx"));
					customer.setLxmc(object.optString("lxmc"));
					customer.setGclx(object.optString("gclx"));
					customer.setGclxmc(object.optString("gclxmc"));
					customer.setVehStyleName(object.optString("vehStyleName"));
					customer.setBuyCarTime(object.optString("yjgcsj"));
					customer.setCljbmc(object.optString("cljbmc"));
					customer.setSycmbcxName(object.optString("sycmbcxName"));// 意向车系
					customer.setSycpinpaiName(object.optString("sycpinpaiName"));
					customer.setCsjg(object.optString("csjg"));// 成交价格
					customer.setPgjg(object.optString("pgjg"));// 评估价格
					customer.setQyfullname(object.optString("qyfullname"));
					customer.setLdqdmc(object.optString("ldqdmc"));
					customer.setLfsj(object.optString("lfsj"));// 来访时间

					
					// Optional text fields are guarded with has(), so their absence neither throws
					// nor skips the required reads further down.
					if (object.has("xshfsj")) {
						customer.setXshfsj(object.getString("xshfsj"));
					}
					if (object.has("bz")) {
						customer.setBz(object.getString("bz"));// 备注
					}
				
					if (object.has("clmc")) {
						customer.setCllx(object.getString("clmc"));
					}
					if (object.has("pgjg")) {
						customer.setMbcx(object.getString("pgjg"));
					}

				

					// count is read with a throwing getter, like zt above. A missing one jumps to
					// the catch before the company name and id are assigned.
					customer.setCount(object.getInt("count"));// 回访次数

					
					
					customer.setCompanyName(object.optJSONObject("businessMember").optString("hymc"));//企业名字
					// The id comes from the argument, not the reply. It is set only after every
					// earlier read has succeeded.
					customer.setId(id);
				}
			} catch (JSONException e) {
				CYLog.e("QQCY","ERROR:"+ e.toString());
				e.printStackTrace();
			}
			return customer;
		}

		/**
		 * 获取客户状态记录
		 * 
		 * @param id
		 * @return
		 */
		public List<CustomerFailInfo> findCustomerXcsycHfList(String id) {

			// For each status record it makes a second GET that turns the reason dictionary id
			// into its display name, so n records cost n+1 requests. Exception is caught broadly,
			// so any failure returns the records completed so far.
			String url = Info.findXcsycHF + id;
			List<CustomerFailInfo> list = new ArrayList<CustomerFailInfo>();

			String response = ResponseGet.loginOfGet(url,"");
			try {
				JSONObject jsonObject = new JSONObject(response);
				JSONArray jsarray = jsonObject.getJSONArray("result");
				for (int i = 0; i < jsarray.length(); i++) {
					JSONObject jsobject = jsarray.getJSONObject(i);
					CustomerFailInfo mi = new CustomerFailInfo();
					
					mi.setZt(jsobject.getInt("zt"));
					mi.setZtTime(jsobject.optString("ztTime"));
					mi.setExplain(jsobject.optString("explain"));//回访说明
					// vehicleSycType must be present as an object, while its treeName is optional.
					mi.setTreeName(jsobject.getJSONObject( "vehicleSycType").optString("treeName"));
					
					// optString gives "" when reason is absent, and the dictionary lookup is still
					// sent with an empty id.
					String id22 = jsobject.optString("reason");
					
					String url2=  "http://www.carclub.example/utility/baseInfoRest/findDictionaryById?id="+id22;
					String response2=ResponseGet.loginOfGet(url2,"");
					
					JSONObject json2 = new JSONObject(response2);
					String typeName = json2.optString("name");
					mi.setReason(typeName);//回评原因
					list.add(mi);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		

		/**
		 * 创建回访
		 * 
		 * @param id
		 *            回访记录id
		 * @param time
		 *            回访时间
		 * @param return_time
		 *            下次回访时间
		 * @param type
		 * @param contant
		 *            回访内容
		 * @param audioId
		 *            语音id
		 * @return
		 */
		public ResponseBean createReturn(String id, String time,
				String return_time, String type, String contant, String audioId, String customerLevel) {
			// Posts one follow-up record. customer is a nested object carrying both the customer
			// id and the customer level chosen with this follow-up. member is the logged-in
			// account.
			String url = Info.createHf;
			ResponseBean bean = new ResponseBean();
			String status = "1";
			try {
				JSONObject params = new JSONObject();
				params.put("hfsj", time);
				params.put("lx", type);
				params.put("content", contant);
				params.put("xshfsj", return_time);
				params.put("datasource", "android");
				
				// fj is added only when an audio id is given, as a one-element array of file ids.
				if ( !TextUtils.isEmpty(audioId) ) {
					JSONArray fileids = new JSONArray();
					fileids.put(audioId);
					params.put("fj", fileids);
				}
				
				JSONObject customer = new JSONObject();
				customer.put("id", id);
				customer.put("customerLevel", customerLevel);
				params.put("customer",customer);
				
				JSONObject member = new JSONObject();
				member.put("id", CYSharedUtil.getLoginIdInfo().getId());
				params.put("member",member);
				
				String response = Responsesss.SaveC(url,params.toString());
				JSONObject jsobject2 = new JSONObject(response);
				status = jsobject2.getString("code");
				if (status.equals("0")) {
					bean.setStatus(status);
				} else {
					bean.setStatus(status);
					bean.setInfo(jsobject2.getString("message"));
				}
			} catch (JSONException e) {
				// A parse failure keeps the last status, "1" unless the server's code was already
				// read, and attaches a fixed failure message.
				bean.setStatus(status);
				bean.setInfo("创建回访失败！");
				e.printStackTrace();
			}
			return bean;
		}
	
		
		/**
		 * Pages one customer's follow-ups, 15 per page, oldest optime first: ascending, unlike the
		 * customer list.
		 */
		public ArrayList<CustomerHfDto> getCustomerHf(String id, int page) {
			ArrayList<CustomerHfDto> customerHfs = new ArrayList<CustomerHfDto>();
			try {
				
				org.json.JSONObject json = new org.json.JSONObject();
				json.put("sortField", "optime");
				json.put("sortDir", "asc");
				json.put("prefix", "filter_");
				json.put("page", page);
				json.put("size", 15);
				org.json.JSONObject params = new org.json.JSONObject();
				params.put("EQ_customer.id", id);
				json.put("params", params);
				
				String response = Responsesss.SaveC(Info.findHf, json.toString());
				// getJSONArray throws when result is missing or is not an array. That lands in the
				// catch and returns an empty list.
				JSONArray jsonArray = new JSONObject(response).getJSONArray("result");
				if ( jsonArray != null ) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						CustomerHfDto dto = new CustomerHfDto();
						dto.setId(jsonObject.getString("id"));
				
						// The display name lxmc, not a raw type code, is what gets stored through
						// setLx.
						dto.setLx(jsonObject.optString("lxmc"));
						if(jsonObject.has("content")){
							dto.setContent(jsonObject.getString("content"));
						}
						if (jsonObject.has("fj")) {
							JSONArray attachs = jsonObject.getJSONArray("fj");
							List<String> list = new ArrayList<String>();
							for (int j = 0; j < attachs.length(); j++) {
								list.add(attachs.getString(j));
							}
							dto.setFj(list);
						}
						// hfsj is required. xshfsj is optional, and when absent it reaches
						// DateUtils.getDate as an empty string.
						dto.setHfsj(DateUtils.getDate(jsonObject.getString("hfsj")));
						dto.setXshfsj(DateUtils.getDate(jsonObject.optString("xshfsj")));
						customerHfs.add(dto);
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return customerHfs;
		}
		
		
		

		/**
		 * 成交
		 * 
		 * @param id
		 */
		public String saveSuccess(String id) {
			// Marks a customer as won by posting the MEMBER_CUSTOMER_VICTORY key as zt. Returns
			// the server's code string, or "1" if the reply cannot be parsed or has no code.
			String url = Info.updateZt;
			String status = "1";
			try {
				JSONObject object = new JSONObject();
				object.put("id", id);
				object.put("zt", Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getKey());
				String response = Responsesss.SaveC(url, object.toString());
				JSONObject jsonObj = new JSONObject(response);
				status = jsonObj.getString("code");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return status;
		}

		/**
		 * 回评
		 * 
		 * @param id
		 * @param reason
		 * @return
		 */
		public String saveReason(String id, String reason, int zt) {
			// Unlike saveSuccess, the caller chooses the zt value, and the reason text goes out as
			// explain. Failure handling is the same: "1" by default.
			String url = Info.saveReason;
			String status = "1";
			try {
				JSONObject object = new JSONObject();
				object.put("id", id);
				object.put("zt", zt);
				object.put("explain", reason);

				String response = Responsesss.SaveC(url, object.toString());
				JSONObject jsonObj = new JSONObject(response);
				status = jsonObj.getString("code");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return status;
		}


		/**
		 * 
		 * 获取客户类型
		 */
		public ArrayList<KzywBean> getCustomerType() {
			// Parses with Gson's JsonParser. The reply must be a JSON array, and each element is
			// mapped straight onto KzywBean by field name. Exception is caught broadly, so a
			// malformed reply returns whatever was mapped before the failure.
			ArrayList<KzywBean> kzItemList = new ArrayList<KzywBean>();
			String findcustromMethod = "http://www.carclub.example/utility/baseInfoRest/findDictionaryByPathCode?pathCode=KHLFLX&level=3";
			String response = ResponseGet.loginOfGet(findcustromMethod,"");
			try
			{
				JsonParser parser=new JsonParser();
				JsonArray Jarray = parser.parse(response).getAsJsonArray();
				for(JsonElement obj : Jarray )
				{
					KzywBean kzywBean = gson .fromJson( obj , KzywBean.class);
					kzItemList .add( kzywBean ) ;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return kzItemList;
		}
		/**
		 * 车型
		 * 
		 */
		public ArrayList<CarData> getChildMethod(String code) {
			// Walks two levels of the vehicle tree. One GET fetches the children of code, then one
			// GET per child fetches that child's children. Each grandchild yields a CarData
			// carrying the child's id and name and the grandchild's id and name. For example, 3
			// children with 2 grandchildren each cost 4 requests and give 6 rows. A child with no
			// children adds nothing.
			ArrayList<CarData> mList = new ArrayList<CarData>();

			try
			{
				// Both placeholder instances are replaced on every loop iteration.
				TreeEntityDto ChildtreeEntity = new TreeEntityDto();
				TreeEntityDto childTreeEntityNext = new TreeEntityDto();
				String childMethod = ResponseGet.loginOfGet(Info.getCX + code,"");
				JsonParser parser=new JsonParser();
				JsonArray Jarray = parser.parse(childMethod).getAsJsonArray();
				for(JsonElement obj : Jarray )
				{
					ChildtreeEntity = gson .fromJson( obj , TreeEntityDto.class);
					String childrenMethod = ResponseGet.loginOfGet(Info.getCX+ChildtreeEntity.getId(),"");
					JsonParser parser1=new JsonParser();
					JsonArray Jarray1 = parser1.parse(childrenMethod).getAsJsonArray();
					for(JsonElement obj1 : Jarray1 )
					{
						CarData carData = new CarData();
						childTreeEntityNext= gson .fromJson( obj1 , TreeEntityDto.class);
						carData.setF_id(ChildtreeEntity.getId());
						carData.setTitle(ChildtreeEntity.getTreeName());
						carData.setThree_id(childTreeEntityNext.getId());
						carData.setData(childTreeEntityNext.getTreeName());
						mList.add(carData);
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			return mList;
		}
		/**
		 * 二手车销售类主营业务
		 * 
		 */
		public ArrayList<KzywBean> getKzywXs() {
			// Same dictionary mapping as getCustomerType for one fixed path code. getKzyw,
			// getKzywFPKJ, getKzywHs and getKzywJDPG follow the same pattern with other path
			// codes.
			ArrayList<KzywBean> mlArrayList=new ArrayList<KzywBean>();
			try {
				String find_url = "http://www.carclub.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode=vehicleZYYWZYYW-ESCZYYW-ESC-XS";
				String response = ResponseGet.loginOfGet(find_url,"");
				JsonParser parser=new JsonParser();
				JsonArray Jarray = parser.parse(response).getAsJsonArray();
				for(JsonElement obj : Jarray )
				{
					KzywBean dictionaryDto = gson .fromJson( obj , KzywBean.class);
					mlArrayList.add(dictionaryDto);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return mlArrayList;
		}

		/**
		 * 车源删除功能
		 * 
		 * @param vechiclepubId
		 * @return
		 */
		public Boolean setDeleteVehiclepub(String vechiclepubId) {
			// The body is a one-element JSON array holding the id. The result is the reply's
			// boolean result field: false when the reply is empty, cannot be parsed or lacks that
			// field.
			String url = Info.DeleteVehiclepub;
			boolean code = false;
			try {
				JSONArray array = new JSONArray();
				array.put(vechiclepubId);
				String response = Responsesss.SaveC(url,
						array.toString());
				if (!response.equals("")) {
					JSONObject jsonObject = new JSONObject(response);
					code = jsonObject.optBoolean("result");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return code;
		}

		/**
		 * 获取员工信息
		 * 
		 * @param business_id
		 * @param id
		 * @param member_id
		 * @param page
		 * @return
		 */
		public ArrayList<AppraiseMemberBean> getMmebers(String business_id,
				String id, String member_id, int page) {
			// Lists a business's staff except the given member (an NE_ filter), 15 per page.
			// result is read only when the reply's count is positive, so a count of 0 returns an
			// empty list without touching result.
			ArrayList<AppraiseMemberBean> list = new ArrayList<AppraiseMemberBean>();
			try {
				org.json.JSONObject json = new org.json.JSONObject();
				json.put("size", 15);
				json.put("page", page);
				org.json.JSONObject params = new org.json.JSONObject();
				// business_id is matched against the id of the business's member, through the
				// nested member path.
				params.put("EQ_business.member.id", business_id);
				params.put("NE_person.member.id", member_id);
				json.put("params", params);
				String response = Responsesss.SaveC(Info.getMembers, json.toString());
				JSONObject jsonObject = new JSONObject(response);
				int count = jsonObject.getInt("count");
				if (count > 0) {
					JSONArray jsonArray = jsonObject.getJSONArray("result");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						// id plays no part in the query. It is only stamped onto each bean as the
						// company id.
						list.add(resolveJson(object, id));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return list;
		}

		/**
		 * canEvaluate and sign are read first with throwing getters, as are personDto, its nested
		 * member object and the member's sjhm, id and loginName. Any missing one stops the mapping
		 * at that point.
		 */
		private AppraiseMemberBean resolveJson(JSONObject object, String company_id) {
			AppraiseMemberBean bean = new AppraiseMemberBean();
			try {
				bean.setIs_appraise(object.getBoolean("canEvaluate"));
				bean.setLevel(object.getString("sign"));
				bean.setJob(object.optString("jobTitle"));
				bean.setRemark(object.optString("remarkName"));
				bean.setReason(object.optString("reason"));
				JSONObject jsonObject = object.getJSONObject("personDto");
				bean.setPerson_id(jsonObject.getString("id"));
				bean.setNick(jsonObject.optString("nc"));
				JSONObject jObject = jsonObject.getJSONObject("member");
				bean.setTel(jObject.getString("sjhm"));
				bean.setMember_id(jObject.getString("id"));
				bean.setLoginname(jObject.getString("loginName"));
				// The company id is set last, so any failed read above also leaves it unset.
				bean.setCompany_id(company_id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return bean;

		}
		
		/**
		 * 提交评价员工
		 * @param dto
		 * @return
		 */
		public String saveAppraise(EvaluateDetailDto dto) {
			
			// Returns the reply's code as a string, or "1" when it cannot be parsed. Elsewhere in
			// this class "0" marks success.
			Gson gs = new GsonBuilder()
			.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
			String string = Responsesss.SaveC(Info.saveEmpyoyeeEvaluate,gs.toJson(dto));
			String flag = "1";
			try {
				flag = new JSONObject(string).getString("code");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return flag;

		}

		/**
		 * 修改手机号码
		 * 
		 * @param phoneNumber
		 * @return
		 */
		public String Modify(String phoneNumber) {

			// Updates one member property through a GET. updateMember is followed by the property
			// name, then propertyValue and the logged-in member id. Only code "0" yields "0". An
			// empty reply, any other code or any exception leaves "1".
			String status = "1";

			try {
				String id = CYSharedUtil.getLoginIdInfo().getId();
				String url1 = Info.updateMember + "sjhm&"
						+ "propertyValue=" + phoneNumber + "&id="
						+ id;
				String nString = ResponseGet.loginOfGet(url1,"");

				if (!TextUtils.isEmpty(nString)) {
					JSONObject jsonObject = new JSONObject(nString);
					String code = jsonObject.optString("code");
					// 判断是否为0
					if (code.equals("0")) {
						status = "0";
					} else {
						// 更改错误
						status = "1";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return status;
		}

		/**
		 * 修改密码
		 * 
		 * @param pw
		 * @return
		 */
		public String ModifyThepw(String pw) {

			String status = "1";

			try {
				String id = CYSharedUtil.getLoginIdInfo().getId();
				// The new password is URL-encoded with encodeParam, so characters such as & or +
				// reach the server as part of the value. The rest of the flow matches Modify.
				String url1 = Info.updateMember + "password&"
						+ "propertyValue=" + encodeParam(pw) + "&id=" + id;
				String nString = ResponseGet.loginOfGet(url1,"");

				if (!TextUtils.isEmpty(nString)) {
					JSONObject jsonObject = new JSONObject(nString);
					String code = jsonObject.optString("code");
					// 判断是否为0
					if (code.equals("0")) {
						status = "0";
					} else {
						// 更改错误
						status = "1";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return status;
		}

		/**
		 * 撤回车辆
		 * 
		 * @param vehicle_id
		 * @return
		 */
		public Boolean setRecallCar(String vehicle_id) {
			// Returns true only when the reply's code is "0". An empty reply or any exception
			// gives false. The member id comes from the logged-in account.
			boolean code = false;
			try {
				String member_id = CYSharedUtil.getLoginIdInfo().getId();
				String url = Info.setVehicleStateToCH + vehicle_id + "&memberId=" + member_id;
				
				String response = ResponseGet.loginOfGet(url,"");
				if (!response.equals("")) {
					JSONObject jsonObject = new JSONObject(response);
					String resultCode = jsonObject.optString("code");
					if (resultCode.equals("0")) {
						code = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return code;
		}


		/**
		 * 判断是否为会员
		 * @param phone
		 * @return
		 */
		public int getMember(String phone,String mt){
			// Returns the reply's integer value field, or 0 when it is missing or the reply cannot
			// be parsed. mt is passed through unchanged as a query parameter.
			String url = Info.findMemberByPhone + phone+"&mt="+mt;
			String reString = ResponseGet.loginOfGet(url,"");
			int value = 0;
			try {
				JSONObject jsonObject = new JSONObject(reString);
				value = jsonObject.getInt("value");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return value;
		}

		/**
		 * 获取会员Id
		 * 
		 * @param phone
		 * @return
		 */
		public String getMemberId(String phone, String mt) {
			// Returns "" unless code is "0" and result is an object with an id.
			String url = Info.findMemberIdByPhone + phone + "&mt=" + mt;
			String reString = ResponseGet.loginOfGet(url,"");
			String id = "";
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(reString);
				String code = jsonObject.getString("code");
				if (code.equals("0")) {
					id = jsonObject.getJSONObject("result").getString("id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return id;
		}

		/**
		 * 重置密码
		 * 
		 * @param id
		 * @param ps
		 * @return
		 */
		public String resetPs(String id, String ps) {
			// The same updateMember password update as ModifyThepw, but for an explicit member id
			// rather than the logged-in one. Returns the raw code string, or "1" when the reply
			// cannot be parsed or has no code.
			String url = Info.updateMember + "password" + "&propertyValue=" + encodeParam(ps)
					+ "&id=" + id;
			String reString = ResponseGet.loginOfGet(url,"");
			JSONObject jsonObject;
			String status = "1";
			try {
				jsonObject = new JSONObject(reString);
				status = jsonObject.getString("code");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return status;
		}

		/**
		 * Encodes in form style with UTF-8, so a space becomes + and & becomes %26. null is
		 * returned as null, which string concatenation then renders as "null". UTF-8 support is
		 * required on every Java platform, so the fallback branch that returns the value unencoded
		 * is not reached in practice.
		 */
		public static String encodeParam(String value) {
			if (value == null) {
				return null;
			}
			try {
				return URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return value;
			}
		}

		/**
		 * 快速注册企业账号
		 * 
		 * @param mContext
		 * @param password
		 * @param companyname
		 * @param companyphone
		 * @param companymember
		 * @param companyareaId
		 * @param companyarea
		 * @param companyaddress
		 * @param lisence
		 * @param lisence_url
		 * @return
		 */
		public String SaveCompany(Context mContext, String password,
				String companyname, String companyphone, String companymember,
				String companyareaId, String companyarea, String companyaddress,
				String lisence, String lisence_url) {

			// Runs two steps in order. First a count query on the phone (sjhm): any value other
			// than "0" means the phone is taken, and the method returns "2" without registering.
			// Only then are the member and business DTOs built and posted to SaveBusiness, and the
			// server's code becomes the result.
			MemberDto memberDto = new MemberDto();
			BusinessDto businessDto = new BusinessDto();
			Gson gson = new GsonBuilder()
					.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
			try {
				// 0查询电话是否存在
				String findJyMethod = Info.FindCountByPropertyNameEqId + "sjhm" + "&propertyValue="
						+ companyphone;
				String nString = ResponseGet.loginOfGet(findJyMethod,"");
				JSONObject jyJsonObject = new JSONObject(nString);
				// optString gives "" when value is missing, which also differs from "0", so a
				// reply without a count is treated like a duplicate phone.
				if (!jyJsonObject.optString("value").equals("0")) {
					// 电话重复，终止操作
					// 说明电话记录数量>=1
					REGISTCODE = "2";
					return REGISTCODE;
				}

				// 1用户注册接口参数
				memberDto.setDatasource("android");
				memberDto.setSjhm(companyphone);
				memberDto.setPw(password);
				memberDto.setHymc(companyname);
				memberDto.setQy(companyareaId);
				memberDto.setQyfullname(companyarea);
				memberDto.setXxdz(companyaddress);

				// lisence is sent as the single file id on the member, while lisence_url goes into
				// the business's yyzz field.
				List<String> fileIds = new ArrayList<String>();
				fileIds.add(lisence);
				memberDto.setFileId(fileIds);

				// 注册企业用户2
				businessDto.setMember(memberDto);
				businessDto.setLxr(companymember);

				// 传递营业执照url
				businessDto.setYyzz(lisence_url);
				LogUtil.out("lisence-------" + lisence);
				// 保存business（新注册接口）
				String SaveBus = Responsesss.SaveC(Info.SaveBusiness, gson.toJson(businessDto));
				JSONObject jsobject2 = new JSONObject(SaveBus);
				REGISTCODE = jsobject2.optString("code"); // 接口调用结果

				return REGISTCODE;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached only after an exception. The field is returned as it stands: "1" on a fresh
			// instance, or the value left by an earlier call.
			return REGISTCODE;
		}

		/**
		 * 验证电话号码是否可用
		 * 
		 * @param phone
		 * @return
		 */
		public String checkPhone(String phone) {
			// Returns the same phone count that SaveCompany checks, as a string. The result is ""
			// if the value field is missing and "10000" when the reply cannot be parsed.
			String findJyMethod = Info.FindCountByPropertyNameEqId + "sjhm" + "&propertyValue="
					+ phone;
			String nString = ResponseGet.loginOfGet(findJyMethod,"");
			JSONObject jyJsonObject = null;
			String result = "10000";
			try {
				jyJsonObject = new JSONObject(nString);
				result = jyJsonObject.optString("value");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return result;
		}

		/**
		 * 注册个人用户
		 * 
		 * @param phone
		 * @param password
		 * @return
		 */
		public ResponseBean registerByPerson(String phone, String password) {
			// Wraps a MemberDto holding the phone, the password and an android datasource in a
			// PersonDto and posts it. The call goes out before the try block, so only parsing is
			// guarded.
			ResponseBean bean = new ResponseBean();
			MemberDto memberDto = new MemberDto();
			PersonDto personDto = new PersonDto();
			memberDto.setSjhm(phone);
			memberDto.setPw(password);
			memberDto.setDatasource("android");
			personDto.setMember(memberDto);
			String json = gson.toJson(personDto);
			String resultString = Responsesss.SaveC(Info.SAVEPER, json);
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(resultString);
				String status = jsonObject.getString("code");
				if (status.equals("0")) {
					// A server code of "0" is reported to callers as status "10000", with the
					// saved PersonDto attached. Other codes and parse errors take their status and
					// message from string resources.
					bean.setStatus("10000");
					personDto = gson.fromJson(jsonObject.optString("result"),
							PersonDto.class);
					bean.setObject(personDto);
				} else {
					bean.setStatus(MainApplication.context.getString(
							R.string.exception_net_code));
					bean.setInfo(MainApplication.context.getString(
							R.string.exception_net_except));
				}
			} catch (JSONException e) {
				bean.setStatus(MainApplication.context.getString(
						R.string.exception_local_json_code));
				bean.setInfo(MainApplication.context.getString(
						R.string.exception_local_json_message));
				e.printStackTrace();
			}


			return bean;
		}

		/**
		 * 获取所有主营业务
		 * 
		 * @return
		 */
		public ArrayList<KzywBean> getKzyw() {
			ArrayList<KzywBean> mlArrayList=new ArrayList<KzywBean>();
			try {
				String find_url = "http://www.carclub.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode=vehicleZYYW";
				String response = ResponseGet.loginOfGet(find_url,"");
				JsonParser parser=new JsonParser();
				JsonArray Jarray = parser.parse(response).getAsJsonArray();
				for(JsonElement obj : Jarray )
				{
					KzywBean dictionaryDto = gson .fromJson( obj , KzywBean.class);
					mlArrayList.add(dictionaryDto);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return mlArrayList;
		}

		/**
		 * 获取用户资料
		 * @param memberId
		 * @return
		 */
		public PersonDto getPersonsetUp(String memberId) {
			// Returns null when the reply is empty or parsing fails. Otherwise Gson maps the
			// result field onto PersonDto.
			PersonDto personDto=null;
			try{
				String findPersonByMember = ResponseGet.loginOfGet(Info.FindPersonByMember + memberId,"");
				if ( !TextUtils.isEmpty(findPersonByMember) ) {
					String jsonPerson = new JSONObject(findPersonByMember).optString("result");
					personDto = gson.fromJson(jsonPerson, PersonDto.class);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			return personDto;
		}

		/**
		 * 设置员工资料
		 * @param personDto
		 */
		public String SetPersonsetUp(PersonDto personDto) {
			try {
				// Copies the nickname into the member's hymc before saving, so both names match. A
				// null member throws here, and the catch turns that into "1".
				personDto.getMember().setHymc(personDto.getNc());
				String savePerson = Responsesss.SaveC(Info.savePerson, gson.toJson(personDto));
				CYLog.i("QQCY", "person setting："+gson.toJson(personDto));

				// Success is judged by a non-empty result field, not by code. The method returns
				// "0" when result has content and "1" otherwise, including for an empty reply.
				if ( !TextUtils.isEmpty(savePerson) ) {
					String tempString = new JSONObject(savePerson).optString("result");
					if ( TextUtils.isEmpty(tempString) ) {
						return "1";
					} else {
						return "0";
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			return "1";
		}

		/**
		 * 获取商圈资料
		 * @return
		 */
		public BusinessDto getCompanysetUp(String memberId) {
			// Unlike getPersonsetUp, starts from an empty BusinessDto, so an empty reply or a
			// failure returns an empty object instead of null.
			BusinessDto businessDto=new BusinessDto();
			try {
				String findBusinessByMember = ResponseGet.loginOfGet(Info.FindBusinessByMember + memberId,"");
				if ( !TextUtils.isEmpty(findBusinessByMember) ) {
					String jsonBusiness = new JSONObject(findBusinessByMember).optString("result");
					businessDto = gson.fromJson(jsonBusiness, BusinessDto.class);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return businessDto;
		}

		/**
		 * 设置商圈资料
		 * @param businessDto
		 */
		public String SetCompanysetUp(BusinessDto businessDto) {
			try {
				// Same rule as SetPersonsetUp: "0" only when the reply's result field is
				// non-empty.
				String saveBusiness = Responsesss.SaveC(Info.saveBusiness, gson.toJson(businessDto));
				CYLog.i("QQCY", "business setting："+gson.toJson(businessDto));

				if ( !TextUtils.isEmpty(saveBusiness) ) {
					String tempString = new JSONObject(saveBusiness).optString("result");
					if ( TextUtils.isEmpty(tempString) ) {
						return "1";
					} else {
						return "0";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "1";
		}

		/**
		 * 在售车--------------------变已销售状态
		 * @param carId
		 * @return
		 */
		public String SetSalesCar(String carId) {
			try {
				// Sends a fixed state value in the query. Returns "0" only for code "0", and "1"
				// for other codes, an empty reply or any exception.
				String setSalesCar = ResponseGet.loginOfGet(Info.SetVehicleState + carId + "&state=35","");
				if ( !setSalesCar.equals("") ) {
					String code = new JSONObject(setSalesCar).optString("code");
					if (  code.equals("0") ) {
						return "0";
					} else {
						return "1";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "1";
		}

		/**
		 * 发布乘用车
		 * @param releaseCyc
		 * @return
		 */
		public CYResult getCycCar(VehiclepubCycDto releaseCyc) {
			// result keeps the code its constructor sets unless the post succeeds.
			Gson gersionsa = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
			CYResult result = new CYResult();
			try {
				String json = gersionsa.toJson(releaseCyc);
				String Fb_ress = Responsesss.SaveC(Info.saveCyc, json.toString());
				CYLog.i("QQCY", "result cyc ："+json.toString());

				// optString with default "0" means a non-empty JSON reply that has no code field
				// also counts as success. A non-JSON reply throws into the catch.
				if ( !TextUtils.isEmpty(Fb_ress) && "0".equals(new JSONObject(Fb_ress).optString("code", "0")) ) {
					result.setResultCode("0");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		/**
		 * 发布Qys车辆
		 * @param releaseQys
		 * @return
		 */
		public CYResult setQysCar(VehiclepubQysDto releaseQys) {
			// Same success rule as getCycCar: a non-empty reply whose code is "0" or absent.
			Gson gQys = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
			CYResult result=new CYResult();
			try {
				String jsonQys = gQys.toJson(releaseQys);
				String saveqys = Responsesss.SaveC(Info.saveQys,jsonQys);
				if ( !TextUtils.isEmpty(saveqys) && "0".equals(new JSONObject(saveqys).optString("code", "0")) ) {
					result.setResultCode("0");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		/**
		 * 发布Zts车辆
		 * @param releaseZts
		 * @return
		 */
		public CYResult getZtsCar(VehiclepubZtsDto releaseZts) {
			// Same success rule as getCycCar, for the Zts DTO.
			Gson gZts = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
			CYResult result = new CYResult();
			try {
				String jsonZts = gZts.toJson(releaseZts);
				String savaZtsCar = Responsesss.SaveC(Info.saveZts, jsonZts);
				if ( !TextUtils.isEmpty(savaZtsCar) && "0".equals(new JSONObject(savaZtsCar).optString("code", "0")) ) {
					result.setResultCode("0");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		/**
		 * 判断有没有评估记录
		 * @param vehicleId
		 * @return
		 */
		public String getSellerAppraise(String vehicleId) {
			try {
				// Returns "0" only when the count value is exactly "0". Any other value, a missing
				// field or a failure returns "1", the same answer as when a record exists.
				String sycAppraiseCount = ResponseGet.loginOfGet(Info.SellerAppraiseCount + vehicleId,"");
				String value = new JSONObject(sycAppraiseCount).optString("value");
				if ( value.equals("0") ) {	// 不存在记录
					return "0";
				} else {	// 存在记录
					return "1";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "1";
		}

		/**
		 * 修改发布车辆状态
		 * @param carId
		 * @param memberId
		 * @return
		 */
		public String publishedBus(String carId,String memberId){
			String returnCode = "1";
			try{
				// Same pattern as SetSalesCar, with a different fixed state value and the given
				// member id in the query.
				String setVehicleState = ResponseGet.loginOfGet(Info.SetVehicleState + carId + "&memberId=" + memberId + "&state=5","");
				if ( !setVehicleState.equals("") ) {
					String code = new JSONObject(setVehicleState).optString("code");
					if ( code.equals("0") ) {
						returnCode = "0";
					} else {
						returnCode = "1";
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			return returnCode;
		}

		/**
		 * 保存主营业务
		 * @param zyyw
		 * @return
		 */
		public String savakzyw(String zyyw){
			try {
				// Reads the member id straight from the myloginid shared preferences under key Id,
				// not through CYSharedUtil. An empty id is still sent.
				String memberId = MainApplication.context.getSharedPreferences(
						"myloginid", Context.MODE_PRIVATE).getString("Id", "");
				LogUtil.out("id" + memberId);
				String appZyyw = ResponseGet.loginOfGet(Info.saveZyyw+ memberId + "&zyyw=" +zyyw,"");
				String code = null;
				if ( !appZyyw.equals("") ) {
					code = new JSONObject(appZyyw).optString("code");
					if ( code.equals("0") ) {
						return "0";
					} else {
						return "1";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "1";
		}

		/**
		 * 获取父级车型
		 */
		public ArrayList<ParId> getCxfather() {
			// Fetches the top level of the vehicle tree (parent "0") and tags each entry with the
			// first letter of its pinyin spelling. It then sorts the list with PinyinComparator.
			ArrayList<ParId> cxparid = new ArrayList<ParId>();
			try
			{
				TreeEntityDto fathertreeEntity = new TreeEntityDto();
				String fathertreeUrl = Info.getCX+"0";
				String fatherMethod = ResponseGet.loginOfGet(fathertreeUrl,"");
				JsonParser parser=new JsonParser();
				JsonArray Jarray = parser.parse(fatherMethod).getAsJsonArray();
				for(JsonElement obj : Jarray )
				{
					fathertreeEntity = gson .fromJson( obj , TreeEntityDto.class);
					ParId parId=new ParId();
					parId.setIdString(fathertreeEntity.getId());
					parId.setName(fathertreeEntity.getTreeName());
					// 65 to 90 are the character codes of 'A' to 'Z'. After upper-casing, a
					// spelling that starts with a letter gets that letter, for example "ka..."
					// gets "K", and anything else gets "#". An empty spelling throws
					// StringIndexOutOfBoundsException, so the catch returns the unsorted entries
					// gathered so far.
					String cxname=PinyinUtil.getSelling(parId.getName()).toUpperCase();
					char acxname = cxname.charAt(0);
					if ((acxname) >= 65 && (acxname) <= 90) {  
						parId.setSortLetters(cxname.charAt(0)+"");  
						// 设置首字母  
					} else {  
						parId.setSortLetters("#");   
						// 设置非字母开头的，都是#号  
					} 
					cxparid.add(parId);
				}
				PinyinComparator pinyinComparator=new PinyinComparator();
				Collections.sort(cxparid, pinyinComparator);

			}catch (Exception e) {
				e.printStackTrace();
			}
			return cxparid;
		}

		/**
		 * 获取商用车发布商圈
		 */
		public ArrayList<ReleaseBusinessBean> findReleaseB(Context mContext,String page,String vehicletype){

			// Chooses the business-line filter by vehicle kind. "cyc" selects one yw code, "qys"
			// or "zts" the other, and any other value sends no yw filter. vehicletype must not be
			// null. The logged-in account's business id travels as otherParams.memberId.
			ArrayList<ReleaseBusinessBean> mArrayList=new ArrayList<ReleaseBusinessBean>();
			try {
				org.json.JSONObject jsonObject = new org.json.JSONObject();
				org.json.JSONObject params = new org.json.JSONObject();
				org.json.JSONObject otherParams = new org.json.JSONObject();
				if(vehicletype.equals("cyc")){
					params.put("EQ_zyyw" + ".yw", "ZYYW-ESC-XS-CYC");
				}else if(vehicletype.equals("qys")||(vehicletype.equals("zts"))){
					params.put("EQ_zyyw" + ".yw", "ZYYW-ESC-XS-SYC");
				}
				params.put("EQ_zyyw.member" + ".mt", "member_business");

				String memberIdString = CYSharedUtil.getLoginIdInfo().getBusinessId();
				otherParams.put("memberId",memberIdString);
				// page is passed through as a string, and size also goes out as the string "15".
				jsonObject.put("page", page);
				jsonObject.put("size", "15");
				jsonObject.put("params", params);
				jsonObject.put("otherParams", otherParams);

				String findZyywBus = Responsesss.SaveC(Info.FindZyywMember, jsonObject.toString());
				org.json.JSONObject jsons = new org.json.JSONObject(findZyywBus);
				// result is read as text and parsed again as an array. A missing result gives "",
				// and the JSONArray constructor then throws, returning an empty list.
				String result = jsons.optString("result");
				JSONArray jsonArray = new JSONArray(result);

				for (int i = 0; i < jsonArray.length(); i++) {
					ReleaseBusinessBean releaseBusinessBean=new ReleaseBusinessBean();
					org.json.JSONObject jObject=jsonArray.getJSONObject(i);
					String hymc = jObject.optString("hymc");
					String sjhmString = jObject.optString("sjhm");
					String qyfullname = jObject.optString("qyfullname");
					String businessId=jObject.optString("id");
					releaseBusinessBean.setHymc(hymc);
					releaseBusinessBean.setSjhm(sjhmString);
					releaseBusinessBean.setQyfullname(qyfullname);
					releaseBusinessBean.setBusinessId(businessId);
					mArrayList.add(releaseBusinessBean);
				}

			}catch (Exception e){
				e.printStackTrace();
			}

			return mArrayList;

		}

		/**
		 * 获取所属公司
		 * @return
		 */
		public ArrayList<RelateCompanyBean> getAffiliatedCompan(int page,String name){
			// Filters business members by a fixed zt of 15 and, when name is non-empty, by a LIKE
			// match on hymc. A null name throws inside the try and yields an empty list.
			ArrayList<RelateCompanyBean> mArrayList=new ArrayList<RelateCompanyBean>();
			try {
				org.json.JSONObject jsonObject = new org.json.JSONObject();
				org.json.JSONObject params = new org.json.JSONObject();
				params.put("EQ_member.mt", "member_business");
				params.put("EQ_member.zt", 15);
				
				if(!name.equals("")){
					params.put("LIKE_member.hymc", name);
				}
				jsonObject.put("page", page);
				jsonObject.put("size", 15);
				jsonObject.put("params", params);

				String findZyywM = Responsesss.SaveC(Info.findBusiness, jsonObject.toString());
				org.json.JSONObject jsons = new org.json.JSONObject(findZyywM);
				String result = jsons.optString("result");
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					RelateCompanyBean relateCompanyBean=new RelateCompanyBean();
					org.json.JSONObject jObject=jsonArray.getJSONObject(i);
					org.json.JSONObject member = jObject.getJSONObject("member");
					String hymc = member.optString("hymc");
					String sjhmString = member.optString("sjhm");
					// The address is the region text and the detail address, each passed through
					// FormatTool.getDz and joined with no separator.
					String qyfullname = FormatTool.getDz(member.optString("qyfullname"));
					String address =  FormatTool.getDz(member.optString("xxdz"));
					// The related-company id is the member's businessId, while the company id is
					// the member's own id.
					String businessId=member.optString("businessId");
					relateCompanyBean.setCompany_Name(hymc);
					relateCompanyBean.setCompany_Tel(sjhmString);
					relateCompanyBean.setAddress(qyfullname+address);
					relateCompanyBean.setRelatecompany_Id(businessId);
					relateCompanyBean.setCompany_Id(member.optString("id"));
					mArrayList.add(relateCompanyBean);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			return mArrayList;
		}

		/**
		 * 获取头像或者logo
		 * @param mt
		 * @param businessId
		 * @return
		 */
		public String getPicUrl(String mt,String businessId){
			// Asks for the logo field when mt is member_business and for the photo field for any
			// other mt. It returns the thumbnail URL of the first file only, or "" when the reply
			// is empty or has no elements.
			PicBean capPicBean = new PicBean();
			gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
			// mt must not be null. There is no try block here, so a reply that is not a JSON array
			// throws to the caller.
			if(mt.equals("member_business")){
				//商圈
				String FilesLogo = ResponseGet.loginOfGet(Info.findFieldUploadFiles + businessId + "&field=logo","");
				if (!TextUtils.isEmpty(FilesLogo)) {
					JsonParser parser1 = new JsonParser();
					JsonArray Jarray1 = parser1.parse(FilesLogo).getAsJsonArray();
					for ( JsonElement obj1 : Jarray1 ) {
						capPicBean = gson.fromJson(obj1, PicBean.class);
						return capPicBean.getThumbnailUrl();
					}
				}
			}else{
				//个人
				String FilesLogo = ResponseGet.loginOfGet(Info.findFieldUploadFiles + businessId + "&field=photo","");
				if (!TextUtils.isEmpty(FilesLogo)) {
					JsonParser parser1 = new JsonParser();
					JsonArray Jarray1 = parser1.parse(FilesLogo).getAsJsonArray();

					for ( JsonElement obj1 : Jarray1 ) {
						capPicBean = gson.fromJson(obj1, PicBean.class);
						Log.i("", "uploadFileDto=" + capPicBean.getThumbnailUrl());
						return capPicBean.getThumbnailUrl();
					}
				}
			}
			return "";
		}
		
		/**
		 * Same dictionary pattern as getKzywXs for another fixed path code. On failure it returns
		 * the items mapped so far.
		 */
		public ArrayList<KzywBean> getKzywFPKJ() {
			ArrayList<KzywBean> mlArrayList=new ArrayList<KzywBean>();
			try {
				String find_url = "http://www.carclub.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode=vehicleZYYWZYYW-ESCZYYW-ESC-FPKJ";
				String response = ResponseGet.loginOfGet(find_url,"");
				JsonParser parser=new JsonParser();
				JsonArray Jarray = parser.parse(response).getAsJsonArray();
				for(JsonElement obj : Jarray )
				{
					KzywBean dictionaryDto = gson .fromJson( obj , KzywBean.class);
					mlArrayList.add(dictionaryDto);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return mlArrayList;
		}
		
		/**
		 * Same dictionary pattern as getKzywXs for another fixed path code.
		 */
		public ArrayList<KzywBean> getKzywHs() {
			ArrayList<KzywBean> mlArrayList=new ArrayList<KzywBean>();
			try {
				String find_url = "http://www.carclub.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode=vehicleZYYWZYYW-ESCZYYW-ESC-HS";
				String response = ResponseGet.loginOfGet(find_url,"");
				JsonParser parser=new JsonParser();
				JsonArray Jarray = parser.parse(response).getAsJsonArray();
				for(JsonElement obj : Jarray )
				{
					KzywBean dictionaryDto = gson .fromJson( obj , KzywBean.class);
					mlArrayList.add(dictionaryDto);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return mlArrayList;
		}
		
		/**
		 * Same dictionary pattern as getKzywXs for another fixed path code.
		 */
		public ArrayList<KzywBean> getKzywJDPG() {
			ArrayList<KzywBean> mlArrayList=new ArrayList<KzywBean>();
			try {
				String find_url = "http://www.carclub.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode=vehicleZYYWZYYW-ESCZYYW-ESC-JDPG";
				String response = ResponseGet.loginOfGet(find_url,"");
				JsonParser parser=new JsonParser();
				JsonArray Jarray = parser.parse(response).getAsJsonArray();
				for(JsonElement obj : Jarray )
				{
					KzywBean dictionaryDto = gson .fromJson( obj , KzywBean.class);
					mlArrayList.add(dictionaryDto);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return mlArrayList;
		}


		/**
		 * Maps every item into a temporary list first. Only the reordered copy is returned.
		 */
		public ArrayList<KzywBean> getsecondhandKzyw() {
			ArrayList<KzywBean> mlArrayList=new ArrayList<KzywBean>();
			try {
				String find_url = "http://www.carclub.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode=vehicleZYYWZYYW-ESC";
				String response = ResponseGet.loginOfGet(find_url,"");
				JsonParser parser=new JsonParser();
				JsonArray Jarray = parser.parse(response).getAsJsonArray();
				ArrayList<KzywBean> mlArrayList2=new ArrayList<KzywBean>();
				for(JsonElement obj : Jarray )
				{
					KzywBean dictionaryDto = gson .fromJson( obj , KzywBean.class);
					mlArrayList2.add(dictionaryDto);
				}
				// 只有四项时按固定顺序重排
				if(mlArrayList2.size()==4){
					// Items at indexes 3, 1, 2 and 0 are taken in that order, so A,B,C,D becomes
					// D,B,C,A. Any other count, such as three or five items, returns an empty
					// list.
					mlArrayList.add(mlArrayList2.get(3));
					mlArrayList.add(mlArrayList2.get(1));
					mlArrayList.add(mlArrayList2.get(2));
					mlArrayList.add(mlArrayList2.get(0));
				
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return mlArrayList;
		}

		/**
		 * 获取我的业务
		 * 
		 * @return
		 */
		public ArrayList<String> getMyKzyw() {
			// Skips the request when the logged-in id is empty. The reply must be a JSON array,
			// and optString turns each element into its text.
			ArrayList<String> mlList = new ArrayList<String>();
			try {
				String id = CYSharedUtil.getLoginIdInfo().getId();
				if (!TextUtils.isEmpty(id)) {
					String findMemberAllZyyw = ResponseGet.loginOfGet(Info.findMemberAllZyyw + id + "&zt=15","");
					JSONArray jsonArray = new JSONArray(findMemberAllZyyw);
					for (int i = 0; i < jsonArray.length(); i++) {
						String yw = jsonArray.optString(i);
						mlList.add(yw);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return mlList;
		}

		/**
		 * 查询车型全称
		 */
		public String findCycCx(String pinpai,String chexi,String cxId){
			String cycode = null;
			try {
				// Sends the three ids as a JSON array of strings built by concatenation, e.g.
				// ["p","c","x"]. Returns the reply's value ("" if absent), or "暂无" when the reply
				// is empty or any exception occurs.
				StringBuffer param = new StringBuffer("[\"" + pinpai + "\",");
				param.append("\"" + chexi + "\",");
				param.append("\"" + cxId + "\"]");
				String cycCarName = Responsesss.SaveC(CYHttpConstant.HTTPURL+"dataService/vehiclepubRest/getVehiclepubFullCx", param.toString());
				if(!cycCarName.equals("")){
					JSONObject json = new JSONObject(cycCarName);
					cycode = json.optString("value");
				}else{
					cycode = "暂无";
				}
			} catch (Exception e) {
				e.printStackTrace();
				cycode = "暂无";
			}
			return cycode;
		}
		
		/**
		 * 我发布的车辆信息
		 */
		public ArrayList<MyVehicleInfoBean> VehileInformation(String vehicletype,int page,String memberid,int ztmc){
			// Lists the logged-in member type's own vehicles. For VEHICLE_TYPE_BUSINESS it filters
			// to qys and zts, and for VEHICLE_TYPE_CAR to cyc; any other type adds no vehicletype
			// filter.
			ArrayList<MyVehicleInfoBean> mArrayList=new ArrayList<MyVehicleInfoBean>();
			try {
				org.json.JSONObject json = new org.json.JSONObject();
				org.json.JSONObject params = new org.json.JSONObject();
				params.put("EQ_member.id", memberid);
				params.put("EQ_mt", CYSharedUtil.getLoginIdInfo().getMemberType());
				if(vehicletype.equals(VEHICLE_TYPE_BUSINESS)){
					params.put("IN_vehicletype", "qys,zts");
				}else if(vehicletype.equals(VEHICLE_TYPE_CAR)){
					params.put("IN_vehicletype", "cyc");
				}
				
				// ztmc 1 restricts results to the VEHICLE_STATE_YXS key. ztmc 0 sends a fixed list
				// of seven state keys for member_person accounts and no state filter for other
				// member types. Any other ztmc value adds no state filter.
				if ( ztmc == 1 ) {
					JSONArray array=new JSONArray();
					array.put(Constants.KeyValueEnum.VEHICLE_STATE_YXS.getKey());
					params.put("IN_clzt", array);
					
				} else if ( ztmc == 0 ) {	// 全部
					String memberType = CYSharedUtil.getLoginIdInfo().getMemberType();
					if ( memberType.equals("member_person") ) {
						JSONArray array=new JSONArray();
						array.put(Constants.KeyValueEnum.VEHICLE_STATE_PDFB.getKey());
						array.put(Constants.KeyValueEnum.VEHICLE_STATE_DSH.getKey());
						array.put(Constants.KeyValueEnum.VEHICLE_STATE_DS.getKey());
						array.put(Constants.KeyValueEnum.VEHICLE_STATE_YXS.getKey());
						array.put(Constants.KeyValueEnum.VEHICLE_STATE_GQ.getKey());
						array.put(Constants.KeyValueEnum.VEHICLE_STATE_QX.getKey());
						array.put(Constants.KeyValueEnum.VEHICLE_STATE_GOBACK.getKey());
						params.put("IN_clzt", array);
					}		// 企业可查全部状态
				}

				json.put("page", page);
				json.put("size", "15");
				json.put("params", params);

				String findZyywM = Responsesss.SaveC(CYHttpConstant.HTTPURL+"dataService/vehiclepubRest/findVehicleByFilter", json.toString());
				org.json.JSONObject jsons = new org.json.JSONObject(findZyywM);
				String result = jsons.optString("result");
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					MyVehicleInfoBean mVehicleinformationBean=new MyVehicleInfoBean();
					org.json.JSONObject jObject=jsonArray.getJSONObject(i);
					String cxid = jObject.optString("cx");
					mVehicleinformationBean.setCxId(jObject.optString("childid"));
					String pinpai=jObject.optString("pinpai");
					String chexi=jObject.optString("chexi");
					// Without pinpai, the display name is the cxsg field. With it, findCycCx sends
					// a separate POST to build the full name, so each such row costs one extra
					// request.
					if(jObject.optString("pinpai").equals("")){
						String cxname = jObject.optString("cxsg");
						mVehicleinformationBean.setCarName(cxname);
					}else{
						String cnameString=null;
						try {
							// A fresh HttpRequest is created for each row to make that call.
							// findCycCx returns "暂无" on its own failures, so the row is still
							// added.
							cnameString = new HttpRequest().findCycCx(pinpai,chexi,cxid);
							mVehicleinformationBean.setCarName(cnameString);
						  } catch (Exception e) {
							e.printStackTrace();
						}
						
					}
					
					String clzt = jObject.optString("clzt");
					String carVehicletype=jObject.optString("vehicletype");
					// xcgcsj is reformatted by FormatTool.getNewTimeFormat. The other fields are
					// copied as raw strings, empty when absent.
					String xcgcsj=FormatTool.getNewTimeFormat(jObject.optString("xcgcsj"));
					String vin=jObject.optString("vin");
					String pbrq=jObject.optString("pbrq");
					String lxr=jObject.optString("lxr");
					String csje=jObject.optString("csje");
					String mainpic = jObject.optString("mainpic");
					String idString= jObject.optString("id");
					mVehicleinformationBean.setCarCsjg(csje);
					mVehicleinformationBean.setCarPbr(lxr);
					mVehicleinformationBean.setCarPbrq(pbrq);
					mVehicleinformationBean.setCarType(carVehicletype);
					mVehicleinformationBean.setCarVin(vin);
					mVehicleinformationBean.setCarXcgcsj(xcgcsj);
					mVehicleinformationBean.setCarClzt(clzt);
					mVehicleinformationBean.setMainPic(mainpic);
					mVehicleinformationBean.setMainpicThumbnail(jObject.optString("mainpicThumbnail"));
					mVehicleinformationBean.setCarId(idString);
					mArrayList.add(mVehicleinformationBean);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			return mArrayList;
		}
		
		/**
		 * 商用车
		 */
		public static final String VEHICLE_TYPE_BUSINESS	= "shangyongche";
		/**
		 * 乘用车
		 */
		public static final String VEHICLE_TYPE_CAR			= "chengyongche";
}
