/*
 * Turns server response text, or an already parsed JSONObject, into the app's model objects, lists
 * and string maps. Each public method is an independent parser with no required call order. Most
 * read the "result" member and map each array element to a DTO through the shared gson field. The
 * rest pick fields by hand with org.json. Most methods catch their parse errors and return an
 * empty list, a default object, null or a fallback code, though some catch only JSONException and
 * parsePic catches nothing. parseCyc, parseZts and parseQys share parsePubVehicle and getMember
 * for the nested vehicle record, and parseAppraise also fetches file lists through ResponseGet for
 * each record.
 */
package com.taltalia.common.net;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.taltalia.model.AllCarBean;
import com.taltalia.model.AssessQueryLv;
import com.taltalia.model.CYBusinessAndPerson;
import com.taltalia.model.CYResult;
import com.taltalia.model.City;
import com.taltalia.model.CompanyRegisterBean;
import com.taltalia.model.CustomerHfDto;
import com.taltalia.model.EmployeeWorkingStateList;
import com.taltalia.model.Factual;
import com.taltalia.model.GCLXEntity;
import com.taltalia.model.KzywBean;
import com.taltalia.model.LogoPicBean;
import com.taltalia.model.MaintainEntity;
import com.taltalia.model.OfficeEntity;
import com.taltalia.model.ParId;
import com.taltalia.model.PersonSignDto;
import com.taltalia.model.PicBean;
import com.taltalia.model.Province;
import com.taltalia.model.RegistFormRight;
import com.taltalia.model.RelateCompanyBean;
import com.taltalia.model.SafetyEntity;
import com.taltalia.model.VehArchivesDto;
import com.taltalia.model.VehicleBrand;
import com.taltalia.model.VehicleType;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.PinyinUtil;
import com.taltalia.util.AreaSortUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.DateUtils;
import com.taltalia.util.FormatTool;
import com.taltalia.util.Info;
import com.taltalia.util.ResponseGet;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessMddzDto;
import com.zf.qqcy.dataService.member.remote.dto.FactoryDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberRecycleDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberVehicleSycTypeDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.DealerResourceDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.NewIntegralDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.VehicleSycTypeDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubCycDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubIndexDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubQysDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubZtsDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.appraise.AppraiseVehicleDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.bid.BidVehicleApplyDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.bid.BidVehicleApplyMemberDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.bid.BidVehicleApplyRecordMaxDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析json数据
 */
@SuppressLint("DefaultLocale")
public class CYHttpUtil {
	/**
	 * Tag used by CYLog in several catch blocks; a few methods log under their own literal tags
	 * instead, so log filters need both.
	 */
	String TAG = "CYHttpUtil";

	/**
	 * Overwritten with every element getApplyForBidCarUtil deserializes, so after a call it holds
	 * the last element, or keeps its earlier value if nothing parsed.
	 */
	BidVehicleApplyDto bidVehicleApplyDto;
	/**
	 * Shared converter for most Gson-based parsers here. Its date pattern expects yyyy-MM-dd, a
	 * literal T, HH:mm:ss.SSS and then a numeric zone offset such as +0800. Methods whose DTOs
	 * carry date-only values build a local yyyy-MM-dd Gson instead.
	 */
	Gson gson = new GsonBuilder().setDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
	/**
	 * Overwritten by getApplyMemberUtil with each deserialized element, ending at the last one.
	 */
	BidVehicleApplyMemberDto bidVehicleApplyMemberDto;

	/** 车辆信息接口 */
	VehiclepubDto vehiclepubDto;
	VehiclepubCycDto vehiclepubCycDto;
	VehiclepubZtsDto vehiclepubZtsDto;
	VehiclepubQysDto vehiclepubQysDto;
	AppraiseVehicleDto appraiseVehicleDto;
	BidVehicleApplyRecordMaxDto bidVehicleApplyRecordMaxDto;

	/**
	 * Written by getCYBusinessToPersonUtil for each element, so it holds the last MemberDto
	 * parsed.
	 */
	MemberDto memberDto;
	/**
	 * Written by getCYFilesURLUtil, parseImageFileList and getCYLogoUtil; parsePic declares a
	 * local of the same name and leaves this field alone.
	 */
	PicBean picBean;
	/**
	 * Holds the PersonSignDto from the latest getMemberSignUtil call, or null when Gson produced
	 * nothing.
	 */
	PersonSignDto personSignDto;

	/**
	 * Needs no arguments: every field starts from its initializer or as null, and no parser
	 * depends on another having run first.
	 */
	public CYHttpUtil() {
	}

	/**
	 * 函数 ：CYSeparatingEmployeeUtil 功 用   解析企业和员工关联信息
	 * 参 数 ：@param jsonObject
	 * 参 数 ：@return 返 回 ArrayList<CYBusinessAndPerson>
	 */
	public ArrayList<CYBusinessAndPerson> CYSeparatingEmployeeUtil(
			JSONObject jsonObject) {
		// Reads "result", re-parses it with Gson as an array and maps each element to
		// CYBusinessAndPerson. A missing result gives optString's empty string, which Gson's
		// parser turns into a JSON null, so getAsJsonArray throws and the catch returns the empty
		// list. If an element fails midway, elements already added stay in the list.
		ArrayList<CYBusinessAndPerson> list = new ArrayList<CYBusinessAndPerson>();
		try {
			// When "result" holds a nested array, optString renders it back to JSON text, which is
			// why it is parsed a second time with Gson below.
			String result = jsonObject.optString("result");
			JsonParser parse = new JsonParser();
			JsonArray Jarray = parse.parse(result).getAsJsonArray();
			Iterator it = Jarray.iterator();
			while (it.hasNext()) {
				JsonElement json = (JsonElement) it.next();
				CYBusinessAndPerson businessPersonDto = gson.fromJson(json,
						CYBusinessAndPerson.class);
				list.add(businessPersonDto);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 函数 ：GetApplyForBidCarUtil 功 用   解析投标车辆对象
	 * 参 数 ：@param jsonObject
	 * 参 数 ：@return 返 回 ArrayList<BidVehicleApplyDto>
	 */
	public ArrayList<BidVehicleApplyDto> getApplyForBidCarUtil(
			JSONObject jsonObject) {
		// Same array-to-DTO flow as CYSeparatingEmployeeUtil, for bid vehicle applications. Any
		// failure returns the elements mapped so far, and each element is also stored in
		// bidVehicleApplyDto.
		ArrayList<BidVehicleApplyDto> bList = new ArrayList<BidVehicleApplyDto>();

		String result;
		try {
			result = jsonObject.optString("result");
			JsonParser parse = new JsonParser();
			JsonArray Jarray = parse.parse(result).getAsJsonArray();
			Iterator it = Jarray.iterator();
			while (it.hasNext()) {
				JsonElement json = (JsonElement) it.next();
				bidVehicleApplyDto = gson.fromJson(json,
						BidVehicleApplyDto.class);
				bList.add(bidVehicleApplyDto);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bList;
	}

	/**
	 * 函数 ：GetApplyMemberUtil 功 用   申请人信息
	 * 参 数 ：@param jsonObject
	 * 参 数 ：@return 返 回 ArrayList<BidVehicleApplyMemberDto>
	 */
	public ArrayList<BidVehicleApplyMemberDto> getApplyMemberUtil(
			JSONObject jsonObject) {
		// Same flow for applicant records, each also written to bidVehicleApplyMemberDto; an
		// absent or non-array result yields an empty list.
		ArrayList<BidVehicleApplyMemberDto> amList = new ArrayList<BidVehicleApplyMemberDto>();

		String result;
		try {
			result = jsonObject.optString("result");
			JsonParser parse = new JsonParser();
			JsonArray Jarray = parse.parse(result).getAsJsonArray();
			Iterator it = Jarray.iterator();
			while (it.hasNext()) {
				JsonElement json = (JsonElement) it.next();
				bidVehicleApplyMemberDto = gson.fromJson(json,
						BidVehicleApplyMemberDto.class);
				amList.add(bidVehicleApplyMemberDto);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return amList;
	}

	/**
	 * 函数 ：BackApplyForUtil 功 用   申请返回结果
	 * 参 数 ：@param jsonObject
	 * 参 数 ：@return 返 回 String
	 */
	public String backApplyForUtil(String jsonObject) {
		// Starts at "1", so empty input, unparseable text, a missing code and any code other than
		// "0" all report failure. Only code "0" yields "0": {"code":"0"} gives "0", while
		// {"code":"2"} gives "1".
		String str = "1";
		try {
			if (!TextUtils.isEmpty(jsonObject)) {
				String code = new JSONObject(jsonObject).optString("code");
				if (code.equals("0")) {
					str = "0";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return str;
	}
	
	/**
	 * 函数 ：findCompanyPersonUtil 
	 * 功 用   解析关联企业和子账号信息
	 * 参 数 ：@param jsonObject
	 * 参 数 ：@return 返 回 ArrayList<CYBusinessAndPerson>
	 */
	public ArrayList<CYBusinessAndPerson> findCompanyPersonUtil(
			JSONObject jsonObject) {
		// Same parsing as CYSeparatingEmployeeUtil, but the exception message is also logged under
		// the CYHttpUtil tag before the stack trace.
		ArrayList<CYBusinessAndPerson> list = new ArrayList<CYBusinessAndPerson>();
		try {
			String result = jsonObject.optString("result");
			JsonParser parse = new JsonParser();
			JsonArray Jarray = parse.parse(result).getAsJsonArray();
			Iterator it = Jarray.iterator();
			while (it.hasNext()) {
				JsonElement json = (JsonElement) it.next();
				CYBusinessAndPerson businessPersonDto = gson.fromJson(json,
						CYBusinessAndPerson.class);
				list.add(businessPersonDto);
			}
		} catch (Exception e) {
			CYLog.e("CYHttpUtil", "解析异常：" + e.getMessage());
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 函数 ：getCYCarNameUtil 功 用   获取车辆固定车型名称
	 * 参数：jsonObject:查询某车的返回结果 参 数 ：@return 返 回 String
	 */
	public String getCYCarNameUtil(JSONObject jsonObject) {
		// optString returns an empty string for a missing "value" key, so the initial null is
		// always replaced when jsonObject is present.
		String carName = null;
		carName = jsonObject.optString("value");
		return carName;
	}

	/**
	 * 函数 ：getCYCycListUtil 功 用   获取车辆信息列表
	 * 参 数 ：@param jsonObject
	 * 参 数 ：@return 返 回 ArrayList<AllCarBean>
	 */
	public ArrayList<AllCarBean> getCYCycListUtil(JSONObject jsonObject) {
		// Unlike the first list parsers, this checks for an empty result before parsing, so a
		// missing result returns the empty list without going through the exception path or the
		// error log.
		ArrayList<AllCarBean> list = new ArrayList<AllCarBean>();
		String result;
		try {
			result = jsonObject.optString("result");
			if (!TextUtils.isEmpty(result)) {
				JsonParser parse = new JsonParser();
				JsonArray Jarray = parse.parse(result).getAsJsonArray();
				Iterator it = Jarray.iterator();
				while (it.hasNext()) {
					JsonElement json = (JsonElement) it.next();
					AllCarBean vehiclepubDto = gson.fromJson(json,
							AllCarBean.class);
					list.add(vehiclepubDto);
				}
			}

		} catch (Exception e) {
			CYLog.e(TAG, "车辆信息解析异常：" + e.toString());
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 函数 ：getVehiclepubIndexDtoList 
	 * 功 用   获取车辆信息列表
	 * 参 数 ：@param jsonObject
	 * 参 数 ：@return 返 回 ArrayList<VehiclepubIndexDto>
	 */
	public ArrayList<VehiclepubIndexDto> getVehiclepubIndexDtoList(
			JSONObject jsonObject) {
		// Same guarded flow as getCYCycListUtil, mapping elements to VehiclepubIndexDto; any parse
		// failure is logged under TAG and the partial list is returned.
		ArrayList<VehiclepubIndexDto> list = new ArrayList<VehiclepubIndexDto>();
		String result;
		try {
			result = jsonObject.optString("result");
			if (!TextUtils.isEmpty(result)) {
				JsonParser parse = new JsonParser();
				JsonArray Jarray = parse.parse(result).getAsJsonArray();
				Iterator it = Jarray.iterator();
				while (it.hasNext()) {
					JsonElement json = (JsonElement) it.next();
					VehiclepubIndexDto vehiclepubDto = gson.fromJson(json,
							VehiclepubIndexDto.class);
					list.add(vehiclepubDto);
				}
			}

		} catch (Exception e) {
			CYLog.e(TAG, "车辆信息解析异常：" + e.toString());
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 函数 ：CYBusinessToPersonUtil 功 用   返回企业下所有员工
	 * 参 数 ：@param jsonObject
	 * 参 数 ：@return 返 回 ArrayList<MemberDto>
	 */
	public ArrayList<MemberDto> getCYBusinessToPersonUtil(String jsonObject) {
		// Takes raw text and builds a JSONObject first. Every failure, including malformed text,
		// is swallowed without a log, and the members mapped so far are returned. Each element
		// also lands in memberDto.
		ArrayList<MemberDto> bList = new ArrayList<MemberDto>();

		String result;
		try {
			result = new JSONObject(jsonObject).optString("result");
			JsonParser parse = new JsonParser();
			JsonArray Jarray = parse.parse(result).getAsJsonArray();
			Iterator it = Jarray.iterator();
			while (it.hasNext()) {
				JsonElement json = (JsonElement) it.next();
				memberDto = gson.fromJson(json, MemberDto.class);
				bList.add(memberDto);
			}
		} catch (Exception e) {
		}
		return bList;

	}

	/**
	 * 函数 ：parseBusinessShopAddressList 功 用   解析商家门店地址列表
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 ArrayList<BusinessMddzDto>
	 */
	public ArrayList<BusinessMddzDto> parseBusinessShopAddressList(
			String response) {
		// getString makes "result" mandatory: its absence throws JSONException, caught below, and
		// the empty list is returned. Only JSONException is caught, so a Gson exception raised
		// while reading the result text reaches the caller.
		ArrayList<BusinessMddzDto> list = new ArrayList<BusinessMddzDto>();
		try {
			String result = new JSONObject(response).getString("result");
			JsonParser jsonParser = new JsonParser();
			JsonArray jsonArray = jsonParser.parse(result).getAsJsonArray();
			Iterator iterator = jsonArray.iterator();
			while (iterator.hasNext()) {
				JsonElement json = (JsonElement) iterator.next();
				BusinessMddzDto bmd = gson.fromJson(json,
						BusinessMddzDto.class);
				list.add(bmd);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 函数 ：parseCarCountResponse 功 用   解析车辆数量
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 int
	 */
	public int parseCarCountResponse(String response) {
		// getInt also accepts a numeric string, so {"value":"12"} gives 12. A missing, null or
		// non-numeric value throws, and the catch turns it into 0.
		int count = 0;
		try {
			count = new JSONObject(response).getInt("value");
		} catch (JSONException e) {
			e.printStackTrace();
			count = 0;
		}
		return count;
	}

	/**
	 * 函数 ：getCYAppraisalReportUtil 功 用   获取查询报告results
	 * 参 数 ：@param jsonString
	 * 参 数 ：@return 返 回 AssessQueryLv
	 */
	public AssessQueryLv getCYAppraisalReportUtil(String jsonString) {
		// Returns null on any JSONException; the object is created before the reads, so the reset
		// in the catch discards a half-filled one. Keys read with getString, and the nested
		// "vehiclepub" and "pgsj" objects, are mandatory; keys read with optString fall back to
		// empty strings.
		AssessQueryLv queryLv = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			queryLv = new AssessQueryLv();

			JSONObject result = jsonObject.getJSONObject("result");
			queryLv.setId(result.getString("id"));
			queryLv.setLxr(result.getString("lxr"));
			queryLv.setContent(result.optString("report"));
			queryLv.setTime(result.optString("pgsqsj"));
			// With no reportDetailUrl the report URL is CYHttpConstant.HTTPURL with nothing
			// appended.
			queryLv.setReportUrl(CYHttpConstant.HTTPURL
					+ result.optString("reportDetailUrl"));
			queryLv.setLxrPhone(result.getString("lxdh"));
			queryLv.setState(result.getString("pgztmc"));

			// vin, brand, series, cx and the thumbnail path come from the nested vehiclepub
			// object, not from result itself.
			JSONObject vehiclepubObject = result.getJSONObject("vehiclepub");
			queryLv.setVin(vehiclepubObject.getString("vin"));
			queryLv.setPinpai(vehiclepubObject.getString("pinpai"));
			queryLv.setChexi(vehiclepubObject.getString("chexi"));
			queryLv.setCx(vehiclepubObject.getString("cx"));
			queryLv.setUrlString(vehiclepubObject.getString("mainpicThumbnail"));

			JSONObject pgsJsonObject = result.getJSONObject("pgsj");
			queryLv.setCxName(pgsJsonObject.getString("hymc"));// 行业名称
		} catch (JSONException e) {
			e.printStackTrace();
			queryLv = null;
		}
		return queryLv;
	}
	/**
	 * 函数 ：ParseAreaList 
	 * 功 用   解析车源地区
	 * 参 数 ：@param strData
	 * 参 数 ：@return 返 回 ArrayList<Province>
	 */
	@SuppressLint("DefaultLocale")
	public ArrayList<Province> parseAreaList(String strData) {
		// Builds provinces from a two-level region list. Top-level groups each have an id and a
		// "list" of provinces, and each province has its own "list" of cities. The list is sorted
		// with AreaSortUtil even after a parse error, so a partly built list still comes back in
		// that comparator's order.
		ArrayList<Province> proList = new ArrayList<Province>();
		// The input may be a script assignment rather than bare JSON; stripping the prefix turns
		// "var region =[...]" into "[...]" for JSONArray.
		String variables = "var region =";
		if (strData.contains(variables)) {
			strData = strData.replace(variables, "");
		}
		// The pattern removes every whitespace character, including any inside names and values,
		// not just the formatting between tokens.
		strData = strData.replaceAll("\\s*", "");
		CYLog.i(TAG, "区域数据：" + strData);
		JSONArray jI;
		try {
			jI = new JSONArray(strData);
			for (int i = 0; i < jI.length(); i++) {
				JSONObject areaJsonObject = jI.getJSONObject(i);
				String areaID = areaJsonObject.getString("id"); // 全国 或者热门城市
																// id
				if (areaID.equals("ALL") || areaID.equals("HOT")) {
					continue;
				}
				JSONArray areaArray = areaJsonObject.getJSONArray("list");
				CYLog.i(TAG, "区域解析：" + areaArray.toString());
				for (int m = 0; m < areaArray.length(); m++) {
					JSONObject proObject = areaArray.getJSONObject(m);
					Province pro = new Province();
					pro.setId(proObject.getString("id"));
					pro.setName(proObject.getString("name"));
					// Head character is PinyinUtil.getSelling's output for the province name,
					// uppercased with the default locale, which the DefaultLocale suppression
					// covers.
					pro.setHeadChar(PinyinUtil.getSelling(pro.getName())
							.toUpperCase());
					List<City> cities = new ArrayList<City>();
					JSONArray cityArray = proObject.getJSONArray("list");
					// The org.json city array is turned back into text so Gson can map each
					// element to City with the shared converter.
					JsonParser parse = new JsonParser();
					JsonArray Jarray = parse.parse(cityArray.toString())
							.getAsJsonArray();
					Iterator it = Jarray.iterator();
					while (it.hasNext()) {
						JsonElement json = (JsonElement) it.next();
						City city = gson.fromJson(json, City.class);
						cities.add(city);
					}
					pro.setCityList(cities);
					proList.add(pro);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		AreaSortUtil progarment = new AreaSortUtil();
		Collections.sort(proList, progarment);
		return proList;
	}
	/**
	 * 函数 ：GetCYFilesURLUtil 
	 * 功 用   解析服务器返回的图片信息（包括id）
	 * 参 数 ：@param jsonArray
	 * 参 数 ：@return 返 回 ArrayList<PicBean>
	 */
	public ArrayList<PicBean> getCYFilesURLUtil(String jsonArray) {
		// Input is a bare JSON array, not a wrapped response. Errors are swallowed without a log,
		// elements mapped before a failure stay, and each element also lands in picBean.
		ArrayList<PicBean> bList = new ArrayList<PicBean>();
		try {
			JsonParser parse = new JsonParser();
			JsonArray Jarray = parse.parse(jsonArray).getAsJsonArray();
			Iterator it = Jarray.iterator();
			while (it.hasNext()) {
				JsonElement json = (JsonElement) it.next();
				picBean = gson.fromJson(json, PicBean.class);
				bList.add(picBean);
			}
		} catch (Exception e) {
		}

		return bList;
	}

	/**
	 * 函数 ：parseImageFileList 
	 * 功 用   解析服务器返回的图片信息（包括id）
	 * 参 数 ：@param jsonArray
	 * 参 数 ：@return 返 回 List<PicBean>
	 */
	public List<PicBean> parseImageFileList(String jsonArray) {
		// Same bare-array mapping to PicBean as getCYFilesURLUtil, returned as a List; failures
		// are silent and give the elements mapped so far.
		List<PicBean> fileList = new ArrayList<PicBean>();

		try {
			JsonParser jsonParser = new JsonParser();
			JsonArray jsonArr = jsonParser.parse(jsonArray).getAsJsonArray();
			Iterator iterator = jsonArr.iterator();
			while (iterator.hasNext()) {
				JsonElement jsonElement = (JsonElement) iterator.next();
				picBean = gson.fromJson(jsonElement, PicBean.class);
				fileList.add(picBean);
			}
		} catch (Exception e) {
		}

		return fileList;
	}

	/**
	 * 函数 ：getCYLogoUtil 功 用   从服务器返回结果中获取缩略图片logo路径
	 * 参 数 ：@param jsonArray
	 * 参 数 ：@return 返 回 String
	 */
	public String getCYLogoUtil(String jsonArray) {
		// Only the first element matters, because the loop returns on its first pass. An empty
		// array or unparseable text gives "". So does a JSON null first element: fromJson then
		// returns null, getThumbnailUrl throws, and the catch falls through to "".
		try {
			JsonParser parse = new JsonParser();
			JsonArray Jarray = parse.parse(jsonArray).getAsJsonArray();
			Iterator it = Jarray.iterator();
			while (it.hasNext()) {
				JsonElement json = (JsonElement) it.next();
				picBean = gson.fromJson(json, PicBean.class);
				// 从服务器获取缩略图logo
				return picBean.getThumbnailUrl();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * 函数 ：GetMemberSignUtil 功 用   获取会员的签名Sign
	 * 参 数 ：@param jsonString
	 * 参 数 ：@return 返 回 String
	 */
	public String getMemberSignUtil(String jsonString) {
		// The whole response is deserialized as PersonSignDto, not a "result" member. An empty
		// string makes Gson return null, so getSign throws and the catch returns "".
		String sign = "";
		try {
			personSignDto = gson.fromJson(jsonString, PersonSignDto.class);
			sign = personSignDto.getSign();
		} catch (Exception e) {
			e.printStackTrace();
			sign = "";
		}

		return sign;
	}

	/**
	 * 函数 ：parseMemberIds 功 用   保存cyid
	 * 参 数 ：@param community
	 * 参 数 ：@return 返 回 Set<String>
	 */
	public Set<String> parseMemberIds(String community) {
		// 网络数据为json数据，需转换为集合
		Set<String> ids = new HashSet<String>();
		// Input is a bare JSON array. The HashSet drops duplicates and keeps no order, so
		// ["a","b","a"] yields two ids. getString renders non-string elements as text, so 5
		// becomes "5". On error the set keeps the ids added before it.
		try {
			JSONArray jsonArray = new JSONArray(community);
			for (int i = 0; i < jsonArray.length(); i++) {
				ids.add(jsonArray.getString(i));
			}
		} catch (JSONException e) {
			CYLog.e("MyParse", e.toString());
			e.printStackTrace();
		}
		return ids;
	}

	/**
	 * 函数 ：parseAddEnterprise 功 用   添加企业或者加入企业操作结果
	 * 参 数 ：@param jsonObject
	 * 参 数 ：@return 返 回 CYResult
	 */
	public CYResult parseAddEnterprise(String jsonObject) {
		// Reduces the server code to two values: "0" stays "0" and anything else becomes "-1",
		// with message copied either way. A missing code leaves both fields unset; a missing
		// message after a known code leaves only the result code set.
		CYResult cyResult = new CYResult();
		try {
			JSONObject json = new JSONObject(jsonObject);

			if (json.getString("code").equals("0")) {
				cyResult.setResultCode("0");
				cyResult.setMessage(json.getString("message"));
			} else {
				cyResult.setResultCode("-1");
				cyResult.setMessage(json.getString("message"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cyResult;
	}

	/**
	 * 函数 ：parseCompanyList 功 用   导入后的企业列表
	 * 参 数 ：@param jsonObject
	 * 参 数 ：@return 返 回 ArrayList<RelateCompanyBean>
	 */
	public ArrayList<RelateCompanyBean> parseCompanyList(String jsonObject) {
		// Each element carries nested objects that are re-parsed from their optString text:
		// business, business.member and person.member. A missing one becomes "", new
		// JSONObject("") throws, and the loop ends, keeping the companies already added.
		ArrayList<RelateCompanyBean> companyList = new ArrayList<RelateCompanyBean>();
		RelateCompanyBean relateCompanyBean;
		try {
			JSONObject json = new JSONObject(jsonObject);
			String result = json.optString("result");
			JSONArray com_Array = new JSONArray(result);

			for (int i = 0; i < com_Array.length(); i++) {
				relateCompanyBean = new RelateCompanyBean();
				JSONObject object = com_Array.getJSONObject(i);
				String id = object.optString("id");
				String business = object.optString("business");
				JSONObject object2 = new JSONObject(business);
				String mem = object2.optString("member");
				JSONObject object3 = new JSONObject(mem);
				String hymc = object3.optString("hymc");
				String Lxr = object2.optString("lxr");
				String sjhm = object3.optString("sjhm");
				String id2 = object3.optString("id");
				String zt = object.optString("zt");
				String SbusinessId = object3.optString("businessId");

				String person = object.optString("person");
				JSONObject person1 = new JSONObject(person);
				String Pmember = person1.optString("member");
				JSONObject person2 = new JSONObject(Pmember);
				String PbusinessId = person2.optString("businessId");

				/**
				 * id 企业跟人关联ID id2 企业ID SbusinessId 企业businessID PbusinessId
				 * 人的businessID
				 */
				relateCompanyBean.setId(id);
				relateCompanyBean.setCompany_Id(id2);
				relateCompanyBean.setCompany_Name(hymc);
				// The phone comes from business.member.sjhm, while the contact name comes from
				// business.lxr, one level up.
				relateCompanyBean.setCompany_Tel(sjhm);
				relateCompanyBean.setCompany_Personname(Lxr);
				relateCompanyBean.setRelate_State(zt);
				relateCompanyBean.setRelatecompany_Id(SbusinessId);
				// Both business ids are kept: the company member's id goes to relatecompany_Id and
				// the person member's id goes to relate_person_id.
				relateCompanyBean.setRelate_person_id(PbusinessId);

				companyList.add(relateCompanyBean);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return companyList;
	}

	/**
	 * 函数 ：parseVehicleListForPersonal 功 用   请求返回个人车源集合
	 * 参 数 ：@param jsonObject
	 * 参 数 ：@return 返 回 ArrayList<HashMap<String,Object>>
	 */
	public ArrayList<HashMap<String, Object>> parseVehicleListForPersonal(
			String jsonObject) {
		// Each element wraps its vehicle in a "vehiclepub" member, and each becomes one map of
		// display fields. "veIdString" is the vehicle's own id, "cx" holds the wrapping element's
		// id and "cxid" holds vehiclepub's cx value. A missing vehiclepub throws JSONException and
		// ends the loop, keeping earlier maps.
		String cxid;
		String pinpai;
		String chexi;
		String cxsg;
		String veIdString;

		ArrayList<HashMap<String, Object>> vehicleList = new ArrayList<HashMap<String, Object>>();

		try {
			JSONObject js = new JSONObject(jsonObject);

			String result = js.getString("result");

			JSONArray com_Array = new JSONArray(result);

			for (int i = 0; i < com_Array.length(); i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();

				JSONObject vehiclepubJSONObject = com_Array.getJSONObject(i);

				String vehiclepubString = vehiclepubJSONObject
						.optString("vehiclepub");

				JSONObject vehicList = new JSONObject(vehiclepubString);

				String typeString = vehicList.optString("vehicletype");

				// opt keeps shareUrl, and mt below, in their raw JSON types, null when absent,
				// unlike the optString fields, which become text.
				map.put("shareUrl", vehicList.opt("shareUrl"));
				map.put("vehicletype", typeString);
				String childId = vehiclepubJSONObject.optString("id");
				veIdString = vehicList.optString("id");
				cxid = vehicList.optString("cx");
				pinpai = vehicList.optString("pinpai");
				chexi = vehicList.optString("chexi");
				cxsg = vehicList.optString("cxfullname");

				map.put("cxid", cxid);
				map.put("pinpai", pinpai);
				map.put("chexi", chexi);
				map.put("cxsg", cxsg);

				String xslc = vehicList.optString("xslc");
				String csje = vehicList.optString("csje");
				String xcgcsj = vehicList.optString("xcgcsj");
				Object mt = vehicList.opt("mt");
				String image  =vehicList.optString("mainpicThumbnail");

				String kcdd = vehicList.optString("kcdd");
				String pbrq = vehicList.optString("pbrq");

				// Mileage, price and the two time values go through FormatTool before storage, so
				// the map holds display text rather than the raw numbers.
				String xslcString = FormatTool.formatmileage(xslc);
				String conditionString = FormatTool.formatprice(csje);
				String yearString = FormatTool.getTimeFormats(xcgcsj);
				// The image URL is FILEHTTPURL plus the thumbnail path; a missing thumbnail leaves
				// only the base.
				String urlString = CYHttpConstant.FILEHTTPURL + image;
				String qyfullname = kcdd;
				String optime = FormatTool.getTimeFormats(pbrq);

				map.put("veIdString", veIdString);
				map.put("xslc", xslcString);
				map.put("csje", conditionString);
				map.put("xcgcsj", yearString);
				map.put("mt",mt);
				map.put("qyfullname", qyfullname);
				map.put("optime", optime);
				map.put("image", urlString);
				map.put("cx", childId);
				vehicleList.add(map);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return vehicleList;
	}

	/**
	 * 函数 ：parseVehicleListForBusiness 功 用   商家车源列表
	 * 参 数 ：@param listVehicleForBusiness
	 * 参 数 ：@return 返 回 ArrayList<HashMap<String,Object>>
	 */
	public ArrayList<HashMap<String, Object>> parseVehicleListForBusiness(
			String listVehicleForBusiness) {
		// Builds maps with most of parseVehicleListForPersonal's keys, without cxid, pinpai and
		// chexi, from flat AllCarBean elements. Here "cx" holds the bean's childid, and optime is
		// cut by DateUtils.cutTimeString instead of FormatTool. Any exception is logged and the
		// maps built so far are returned.
		ArrayList<HashMap<String, Object>> vehicleList = new ArrayList<HashMap<String, Object>>();

		try {
			String result = new JSONObject(listVehicleForBusiness)
					.getString("result");
			JsonParser parse = new JsonParser();
			JsonArray Jarray = parse.parse(result).getAsJsonArray();
			Iterator it = Jarray.iterator();
			while (it.hasNext()) {
				JsonElement json = (JsonElement) it.next();
				HashMap<String, Object> map = new HashMap<String, Object>();
				AllCarBean allCarBean = gson.fromJson(json, AllCarBean.class);
				String cxsg = allCarBean.getCxsg();
				String cxid = allCarBean.getChildid();
				String veIdString = allCarBean.getId();
				String shareUrl = allCarBean.getShareUrl();

				String typeString = allCarBean.getVehicletype();
				map.put("cxsg", cxsg);
				map.put("shareUrl", shareUrl);
				map.put("vehicletype", typeString);
				// Concatenating with "" turns each getter's value into text before formatting,
				// whatever type the getter returns.
				String xslc = allCarBean.getXslc() + "";
				String csje = allCarBean.getCsje() + "";
				String xcgcsj = allCarBean.getXcgcsj() + "";
				String qyfullname = allCarBean.getKcdd();

				String image = allCarBean.getMainpicThumbnail();

				String xslcString = FormatTool.formatmileage(xslc);
				String conditionString = FormatTool.formatprice(csje);
				String yearString = FormatTool.getTimeFormats(xcgcsj);
				String URLString = CYHttpConstant.FILEHTTPURL + image;
				String optimeString = DateUtils.cutTimeString(allCarBean.getPbrq());

				map.put("veIdString", veIdString);
				map.put("xslc", xslcString);
				map.put("csje", conditionString);
				map.put("xcgcsj", yearString);
				map.put("qyfullname", qyfullname);
				map.put("optime", optimeString);
				map.put("image", URLString);
				map.put("cx", cxid);
				map.put("mt",allCarBean.getMt());
				vehicleList.add(map);
			}
		} catch (Exception e) {
			CYLog.e(TAG, "解析商用车数据失败" + e.toString());
			e.printStackTrace();
		}

		return vehicleList;
	}

	/**
	 * 函数 ：parseResponseCodeResult 功 用   解析返回的结果（code）
	 * 参 数 ：@param result
	 * 参 数 ：@return 返 回 boolean
	 */
	public boolean parseResponseCodeResult(String result) {
		// True only when the top-level code is "0". A missing code, any other code or malformed
		// text gives false.
		try {
			JSONObject jsonObject = new JSONObject(result);
			String code = jsonObject.getString("code");
			if (code.equals("0")) {
				return true;
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}
		return false;
	}

	/**
	 * 函数 ：parseApplyResponse 功 用   解析登录、注册、修改密码等操作的结果
	 * 参 数 ：@param result
	 * 参 数 ：@return 返 回 CYResult
	 */
	public CYResult parseApplyResponse(String result) {
		// Copies code and message verbatim without interpreting them. Missing keys become "", and
		// malformed text leaves the CYResult with neither field set.
		CYResult cyResult = new CYResult();
		try {
			JSONObject jsonObject = new JSONObject(result);
			String code = jsonObject.optString("code");
			cyResult.setResultCode(code);
			cyResult.setMessage(jsonObject.optString("message"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cyResult;
	}

	/**
	 * 函数 ：parsePersonResponse 功 用   解析登录后返回的用户详细信息
	 * 参 数 ：@param result
	 * 参 数 ：@return 返 回 PersonDto
	 */
	public PersonDto parsePersonResponse(String result) {
		// Returns an empty PersonDto when the text is malformed or "result" is missing. Otherwise
		// it returns whatever Gson builds, which is null for an empty-string result. Gson
		// exceptions are not caught here.
		PersonDto personDto = new PersonDto();
		try {
			JSONObject jsonObject = new JSONObject(result);
			String resultString = jsonObject.getString("result");
			personDto = gson.fromJson(resultString, PersonDto.class);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return personDto;
	}

	/**
	 * 函数 ：parseBusinessResponse 功 用   解析商家信息
	 * 参 数 ：@param result
	 * 参 数 ：@return 返 回 BusinessDto
	 */
	public BusinessDto parseBusinessResponse(String result) {
		// Same shape as parsePersonResponse for BusinessDto: an empty default on JSONException,
		// otherwise Gson's result, including null for an empty-string result.
		BusinessDto businessDto = new BusinessDto();
		try {
			JSONObject jsonObject = new JSONObject(result);
			String resultString = jsonObject.getString("result");
			businessDto = gson.fromJson(resultString, BusinessDto.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return businessDto;
	}

	/**
	 * 函数 ：parseMemberList 功 用   译过后的会员businessId列表
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 ArrayList<MemberDto>
	 */
	public ArrayList<MemberDto> parseMemberList(String response) {
		// "result" is mandatory and must hold an array. Only JSONException is caught and logged
		// under TAG; a Gson failure propagates to the caller.
		ArrayList<MemberDto> memberList = new ArrayList<MemberDto>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			String result = jsonObject.getString("result");

			JsonParser jsonParser = new JsonParser();
			JsonArray member = jsonParser.parse(result).getAsJsonArray();

			Iterator iterator = member.iterator();
			while (iterator.hasNext()) {
				JsonElement json = (JsonElement) iterator.next();
				MemberDto dto = gson.fromJson(json, MemberDto.class);
				memberList.add(dto);
			}

		} catch (JSONException e) {
			CYLog.e(TAG, "异常：" + e.toString());
			e.printStackTrace();
		}
		return memberList;
	}

	/**
	 * 函数 ：parseRelationResponse 功 用   子账号与企业关联操作返回的
	 * 参 数 ：@param result
	 * 参 数 ：@return 返 回 CYBusinessAndPerson
	 */
	public CYBusinessAndPerson parseRelationResponse(String result) {
		// Same shape as parsePersonResponse for the person–company relation: an empty object on
		// JSONException, otherwise Gson's result for the "result" member.
		CYBusinessAndPerson bpd = new CYBusinessAndPerson();
		try {
			JSONObject jsonObject = new JSONObject(result);
			String resultString = jsonObject.getString("result");
			bpd = gson.fromJson(resultString, CYBusinessAndPerson.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bpd;
	}

	/**
	 * 函数 ：parseUploadImageResponse 功 用   将上传图片成功后返回的值，生成LogoPicBean对象，以便传递到服务器保存
	 * 参 数 ：@param result
	 * 参 数 ：@return 返 回 LogoPicBean
	 */
	public LogoPicBean parseUploadImageResponse(String result) {
		// Whitespace is stripped first, including any inside values. The loop overwrites the same
		// bean, so with several entries under "files" it ends with the last one's id, name and
		// url; an empty array leaves the bean blank.
		result = result.replaceAll("\\s*", "");
		LogoPicBean fileImage = new LogoPicBean();
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray jsonArray = jsonObject.getJSONArray("files");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject fileObject = jsonArray.getJSONObject(i);
				fileImage.setId(fileObject.optString("id"));
				fileImage.setFileName(fileObject.optString("fileName"));
				fileImage.setUrl(fileObject.optString("url"));
			}
		} catch (JSONException e) {
			CYLog.e("addVehicle", "parse error:" + e.toString());
			e.printStackTrace();
		}
		// Logged even after a parse failure, showing whatever values were set before it.
		CYLog.i("addVehicle", "url:" + fileImage.getUrl());
		CYLog.i("addVehicle", "ID:" + fileImage.getId());
		return fileImage;
	}

	/**
	 * 函数 ：parseOfficeList 功 用   办事处
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 List<OfficeEntity>
	 */
	public List<OfficeEntity> parseOfficeList(String response) {
		// Bare array whose objects must each have code, name and id. The first object missing one
		// stops the loop, and the earlier entries are returned.
		List<OfficeEntity> list = new ArrayList<OfficeEntity>();
		try {
			JSONArray jsonArray = new JSONArray(response);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				OfficeEntity entity = new OfficeEntity();
				entity.setCode(jsonObject.getString("code"));
				entity.setName(jsonObject.getString("name"));
				entity.setId(jsonObject.getString("id"));
				list.add(entity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 函数 ：parseKzywBeanList 功 用   宝鑫业务分类
	 * 参 数 ：@param result
	 * 参 数 ：@return 返 回 ArrayList<KzywBean>
	 */
	public ArrayList<KzywBean> parseKzywBeanList(String result) {
		// Bare array mapped to KzywBean; every exception is caught, and the list parsed so far is
		// returned.
		ArrayList<KzywBean> list = new ArrayList<KzywBean>();
		try {
			JsonParser jsonParser = new JsonParser();
			JsonArray res = jsonParser.parse(result).getAsJsonArray();
			Iterator iterator = res.iterator();
			while (iterator.hasNext()) {
				JsonElement json = (JsonElement) iterator.next();
				KzywBean bean = gson.fromJson(json, KzywBean.class);
				list.add(bean);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 函数 ：parseBaoXinCompanyList 功 用   获取保信公司列表
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 List<CompanyRegisterBean>
	 */
	public List<CompanyRegisterBean> parseBaoXinCompanyList(String response) {
		// Same shape as parseOfficeList: a bare array of code, name and id objects, here mapped to
		// CompanyRegisterBean.
		List<CompanyRegisterBean> list = new ArrayList<CompanyRegisterBean>();
		try {
			JSONArray jsonArray = new JSONArray(response);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				CompanyRegisterBean entity = new CompanyRegisterBean();
				entity.setCode(jsonObject.getString("code"));
				entity.setName(jsonObject.getString("name"));
				entity.setId(jsonObject.getString("id"));
				list.add(entity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 函数 ：parseLocation 功 用  解析坐标问题
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 LatLng
	 */
	public LatLng parseLocation(String response) {

		// Only status 1 produces a point; any other status, a missing key or malformed text gives
		// null. "locations" is read as longitude,latitude, and LatLng takes latitude first, so
		// "116.4,39.9" becomes LatLng(39.9, 116.4).
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getInt("status") == 1) {
				String[] strings = jsonObject.getString("locations").split(",");
				return new LatLng(Double.valueOf(strings[1]),
						Double.valueOf(strings[0]));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 函数 ：parseReleaseCompanyList 功 用   登录操作后返回的登录企业列表
	 * 参 数 ：@param result
	 * 参 数 ：@return 返 回 List<CompanyRegisterBean>
	 */
	public List<CompanyRegisterBean> parseReleaseCompanyList(String result) {
		// "result" must be an array whose entries each need id, hymc and businessId, mapped to id,
		// companyname and business_id. Any exception ends the loop and returns the entries so far.
		List<CompanyRegisterBean> loginCompanyList = new ArrayList<CompanyRegisterBean>();
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray result2 = jsonObject.getJSONArray("result");
			for (int i = 0; i < result2.length(); i++) {
				JSONObject j = result2.getJSONObject(i);
				CompanyRegisterBean registerBean = new CompanyRegisterBean();
				registerBean.setId(j.getString("id"));
				registerBean.setCompanyname(j.getString("hymc"));
				registerBean.setBusiness_id(j.getString("businessId"));
				loginCompanyList.add(registerBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginCompanyList;
	}

	/**
	 * 函数 ：parseLastQuitTimeResponse 功 用   最后退停时间解析
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 String
	 */
	public String parseLastQuitTimeResponse(String response) {
		// Returns the first ten characters of endDate from the first entry whose zt is 25, such as
		// the yyyy-MM-dd part of a longer timestamp. It returns null when no entry matches or
		// parsing fails. An entry without zt throws from getInt and ends the search, even if a
		// later entry would match.
		String result = null;
		try {
			JSONArray jsonArray = new JSONObject(response)
					.getJSONArray("result");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				if (object.getInt("zt") == 25) {
					result = object.getString("endDate").substring(0, 10);
					return result;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 函数 ：parseVehicleForManage 功 用   获取个人用户所有车辆 管理集合
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 List<VehArchivesDto>
	 */
	@SuppressWarnings("unchecked")
	public List<VehArchivesDto> parseVehicleForManage(String response) {
		// A missing "result" becomes "", which Gson's parser reads as a JSON null; getAsJsonArray
		// then throws and the catch returns the empty list.
		List<VehArchivesDto> vehicles = new ArrayList<VehArchivesDto>();
		try {
			String result = new JSONObject(response).optString("result");
			JsonParser jsonParser = new JsonParser();
			JsonArray jsonArray = jsonParser.parse(result).getAsJsonArray();
			Iterator iterator = jsonArray.iterator();
			while (iterator.hasNext()) {
				JsonElement json = (JsonElement) iterator.next();
				VehArchivesDto vr = gson.fromJson(json, VehArchivesDto.class);
				vehicles.add(vr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vehicles;
	}

	/**
	 * 函数 ：parseFactualList 功 用   事故记录
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 List<Factual>
	 */
	@SuppressWarnings("unchecked")
	public List<Factual> parseFactualList(String response) {
		// Same flow as parseVehicleForManage, mapping each element of result to Factual and
		// returning the partial list on any failure.
		List<Factual> factuals = new ArrayList<Factual>();
		try {
			String result = new JSONObject(response).optString("result");
			JsonParser jsonParser = new JsonParser();
			JsonArray jsonArray = jsonParser.parse(result).getAsJsonArray();
			Iterator iterator = jsonArray.iterator();
			while (iterator.hasNext()) {
				JsonElement json = (JsonElement) iterator.next();
				Factual factual = gson.fromJson(json, Factual.class);
				factuals.add(factual);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return factuals;
	}

	/**
	 * 函数 ：parseSafetyList 功 用   整备和水温记录
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 List<SafetyEntity>
	 */
	@SuppressWarnings("unchecked")
	public List<SafetyEntity> parseSafetyList(String response) {
		// Same flow, mapping elements to SafetyEntity; a missing or non-array result yields an
		// empty list.
		List<SafetyEntity> safetys = new ArrayList<SafetyEntity>();
		try {
			String result = new JSONObject(response).optString("result");
			JsonParser jsonParser = new JsonParser();
			JsonArray jsonArray = jsonParser.parse(result).getAsJsonArray();
			Iterator iterator = jsonArray.iterator();
			while (iterator.hasNext()) {
				JsonElement json = (JsonElement) iterator.next();
				SafetyEntity safety = gson.fromJson(json, SafetyEntity.class);
				safetys.add(safety);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return safetys;
	}

	/**
	 * 函数 ：parseMaintainList 功 用   保养记录
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 List<MaintainEntity>
	 */
	@SuppressWarnings("unchecked")
	public List<MaintainEntity> parseMaintainList(String response) {
		// Same flow, mapping elements to MaintainEntity despite the local variable's name.
		List<MaintainEntity> maintains = new ArrayList<MaintainEntity>();
		try {
			String result = new JSONObject(response).optString("result");
			JsonParser jsonParser = new JsonParser();
			JsonArray jsonArray = jsonParser.parse(result).getAsJsonArray();
			Iterator iterator = jsonArray.iterator();
			while (iterator.hasNext()) {
				JsonElement json = (JsonElement) iterator.next();
				MaintainEntity safety = gson.fromJson(json,
						MaintainEntity.class);
				maintains.add(safety);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return maintains;
	}

	/**
	 * 函数 ：parseVehicleType 功 用   车辆裸车类型
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 ArrayList<VehicleType>
	 */
	public ArrayList<VehicleType> parseVehicleType(String response) {
		// Only the first element of the bare array is examined, and its children are mapped only
		// when isParent is true; otherwise the list stays empty. An empty array makes
		// optJSONObject(0) return null, and the resulting NullPointerException is caught, so the
		// result is again empty.
		ArrayList<VehicleType> vehicleTypes = new ArrayList<VehicleType>();
		try {
			JSONArray jsonArray = new JSONArray(response);
			JSONObject jsonObject = jsonArray.optJSONObject(0);
			if (jsonObject.optBoolean("isParent")) {
				String result = jsonObject.optString("children");
				JsonParser jsonParser = new JsonParser();
				JsonArray jsonArray2 = jsonParser.parse(result)
						.getAsJsonArray();
				Iterator iterator = jsonArray2.iterator();
				while (iterator.hasNext()) {
					JsonElement json = (JsonElement) iterator.next();
					VehicleType vehicleType = gson.fromJson(json,
							VehicleType.class);
					vehicleTypes.add(vehicleType);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return vehicleTypes;
	}
	
	/**
	 * 函数 ：parseGCLX
	 * 功 用   获取保信工程类型
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 List<GCLXEntity>
	 */
	public List<GCLXEntity> parseGCLX(String response) {
		// Bare JSON array mapped element by element to GCLXEntity; any failure returns what was
		// mapped so far.
		List<GCLXEntity> gclxList = new ArrayList<GCLXEntity>();

		try {
			JsonParser jsonParser = new JsonParser();
			JsonArray jsonArray = jsonParser.parse(response).getAsJsonArray();
			Iterator iterator = jsonArray.iterator();
			while (iterator.hasNext()) {
				JsonElement json = (JsonElement) iterator.next();
				GCLXEntity bean = gson.fromJson(json, GCLXEntity.class);
				gclxList.add(bean);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return gclxList;
	}

	/**
	 * 函数 ：ParseVehicleBrand
	 * 功 用   解析车辆品牌
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 List<VehicleBrand>
	 */
	@SuppressWarnings("unchecked")
	public List<VehicleBrand> parseVehicleBrand(String response) {
		// Accepts both a wrapped response and a bare array. The choice is a substring search for
		// "code" anywhere in the raw text, not a check of the JSON structure.
		List<VehicleBrand> brands = new ArrayList<VehicleBrand>();
		try {
			String result;
			if (response.contains("code")) {
				result = new JSONObject(response).optString("result");
			} else {
				result = response;
			}

			JsonParser jsonParser = new JsonParser();
			JsonArray jsonArray = jsonParser.parse(result).getAsJsonArray();
			Iterator iterator = jsonArray.iterator();
			while (iterator.hasNext()) {
				JsonElement json = (JsonElement) iterator.next();
				VehicleBrand brand = gson.fromJson(json, VehicleBrand.class);
				brands.add(brand);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return brands;
	}

	/**
	 * 函数 ：parseGcys 功 用   获取工程
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 ArrayList<ParId>
	 */
	public ArrayList<ParId> parseGcys(String response) {
		// Bare array in which id and name are mandatory. note, pathCode and code default to "",
		// and dicLevel defaults to 0. A missing id or name ends the loop and keeps earlier
		// entries.
		ArrayList<ParId> list = new ArrayList<ParId>();

		try {
			JSONArray jsonArray = new JSONArray(response);

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ParId parId = new ParId();
				parId.setIdString(jsonObject.getString("id"));
				parId.setName(jsonObject.getString("name"));
				parId.setNote(jsonObject.optString("note"));
				parId.setDicLevel(jsonObject.optInt("dicLevel"));
				parId.setPathCode(jsonObject.optString("pathCode"));
				parId.setCode(jsonObject.optString("code"));

				list.add(parId);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * 函数 ：parseRegistFromRights 功 用   获取保信企业注册权限
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 RegistFormRight
	 */
	public RegistFormRight parseRegistFromRights(String response) {
		// A missing "result" becomes "", for which Gson returns null, so callers can receive null.
		// Malformed outer text instead yields an empty RegistFormRight.
		RegistFormRight right = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			right = gson.fromJson(jsonObject.optString("result"),
					RegistFormRight.class);
		} catch (JSONException e) {
			e.printStackTrace();
			right = new RegistFormRight();
		}

		return right;
	}

	/**
	 * 函数 ：parseCompany 功 用   企业相关
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 ArrayList<CompanyRegisterBean>
	 */
	public ArrayList<CompanyRegisterBean> parseCompany(String response) {
		// Entries are read only when code is "0", from result.data, with key mapped to id and
		// value to companyname. Any other code gives an empty list.
		ArrayList<CompanyRegisterBean> companies = new ArrayList<CompanyRegisterBean>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			String code = jsonObject.getString("code");
			if ("0".equals(code)) {
				JSONArray array = jsonObject.getJSONObject("result")
						.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					CompanyRegisterBean registerBean = new CompanyRegisterBean();
					registerBean.setId(object.getString("key"));
					registerBean.setCompanyname(object.getString("value"));
					companies.add(registerBean);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return companies;
	}

	/**
	 * 函数 ：parsePic 功 用   解析模板下载图片
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 ArrayList<String>
	 */
	public ArrayList<String> parsePic(String response) {
		// Parse errors are not caught here and propagate to the caller. Each URL is FILEHTTPURL
		// plus the element's showUrl.
		JsonParser jsonParser = new JsonParser();
		ArrayList<String> urls = new ArrayList<String>();
		JsonArray jsonArray = jsonParser.parse(response).getAsJsonArray();
		Iterator iterator = jsonArray.iterator();
		while (iterator.hasNext()) {
			JsonElement json = (JsonElement) iterator.next();
			PicBean picBean = gson.fromJson(json, PicBean.class);
			String image = picBean.getShowUrl();
			String urlString = CYHttpConstant.FILEHTTPURL + image;
			urls.add(urlString);
		}
		return urls;
	}

	/**
	 * 函数 ：parseCyc 功 用  乘用车信息
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 VehiclepubCycDto
	 */
	public VehiclepubCycDto parseCyc(String response) {
		// Returns null unless code is "0" and a result object is present. The configuration names,
		// stored as a JSON array, are copied into a String[], and the nested vehiclepub goes
		// through parsePubVehicle. The raw response is logged first.
		LogUtil.out("乘用车数据----************"+response);
		VehiclepubCycDto vehiclepubCycDto = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.optString("code").equals("0")) {
				JSONObject object = jsonObject.getJSONObject("result");
				vehiclepubCycDto = new VehiclepubCycDto();
				vehiclepubCycDto.setPl(object.optString("pl"));
				vehiclepubCycDto.setId(object.optString("id"));
				if (object.has("vehiclepzName")) {
					
					// optString gives the array's JSON text, which is parsed again, so ["a","b"]
					// becomes a two-element String[] {"a","b"}.
					JSONArray jsonArray = new JSONArray(object.optString("vehiclepzName"));
					int size = jsonArray.length();
					String[] peizhi = new String[size];
					for (int i = 0; i < size; i++) {
						peizhi[i]=(String) jsonArray.get(i);
					}
					vehiclepubCycDto.setVehiclepz(peizhi);
				}
				JSONObject object_pub = object.optJSONObject("vehiclepub");
				// parsePubVehicle reads every field from object_pub, so the result is expected to
				// carry a vehiclepub object.
				vehiclepubCycDto.setVehiclepub(parsePubVehicle(object_pub));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return vehiclepubCycDto;
	}

	/**
	 * 函数 ：parsePubVehicle 功 用  车辆类
	 * 参 数 ：@param object_pub
	 * 参 数 ：@return 返 回 VehiclepubDto
	 */
	private VehiclepubDto parsePubVehicle(JSONObject object_pub) {
		// Shared by parseCyc, parseZts and parseQys. Dates go through DateUtils.getDate. optInt
		// gives 0 and optDouble gives NaN for missing numbers. Note that dph is filled from the
		// "cl" key and mainpic from "qrcodeUrl", not from same-named keys.
		VehiclepubDto vehiclepubDto = new VehiclepubDto();
		vehiclepubDto.setXcgcsj(DateUtils.getDate(object_pub.optString("xcgcsj")));
		vehiclepubDto.setDph(object_pub.optString("cl"));
		vehiclepubDto.setDlly(object_pub.optString("dlly"));
		vehiclepubDto.setBsx(object_pub.optString("bsx"));
		vehiclepubDto.setJqxrqe(DateUtils.getDate(object_pub.optString("jqxrqe")));
		vehiclepubDto.setClnjrqe(DateUtils.getDate(object_pub.optString("clnjrqe")));
		vehiclepubDto.setCphnfullname(object_pub.optString("cphnfullname"));
		vehiclepubDto.setXslc(object_pub.optInt("xslc"));
		vehiclepubDto.setCzrs(object_pub.optInt("czrs"));
		vehiclepubDto.setQdfs(object_pub.optString("qdfs"));
		vehiclepubDto.setSyxrqe(DateUtils.getDate(object_pub.optString("syxrqe")));
		vehiclepubDto.setCxfullname(object_pub.optString("cxfullname"));
		vehiclepubDto.setCxsg(object_pub.optString("cxsg"));
		vehiclepubDto.setVin(object_pub.optString("vin"));
		vehiclepubDto.setPbrq(DateUtils.getDate(object_pub.optString("pbrq")));
		vehiclepubDto.setCsje(object_pub.optDouble("csje"));
		// fpyjg becomes 0 when the key is missing or null, whereas csje above becomes NaN in the
		// same situation.
		vehiclepubDto.setFpyjg(object_pub.isNull("fpyjg")?0:object_pub.optDouble("fpyjg"));
		vehiclepubDto.setMainpic(object_pub.optString("qrcodeUrl"));
		vehiclepubDto.setQyfullname(object_pub.optString("qyfullname"));// 车源发布地
		vehiclepubDto.setKcdd(object_pub.optString("kcdd"));
		vehiclepubDto.setCkms(object_pub.optString("ckms"));
		// The member array is passed as text to getMember; a missing key gives "", and getMember
		// returns an empty list for it.
		vehiclepubDto.setMember(getMember(object_pub.optString("member")));
		vehiclepubDto.setFbrdh(object_pub.optString("fbrdh"));
		vehiclepubDto.setClgb(object_pub.optString("clgb"));
		vehiclepubDto.setPfbz(object_pub.optString("pfbz"));
		vehiclepubDto.setCljb(object_pub.optString("cljb"));
		vehiclepubDto.setClghfy(object_pub.optString("clghfy"));
		vehiclepubDto.setWzclfy(object_pub.optString("wzclfy"));
		return vehiclepubDto;
	}

	/**
	 * 函数 ：parseZts 功 用   整体式
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 VehiclepubZtsDto
	 */
	public VehiclepubZtsDto parseZts(String response) {
		// Same outline as parseCyc with the integral-body fields and no configuration array: null
		// unless code is "0", and the nested vehiclepub goes through parsePubVehicle.
		LogUtil.out("整体式数据-----------"+response);
		VehiclepubZtsDto vehiclepubZtsDto = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.optString("code").equals("0")) {
				JSONObject object = jsonObject.getJSONObject("result");
				vehiclepubZtsDto = new VehiclepubZtsDto();
				vehiclepubZtsDto.setFdjpp(object.optString("fdjpp"));
				vehiclepubZtsDto.setHxc(object.optString("hxc"));
				vehiclepubZtsDto.setHxg(object.optString("hxg"));
				vehiclepubZtsDto.setHxk(object.optString("hxk"));
				vehiclepubZtsDto.setLtgg(object.optString("ltgg"));
				vehiclepubZtsDto.setYyzdqrq(DateUtils.getDate(object.optString("yyzdqrq")));
				vehiclepubZtsDto.setZcc(object.optString("zcc"));
				vehiclepubZtsDto.setZcg(object.optString("zcg"));
				vehiclepubZtsDto.setZck(object.optString("zck"));
				vehiclepubZtsDto.setZtscx(object.optString("ztscx"));
				JSONObject object_pub = object.optJSONObject("vehiclepub");
				vehiclepubZtsDto.setVehiclepub(parsePubVehicle(object_pub));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return vehiclepubZtsDto;
	}

	/**
	 * 函数 ：parseQys 功 用   牵引式
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 VehiclepubQysDto
	 */
	public VehiclepubQysDto parseQys(String response) {
		// Same outline for the tractor form. Its many date fields go through DateUtils.getDate,
		// and the shared vehicle record is filled by parsePubVehicle.
		LogUtil.out("牵引式数据----+"+response);
		VehiclepubQysDto vehiclepubQysDto = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.optString("code").equals("0")) {
				JSONObject object = jsonObject.getJSONObject("result");
				vehiclepubQysDto = new VehiclepubQysDto();
				vehiclepubQysDto.setFdjpp(object.optString("fdjpp"));
				vehiclepubQysDto.setLtgg(object.optString("ltgg"));
				vehiclepubQysDto.setMl(object.optString("ml"));
				vehiclepubQysDto.setTgclnjrqe(DateUtils.getDate(object.optString("tgclnjrqe")));
				vehiclepubQysDto.setTgcphnfullname(object.optString("tgcphnfullname"));
				vehiclepubQysDto.setTgcx(object.optString("tgcx"));
				vehiclepubQysDto.setTgjqxrqe(DateUtils.getDate(object.optString("tgjqxrqe")));
				vehiclepubQysDto.setTgnc(object.optString("tgnc"));
				vehiclepubQysDto.setTgng(object.optString("tgng"));
				vehiclepubQysDto.setTgnk(object.optString("tgnk"));
				vehiclepubQysDto.setTgsyxrqe(DateUtils.getDate(object.optString("tgsyxrqe")));
				vehiclepubQysDto.setTgwc(object.optString("tgwc"));
				vehiclepubQysDto.setTgwg(object.optString("tgwg"));
				vehiclepubQysDto.setTgwk(object.optString("tgwk"));
				vehiclepubQysDto.setTgyyzdqrq(DateUtils.getDate(object.optString("tgyyzdqrq")));
				vehiclepubQysDto.setYyzdqrq(DateUtils.getDate(object.optString("yyzdqrq")));
				JSONObject object_pub = object.optJSONObject("vehiclepub");
				vehiclepubQysDto.setVehiclepub(parsePubVehicle(object_pub));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return vehiclepubQysDto;
	}

	/**
	 * Swallows every failure without a log. Missing or malformed text gives an empty list; a
	 * failure on a later element keeps the earlier ones.
	 */
	private ArrayList<MemberDto> getMember(String jsonArray) {
		ArrayList<MemberDto> list = new ArrayList<MemberDto>();
		try {
			JsonParser parse = new JsonParser();
			JsonArray Jarray = parse.parse(jsonArray).getAsJsonArray();
			Iterator it = Jarray.iterator();
			while (it.hasNext()) {
				JsonElement json = (JsonElement) it.next();
				list.add(gson.fromJson(json, MemberDto.class));
			}
		} catch (Exception e) {
		}

		return list;
	}


	/**
	 * 函数 ：parseAppraise 功 用   评估查询
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 ArrayList<AssessQueryLv>
	 */
	public ArrayList<AssessQueryLv> parseAppraise(String response) {
		// Bare array of appraisal records. vehiclepub and pgsj are re-parsed from their text, so a
		// record missing either ends the whole loop. The vehicle name comes from
		// HttpRequest.findCycCx(pinpai, chexi, cx) when pinpai is non-empty, and otherwise from
		// cxsg.
		ArrayList<AssessQueryLv> arrayList = new ArrayList<AssessQueryLv>();
		try {
			JSONArray jsonArray = new JSONArray(response);

			for (int i = 0; i < jsonArray.length(); i++) {
				AssessQueryLv queryLv = new AssessQueryLv();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String vehiclepub = jsonObject.optString("vehiclepub");
				JSONObject object2 = new JSONObject(vehiclepub);
				String vin = object2.optString("vin");
				String cxid = object2.optString("cx");
				String pinpai = object2.optString("pinpai");
				String chexi = object2.optString("chexi");
				String cxname = "";

				if (!object2.optString("pinpai").equals("")) {
					HttpRequest httpRequest = new HttpRequest();
					cxname = httpRequest.findCycCx(pinpai, chexi, cxid);// 拼接名字
					queryLv.setCxName(cxname);
				} else {
					cxname = object2.optString("cxsg");
					queryLv.setCxName(cxname);
				}
				String pgsj = jsonObject.optString("pgsj");
				JSONObject jsonObject2 = new JSONObject(pgsj);
				String hymc = jsonObject2.optString("hymc");

				String lxr = jsonObject.optString("lxr");
				String lxdh = jsonObject.optString("lxdh");
				// The raw "pgzt" value goes to pgzt here, whereas getCYAppraisalReportUtil stores
				// pgztmc as the state.
				String pgztmc = jsonObject.optString("pgzt");
				String id = jsonObject.optString("id");

				queryLv.setLxr(lxr);
				queryLv.setLxrPhone(lxdh);
				queryLv.setPgqy(hymc);
				queryLv.setPgzt(pgztmc);

				queryLv.setVin(vin);
				queryLv.setContent(jsonObject.optString("report"));
				queryLv.setReportUrl(CYHttpConstant.HTTPURL
						+ jsonObject.optString("reportDetailUrl"));

				// 封面图片
				try {
					// For each record, Info.findUploadFiles plus the record id goes to
					// ResponseGet.loginOfGet, and the reply is read as an array. The url of an
					// entry whose field is appraise_pgbg becomes the cover; if several match, the
					// last wins. This catch handles only JSONException, so a bad file list leaves
					// the cover unset but still adds the record.
					String UploadFiles = ResponseGet.loginOfGet(Info.findUploadFiles + id, "");
					JSONArray ja = new JSONArray(UploadFiles);
					for (int j = 0; j < ja.length(); j++) {
						JSONObject jsonObject3 = ja.getJSONObject(j);
						if (jsonObject3.optString("field").equals("appraise_pgbg")) {
							String uploadfileURL = jsonObject3.optString("url");
							queryLv.setUrlString(uploadfileURL);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				arrayList.add(queryLv);
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return arrayList;
	}

	
	/**
	 * 函数 ：parseBusinessBrand 功 用   会员认证品牌
	 * 参 数 ：@param jsonArray
	 * 参 数 ：@return 返 回 List<MemberVehicleSycTypeDto>
	 */
	public List<MemberVehicleSycTypeDto> parseBusinessBrand(String jsonArray){
		// Bare array mapped to MemberVehicleSycTypeDto; every exception is swallowed without a
		// log, returning what was mapped so far.
		List<MemberVehicleSycTypeDto> list = new ArrayList<MemberVehicleSycTypeDto>();
		try {
			JsonParser jsonParser =new JsonParser();
			JsonArray jsonarray = jsonParser.parse(jsonArray).getAsJsonArray();
			Iterator iterator =jsonarray.iterator();
			while (iterator.hasNext()) {
			JsonElement element	= (JsonElement) iterator.next();
			MemberVehicleSycTypeDto list2 =gson.fromJson(element,MemberVehicleSycTypeDto.class);
			list.add(list2);
			}
			
		} catch (Exception e) {
		}
		return list;
	}
	
	/**
	 * 函数 ：parsePersonList 功 用   商家员工号码牌列表
	 * 参 数 ：@param jsonArray
	 * 参 数 ：@return 返 回 List<Map<String,String>>
	 */
	public List<Map<String, String>> parsePersonList(String jsonArray) {
		// Each entry must contain a "person" object. One map per entry holds ygbzm from the entry
		// itself and id from person.member.id.
		List<Map<String, String>> preMaps = new ArrayList<Map<String, String>>();
		Map<String, String> preMap = null;
		try {

			JSONObject jsonObject = new JSONObject(jsonArray);
			JSONArray result = jsonObject.getJSONArray("result");
			for (int i = 0; i < result.length(); i++) {
				preMap = new HashMap<String, String>();
				JSONObject json = result.getJSONObject(i).getJSONObject(
						"person");
				preMap.put("ygbzm", result.getJSONObject(i).optString("ygbzm"));
				preMap.put("id", json.optJSONObject("member").optString("id"));
				preMaps.add(preMap);

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return preMaps;
	}
	
	/**
	 * 函数 ：parseAllotRecordList 
	 * 功 用   发放记录列表
	 * 参 数 ：@param jsonArray
	 * 参 数 ：@return 返 回 List<Map<String,String>>
	 */
	public List<Map<String, String>> parseAllotRecordList(String jsonArray) {
		// Every field is read with optString, so missing keys give "" and only a missing or
		// non-array "result" stops parsing.
		List<Map<String, String>> recordMaps = new ArrayList<Map<String, String>>();
		Map<String, String> recordMap = null;
		try {

			JSONObject jsonObject = new JSONObject(jsonArray);
			JSONArray result = jsonObject.getJSONArray("result");
			for (int i = 0; i < result.length(); i++) {
				recordMap = new HashMap<String, String>();
				JSONObject json = result.getJSONObject(i);
				recordMap.put("id", json.optString("id"));
				recordMap.put("optime", json.optString("optime"));
				recordMap.put("fromYgbzm", json.optString("fromYgbzm"));
				recordMap.put("toYgbzm", json.optString("toYgbzm"));
				recordMap.put("isNew", json.optString("isNew"));
				
				recordMaps.add(recordMap);

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return recordMaps;
	}
	
	public ArrayList<DealerResourceDto> getDealerCarListUtil(JSONObject jsonObject) {
		// Same guarded flow as getCYCycListUtil for DealerResourceDto: an empty result returns the
		// empty list, and failures are logged under TAG.
		ArrayList<DealerResourceDto> list = new ArrayList<DealerResourceDto>();
		String result;
		try {
			result = jsonObject.optString("result");
			if (!TextUtils.isEmpty(result)) {
				JsonParser parse = new JsonParser();
				JsonArray Jarray = parse.parse(result).getAsJsonArray();
				Iterator it = Jarray.iterator();
				while (it.hasNext()) {
					JsonElement json = (JsonElement) it.next();
					DealerResourceDto vehiclepubDto = gson.fromJson(json,DealerResourceDto.class);
					list.add(vehiclepubDto);
				}
			}

		} catch (Exception e) {
			CYLog.e(TAG, "车辆信息解析异常：" + e.toString());
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 函数 ：parseNewIntegralList 
	 * 功 用   解析新车积分车辆列表
	 * 参 数 ：@param jsonObject
	 * 参 数 ：@return 返 回 ArrayList<NewIntegralDto>
	 */
	public ArrayList<NewIntegralDto> parseNewIntegralList(JSONObject jsonObject) {
		// Same guarded flow for NewIntegralDto elements, logging any failure and returning the
		// partial list.
		ArrayList<NewIntegralDto> list = new ArrayList<NewIntegralDto>();
		String result;
		try {
			result = jsonObject.optString("result");
			if (!TextUtils.isEmpty(result)) {
				JsonParser parse = new JsonParser();
				JsonArray Jarray = parse.parse(result).getAsJsonArray();
				Iterator it = Jarray.iterator();
				while (it.hasNext()) {
					JsonElement json = (JsonElement) it.next();
					NewIntegralDto vehiclepubDto = gson.fromJson(json,NewIntegralDto.class);
					list.add(vehiclepubDto);
				}
			}

		} catch (Exception e) {
			CYLog.e(TAG, "车辆信息解析异常：" + e.toString());
			e.printStackTrace();
		}
		return list;
	}
	
	public MemberRecycleDto parseMemberRecycle(String jsonObject) {
		// A local date-only Gson shadows the field, so this DTO's dates must arrive as yyyy-MM-dd.
		// A JSONException, such as a missing result, returns the empty instance created first.
		MemberRecycleDto memberRecycleDto=new MemberRecycleDto();
		try {
			JSONObject object = new JSONObject(jsonObject);
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
			String result=object.getString("result");
			memberRecycleDto=gson.fromJson(result, MemberRecycleDto.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return memberRecycleDto;
	}
	
	/**
	 * 函数 ：parseFactory 
	 * 功 用   解析提车地点
	 * 参 数 ：@param jsonObject
	 * 参 数 ：@return 返 回 FactoryDto
	 */
	public FactoryDto parseFactory(String jsonObject) {
		// Uses the shared gson field; a missing "result" or malformed text returns the empty
		// FactoryDto created first.
		FactoryDto factoryDto=new FactoryDto();
		try {
			String result=new JSONObject(jsonObject).getString("result");
			factoryDto=gson.fromJson(result, FactoryDto.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return factoryDto;
	}
	
	/**
	 * 函数 ：parseBusinessDtoList 
	 * 功 用	    解析权限控制
	 * 参 数 ：@param jsonObject
	 * 参 数 ：@return 返 回 ArrayList<BusinessDto>
	 */
	public ArrayList<BusinessDto> parseBusinessDtoList(JSONObject jsonObject) {
		// Same guarded flow for BusinessDto elements; the log message is the same one the vehicle
		// list parsers use.
		ArrayList<BusinessDto> list = new ArrayList<BusinessDto>();
		String result;
		try {
			result = jsonObject.optString("result");
			if (!TextUtils.isEmpty(result)) {
				JsonParser parse = new JsonParser();
				JsonArray Jarray = parse.parse(result).getAsJsonArray();
				Iterator it = Jarray.iterator();
				while (it.hasNext()) {
					JsonElement json = (JsonElement) it.next();
					BusinessDto businessDto = gson.fromJson(json,BusinessDto.class);
					list.add(businessDto);
				}
			}

		} catch (Exception e) {
			CYLog.e(TAG, "车辆信息解析异常：" + e.toString());
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 函数 ：parseVehicleSycTypeDto
	 * 功 用    解析调价类型
	 * 参 数 ：@param jsonObject
	 * 参 数 ：@return 返 回 ArrayList<VehicleSycTypeDto>
	 */
	public ArrayList<VehicleSycTypeDto> parseVehicleSycTypeDto(String jsonObject) {
		// The input is the array text itself, not a wrapped response; empty input returns the
		// empty list without parsing.
		ArrayList<VehicleSycTypeDto> list = new ArrayList<VehicleSycTypeDto>();
		try {
			if (!TextUtils.isEmpty(jsonObject)) {
				JsonParser parse = new JsonParser();
				JsonArray Jarray = parse.parse(jsonObject).getAsJsonArray();
				Iterator it = Jarray.iterator();
				while (it.hasNext()) {
					JsonElement json = (JsonElement) it.next();
					VehicleSycTypeDto businessDto = gson.fromJson(json,VehicleSycTypeDto.class);
					list.add(businessDto);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * 函数 ：parseListCustomerDto
	 * 功 用   客户行
	 * 参 数 ：@param jsonObject
	 * 参 数 ：@return 返 回 ArrayList<CustomerDto>
	 */
	public ArrayList<CustomerDto> parseListCustomerDto(String jsonObject) {
		// Uses a local date-only Gson like parseMemberRecycle, and an empty result skips parsing.
		ArrayList<CustomerDto> list = new ArrayList<CustomerDto>();
		try {
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
			String result=new JSONObject(jsonObject).optString("result");
			if (!TextUtils.isEmpty(result)) {
				JsonParser parse = new JsonParser();
				JsonArray Jarray = parse.parse(result).getAsJsonArray();
				Iterator it = Jarray.iterator();
				while (it.hasNext()) {
					JsonElement json = (JsonElement) it.next();
					CustomerDto customerDto = gson.fromJson(json,CustomerDto.class);
					list.add(customerDto);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * 函数 ：parseListCustomerHfDto
	 * 功 用   客户跟进列表
	 * 参 数 ：@param jsonObject
	 * 参 数 ：@return 返 回 ArrayList<CustomerHfDto>
	 */
	public ArrayList<CustomerHfDto> parseListCustomerHfDto(String jsonObject) {
		// Same as parseListCustomerDto but maps follow-up records to CustomerHfDto, also with a
		// date-only local Gson.
		ArrayList<CustomerHfDto> list = new ArrayList<CustomerHfDto>();
		try {
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
			String result=new JSONObject(jsonObject).optString("result");
			if (!TextUtils.isEmpty(result)) {
				JsonParser parse = new JsonParser();
				JsonArray Jarray = parse.parse(result).getAsJsonArray();
				Iterator it = Jarray.iterator();
				while (it.hasNext()) {
					JsonElement json = (JsonElement) it.next();
					CustomerHfDto customerDto = gson.fromJson(json,CustomerHfDto.class);
					list.add(customerDto);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public CustomerDto parseCustomerDto(String jsonObject) {
		// Date-only local Gson again; a JSONException returns the empty CustomerDto created first.
		CustomerDto customerDto=new CustomerDto();
		try {
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
			String result=new JSONObject(jsonObject).getString("result");
			customerDto=gson.fromJson(result, CustomerDto.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return customerDto;
	}
	
	public ResponseBean parseResponseBean(String result){
		// Status mirrors the code, and the message is copied only for non-zero codes. code starts
		// as "1", so malformed text gives status "1" with the local error info. If the code is
		// read but the message is missing, {"code":"3"} gives status "3" and info 本地json解析异常.
		ResponseBean responseBean=new ResponseBean();
		String code = "1";
		CYLog.i("QQCY", "保存客户登记表结果：" + result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			code=jsonObject.getString("code");
			if(code.equals("0")){
				responseBean.setStatus(code);
			}else{
				responseBean.setStatus(code);
				responseBean.setInfo(jsonObject.getString("message"));
			}
				
		} catch (JSONException e) {
			responseBean.setStatus(code);
			responseBean.setInfo("本地json解析异常");
			e.printStackTrace();
		}
		return responseBean;
	}
	
	/**
	 * 函数 ：parseEmployeeWorkingStateList 
	 * 功 用   解析员工工作状态
	 * 参 数 ：@param response
	 * 参 数 ：@return 返 回 EmployeeWorkingStateList
	 */
	public EmployeeWorkingStateList parseEmployeeWorkingStateList(String response) {
		// Uses the same wrapped-or-bare rule as parseVehicleBrand, but maps the whole result to
		// one object. Any failure returns the empty instance created first; empty text makes Gson
		// return null, which replaces it.
		EmployeeWorkingStateList data = new EmployeeWorkingStateList();
		try {
			String result;
			if (response.contains("code")) {
				result = new JSONObject(response).optString("result");
			} else {
				result = response;
			}
			data = gson.fromJson(result, EmployeeWorkingStateList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
}
