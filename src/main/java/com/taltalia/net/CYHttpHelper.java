package com.taltalia.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.taltalia.model.Factual;
import com.taltalia.model.MaintainEntity;
import com.taltalia.model.SafetyEntity;
import com.taltalia.model.VehicleRecord;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYLog;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessMddzDto;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The oldest version's calls to the car server (CYHttpConstant.HTTPURL + qqcym/...), each made
 * with loopj's AsyncHttpClient: its answer goes to the given handler on the main thread.
 * Parameters follow the server's REST interfaces: query parameters for its GET operations, a JSON
 * body (a DTO, or a SearchFilter: page, size, params, sortField, sortDir) for its POST operations.
 * Dates go out as "yyyy-MM-dd'T'HH:mm:ss.SSSZ".
 */
public class CYHttpHelper {
	private static final String TAG = "CYHttpHelper";
	private static final AsyncHttpClient client = com.taltalia.common.net.CYHttpHelper.newClient();
	private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

	static {
		client.setTimeout(MainApplication.TIME_OUT);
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


	private void findBusinessPerson(Context context, int page, String businessId, int zt,
			AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_business.id", businessId);
		params.put("EQ_zt", zt);
		post(context, CYHttpConstant.Member.FINDBUSINESSPERSON, filter(page, 15, params), handler);
	}

	/**
	 * 我关联的企业: the businesses the signed-in person belongs to or applied to, page by page.
	 */
	public void getCompanyByUser(Context context, int page, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_person.member.id", myId());
		post(context, CYHttpConstant.Member.FINDBUSINESSPERSON, filter(page, 15, params), handler);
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
		post(context, CYHttpConstant.Member.FINDBUSINESSPERSON, filter(1, 50, params), handler);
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
	 * Members whose phone number is phone (to take on as staff).
	 */
	public void selectMemberList(Context context, String phone, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_sjhm", phone);
		params.put("EQ_mt", "member_person");
		post(context, CYHttpConstant.Member.FINDMEMBERBYFILTER, filter(1, 15, params), handler);
	}

	/**
	 * The business members that run business vehicleType (a 主营业务 code), to publish a vehicle
	 * to or to take insurance from.
	 */
	public void selectBusinessMemberList(Context context, String vehicleType, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_mt", "member_business");
		if (!TextUtils.isEmpty(vehicleType)) {
			params.put("LIKE_zyyw", vehicleType);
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
		get("qqcym/memberRest/sendActiveMail", params, handler);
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
		get(CYHttpConstant.Member.FINDFIELDUPLOADFILES, params, handler);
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
	 * 我的竞价车辆: the vehicles the signed-in member put up for bidding, page by page.
	 */
	public void getApplyForBidCar(Context context, int page, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_jjsqr.id", myId());
		post(context, CYHttpConstant.Vehicle.FINDBIDVEHICLEAPPLY, sorted(filter(page, 15, params), "optime", "DESC"),
				handler);
	}

	/**
	 * 我参与的竞价车辆: the bids the signed-in member takes part in, page by page.
	 */
	public void getApplyMember(Context context, int page, AsyncHttpResponseHandler handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_jjr.id", myId());
		post(context, CYHttpConstant.Vehicle.FINDBIDVEHICLEAPPLYMEMBERBYFILTER, filter(page, 15, params), handler);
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
	 * Saves a vehicle archive (a new one, or record.id's).
	 */
	public void addVehicle(Context context, VehicleRecord record, AsyncHttpResponseHandler handler) {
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

	/**
	 * 小车商用车战败: customer customerId was lost;

	/**
	 * 小车商用车战胜: customer customerId was won;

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
