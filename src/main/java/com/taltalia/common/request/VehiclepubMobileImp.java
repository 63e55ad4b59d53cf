/*
 * Builds the network requests for a vehicle-listing and vehicle-archive backend. Each static
 * method fills one of three bodies: a SearchFilter, with a page, a size, an optional sort and a
 * map of conditions whose keys join an operator prefix to a field path (such as "EQ_member.id" or
 * "IN_vehicletype"); a flat parameter map; or a DTO or id array sent as it is. It then appends a
 * REST path to QqyUrlConstants.HTTPURL and names the class the response is parsed into. The class
 * holds no state, and no method touches a request queue; each returns the built Request with
 * actionId and the listener passed through unchanged.
 */
package com.taltalia.common.request;

import android.text.TextUtils;

import com.android.volley.Request;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.taltalia.base.BaseResult;
import com.taltalia.base.JsonObjectRequest;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.home.model.MemberMobileResult;
import com.taltalia.home.model.VehiclepubMobileResult;
import com.taltalia.registform.model.VehicleSycTypeListResult;
import com.taltalia.registform.model.VehicleSycTypeResult;
import com.taltalia.user.model.AppraiseSearchResult;
import com.taltalia.user.model.PersonInBussinessResult;
import com.taltalia.vehiclemanager.modle.FileTransferRequest;
import com.taltalia.vehiclemanager.modle.ShowMsgResult;
import com.taltalia.vehiclemanager.modle.VMBXListResult;
import com.taltalia.vehiclemanager.modle.VMOtherConsumeResult;
import com.taltalia.vehiclemanager.modle.VMResult;
import com.taltalia.vehiclemanager.modle.VMSYCcxListResult;
import com.taltalia.vehiclemanager.modle.VMShListResult;
import com.taltalia.vehiclemanager.modle.VMTimeOrderedListResult;
import com.taltalia.vehiclemanager.modle.VMTransferListResult;
import com.taltalia.vehiclemanager.modle.VMWxjlListResult;
import com.taltalia.vehiclemanager.modle.VehicleOperationResult;
import com.taltalia.vehiclemanager.modle.VehicleSaleLimitResult;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehCertificateDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehInsuranceDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehMaintainDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehOtherExpensesDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields. Every member is a static factory that returns a Request. Two constructor shapes
 * recur: (actionId, resultClass, url, body, listener) for filter, DTO, list or array bodies, and
 * (actionId, 0, resultClass, url, map, listener) for flat parameter maps.
 */
public class VehiclepubMobileImp {

	/**
	 * 种车陈列
	 * 
	 * @param actionId
	 * @param responseLinstener
	 * @return
	 */
	public static Request findVehicleESCHome(int actionId,
			ResponseLinstener responseLinstener) {
		// Always asks for page 1 with 15 rows and sets no sort field, so the order of the rows is
		// left to the endpoint. The only condition is the vehicle state key from
		// KeyValueEnum.VEHICLE_STATE_DS.
		SearchFilter searchFilter = new SearchFilter();
		searchFilter.setPage(1);
		searchFilter.setSize(15);
		Map<String, Object> params = new HashMap<String, Object>();
		// The same state condition is added by both findVehicleESCType overloads, so home and list
		// queries filter on the same vehicle state.
		params.put("EQ_clzt", KeyValueEnum.VEHICLE_STATE_DS.getKey());
		searchFilter.setParams(params);
		Class<?> claz = VehiclepubMobileResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/vehiclepubMobileRest/findVehicleMobileByFilter";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				searchFilter, responseLinstener);
		return request;
	}

	/**
	 * 查询车源
	 * 
	 * @param actionId
	 * @param vehicletype
	 * @param responseLinstener
	 * @return
	 */
	public static Request findVehicleESCType(int actionId, int currentpage,
			ArrayList<String> vehicletype, String memberid, int paixutype,String px,
			ResponseLinstener responseLinstener, Map<String, Object> filtermap) {
		// Maps the sort choice to a sort field name. For example, paixutype 2 gives "xslc" and 3
		// gives "xcgcsj". Any value outside 0–3 leaves sortmode as the empty string, and that
		// empty value is still set as the sort field below.
		String sortmode = "";
		switch (paixutype) {
		case 0:
			sortmode = "pbrq";
			break;
		case 1:
			sortmode = "csje";
			break;
		case 2:
			sortmode = "xslc";
			break;
		case 3:
			sortmode = "xcgcsj";
			break;
		}
		SearchFilter searchFilter = new SearchFilter();
		searchFilter.setPage(currentpage);
		searchFilter.setSize(10);
		// px is passed through as the sort direction exactly as the caller gives it. Nothing here
		// checks or defaults it.
		searchFilter.setSortDir(px);
		searchFilter.setSortField(sortmode);
		Map<String, Object> params = new HashMap<String, Object>();
		// The caller's extra conditions are copied first, so the fixed keys written after this
		// step win on a clash. For example, a filtermap holding its own "EQ_clzt" entry has it
		// replaced by the state key below. A null filtermap just skips the copy.
		if (filtermap != null) {
			params.putAll(filtermap);
		}
		params.put("EQ_clzt", KeyValueEnum.VEHICLE_STATE_DS.getKey());
		// vehicletype must be non-null, because toArray is called on it directly. The list is sent
		// as an Object[] for the IN condition. An empty list still adds the key, with a
		// zero-length array.
		params.put("IN_vehicletype", vehicletype.toArray());
		// TextUtils.isEmpty is true for both null and "", so in either case no member condition is
		// added and the query is not narrowed to one member.
		if (!TextUtils.isEmpty(memberid)) {
			params.put("EQ_member.id", memberid);
		}
		searchFilter.setParams(params);
		Class<?> claz = VehiclepubMobileResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/vehiclepubMobileRest/findVehicleMobileByFilter";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				searchFilter, responseLinstener);
		return request;
	}

	/**
	 * Same query as the overload above, with two differences: sort choice 0 maps to "optime"
	 * instead of "pbrq", and there is no extra filter map, so only the state, type and optional
	 * member conditions are sent.
	 */
	public static Request findVehicleESCType(int actionId, int currentpage,
			ArrayList<String> vehicletype, String memberid, int paixutype,String px,
			ResponseLinstener responseLinstener) {
		String sortmode = "";
		switch (paixutype) {
		case 0:
			sortmode = "optime";
			break;
		case 1:
			sortmode = "csje";
			break;
		case 2:
			sortmode = "xslc";
			break;
		case 3:
			sortmode = "xcgcsj";
			break;
		}
		SearchFilter searchFilter = new SearchFilter();
		searchFilter.setPage(currentpage);
		searchFilter.setSize(10);
		searchFilter.setSortDir(px);
		searchFilter.setSortField(sortmode);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_clzt", KeyValueEnum.VEHICLE_STATE_DS.getKey());
		params.put("IN_vehicletype", vehicletype.toArray());
		if (!TextUtils.isEmpty(memberid)) {
			params.put("EQ_member.id", memberid);
		}
		searchFilter.setParams(params);
		Class<?> claz = VehiclepubMobileResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/vehiclepubMobileRest/findVehicleMobileByFilter";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				searchFilter, responseLinstener);
		return request;
	}

	/**
	 * 查询车源单独信息
	 * 
	 * @param actionId
	 * @param memberid
	 * @param vehicleId
	 * @param responseLinstener
	 * @return
	 */
	public static Request getVehicleOperation(int actionId, String memberid,
			String vehicleId, ResponseLinstener responseLinstener) {
		// Sends memberId and vehicleId as a flat map and parses the reply into
		// VehicleOperationResult. Both values are put into the map even when null.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberId", memberid);
		params.put("vehicleId", vehicleId);
		Class<?> claz = VehicleOperationResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/vehiclepubRest/getVehiclePersonOperate";
		JsonObjectRequest request = new JsonObjectRequest(actionId, 0, claz, url,
				params, responseLinstener);
		return request;
	}

	/**
	 * 查询车源单独信息
	 * 
	 * @param actionId
	 * @param memberid
	 * @param vehicleId
	 * @param responseLinstener
	 * @return
	 */
	public static Request getVehicleOperationBussiness(int actionId,
			String memberid, String vehicleId,
			ResponseLinstener responseLinstener) {
		// Takes the same two parameters and result class as getVehicleOperation, but calls the
		// getVehicleBusinessOperate path.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberId", memberid);
		params.put("vehicleId", vehicleId);
		Class<?> claz = VehicleOperationResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/vehiclepubRest/getVehicleBusinessOperate";
		JsonObjectRequest request = new JsonObjectRequest(actionId, 0, claz, url,
				params, responseLinstener);
		return request;
	}

	/**
	 * 获取权限
	 * 
	 * @param actionId
	 * @param memberid
	 * @param responseLinstener
	 * @return
	 */
	public static Request getVehicleSaleqx(int actionId, String memberid,
			String mt, String applyMemberType,
			ResponseLinstener responseLinstener) {
		// applyMemberType must be non-null, because equals is called on it. The match is exact and
		// case-sensitive: only "cyc" selects the CYC business code, and every other value,
		// including "CYC", selects the SYC code.
		SearchFilter searchFilter = new SearchFilter();
		if (applyMemberType.equals("cyc")) {
			searchFilter.addFilter("EQ_zyyw.yw", "ZYYW-ESC-XS-CYC");
		} else {
			searchFilter.addFilter("EQ_zyyw.yw", "ZYYW-ESC-XS-SYC");
		}
		// memberId goes through addOtherParams rather than addFilter, so it travels apart from the
		// "EQ_" conditions. No page or size is set on this filter.
		searchFilter.addOtherParams("memberId", memberid);
		searchFilter.addFilter("EQ_m.mt", mt);
		Class<?> claz = VehicleSaleLimitResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/memberRest/findZyywMemberByFilter";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				searchFilter, responseLinstener);
		return request;
	}

	/**
	 * 改变车源的状态
	 * 
	 * @param actionId
	 * @param vehicleId
	 * @param memberid
	 * @param responseLinstener
	 * @return
	 */
	public static Request getVehicleStates(int actionId, String vehicleId,
			String memberid, String state, ResponseLinstener responseLinstener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("vehicleId", vehicleId);
		// Unlike the other methods here that send memberId, this one leaves the key out when
		// memberid is null. An empty string is still sent.
		if (memberid != null) {
			params.put("memberId", memberid);
		}
		// state is sent as given, so the caller chooses the target state; the next method instead
		// fixes it to one enum key.
		params.put("state", state);

		Class<?> claz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/vehiclepubRest/setVehicleState";
		JsonObjectRequest request = new JsonObjectRequest(actionId, 0, claz, url,
				params, responseLinstener);
		return request;
	}
	
	public static Request setBusinessSeting(int actionId, 
			String vehicleId, String clxz,String zdjg, ResponseLinstener responseLinstener) {
		// Publishes with a fixed state, the VEHICLE_STATE_DS key turned into a String because this
		// map holds only strings. clxz and zdjg are passed through unchanged.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("vehicleId", vehicleId);
		params.put("state", String.valueOf(KeyValueEnum.VEHICLE_STATE_DS.getKey()));
		params.put("clxz", clxz);
		params.put("zdjg", zdjg);

		Class<?> claz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/vehiclepubRest/businessPublish";
		JsonObjectRequest request = new JsonObjectRequest(actionId, 0, claz, url,
				params, responseLinstener);
		return request;
	}

	/**
	 * 删除车源
	 * 
	 * @param actionId
	 * @param vehicleId
	 * @param responseLinstener
	 * @return
	 */
	public static Request DeleteVehicleStates(int actionId,
			ArrayList<String> vehicleId, ResponseLinstener responseLinstener) {

		// The list of ids itself is the request body, so one call can name several vehicles. The
		// reply is parsed into ShowMsgResult rather than the BaseResult used by the other write
		// calls.
		Class<?> claz = ShowMsgResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/vehiclepubRest/deleteVehiclepub";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				vehicleId, responseLinstener);
		return request;
	}

	/**
	 * 撤回
	 * 
	 * @param actionId
	 * @param vehicleId
	 * @param memberid
	 * @param responseLinstener
	 * @return
	 */
	public static Request BackVehicleState(int actionId, String vehicleId,
			String memberid, ResponseLinstener responseLinstener) {
		// Sends the vehicle id and member id in a flat map to the setVehicleStateToCH path. No
		// state value is passed, since the path itself names the change.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("vehicleId", vehicleId);
		params.put("memberId", memberid);
		Class<?> claz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/vehiclepubRest/setVehicleStateToCH";
		JsonObjectRequest request = new JsonObjectRequest(actionId, 0, claz, url,
				params, responseLinstener);
		return request;
	}

	/**
	 * 我的车档首页
	 * 
	 * @param actionId
	 * @param memberid
	 * @param currentpage
	 * @param responseLinstener
	 * @return
	 */
	public static Request FindVMlist(int actionId, String memberid,
			int currentpage, ResponseLinstener responseLinstener) {
		// Lists one member's archives with 15 rows per page. currentpage is passed through, so the
		// caller advances it to load further pages.
		SearchFilter searchFilter = new SearchFilter();
		searchFilter.setPage(currentpage);
		searchFilter.setSize(15);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_member.id", memberid);
		searchFilter.setParams(params);
		Class<?> claz = VMResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/findMobileVehArchivesByFilter";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				searchFilter, responseLinstener);
		return request;
	}

	/**
	 * 车档详情
	 * 
	 * @param actionId
	 * @param id
	 * @param responseLinstener
	 * @return
	 */
	public static Request FindVehicleDetail(int actionId, String id,
			ResponseLinstener responseLinstener) {
		// The reply is parsed straight into VehArchivesDto, not into a result wrapper as the list
		// calls are.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		Class<?> claz = VehArchivesDto.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/findVehArchives";
		JsonObjectRequest request = new JsonObjectRequest(actionId, 0, claz, url,
				params, responseLinstener);
		return request;
	}

	/**
	 * 新增验车记录
	 * 
	 * @param actionId
	 * @param catedto
	 * @param responseLinstener
	 * @return
	 */
	public static Request SubmitVMexam(int actionId,
			VehCertificateDto catedto, ResponseLinstener responseLinstener) {
		// The DTO object is the whole request body. Only a BaseResult is expected back.
		Class<?> claz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/saveVehCertificate";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				catedto, responseLinstener);
		return request;
	}

	/**
	 * 验车记录列表
	 * 
	 * @param actionId
	 * @param currentpage
	 * @param vehicleid
	 * @param responseLinstener
	 * @return
	 */
	public static Request VehicleExamRecordList(int actionId, int currentpage,
			String vehicleid, ResponseLinstener responseLinstener) {
		// Exam records are matched through the commonInfo link to the archive id. The page size is
		// 15 here, while the insurance, maintenance and other-expense lists below set no size.
		SearchFilter searchFilter = new SearchFilter();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_commonInfo.vehArchives.id", vehicleid);
		searchFilter.setParams(params);
		searchFilter.setPage(currentpage);
		searchFilter.setSize(15);
		Class<?> claz = VMShListResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/findVehCertificateByFilter";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				searchFilter, responseLinstener);
		return request;
	}

	/**
	 * 删除验车记录
	 * 
	 * @param actionId
	 * @param id
	 * @param responseLinstener
	 * @return
	 */
	public static Request DeletVMexam(int actionId, String id,
			ResponseLinstener responseLinstener) {
		Class<?> claz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/deleteVehCertificate";
		// The single id is wrapped in a one-element array. Every single-record delete in this
		// class (exam, insurance, maintenance, other expense and archive) sends this same shape.
		String[] idArray = new String[] { id };
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				idArray, responseLinstener);
		return request;
	}

	/**
	 * 新增保险记录
	 * 
	 * @param actionId
	 * @param catedto
	 * @param responseLinstener
	 * @return
	 */
	public static Request SubmitVMInsu(int actionId, VehInsuranceDto catedto,
			ResponseLinstener responseLinstener) {
		Class<?> claz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/saveVehInsurance";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				catedto, responseLinstener);
		return request;
	}

	/**
	 * 保险记录列表
	 * 
	 * @param actionId
	 * @param vehicleid
	 * @param responseLinstener
	 * @param currentpage
	 * @return
	 */
	public static Request VehicleInsRecordList(int actionId, String vehicleid,
			ResponseLinstener responseLinstener, int currentpage) {
		// Sets the page but never calls setSize, so the row count per page is whatever
		// SearchFilter holds by default.
		SearchFilter searchFilter = new SearchFilter();
		searchFilter.setPage(currentpage);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_commonInfo.vehArchives.id", vehicleid);
		searchFilter.setParams(params);
		Class<?> claz = VMBXListResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/findVehInsuranceByFilter";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				searchFilter, responseLinstener);
		return request;
	}

	/**
	 * 删除保险记录
	 * 
	 * @param actionId
	 * @param id
	 * @param responseLinstener
	 * @return
	 */
	public static Request DeletVMBX(int actionId, String id,
			ResponseLinstener responseLinstener) {
		// Same one-element-array body as DeletVMexam, sent to the insurance delete path.
		Class<?> claz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/deleteVehInsurance";
		String[] idArray = new String[] { id };
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				idArray, responseLinstener);
		return request;
	}

	/**
	 * 新增维修保养记录
	 * 
	 * @param actionId
	 * @param catedto
	 * @param responseLinstener
	 * @return
	 */
	public static Request SubmitVMWXby(int actionId, VehMaintainDto catedto,
			ResponseLinstener responseLinstener) {
		// Sends the maintenance DTO as the body and expects only a BaseResult back, like the other
		// save calls.
		Class<?> claz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/saveVehMaintain";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				catedto, responseLinstener);
		return request;
	}

	/**
	 * 维修保养记录列表
	 * 
	 * @param actionId
	 * @param vehicleid
	 * @param responseLinstener
	 * @param currentpage
	 * @return
	 */
	public static Request VehicleWXBYRecordList(int actionId, String vehicleid,
			ResponseLinstener responseLinstener, int currentpage) {
		// Uses the same commonInfo-to-archive condition and page-only paging as the insurance
		// list, but the reply is parsed into VMWxjlListResult.
		SearchFilter searchFilter = new SearchFilter();
		searchFilter.setPage(currentpage);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_commonInfo.vehArchives.id", vehicleid);
		searchFilter.setParams(params);
		Class<?> claz = VMWxjlListResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/findVehMaintainByFilter";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				searchFilter, responseLinstener);
		return request;
	}

	/**
	 * 删除维修保养记录
	 * 
	 * @param actionId
	 * @param id
	 * @param responseLinstener
	 * @return
	 */
	public static Request DeletVMWXBY(int actionId, String id,
			ResponseLinstener responseLinstener) {
		// Same one-element-array body as the other deletes, sent to the maintenance delete path.
		Class<?> claz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/deleteVehMaintain";
		String[] idArray = new String[] { id };
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				idArray, responseLinstener);
		return request;
	}

	/**
	 * 过户
	 * 
	 * @param actionId
	 * @param param
	 * @param responseLinstener
	 * @return
	 */
	public static Request VmFileTransfer(int actionId,
			FileTransferRequest param, ResponseLinstener responseLinstener) {
		// The whole FileTransferRequest is the body of the saveVehTransfer call.
		Class<?> claz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/saveVehTransfer";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				param, responseLinstener);
		return request;
	}

	/**
	 * 过户记录列表
	 * 
	 * @param actionId
	 * @param vehicleid
	 * @param responseLinstener
	 * @param currentpage
	 * @return
	 */
	public static Request FileTransferRecord(int actionId, String vehicleid,
			ResponseLinstener responseLinstener, int currentpage) {
		SearchFilter searchFilter = new SearchFilter();
		searchFilter.setPage(currentpage);
		Map<String, Object> params = new HashMap<String, Object>();
		// 过户记录根据车档来查询
		params.put("EQ_vehArchives.id", vehicleid);
		// Only transfers whose status equals the VEH_ARCH_TANS_APPROVED key are returned, so this
		// list never shows transfers still waiting for a decision.
		params.put("EQ_status",
				KeyValueEnum.VEH_ARCH_TANS_APPROVED.getKey());
		searchFilter.setParams(params);
		Class<?> claz = VMTransferListResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/findVehTransferByFilter";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				searchFilter, responseLinstener);
		return request;
	}

	/**
	 * 时间顺序列表
	 * 
	 * @param actionId
	 * @param vehicleid
	 * @param responseLinstener
	 * @param currentpage
	 * @return
	 */
	public static Request VehicleTimeOrderedList(int actionId,
			String vehicleid, ResponseLinstener responseLinstener,
			int currentpage) {
		SearchFilter searchFilter = new SearchFilter();
		searchFilter.setPage(currentpage);
		// Two sort fields are packed into one comma-separated string, first createDate and then
		// mileage. No sort direction is set.
		searchFilter.setSortField("createDate,mileage");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_vehArchives.id", vehicleid);
		searchFilter.setParams(params);
		Class<?> claz = VMTimeOrderedListResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/findCommonInfoByFilter";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				searchFilter, responseLinstener);
		return request;
	}

	/**
	 * 其他费用列表
	 * 
	 * @param actionId
	 * @param vehicleid
	 * @param responseLinstener
	 * @param currentpage
	 * @return
	 */
	public static Request VehicleOtherConsumeList(int actionId,
			String vehicleid, ResponseLinstener responseLinstener,
			int currentpage) {
		// Other expenses are matched through commonInfo to the archive id, like the exam,
		// insurance and maintenance lists.
		SearchFilter searchFilter = new SearchFilter();
		searchFilter.setPage(currentpage);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_commonInfo.vehArchives.id", vehicleid);
		searchFilter.setParams(params);
		Class<?> claz = VMOtherConsumeResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/findVehOtherExpensesByFilter";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				searchFilter, responseLinstener);
		return request;
	}

	/**
	 * 保存其他费用
	 * 
	 * @param actionId
	 * @param catedto
	 * @param responseLinstener
	 * @return
	 */
	public static Request SubmitOtherConsum(int actionId,
			VehOtherExpensesDto catedto, ResponseLinstener responseLinstener) {
		// The expense DTO is the whole body and the reply is a plain BaseResult.
		Class<?> claz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/saveOtherExpenses";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				catedto, responseLinstener);
		return request;
	}

	/**
	 * 删除其他费用
	 * 
	 * @param actionId
	 * @param id
	 * @param responseLinstener
	 * @return
	 */
	public static Request DeleteOtherConsume(int actionId, String id,
			ResponseLinstener responseLinstener) {
		// Same one-element-array body as the other single-record deletes, sent to
		// deleteOtherExpenses.
		Class<?> claz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/deleteOtherExpenses";
		String[] idArray = new String[] { id };
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				idArray, responseLinstener);
		return request;
	}

	/**
	 * 删除档案
	 * 
	 * @param actionId
	 * @param id
	 * @param responseLinstener
	 * @return
	 */
	public static Request DeletFile(int actionId, String id,
			ResponseLinstener responseLinstener) {
		// Deletes the archive itself, again with the one-element id array.
		Class<?> claz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/deleteVehArchives";
		String[] idArray = new String[] { id };
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				idArray, responseLinstener);
		return request;
	}

	/**
	 * 保存档案
	 * 
	 * @param actionId
	 * @param catedto
	 * @param responseLinstener
	 * @return
	 */
	public static Request SubmitVM(int actionId, VehArchivesDto catedto,
			ResponseLinstener responseLinstener) {
		// The archive DTO is the body for both the create and the update path.
		Class<?> claz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/saveVehArchives";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				catedto, responseLinstener);
		return request;
	}

	/**
	 * 查那些车型
	 * 
	 * @param actionId
	 * @param responseLinstener
	 * @return
	 */
	public static Request getSycCX(int actionId,
			ResponseLinstener responseLinstener) {
		// parentId is fixed to the string "0", so this call takes no caller input besides actionId
		// and the listener.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("parentId", "0");
		Class<?> claz = VMSYCcxListResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/vehicleSycTypeRest/findType";
		JsonObjectRequest request = new JsonObjectRequest(actionId, 0, claz, url,
				params, responseLinstener);
		return request;
	}

	/**
	 * 查询待确认
	 * 
	 * @param actionId
	 * @param memberid
	 * @param currentpage
	 * @param responseLinstener
	 * @return
	 */
	public static Request FindDaiReceivelist(int actionId, String memberid,
			int currentpage, ResponseLinstener responseLinstener) {
		// Uses a page size of 1000, so one page usually holds the whole list. It matches transfers
		// assigned to this member (the assignee) with status 10; that status is a literal integer
		// here, unlike the enum key used in FileTransferRecord.
		SearchFilter searchFilter = new SearchFilter();
		searchFilter.setPage(currentpage);
		searchFilter.setSize(1000);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_assignee.id", memberid);
		params.put("EQ_status", 10);
		searchFilter.setParams(params);
		Class<?> claz = VMTransferListResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/findVehTransferByFilter";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				searchFilter, responseLinstener);
		return request;
	}

	/**
	 * 查询待确认状态 是否有变化
	 * 
	 * @param actionId
	 * @param memberid
	 * @param currentpage
	 * @param responseLinstener
	 * @return
	 */
	public static Request FindDaiReceiveStatuslist(int actionId,
			String memberid, int currentpage,
			ResponseLinstener responseLinstener) {
		// Differs from FindDaiReceivelist in two ways: it matches on the assignor instead of the
		// assignee, and it adds readStatus 0. It uses the same status 10 and page size 1000.
		SearchFilter searchFilter = new SearchFilter();
		searchFilter.setPage(currentpage);
		searchFilter.setSize(1000);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_assignor.id", memberid);
		params.put("EQ_status", 10);
		params.put("EQ_readStatus", 0);
		searchFilter.setParams(params);
		Class<?> claz = VMTransferListResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/findVehTransferByFilter";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				searchFilter, responseLinstener);
		return request;
	}

	/**
	 * 待确认接收
	 * 
	 * @param actionId
	 * @param vehicleid
	 * @param responseLinstener
	 * @return
	 */
	public static Request ReceiveVehicle(int actionId, String vehicleid,
			ResponseLinstener responseLinstener) {
		// The value in the parameter named vehicleid is sent as "transferId", so callers must pass
		// a transfer id here, not a vehicle id.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("transferId", vehicleid);
		Class<?> claz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/approveTransfer";
		JsonObjectRequest request = new JsonObjectRequest(actionId, 0, claz, url,
				params, responseLinstener);
		return request;
	}

	/**
	 * 待确认拒绝
	 * 
	 * @param actionId
	 * @param vehicleid
	 * @param responseLinstener
	 * @return
	 */
	public static Request RefuseVehicle(int actionId, String vehicleid,
			ResponseLinstener responseLinstener) {
		// Takes the same transferId parameter as ReceiveVehicle and sends it to rejectTransfer
		// instead.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("transferId", vehicleid);
		Class<?> claz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/rejectTransfer";
		JsonObjectRequest request = new JsonObjectRequest(actionId, 0, claz, url,
				params, responseLinstener);
		return request;
	}

	/**
	 * 根据档案ID 查验车记录
	 * 
	 * @param actionId
	 * @param id
	 * @param responseLinstener
	 * @return
	 */
	public static Request FindCertificate(int actionId, String id,
			ResponseLinstener responseLinstener) {
		// Sends the id under "id" to the lookup by common-info id. The reply is parsed straight
		// into VehCertificateDto.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		Class<?> claz = VehCertificateDto.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/findVehCertificateByCommonInfoId";
		JsonObjectRequest request = new JsonObjectRequest(actionId, 0, claz, url,
				params, responseLinstener);
		return request;
	}

	/**
	 * 根据档案ID 查维修记录
	 * 
	 * @param actionId
	 * @param id
	 * @param responseLinstener
	 * @return
	 */
	public static Request FindMaintain(int actionId, String id,
			ResponseLinstener responseLinstener) {
		// Same single-id lookup as FindCertificate, parsed into VehMaintainDto.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		Class<?> claz = VehMaintainDto.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/findVehMaintainByCommonInfoId";
		JsonObjectRequest request = new JsonObjectRequest(actionId, 0, claz, url,
				params, responseLinstener);
		return request;
	}

	/**
	 * 根据档案ID 查保险记录
	 * 
	 * @param actionId
	 * @param id
	 * @param responseLinstener
	 * @return
	 */
	public static Request FindInsurance(int actionId, String id,
			ResponseLinstener responseLinstener) {
		// Same single-id lookup, parsed into VehInsuranceDto.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		Class<?> claz = VehInsuranceDto.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/findVehInsuranceByCommonInfoId";
		JsonObjectRequest request = new JsonObjectRequest(actionId, 0, claz, url,
				params, responseLinstener);
		return request;
	}

	/**
	 * 根据档案ID 其他费用
	 * 
	 * @param actionId
	 * @param id
	 * @param responseLinstener
	 * @return
	 */
	public static Request FindOtherExpenses(int actionId, String id,
			ResponseLinstener responseLinstener) {
		// Same single-id lookup, parsed into VehOtherExpensesDto.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		Class<?> claz = VehOtherExpensesDto.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/archivesRest/findVehOtherExpensesByCommonInfoId";
		JsonObjectRequest request = new JsonObjectRequest(actionId, 0, claz, url,
				params, responseLinstener);
		return request;
	}

	/**
	 * 车系和车型的区分接口
	 * 
	 * @param memberId
	 * @param type
	 * @param actionId
	 * @param linstener
	 * @return
	 */
	public static Request getVehicleBrand(String memberId, String type,
			int actionId, ResponseLinstener linstener) {
		Request request;
		Map<String, Object> params = new HashMap<String, Object>();
		// type must be non-null. When it equals this one fixed id, the type id itself is sent as
		// parentId to findType and the reply is parsed as a list. Any other value ignores type and
		// asks findByMemberId with the member id instead.
		if (type.equals("028f8ebd02bb425d96d6bd1287ae9a37")) {
			params.put("parentId", type);
			Class<?> cl = VehicleSycTypeListResult.class;
			String url = QqyUrlConstants.HTTPURL
					+ "dataService/api/v1/vehicleSycTypeRest/findType";
			// The Object-valued map goes through a raw (Map) cast, the same cast the other
			// Object-map methods in this class use with this constructor.
			request = new JsonObjectRequest(actionId, 0, cl, url, (Map) params, linstener);

		} else {
			params.put("memberId", memberId);
			Class<?> cl = VehicleSycTypeResult.class;
			String url = QqyUrlConstants.HTTPURL
					+ "dataService/api/v1/vehicleSycTypeRest/findByMemberId";
			request = new JsonObjectRequest(actionId, 0, cl, url, (Map) params, linstener);
		}

		return request;
	}

	/**
	 * 按编号查询车型
	 * @param bh
	 * @param actionId
	 * @param responseLinstener
	 * @return
	 */
	public static Request findByParentBh(String bh,int actionId,ResponseLinstener responseLinstener) {
		// The bh value is sent as-is under the key "bh" to findByBh, and the reply is parsed into
		// the same list result as the findType branch of getVehicleBrand.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bh", bh);
		Class<?> cl = VehicleSycTypeListResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/vehicleSycTypeRest/findByBh";
		return new JsonObjectRequest(actionId, 0, cl, url, (Map) params, responseLinstener);
	}
	
	/**
	 * 根据编号和密码查询评估报告
	 * @param actionId
	 * @param no 查询编号
	 * @param pw 查询密码
	 * @param responseLinstener
	 * @return
	 */
	public static Request findAppraiseByNoAndPw(int actionId, String no, String pw, ResponseLinstener responseLinstener) {
		// The query number and password are sent as plain entries of the flat map, keyed "no" and
		// "pw".
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("no", no);
		params.put("pw", pw);
		Class<?> claz = AppraiseSearchResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/appraiseRest/findAppraiseByNoAndPw";
		return new JsonObjectRequest(actionId, 0, claz, url, params, responseLinstener);
	}

	/**
	 * 车源发布 选择人员
	 * @param actionId
	 * @param invoker
	 * @param businessId
	 * @param responseLinstener
	 * @return
	 */
	public static Request findPersonByBussinessSign(int actionId,String invoker,String businessId,ResponseLinstener responseLinstener){
		// The result class is a raw ArrayList, so the reply carries no typed model, only a generic
		// list the caller must interpret.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("invoker", invoker);
		params.put("businessId", businessId);
		Class<?> cl = ArrayList.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/memberRest/findPersonIdsByInvoker";
		return new JsonObjectRequest(actionId, 0, cl, url, (Map) params, responseLinstener);
	}
	
	/**
	 * 查询 提货方 二次确认
	 * @param actionId
	 * @param page
	 * @param bussinessId
	 * @param responseLinstener
	 * @return
	 */
	public static Request findPersonByBussinessSJZD(int actionId,int page,String bussinessId,ResponseLinstener responseLinstener){
		// Lists people of one business, 15 per page, keeping only those matching both the APPROVED
		// status key and the MEMBER_SHOW display key.
		SearchFilter searchFilter = new SearchFilter();
		searchFilter.setPage(page);
		searchFilter.setSize(15);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EQ_business.id", bussinessId);
		params.put("EQ_zt", KeyValueEnum.APPROVED.getKey());
		params.put("EQ_sfxs", KeyValueEnum.MEMBER_SHOW.getKey());
		searchFilter.setParams(params);
		Class<?> claz = PersonInBussinessResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/memberRest/findBusinessPersonByFilter";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				searchFilter, responseLinstener);
		return request;
	}

	/**
	 * 搜索接口
	 * 
	 * @param actionId
	 * @param currentpage
	 * @param searchcontent
	 * @param responseLinstener
	 * @return
	 */
	public static Request getSearchSource(int actionId, int currentpage,
			String searchcontent, ResponseLinstener responseLinstener) {
		// searchContent is placed through setOtherParams, not setParams, so it is not an "EQ_"
		// condition. No vehicle-state condition is added, unlike the listing queries above.
		SearchFilter searchFilter = new SearchFilter();
		searchFilter.setPage(currentpage);
		searchFilter.setSize(15);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("searchContent", searchcontent);
		searchFilter.setOtherParams(params);
		Class<?> claz = VehiclepubMobileResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/vehiclepubMobileRest/searchVehicleMobileByFilter";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				searchFilter, responseLinstener);
		return request;
	}

	/**
	 * 搜索买家接口
	 * 
	 * @param actionId
	 * @param currentpage
	 * @param type
	 * @param searchcontent
	 * @param responseLinstener
	 * @return
	 */
	public static Request getSearchPerson(int actionId, int currentpage,
			String type, String searchcontent, ResponseLinstener responseLinstener) {
		// Same paging and other-params shape as getSearchSource, plus memberType. The reply is
		// parsed into MemberMobileResult.
		SearchFilter searchFilter = new SearchFilter();
		searchFilter.setPage(currentpage);
		searchFilter.setSize(15);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("searchContent", searchcontent);
		params.put("memberType", type);
		searchFilter.setOtherParams(params);
		Class<?> claz = MemberMobileResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/memberMobileRest/searchMemberMobileByFilter";
		JsonObjectRequest request = new JsonObjectRequest(actionId, claz, url,
				searchFilter, responseLinstener);
		return request;
	}

	/**
	 * 根据会员ID 查询车系和车型的区分接口 品牌，车型，车系
	 * 
	 * @param actionId
	 * @param businessMemberId
	 * @param responseLinstener
	 * @return
	 */
	public static Request findVehSycTypeListByBusinessMemberId(int actionId, String businessMemberId, ResponseLinstener responseLinstener) {
		// The reply is parsed into the same VehicleSycTypeResult as the member branch of
		// getVehicleBrand, but the call goes to a customerRest path keyed by businessMemberId.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("businessMemberId", businessMemberId);
		Class<?> cl = VehicleSycTypeResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/customerRest/findVehicleSycTypeByMemberId";
		return new JsonObjectRequest(actionId, 0, cl, url, (Map) params, responseLinstener);
	}
}
