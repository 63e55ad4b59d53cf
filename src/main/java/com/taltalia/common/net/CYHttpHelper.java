package com.taltalia.common.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.taltalia.R;
import com.taltalia.common.activity.LoginActivity;
import com.taltalia.model.Factual;
import com.taltalia.model.MaintainEntity;
import com.taltalia.model.Member;
import com.taltalia.model.RegistFormReasonDto;
import com.taltalia.model.SafetyEntity;
import com.taltalia.model.VehArchivesDto;
import com.taltalia.model.ZBYYDto;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.Info;
import com.taltalia.util.ResponseGet;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessMddzDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The middle version's calls to the car server (CYHttpConstant.HTTPURL + dataService/...), each
 * made with loopj's AsyncHttpClient: its answer goes to the given handler on the main thread.
 * Parameters follow the server's REST interfaces: query parameters for its GET operations, a JSON
 * body (a DTO, or a SearchFilter: page, size, params, sortField, sortDir) for its POST operations.
 * Dates go out as "yyyy-MM-dd'T'HH:mm:ss.SSSZ". login, checkProperty and sendSms answer in place
 * and are called off the main thread.
 */
public class CYHttpHelper {
	private static final String TAG = "CYHttpHelper";
	private static final AsyncHttpClient client = newClient();
	private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

	static {
		client.setTimeout(MainApplication.TIME_OUT);
	}

	/**
	 * A loopj client whose requests each have an HTTP context of their own over the client's
	 * shared one. loopj gives every request the one shared context, and the HTTP client writes the
	 * request's connection there, so two requests under way at once read each other's connection;
	 * once the other one is done with it, the request fails ("Connection has been shut down").
	 */
	public static AsyncHttpClient newClient() {
		return new AsyncHttpClient() {
			@Override
			protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
					HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
					Context context) {
				return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest,
						contentType, responseHandler, context);
			}
		};
	}

	// ----------------------------------------------------------------- 会员与企业

	/**
	 * 在职人员: the staff of the signed-in business (business-person state APPROVED), page by page.
	 */
	public void CYPayRoll(Context context, int page, AsyncHttpResponseHandler handler) {
		findBusinessPerson(context, page, myBusinessId(), Constants.KeyValueEnum.APPROVED.getKey(), handler);
	}

	/**
	 * 申请人员: the people who applied to join the signed-in business (state APPLYED).
	 */
	public void CYProposer(Context context, int page, AsyncHttpResponseHandler handler) {
		findBusinessPerson(context, page, myBusinessId(), Constants.KeyValueEnum.APPLYED.getKey(), handler);
	}

	/**
	 * 离职人员: the people who left the signed-in business (state CANCELED).
	 */
	public void CYSeparatingEmployee(Context context, int page, AsyncHttpResponseHandler handler) {
		findBusinessPerson(context, page, myBusinessId(), Constants.KeyValueEnum.CANCELED.getKey(), handler);
	}

	/**
	 * The staff of business businessId (state APPROVED), page by page.
	 */
	public void findCompanyPerson(Context context, String businessId, int page, AsyncHttpResponseHandler handler) {
		findBusinessPerson(context, page, businessId, Constants.KeyValueEnum.APPROVED.getKey(), handler);
	}

	/**
	 * As findCompanyPerson; onlyShown limits the list to the staff the business shows (sfxs 1).
	 */
	public void findCompanyPerson(Context context, String businessId, int page, boolean onlyShown,
			AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_business.id", businessId);
		params.put("EQ_zt", Constants.KeyValueEnum.APPROVED.getKey());
		if (onlyShown) {
			params.put("EQ_sfxs", 1);
		}
		post(context, CYHttpConstant.Member.FINDBUSINESSPERSONBYFILTER, filter(page, 15, params), handler);
	}

	private void findBusinessPerson(Context context, int page, String businessId, int zt,
			AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_business.id", businessId);
		params.put("EQ_zt", zt);
		post(context, CYHttpConstant.Member.FINDBUSINESSPERSONBYFILTER, filter(page, 15, params), handler);
	}

	/**
	 * 我关联的企业: the businesses the signed-in person belongs to or applied to, page by page.
	 */
	public void getCompanyByUser(Context context, int page, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_person.member.id", myId());
		post(context, CYHttpConstant.Member.FINDBUSINESSPERSONBYFILTER, filter(page, 15, params), handler);
	}

	/**
	 * The businesses the signed-in person is related to in state zt, page by page.
	 */
	public void getReletadeCompany(Context context, int page, int zt, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_person.member.id", myId());
		params.put("EQ_zt", zt);
		post(context, CYHttpConstant.Member.FINDBUSINESSPERSONBYFILTER, filter(page, 15, params), handler);
	}

	/**
	 * The person's relations with business businessId; the one in state CANCELED carries the
	 * day they left (endDate).
	 */
	public void getLastQuitTime(Context context, String personId, String businessId,
			AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_person.id", personId);
		params.put("EQ_business.id", businessId);
		post(context, CYHttpConstant.Member.FINDBUSINESSPERSONBYFILTER, filter(1, 50, params), handler);
	}

	/**
	 * Accepts applicant id (a business-person relation) into the business: job zw, note ygbzm,
	 * start day startDate, shown on the business page when sfxs is 1.
	 */
	public void auditPerson(Context context, String id, String zw, String ygbzm, Date startDate, int sfxs,
			AsyncHttpResponseHandler handler) {
		post(context, CYHttpConstant.Member.AUDITFINISH, businessPerson(id, zw, ygbzm, startDate, sfxs), handler);
	}

	/**
	 * Changes an employee's job, note, start day and whether the business page shows them.
	 */
	public void editPerson(Context context, String id, String zw, String ygbzm, Date startDate, int sfxs,
			AsyncHttpResponseHandler handler) {
		post(context, CYHttpConstant.Member.EMPLOYEECONFIGURATION, businessPerson(id, zw, ygbzm, startDate, sfxs),
				handler);
	}

	private Map<String, Object> businessPerson(String id, String zw, String ygbzm, Date startDate, int sfxs) {
		Map<String, Object> dto = new LinkedHashMap<String, Object>();
		dto.put("id", id);
		dto.put("zw", zw);
		dto.put("ygbzm", ygbzm);
		dto.put("startDate", startDate);
		dto.put("sfxs", sfxs);
		return dto;
	}

	/**
	 * Turns an application (business-person relation id) back.
	 */
	public void backApplyFor(String id, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		get(CYHttpConstant.Member.MEMBERGOBACK, params, handler);
	}

	/**
	 * Ends a business-person relation id (the person leaves, or the application is withdrawn).
	 */
	public void cancel(String id, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		get(CYHttpConstant.Member.PERSONCANCEL, params, handler);
	}

	/**
	 * The signed-in business takes member memberId (a person) on as staff.
	 */
	public void addBusinessJoinPerson(Context context, String businessId, String memberId,
			AsyncHttpResponseHandler handler) {
		Map<String, String> body = new HashMap<String, String>();
		body.put(businessId, memberId);
		post(context, CYHttpConstant.Member.MEMBERJOINPERSON, body, handler);
	}

	/**
	 * The person whose business id is personBusinessId applies to join business businessId.
	 */
	public void addEnterprise(Context context, String businessId, String personBusinessId,
			AsyncHttpResponseHandler handler) {
		Map<String, String> body = new HashMap<String, String>();
		body.put(businessId, personBusinessId);
		post(context, CYHttpConstant.Member.PERSONAPPLYJOINMEMBER, body, handler);
	}

	/**
	 * Members whose phone number is phone (to take on as staff).
	 */
	public void selectMemberList(Context context, String phone, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_sjhm", phone);
		params.put("EQ_mt", "member_person");
		post(context, CYHttpConstant.Member.FINDMEMBERBYFILTER, filter(1, 15, params), handler);
	}

	/**
	 * The business members that sell used cars of vehicleType ("cyc" passenger cars, "zts" and
	 * "qys" commercial vehicles), to publish a vehicle to.
	 */
	public void selectBusinessMemberList(Context context, String vehicleType, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_mt", "member_business");
		if (!TextUtils.isEmpty(vehicleType)) {
			params.put("EQ_zyyw.yw", "cyc".equals(vehicleType) ? "ZYYW-ESC-XS-CYC" : "ZYYW-ESC-XS-SYC");
		}
		post(context, CYHttpConstant.Member.FINDZYYWMEMBER, filter(1, 100, params), handler);
	}

	/**
	 * Businesses (mt member_business) or persons (member_person), page by page: with main business
	 * yw and area city, or with the sort filter (a field) in direction upOrDown.
	 */
	public void getCYBusinessToPerson(Context context, int page, String mt, String yw, String city, String filter,
			String upOrDown, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_mt", mt);
		params.put("EQ_zt", Constants.KeyValueEnum.APPROVED.getKey());
		if (!TextUtils.isEmpty(yw)) {
			params.put("LIKE_zyyw", yw);
		}
		if (!TextUtils.isEmpty(city)) {
			params.put("LIKE_qy", city);
		}
		Map<String, Object> body = filter(page, 15, params);
		if (!TextUtils.isEmpty(filter)) {
			body.put("sortField", filter);
			body.put("sortDir", TextUtils.isEmpty(upOrDown) ? "DESC" : upOrDown);
		}
		post(context, CYHttpConstant.Member.FINDMEMBERBYFILTER, body, handler);
	}

	/**
	 * The business of member memberId.
	 */
	public void getBusiness(Context context, String memberId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		get(CYHttpConstant.Member.FINDBUSINESSBYMEMBER, params, handler);
	}

	/**
	 * The person of member memberId.
	 */
	public void getPerson(Context context, String memberId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		get(CYHttpConstant.Member.FINDPERSONBYMEMBER, params, handler);
	}

	/**
	 * The level sign (PersonSignDto) of member memberId.
	 */
	public void getMemberSign(String memberId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		get(CYHttpConstant.Member.GETMEMBERSIGN, params, handler);
	}

	/**
	 * The logo (a business, mt member_business) or photo (a person) of member memberId: the file
	 * records of its "logo" or "photo" field.
	 */
	public void getCYLogo(String mt, String memberId, AsyncHttpResponseHandler handler) {
		getUploadFile(memberId, "member_business".equals(mt) ? "logo" : "photo", handler);
	}

	/**
	 * The business ids of the businesses person personId works for with authorization.
	 */
	public void findBusinessIdByPersonIdAndAuthorization(String personId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("personId", personId);
		params.put("authorization", "1");
		get(CYHttpConstant.Member.FINDBUSINESSIDBYPERSONIDANDAUTHORIZATION, params, handler);
	}

	/**
	 * The 主营业务 codes of member memberId.
	 */
	public void findZyywByMemberId(String memberId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		params.put("zt", String.valueOf(Constants.KeyValueEnum.APPROVED.getKey()));
		get(CYHttpConstant.Member.FINDZYYW, params, handler);
	}

	/**
	 * The brands new-car dealer memberId sells.
	 */
	public void findBrandByMemberId(String memberId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		get(CYHttpConstant.Member.FINDBRAND, params, handler);
	}

	/**
	 * The factory that makes brand zypp.
	 */
	public void findFactoryByZypp(String zypp, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("zypp", zypp);
		get(CYHttpConstant.Member.FINDFACTORY, params, handler);
	}

	/**
	 * The used-car recycling offer of business member memberId.
	 */
	public void findMemberRecycleByMemberId(String memberId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		get(CYHttpConstant.Member.FINDRECOVERY, params, handler);
	}

	/**
	 * Asks business businessId to take back a used car (vehicleType) from contact, phone, address.
	 */
	public void submitRecovry(Context context, String businessId, String contact, String vehicleType, String phone,
			String address, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("businessId", businessId);
		params.put("vehicleType", vehicleType);
		params.put("contact", contact);
		params.put("phone", phone);
		params.put("address", address);
		get(CYHttpConstant.Member.APPLYRECYCLE, params, handler);
	}

	/**
	 * The shops (门店) of business businessId, page by page.
	 */
	public void getBusinessShopAddress(Context context, int page, String businessId,
			AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_business.id", businessId);
		post(context, CYHttpConstant.Member.FINDBUSINESSMDDZBYFILTER, filter(page, 100, params), handler);
	}

	/**
	 * Saves a shop (a new one, or dto.id's).
	 */
	public void addBusinessShopAddress(Context context, BusinessMddzDto dto, AsyncHttpResponseHandler handler) {
		post(context, CYHttpConstant.Member.SAVEBUSINESSMDDZ, dto, handler);
	}

	/**
	 * Saves the business with its new 亲信号.
	 */
	public void setQinXinNumForBusiness(Context context, BusinessDto dto, AsyncHttpResponseHandler handler) {
		post(context, CYHttpConstant.Member.SAVEBUSINESS, dto, handler);
	}

	/**
	 * Mails the link that confirms 亲信号 qinxin (a QQ number) to its QQ mailbox.
	 */
	public void sendQinXinEmail(Context context, String qinxin, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("email", qinxin + "@qq.com");
		params.put("memberId", myId());
		get(CYHttpConstant.Member.SENDACTIVEMAIL, params, handler);
	}

	/**
	 * Changes member id's e-mail (member type mt).
	 */
	public void updateEmail(Context context, String email, String mt, String id, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("email", email);
		params.put("mt", mt);
		params.put("id", id);
		client.post(context, url(CYHttpConstant.Member.UPDATEEMAIL), params, handler);
	}

	/**
	 * Changes member id's password.
	 */
	public void updatePassword(Context context, String oldPassword, String newPassword, String id,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("oldPassword", oldPassword);
		params.put("newPassword", newPassword);
		params.put("id", id);
		client.post(context, url(CYHttpConstant.Member.UPDATEPASSWORD), params, handler);
	}

	/**
	 * Binds push device deviceToken to member memberId.
	 */
	public void updateMemberDevice(Context context, String memberId, String deviceToken,
			AsyncHttpResponseHandler handler) {
		Map<String, String> body = new HashMap<String, String>();
		body.put("id", memberId);
		body.put("deviceToken", deviceToken);
		post(context, CYHttpConstant.Member.UPDATEMEMBERDEVICE, body, handler);
	}

	/**
	 * Signs in: the member whose login name (or phone, or e-mail) is username, as the member of a
	 * PersonDto, in a ResponseBean with status "10000"; the member's ids are kept
	 * (CYSharedUtil.saveLoginIdInfo). Otherwise the status is the server's code and info its
	 * message. Called off the main thread.
	 */
	public ResponseBean login(String username, Context context) {
		ResponseBean responseBean = new ResponseBean();
		String response;
		try {
			response = ResponseGet.loginOfGet(Info.FindValidMember + URLEncoder.encode(username, "UTF-8"), "");
		} catch (UnsupportedEncodingException e) {
			response = "";
		}
		if (TextUtils.isEmpty(response)) {
			responseBean.setStatus(context.getString(R.string.exception_net_except));
			responseBean.setInfo(context.getString(R.string.exception_net_except));
			return responseBean;
		}
		try {
			JSONObject json = new JSONObject(response);
			if (!"0".equals(json.optString("code"))) {
				responseBean.setStatus(json.optString("code"));
				responseBean.setInfo(json.optString("message"));
				return responseBean;
			}
			JSONObject member = json.getJSONObject("result");
			PersonDto person = new PersonDto();
			person.setMember(gson.fromJson(member.toString(), MemberDto.class));
			CYSharedUtil.saveLoginIdInfo(member.optString("id"), member.optString("mt"), member.optString("sjhm"),
					member.optString("businessId"), member.optString("memberNo"), member.optString("zcrq"));
			responseBean.setStatus("10000");
			responseBean.setObject(person);
		} catch (Exception e) {
			e.printStackTrace();
			responseBean.setStatus(context.getString(R.string.exception_local_json_code));
			responseBean.setInfo(context.getString(R.string.exception_local_json_message));
		}
		return responseBean;
	}

	/**
	 * How many members other than member id have value as their propertyName (e.g. "sjhm",
	 * "qxh"); -1 when the server can't be asked. Called off the main thread.
	 */
	public int checkProperty(String propertyName, String value, String id) {
		RequestParams params = new RequestParams();
		params.put("propertyValue", value);
		params.put("id", id);
		String response = ResponseGet.loginOfGet(Info.FindCountByPropertyNameEqId + propertyName + "&" + params, "");
		try {
			return new JSONObject(response).getInt("value");
		} catch (JSONException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Sends a validation code to phone and returns it ("" when it could not be sent). Called off
	 * the main thread.
	 */
	public String sendSms(Context context, String phone) {
		String response = ResponseGet.loginOfGet(Info.sendValidateSms + phone, "");
		try {
			JSONObject json = new JSONObject(response);
			return "1".equals(json.optString("code")) ? json.optString("content") : "";
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	// ----------------------------------------------------------------- 字典

	/**
	 * The items of dictionary pathCode.
	 */
	public void getBaseInfo(String pathCode, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("pathCode", pathCode);
		get(CYHttpConstant.Sys.FINDDICTIONARYLIST, params, handler);
	}

	/**
	 * The items of dictionary pathCode (the customer forms' dictionaries).
	 */
	public static void getBaseCustomerInfo(String pathCode, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("pathCode", pathCode);
		get(CYHttpConstant.Sys.FINDDICTIONARYLIST, params, handler);
	}

	/**
	 * The entries level levels under dictionary pathCode.
	 */
	public static void getBaseCustomerInfo(String pathCode, int level, AsyncHttpResponseHandler handler) {
		findDictionary(pathCode, level, handler);
	}

	/**
	 * The entries level levels under dictionary pathCode.
	 */
	public void findDictionaryByPathCode(String pathCode, int level, AsyncHttpResponseHandler handler) {
		findDictionary(pathCode, level, handler);
	}

	private static void findDictionary(String pathCode, int level, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("pathCode", pathCode);
		params.put("level", String.valueOf(level));
		get(CYHttpConstant.Sys.FINDDICTIONARYBYPATHCODE, params, handler);
	}

	/**
	 * The brands a lost used-car buyer may have bought instead (战败品牌).
	 */
	public void getBaseInfoForBuy(AsyncHttpResponseHandler handler) {
		getBaseInfo(CYHttpConstant.Sys.CLJB, handler);
	}

	/**
	 * The reasons a customer was lost (战败原因) for brand dictionary code.
	 */
	public void getBaseInfoZBYY(String code, AsyncHttpResponseHandler handler) {
		getBaseInfo(CYHttpConstant.Sys.ESCZBYY + code, handler);
	}

	/**
	 * The vehicle types under type code (e.g. a brand's commercial vehicle types).
	 */
	public void getVehicleTypeEnum(String code, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("code", code);
		get(CYHttpConstant.Sys.FINDVEHICLETYPEBYENUM, params, handler);
	}

	/**
	 * The commercial vehicle types of brand number bh.
	 */
	public void findByParentBh(String bh, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("bh", bh);
		get(CYHttpConstant.vehicleSycTypeRest.FINDBYBH, params, handler);
	}

	/**
	 * The brands under parentId (CYHttpConstant.Sys.XCBRAND, DFBRAND ...) that business member
	 * businessMemberId sells.
	 */
	public void getVehicleBrand(String businessMemberId, String parentId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("parentId", parentId);
		params.put("memberId", businessMemberId);
		get(CYHttpConstant.Sys.FINDTYPE, params, handler);
	}

	/**
	 * The provinces with their cities.
	 */
	public void getAreaList(AsyncHttpResponseHandler handler) {
		get(CYHttpConstant.Area.AREA, new RequestParams(), handler);
	}

	// ----------------------------------------------------------------- 文件

	/**
	 * The files uploaded for businessId (e.g. an appraisal's pictures).
	 */
	public static void getCYFilesURL(String businessId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("businessId", businessId);
		get(CYHttpConstant.File.FINDUPLOADFILES, params, handler);
	}

	/**
	 * The files uploaded for businessId under field.
	 */
	public void getUploadFile(String businessId, String field, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("businessId", businessId);
		params.put("field", field);
		get(CYHttpConstant.File.FINDFIELDUPLOADFILES, params, handler);
	}

	/**
	 * Uploads the file at path (file/upload); the answer holds its id and url under "files".
	 */
	public void uploadFile(String path, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		try {
			params.put("uploadFile", new File(path));
		} catch (FileNotFoundException e) {
			handler.sendFailureMessage(0, null, null, e);
			return;
		}
		client.post(url(CYHttpConstant.File.UPLOAD), params, handler);
	}

	// ----------------------------------------------------------------- 车辆

	/**
	 * The full name (brand, series, model) of vehicle model cx of brand pinpai and series chexi.
	 */
	public static void getCYCarName(Context context, String pinpai, String chexi, String cx,
			AsyncHttpResponseHandler handler) {
		post(context, CYHttpConstant.Vehicle.GETVEHICLEPUBFULLCX, Arrays.asList(pinpai, chexi, cx), handler);
	}

	/**
	 * 二手乘用车 for sale, newest first, page by page (the home page).
	 */
	public void getCYCycList(Context context, int page, int size, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_clzt", Constants.KeyValueEnum.VEHICLE_STATE_DS.getKey());
		params.put("EQ_vehicletype", "cyc");
		post(context, CYHttpConstant.Vehicle.FINDVEHICLE, sorted(filter(page, size, params), "pbrq", "DESC"),
				handler);
	}

	/**
	 * 二手商用车 for sale, newest first, page by page (the home page).
	 */
	public void getCYSycList(Context context, int page, int size, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_clzt", Constants.KeyValueEnum.VEHICLE_STATE_DS.getKey());
		params.put("NE_vehicletype", "cyc");
		post(context, CYHttpConstant.Vehicle.FINDVEHICLE, sorted(filter(page, size, params), "pbrq", "DESC"),
				handler);
	}

	/**
	 * The 乘用车 of members memberIds, in state clzt (0 for sale), page by page.
	 */
	public void getCYCycListByMemberId(Context context, int page, int size, int clzt, Set<String> memberIds,
			AsyncHttpResponseHandler handler) {
		Map<String, Object> body = memberVehicles(page, size, clzt, memberIds);
		params(body).put("EQ_vehicletype", "cyc");
		post(context, CYHttpConstant.Vehicle.FINDVEHICLE, body, handler);
	}

	/**
	 * The 商用车 of members memberIds, in state clzt (0 for sale), page by page.
	 */
	public void getCYSycListByMemberId(Context context, int page, int size, int clzt, Set<String> memberIds,
			AsyncHttpResponseHandler handler) {
		Map<String, Object> body = memberVehicles(page, size, clzt, memberIds);
		params(body).put("NE_vehicletype", "cyc");
		post(context, CYHttpConstant.Vehicle.FINDVEHICLE, body, handler);
	}

	private Map<String, Object> memberVehicles(int page, int size, int clzt, Set<String> memberIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("IN_member.id", new ArrayList<String>(memberIds));
		params.put("EQ_clzt", clzt == 0 ? Constants.KeyValueEnum.VEHICLE_STATE_DS.getKey() : Constants.KeyValueEnum.VEHICLE_STATE_YXS.getKey());
		return sorted(filter(page, size, params), "pbrq", "DESC");
	}

	/**
	 * The used cars (cartype "cyc" or "syc") of business member memberId, page by page, ordered by
	 * sort field filtertype (0 publish day, 1 price, 2 mileage, 3 first registration) in direction
	 * sort ("" newest first).
	 */
	public void getSortCarListByMemberId(Context context, String cartype, int page, String sort, int filtertype,
			String memberId, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_member.id", memberId);
		params.put("EQ_clzt", Constants.KeyValueEnum.VEHICLE_STATE_DS.getKey());
		params.put("cyc".equals(cartype) ? "EQ_vehicletype" : "NE_vehicletype", "cyc");
		post(context, CYHttpConstant.Vehicle.FINDVEHICLE, sorted(filter(page, 15, params), sortField(filtertype), TextUtils.isEmpty(sort) ? "DESC" : sort),
				handler);
	}

	private static String sortField(int filtertype) {
		switch (filtertype) {
		case 1:
			return "csje";
		case 2:
			return "xslc";
		case 3:
			return "xcgcsj";
		default:
			return "pbrq";
		}
	}

	/**
	 * Used cars for sale, page by page: passenger cars ("cyc") as their VehiclepubCycDto records,
	 * commercial vehicles ("syc") as VehiclepubDto; ordered by column current_type (0 publish day,
	 * newest first; 1 car age, 2 mileage, 3 price) in direction sort ("asc" or "desc").
	 */
	public void getVehicleList(Context context, String vehicletype, int page, int size, String sort, int current_type,
			AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		String prefix = "";
		String path = CYHttpConstant.Vehicle.FINDVEHICLE;
		if ("cyc".equals(vehicletype)) {
			prefix = "vehiclepub.";
			path = CYHttpConstant.Vehicle.FINDCYCVEHICLE;
		} else {
			params.put("IN_vehicletype", Arrays.asList("zts", "qys"));
		}
		params.put("EQ_" + prefix + "clzt", Constants.KeyValueEnum.VEHICLE_STATE_DS.getKey());
		String[] fields = {"pbrq", "xcgcsj", "xslc", "csje"};
		String field = current_type > 0 && current_type < fields.length ? fields[current_type] : fields[0];
		post(context, path, sorted(filter(page, size, params), prefix + field,
				current_type == 0 || TextUtils.isEmpty(sort) ? "DESC" : sort), handler);
	}

	/**
	 * How many vehicles member memberId has in state clzt.
	 */
	public void getForCarCount(Context context, String memberId, int clzt, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		params.put("clzt", String.valueOf(clzt));
		get(CYHttpConstant.Vehicle.GETVEHICLECOUNT, params, handler);
	}

	/**
	 * 企业团车源: the group-buy vehicles of type type (0 all), newest first.
	 */
	public void findVehiclepubIndexByFilter(Context context, int type, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		if (type != 0) {
			params.put("EQ_type", type);
		}
		post(context, CYHttpConstant.Vehicle.FINDVEHICLEPUBINDEXBYFILTER, filter(1, 15, params), handler);
	}

	/**
	 * The vehicle vehiclepubId with its pictures and member.
	 */
	public void getAllCarBean(Context context, String vehiclepubId, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_id", vehiclepubId);
		post(context, CYHttpConstant.Vehicle.FINDVEHICLE, filter(1, 1, params), handler);
	}

	/**
	 * 企业团: the businesses (BusinessDto) that joined the group (member.qytdj), page by page.
	 */
	public void findQyGroup(Context context, int page, int size, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_member.mt", "member_business");
		params.put("EQ_member.qytdj", Constants.KeyValueEnum.MEMBER_QYTDJ_APPLY_JOIN.getKey());
		post(context, CYHttpConstant.Member.FINDBUSINESSBYFILTER, filter(page, size, params), handler);
	}

	/**
	 * The new cars of dealer memberId of kind type (e.g. "recommend"), page by page.
	 */
	public void findDealerByMemberId(Context context, String memberId, String type, int page, int size,
			AsyncHttpResponseHandler handler) {
		post(context, CYHttpConstant.DealerResourceRest.FINDBYFILTER, dealerFilter(memberId, null, type, page, size),
				handler);
	}

	/**
	 * As findDealerByMemberId, ordered by field filtertype (0 default, 1 price, 2 sales, 3 update
	 * time) in direction sort ("" default).
	 */
	public void findDealerSortByMemberId(Context context, String memberId, String type, String sort, int filtertype,
			int page, int size, AsyncHttpResponseHandler handler) {
		Map<String, Object> body = dealerFilter(memberId, null, type, page, size);
		String[] fields = {"", "xj", "cjl", "optime"};
		if (filtertype > 0 && filtertype < fields.length) {
			sorted(body, fields[filtertype], TextUtils.isEmpty(sort) ? "DESC" : sort);
		}
		post(context, CYHttpConstant.DealerResourceRest.FINDBYFILTER, body, handler);
	}

	/**
	 * The new cars of brand vehicleSycTypeId that factory memberId's dealers offer, of kind type.
	 */
	public void findDealerByFactoryID(Context context, String memberId, String vehicleSycTypeId, String type,
			int page, int size, AsyncHttpResponseHandler handler) {
		post(context, CYHttpConstant.DealerResourceRest.FINDBYFILTER,
				dealerFilter(memberId, vehicleSycTypeId, type, page, size), handler);
	}

	private Map<String, Object> dealerFilter(String memberId, String vehicleSycTypeId, String type, int page,
			int size) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_member.id", memberId);
		if (!TextUtils.isEmpty(vehicleSycTypeId)) {
			params.put("EQ_vehicleSycType.id", vehicleSycTypeId);
		}
		if (!TextUtils.isEmpty(type)) {
			params.put("EQ_type", type);
		}
		return filter(page, size, params);
	}

	/**
	 * 积分: the points records of factory member memberId, page by page.
	 */
	public void findNewIntegralByFilter(Context context, String memberId, int page, int size,
			AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_member.id", memberId);
		post(context, CYHttpConstant.DealerResourceRest.FINDNEWINTEGRAL, filter(page, size, params), handler);
	}

	/**
	 * Publishes vehicle vehicleId to business member businessMemberId.
	 */
	public void releaseToBusiness(String vehicleId, String businessMemberId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("vehicleId", vehicleId);
		params.put("memberId", businessMemberId);
		params.put("state", String.valueOf(Constants.KeyValueEnum.VEHICLE_STATE_DSH.getKey()));
		get(CYHttpConstant.Vehicle.SETVEHICLESTATE, params, handler);
	}

	/**
	 * The business's place (longitude jd, latitude wd, Baidu coordinates) in AMap coordinates:
	 * AMap's coordinate conversion answers {"status":"1","locations":"longitude,latitude"}.
	 */
	public void toAMapLocation(Double jd, Double wd, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("locations", jd + "," + wd);
		params.put("coordsys", "baidu");
		client.get("http://restapi.amap.com/v3/assistant/coordinate/convert", params, handler);
	}

	// ----------------------------------------------------------------- 评估

	/**
	 * 专业评估申请: asks for an appraisal of car carType for customName, phone mobile.
	 */
	public void anonymousApplyAppraise(String carType, String customName, String mobile,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("carType", carType);
		params.put("customName", customName);
		params.put("mobile", mobile);
		get(CYHttpConstant.Appraise.ANONYMOUSAPPLYAPPRAISE, params, handler);
	}

	/**
	 * The appraisal report with number no and password pw.
	 */
	public void getCYAssessQuery(String no, String pw, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("no", no);
		params.put("pw", pw);
		get(CYHttpConstant.Appraise.FINDAPPRAISEBYNOANDPW, params, handler);
	}

	// ----------------------------------------------------------------- 车辆档案

	/**
	 * The signed-in member's vehicle archives, page by page.
	 */
	public void getVehicleList(Context context, int page, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_member.id", myId());
		post(context, CYHttpConstant.ArchivesRest.FINDVEHARCHIVESBYFILTER, sorted(filter(page, 15, params), "rq", "DESC"),
				handler);
	}

	/**
	 * Saves a vehicle archive (a new one, or record.id's); a new one belongs to the signed-in member.
	 */
	public void addVehicle(Context context, VehArchivesDto record, AsyncHttpResponseHandler handler) {
		if (record.getMember() == null) {
			record.setMember(new Member());
			record.getMember().setId(myId());
		}
		post(context, CYHttpConstant.ArchivesRest.SAVEVEHARCHIVES, record, handler);
	}

	/**
	 * Deletes vehicle archive id.
	 */
	public void deleteVehicleRecord(Context context, String id, AsyncHttpResponseHandler handler) {
		post(context, CYHttpConstant.ArchivesRest.DELETEVEHARCHIVES, Arrays.asList(id), handler);
	}

	/**
	 * Adds a 试乘试驾 (factual) record to vehicle archive carId.
	 */
	public void addFactual(Context context, Factual factual, String carId, AsyncHttpResponseHandler handler) {
		post(context, CYHttpConstant.ArchivesRest.SAVEVEHCERTIFICATE, withArchive(factual, carId), handler);
	}

	/**
	 * Adds a maintenance record to vehicle archive carId.
	 */
	public void addMaintain(Context context, MaintainEntity maintain, String carId, AsyncHttpResponseHandler handler) {
		post(context, CYHttpConstant.ArchivesRest.SAVEVEHMAINTAIN, withArchive(maintain, carId), handler);
	}

	/**
	 * Adds an insurance record to vehicle archive carId.
	 */
	public void addSafety(Context context, SafetyEntity safety, String carId, AsyncHttpResponseHandler handler) {
		post(context, CYHttpConstant.ArchivesRest.SAVEVEHINSURANCE, withArchive(safety, carId), handler);
	}

	/**
	 * record as JSON, its common part pointing at vehicle archive carId.
	 */
	private String withArchive(Object record, String carId) {
		try {
			JSONObject json = new JSONObject(gson.toJson(record));
			JSONObject commonInfo = json.optJSONObject("commonInfo");
			if (commonInfo == null) {
				commonInfo = new JSONObject();
				json.put("commonInfo", commonInfo);
			}
			commonInfo.put("vehArchives", new JSONObject().put("id", carId));
			return json.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The 试乘试驾 records of vehicle archive carId, page by page.
	 */
	public void getFactualRecord(Context context, int page, String carId, AsyncHttpResponseHandler handler) {
		post(context, CYHttpConstant.ArchivesRest.FINDVEHCERTIFICATEBYFILTER, archiveRecords(page, carId), handler);
	}

	/**
	 * The insurance records of vehicle archive carId, page by page.
	 */
	public void getSafetyRecord(Context context, int page, String carId, AsyncHttpResponseHandler handler) {
		post(context, CYHttpConstant.ArchivesRest.FINDVEHINSURANCEBYFILTER, archiveRecords(page, carId), handler);
	}

	/**
	 * The maintenance records of vehicle archive carId, page by page.
	 */
	public void getSeviceRecord(Context context, int page, String carId, AsyncHttpResponseHandler handler) {
		post(context, CYHttpConstant.ArchivesRest.FINDVEHMAINTAINBYFILTER, archiveRecords(page, carId), handler);
	}

	private Map<String, Object> archiveRecords(int page, String carId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_commonInfo.vehArchives.id", carId);
		return filter(page, 15, params);
	}

	// ----------------------------------------------------------------- 客户登记

	/**
	 * Which customer forms (vehicle types) the signed-in member may use.
	 */
	public void getRegistFormRights(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("memberId", myId());
		get(CYHttpConstant.CustomerRest.HASMEMBERCUSTOMERRIGHT, params, handler);
	}

	/**
	 * Which customer forms person member memberId may use for business member businessMemberId.
	 */
	public void hasPersonMemberCustomerRight(String memberId, String businessMemberId,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		params.put("businessMemberId", businessMemberId);
		get(CYHttpConstant.CustomerRest.HASMEMBERCUSTOMERRIGHT.replace("hasMemberCustomerRight",
				"hasPersonMemberCustomerRight"), params, handler);
	}

	/**
	 * The businesses for which the signed-in person registers customers of vehicle type vehType
	 * (key: business member id, value: name).
	 */
	public void getCustomerBusiness(String vehType, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("memberId", myId());
		params.put("vehType", vehType);
		get(CYHttpConstant.CustomerRest.GETCUSTOMERBUSINESS, params, handler);
	}

	/**
	 * Saves a customer (a new one, or customer.id's).
	 */
	public void createCustomer(Context context, CustomerDto customer, AsyncHttpResponseHandler handler) {
		post(context, CYHttpConstant.CustomerRest.SAVECUSTOMER, customer, handler);
	}

	/**
	 * Customer id.
	 */
	public void findCustomerById(String id, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		get(CYHttpConstant.CustomerRest.FINDCUSTOMERBYID, params, handler);
	}

	/**
	 * The customers of a list, page by page: customerType is the list's tab (0 following, 1 won,
	 * 2 lost, 3 given up, each with those awaiting approval), of vehicle type vehicleType, of
	 * business member businessId and of the members memberId (comma-separated); filterMap's
	 * conditions come last and replace those built here.
	 */
	public void findCustomerByFilter(Context context, int page, int customerType, String vehicleType,
			String businessId, String memberId, Map<String, Object> filterMap, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		switch (customerType) {
		case 0:
			params.put("IN_zt", new Integer[] {KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey()});
			break;
		case 1:
			params.put("IN_zt", new Integer[] {KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey(),
					KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey(),
					KeyValueEnum.MEMBER_CUSTOMER_VICTORY_APPROVE.getIntKey()});
			break;
		case 2:
			params.put("IN_zt", new Integer[] {KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getIntKey(),
					KeyValueEnum.MEMBER_CUSTOMER_FAILURE_APPROVE.getIntKey()});
			break;
		case 3:
			params.put("IN_zt", new Integer[] {KeyValueEnum.MEMBER_CUSTOMER_GIVEUP.getIntKey(),
					KeyValueEnum.MEMBER_CUSTOMER_GIVEUP_APPROVE.getIntKey()});
			break;
		default:
			break;
		}
		params.put("EQ_vehType", vehicleType);
		if (!TextUtils.isEmpty(businessId)) {
			params.put("EQ_businessMember.id", businessId);
		}
		if (!TextUtils.isEmpty(memberId)) {
			params.put("IN_newMember.id", memberId.split(","));
		}
		if (filterMap != null) {
			params.putAll(filterMap);
		}
		post(context, CYHttpConstant.CustomerRest.FINDCUSTOMERBYFILTER, filter(page, 15, params), handler);
	}

	/**
	 * The visits of customer customerId, count of them at most.
	 */
	public void findCustomerHfByFilter(Context context, int count, String customerId,
			AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_customer.id", customerId);
		post(context, CYHttpConstant.CustomerRest.FINDCUSTOMERHFBYFILTER,
				sorted(filter(1, Math.max(count, 1), params), "hfsj", "DESC"), handler);
	}

	/**
	 * The visits of the customers who won customer customerId over.
	 */
	public void findCustomerHfListByVictoryCustomerId(String customerId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("customerId", customerId);
		get(CYHttpConstant.CustomerRest.FINDCUSTOMERHFLISTBYVICTORYCUSTOMERID, params, handler);
	}

	/**
	 * 战败: customer customerId of vehicle type vehType was lost: what they bought instead
	 * (loseSjgmlx type, loseCljb brand, loseSjgmjg price), the reason and its explanation.
	 */
	public static void saveCustomerFailure(Context context, String vehType, String customerId, String loseSjgmlx,
			String loseCljb, String loseSjgmjg, String reason, String explain, AsyncHttpResponseHandler handler) {
		CustomerDto customer = new CustomerDto();
		customer.setId(customerId);
		customer.setVehType(vehType);
		customer.setLoseSjgmlx(loseSjgmlx);
		customer.setLoseCljb(loseCljb);
		customer.setLoseSjgmjg(loseSjgmjg);
		customer.setReason(reason);
		customer.setExplain(explain);
		customer.setZt(KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getIntKey());
		post(context, CYHttpConstant.CustomerRest.SAVECUSTOMERFAILURE, customer, handler);
	}

	/**
	 * 卖车战败: seller customer customerId was lost, for reason explain.
	 */
	public void customerSellFail(Context context, String customerId, String explain,
			AsyncHttpResponseHandler handler) {
		CustomerDto customer = new CustomerDto();
		customer.setId(customerId);
		customer.setExplain(explain);
		customer.setZt(KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getIntKey());
		post(context, CYHttpConstant.CustomerRest.UPDATEZT, customer, handler);
	}

	/**
	 * 战胜: customer customerId was won.
	 */
	public void customerSuccess(Context context, String customerId, AsyncHttpResponseHandler handler) {
		CustomerDto customer = new CustomerDto();
		customer.setId(customerId);
		customer.setZt(KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey());
		post(context, CYHttpConstant.CustomerRest.UPDATEZT, customer, handler);
	}

	/**
	 * 小车商用车战败: customer customerId was lost; reasons hold who won them (winId, winName) and the
	 * reason per brand (zbyyList).
	 */
	public void failureCustomerForXCSYC(Context context, String customerId, RegistFormReasonDto reasons,
			AsyncHttpResponseHandler handler) {
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("id", customerId);
		body.put("winId", reasons.getWinId());
		body.put("zbyyList", reasons.getZbyyList());
		post(context, CYHttpConstant.CustomerRest.SAVECUSTOMERXCSYCFAILURE, body, handler);
	}

	/**
	 * 小车商用车战胜: customer customerId was won with brand reasons' winId; one record per brand: the
	 * one won, and each of reasons' zbyyList lost for its reason and remark.
	 */
	public void winCustomerForXCSYC(Context context, String customerId, RegistFormReasonDto reasons,
			AsyncHttpResponseHandler handler) {
		List<Map<String, Object>> body = new ArrayList<Map<String, Object>>();
		body.add(brandOutcome(customerId, reasons.getWinId(), KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey(), null,
				null));
		if (reasons.getZbyyList() != null) {
			for (ZBYYDto reason : reasons.getZbyyList()) {
				body.add(brandOutcome(customerId, reason.getPinpaiId(), KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getIntKey(),
						reason.getYyId(), reason.getRemark()));
			}
		}
		post(context, CYHttpConstant.CustomerRest.SAVECUSTOMERXCSYCHFREASON, body, handler);
	}

	private static Map<String, Object> brandOutcome(String customerId, String brandId, int zt, String reason,
			String explain) {
		Map<String, Object> hf = new LinkedHashMap<String, Object>();
		hf.put("customer", idOnly(customerId));
		hf.put("vehicleSycType", idOnly(brandId));
		hf.put("zt", zt);
		hf.put("ztTime", new Date());
		hf.put("reason", reason);
		hf.put("explain", explain);
		return hf;
	}

	/**
	 * The hand-over records of customer customerId.
	 */
	public void findAssignRecord(String customerId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("customerId", customerId);
		params.put("operatorId", myId());
		get(CYHttpConstant.CustomerRest.FINDASSIGNRECORD, params, handler);
	}

	/**
	 * The staff customer customerId can be handed over to.
	 */
	public void findAssignPersonListByOperatorId(Context context, String customerId,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("customerId", customerId);
		params.put("operatorId", myId());
		get(CYHttpConstant.CustomerRest.FINDASSIGNPERSONLISTBYOPERATORID, params, handler);
	}

	/**
	 * Hands customer customerId over from member fromMemberId to member toMemberId.
	 */
	public void assignCustomer(Context context, String customerId, String fromMemberId, String toMemberId,
			AsyncHttpResponseHandler handler) {
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("customer", idOnly(customerId));
		body.put("fromMember", idOnly(fromMemberId));
		body.put("toMember", idOnly(toMemberId));
		body.put("operatorMember", idOnly(myId()));
		post(context, CYHttpConstant.CustomerRest.ASSIGNCUSTOMER, body, handler);
	}

	/**
	 * The employees of business member memberId with their working state.
	 */
	public void findPersonYgbzmListByBusinessMemberIdAndZt(String memberId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		params.put("zt", String.valueOf(Constants.KeyValueEnum.APPROVED.getKey()));
		get(CYHttpConstant.Member.FINDPERSONYGBZMLISTBYBUSINESSMEMBERIDANDZT, params, handler);
	}

	// ----------------------------------------------------------------- 通用

	private static Map<String, Object> idOnly(String id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		return map;
	}

	/**
	 * A SearchFilter body: page, size and the conditions params ("EQ_field": value, ...).
	 */
	private static Map<String, Object> filter(int page, int size, Map<String, Object> params) {
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("page", page);
		body.put("size", size);
		body.put("params", params);
		return body;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> params(Map<String, Object> filter) {
		return (Map<String, Object>) filter.get("params");
	}

	private static Map<String, Object> sorted(Map<String, Object> filter, String field, String dir) {
		filter.put("sortField", field);
		filter.put("sortDir", dir);
		return filter;
	}

	private static String myId() {
		return CYSharedUtil.getLoginIdInfo().getId();
	}

	private static String myBusinessId() {
		return CYSharedUtil.getLoginIdInfo().getBusinessId();
	}

	private static String url(String path) {
		return CYHttpConstant.HTTPURL + path;
	}

	private static void get(String path, RequestParams params, AsyncHttpResponseHandler handler) {
		CYLog.i(TAG, "GET " + path + "?" + params);
		client.get(url(path), params, handler);
	}

	/**
	 * POSTs body as JSON (a String is sent as it is).
	 */
	private static void post(Context context, String path, Object body, AsyncHttpResponseHandler handler) {
		String json = body instanceof String ? (String) body : gson.toJson(body);
		CYLog.i(TAG, "POST " + path + " " + json);
		try {
			client.post(context, url(path), new ByteArrayEntity(json.getBytes("UTF-8")), "application/json", handler);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
