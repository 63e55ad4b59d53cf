/*
 * Builds Volley Request objects for customer, follow-up visit, statistics and stock-vehicle
 * endpoints of a remote data service whose base address is QqyUrlConstants.HTTPURL. Each static
 * method puts its arguments into a parameter map or takes a DTO as is, picks the result class the
 * reply is parsed into, and wraps these with the caller's actionId and listener in a
 * JsonObjectRequest. Two constructor forms are used: one is given Method.GET and a parameter map,
 * the other gets no method argument and takes the map or DTO as its payload. No method sends
 * anything; the caller must add the returned Request to a Volley RequestQueue. The
 * findCustomerByFilter overloads all funnel into the ten-argument version, which turns a numeric
 * list type into status filters.
 */
package com.taltalia.common.request;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.taltalia.base.BaseResult;
import com.taltalia.base.JsonObjectRequest;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.model.DictionaryItemResult;
import com.taltalia.registform.config.model.XccycActionConfigResult;
import com.taltalia.registform.config.model.XccycConfigResult;
import com.taltalia.registform.model.CYCTypeResult;
import com.taltalia.registform.model.CustomerAnalyzeInfoResult;
import com.taltalia.registform.model.CustomerCallbackResult;
import com.taltalia.registform.model.CustomerDtoResult;
import com.taltalia.registform.model.CustomerGraphicsResult;
import com.taltalia.registform.model.CustomerKVListResult;
import com.taltalia.registform.model.CustomerListDtoResult;
import com.taltalia.registform.model.CustomerMobileIndexResult;
import com.taltalia.registform.model.CustomerRightDtoResult;
import com.taltalia.registform.model.CustomerSalesRepsResult;
import com.taltalia.registform.model.CustomerSalesRepsStatResult;
import com.taltalia.registform.model.CustomerXcmListResult;
import com.taltalia.registform.model.InventoryResult;
import com.taltalia.registform.model.StockDetailResult;
import com.taltalia.registform.model.StockListResult;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerApproveDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerHfDto;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.xcm.CustomerXcmSearchDto;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields or shared state, only static factories; every call builds a new Request, and the
 * actionId argument is handed unchanged to JsonObjectRequest together with the listener.
 */
public class CustomerImp {
	
	
	
	
	/**
	 * 获取客户权限
	 * @return Request
	 */
	public static Request hasPersonMemberCustomerRight( String memberId,String businessMemberId,int actionId, ResponseLinstener linstener) {
		// Both ids travel as GET query parameters and the reply is parsed as
		// CustomerRightDtoResult; getRegistFormRights uses the same result class but sends only
		// memberId, to hasMemberCustomerRight.
		Map<String, String> params = new HashMap<>();
		params.put("memberId",memberId);
		params.put("businessMemberId",businessMemberId);
		Class<CustomerRightDtoResult> clazz = CustomerRightDtoResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/customerRest/hasPersonMemberCustomerRight";
		  Request request = new JsonObjectRequest<CustomerRightDtoResult>(
				  actionId,
				  Method.GET,
				  clazz,
				  url,
				  params, linstener);
		return request;
		}
	
	
	
	/**
	 * 获取报备客户权限
	 * @return Request
	 */
	public static Request getRegistFormRights(String memberId,int actionId,ResponseLinstener linstener) {
		// Only memberId is sent here, so the rights come from hasMemberCustomerRight rather than
		// the person-plus-business check above.
		Map<String, String> params = new HashMap<>();
		params.put("memberId", memberId);
		Class<CustomerRightDtoResult> clazz = CustomerRightDtoResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/customerRest/hasMemberCustomerRight";
		Request request = new JsonObjectRequest<CustomerRightDtoResult>(
				actionId,
				Method.GET,
				clazz,
				url,
				params,linstener);
		return request;
	}
	
	/**
	 * 保存客户
	 * @return Request
	 */
	public static Request saveCustomer(CustomerDto customerDto,int actionId,ResponseLinstener linstener) {
		// The CustomerDto itself is the payload, given to the constructor form without a method
		// argument; the reply is only a generic BaseResult.
		Class<BaseResult> clazz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/customerRest/saveCustomer";
		Request request = new JsonObjectRequest<BaseResult>(
				actionId, clazz, url,
				customerDto, linstener);
		return request;
	}
	
	
	/**线索转客户
	  * @param id
	  * @param actionId
	  * @param linstener 
	  * @return Request
	 */
	public static Request customerSuccess(String id,int actionId,ResponseLinstener linstener){
		// Switches a record's status through updateZt: zt is fixed to the MEMBER_CUSTOMER_VICTORY
		// key, and relateBridge is always sent as an empty string rather than left out.
		Map<String, Object> params = new HashMap<>();
		params.put("id", id);
		params.put("zt", KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getKey());
		params.put("relateBridge", "");
		Class<BaseResult> clazz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/customerRest/updateZt";
		Request request = new JsonObjectRequest<BaseResult>(
				actionId, clazz, url,
				params, linstener);
		return request;
		
	}
	
	
	/**
	 * 客户审核
	 * @param customerApproveDto
	 * @param actionId
	 * @param linstener
	 * @return Request
	 */
	public static Request customerVerOp(CustomerApproveDto customerApproveDto,int actionId,ResponseLinstener linstener) {
		// The approval DTO is the whole payload; nothing is added or checked before it is handed
		// to JsonObjectRequest.
		Class<BaseResult> clazz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/customerRest/approve";
		Request request = new JsonObjectRequest<BaseResult>(
				actionId, clazz, url,
				customerApproveDto, linstener);
		return request;
	}
	/**
	  * 保存客户失败
	  * @param customerId
	  * @param loseSjgmlx
	  * @param loseCljb
	  * @param loseSjgmjg
	  * @param reason
	  * @param explain
	  * @param actionId
	  * @param linstener 
	  * @return Request
	 */
	public static Request saveCustomerFailure(String vehType,String customerId,String loseSjgmlx,String loseCljb,String loseSjgmjg,String reason,String explain,int actionId,ResponseLinstener linstener) {
		// vehType is the first parameter even though the Javadoc skips it. zt is the literal "10"
		// here, while customerSellFail and customerConfigFail take the MEMBER_CUSTOMER_FAILURE key
		// for the same endpoint. customerType is fixed to customer_buy, and loseSjgmlx is always
		// put, even when null or empty.
		Map<String, Object> map = new HashMap<>();
		map.put("id",customerId);
		map.put("zt", "10");
		map.put("vehType", vehType);
		map.put("customerType", "customer_buy");
		map.put("loseSjgmlx", loseSjgmlx);
		// The four optional fields are put only when TextUtils.isEmpty is false, meaning not null
		// and not empty; an empty reason is left out of the map rather than sent as "".
		if (!TextUtils.isEmpty(loseCljb)) {
			map.put("loseCljb",loseCljb);
		}
		if (!TextUtils.isEmpty(loseSjgmjg)) {
			map.put("loseSjgmjg",loseSjgmjg);
		}
		if (!TextUtils.isEmpty(reason)) {
			map.put("reason", reason);
		}
		
		if (!TextUtils.isEmpty(explain)) {
			map.put("explain",explain);
		}
		
		Class<BaseResult> clazz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/customerRest/saveCustomerFailure";
		Request request = new JsonObjectRequest<BaseResult>(
				actionId, clazz, url,map,
				linstener);
		return request;
	}
	
	/**
	 * 客户失败
	 * @param actionId
	 * @return
	 */
	public static Request customerSellFail(String id,String explain,int actionId,ResponseLinstener linstener){
		// Posts to the same saveCustomerFailure endpoint with only id, the MEMBER_CUSTOMER_FAILURE
		// status key and explain; unlike saveCustomerFailure, explain is put even when null or
		// empty.
		Map<String, Object> map = new HashMap<>();
		map.put("id",id);
		map.put("zt", KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getKey());
		map.put("explain", explain); 
		Class<BaseResult> clazz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/customerRest/saveCustomerFailure";
		Request request = new JsonObjectRequest<BaseResult>(
				actionId, clazz, url,map,
				linstener);
		return request;
	}

	/**
	 * 客户失败
	 * @param id
	 * @param explain
	 * @param mapPe
	 * @param vehType
	 * @param actionId
	 * @param linstener
	 * @return Request
	 */
	public static Request customerConfigFail(String id,String explain,Map<String, Object> mapPe,String vehType,int actionId,ResponseLinstener linstener){
		// Starts from the same id, status and explain entries as customerSellFail and adds
		// vehType, then merges the caller's extra fields into this one map.
		Map<String, Object> map = new HashMap<>();
		map.put("id",id);
		map.put("zt", KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getKey());
		map.put("explain", explain);
		map.put("vehType", vehType);
		// putAll runs last, so a mapPe entry for id, zt, explain or vehType replaces the value set
		// above; for example mapPe holding zt of "x" sends "x" as the status. mapPe must not be
		// null, because HashMap.putAll on null throws NullPointerException.
		map.putAll(mapPe);
		Class<BaseResult> clazz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/customerRest/saveCustomerFailure";
		Request request = new JsonObjectRequest<BaseResult>(
				actionId, clazz, url,map,
				linstener);
		return request;
	}




	/**
	 * 客户查询以及列表界面情况(客户转线索的查询) 
	  * @param page
	  * @param linstener
	  * @return
	 */
	public static Request findCustomerByFilter(int page,int customerType,String vehicleType,String businessId,String memberId,Map<String,Object> filterMap,int actionId,ResponseLinstener linstener){
		// Convenience form: passes an empty cycType, which the full overload skips, and parses the
		// reply as CustomerListDtoResult.
		return findCustomerByFilter(page, customerType, vehicleType, "", businessId,memberId, filterMap, CustomerListDtoResult.class, actionId, linstener);
	}

	public static Request findCustomerByFilter(int page,int customerType,String vehicleType,String businessId,String memberId,Map<String,Object>  filterMap,Class resultClass,int actionId,ResponseLinstener linstener){
		// Same as the overload above, but the caller chooses the class the reply is parsed into.
		return findCustomerByFilter(page, customerType, vehicleType, "", businessId, memberId, filterMap, resultClass, actionId, linstener);
	}
	public static Request findCustomerByFilter(int page,int customerType,String vehicleType,String cycType,String businessId,Class resultClass,int actionId,ResponseLinstener linstener){
		// Passes an empty memberId and a null filterMap; the full overload skips both, so only
		// status, vehicle type, cycType and business filters apply.
		return findCustomerByFilter(page, customerType,vehicleType,cycType,businessId,"",null,resultClass,actionId,linstener);
	}
	
	public static Request findCustomerByFilter(int page,int customerType,String vehicleType,String cycType,String businessId,String memberId,Map<String,Object>  filterMap,Class resultClass,int actionId,ResponseLinstener linstener){
		// Full search: fills a key-prefixed parameter map (IN_, EQ_), wraps it in a SearchFilter
		// with the page number and a fixed page size, and sends that filter as the payload.
		SearchFilter searchFilter = new SearchFilter();
		Map<String,Object> map = new HashMap<>();
		// Types 10, 11 and 12 put a single status string, while 0 to 4 put Integer arrays built
		// from KeyValueEnum keys, so the IN_zt value's type depends on the case. Any other value,
		// for example 5, adds no IN_zt entry, so this method applies no status filter unless
		// filterMap supplies one.
		switch(customerType){
		case 10:
			map.put("IN_zt", "4");//审核中
			break;
		case 11:
			map.put("IN_zt","9");//退回
			break;
		case 12:
			map.put("IN_zt","14");//已释放
			break;	
		case 0:
			map.put("IN_zt", new Integer[]{KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey()});
			break;
		case 1:
			map.put("IN_zt", new Integer[]{KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey()});
			break;
			
		case 2:
		map.put("IN_zt",new Integer[]{KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey() ,KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey(),
					KeyValueEnum.MEMBER_CUSTOMER_VICTORY_APPROVE.getIntKey()});//成功状态
			break;
		case 3:
		map.put("IN_zt",new Integer[]{KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getIntKey() ,KeyValueEnum.MEMBER_CUSTOMER_FAILURE_APPROVE.getIntKey()});//失败状态
			break;
		case 4:
			map.put("IN_zt",new Integer[]{KeyValueEnum.MEMBER_CUSTOMER_GIVEUP.getIntKey() ,KeyValueEnum.MEMBER_CUSTOMER_GIVEUP_APPROVE.getIntKey()});//放弃状态
			break;
		default:
			break;
	}
		// vehicleType is always put, even when null or empty, whereas cycType, businessId and
		// memberId are skipped when empty.
		map.put("EQ_vehType", vehicleType);
		if(!TextUtils.isEmpty(cycType)){
			map.put("EQ_cycType", cycType);
		}
		if(!TextUtils.isEmpty(businessId)){
			map.put("EQ_businessMember.id", businessId);
		}
		if(!TextUtils.isEmpty(memberId)){
			// memberId is split on commas, so "a,b" becomes the array ["a","b"] under
			// IN_newMember.id, and a single id becomes a one-element array.
			map.put("IN_newMember.id", memberId.split(","));
		}
		if(filterMap != null){
			// The caller's filters merge last, so they can override any entry set above, including
			// IN_zt and EQ_vehType.
			map.putAll(filterMap);
		}
		searchFilter.setParams(map);
		searchFilter.setPage(page);
		// Every list request asks for 15 rows per page; page is passed through unchanged.
		searchFilter.setSize(15);
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/customerRest/findCustomerByFilter";
		// Uses the raw JsonObjectRequest type because resultClass is a raw Class; the parse type
		// is whatever class the caller passed.
		Request request = new JsonObjectRequest(
				actionId, resultClass, url,searchFilter, linstener);
		return request;
	}
	
	/**
	 * 目标回访列表
	 * @return Request
	 */
	public static Request findCustomerHfListByVictoryCustomerId(String customerId,int actionId,ResponseLinstener linstener) {
		// Sends customerId as a GET parameter; the Map<String,Object> is cast to raw Map, which
		// turns off the generic type check for that argument.
		Map<String, Object> params = new HashMap<>();
		params.put("customerId",customerId);
		Class<CustomerCallbackResult> clazz = CustomerCallbackResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/customerRest/findCustomerHfListByVictoryCustomerId";
		Request request = new JsonObjectRequest<CustomerCallbackResult>(
				  actionId,
				  Method.GET,
				  clazz,
				  url,
				  (Map) params, linstener);
		return request;
	}
	
	
	/**
	  * @param size
	  * @param id
	  * @param linstener
	 * @return Request
	 */
	public static Request findCustomerHfListByVictoryCustomerId(int size,String id,int actionId,ResponseLinstener linstener){
		
		// Despite sharing a name and result class with the GET overload, this one posts a
		// SearchFilter to findCustomerHfByFilter. It always asks for page 1, sorted by optime
		// ascending, so with size 20 only the 20 earliest records come back.
		SearchFilter searchFilter = new SearchFilter();
		Map<String,Object> map = new HashMap<>();
		map.put("EQ_customer.id", id);
		searchFilter.setParams(map);
		searchFilter.setPage(1);
		searchFilter.setSize(size);
		searchFilter.setSortField("optime");
		searchFilter.setSortDir("asc");
		Class<CustomerCallbackResult> clazz = CustomerCallbackResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/customerRest/findCustomerHfByFilter";
		Request request = new JsonObjectRequest<CustomerCallbackResult>(
				 actionId, clazz, url,
				 searchFilter, linstener);
		return request;
	}
	
	/**
	 * 根据id查找信息
	  * @param id
	  * @return Request
	 */
	public static Request findCustomerById(String  id,int actionId,ResponseLinstener linstener){
		// Fetches a single customer by id over GET, parsed into CustomerDtoResult; the params map
		// gets the same raw Map cast as above.
		Map<String, Object> params = new HashMap<>();
		params.put("id", id);
		Class<CustomerDtoResult> clazz = CustomerDtoResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/customerRest/findCustomerById";
		Request request = new JsonObjectRequest<CustomerDtoResult>(
				actionId,
				Method.GET,
				clazz,
				url,
				(Map) params, linstener);
		return request;
	}
	
	/**
	 * 创建目标回访
	 * @param actionId
	 * @return
	 */
	public static Request createCallback(int actionId,CustomerHfDto customerHfDto,ResponseLinstener linstener){
		// Note the argument order: actionId comes first here, while most methods in this class
		// take it just before the listener.
		Class<BaseResult> clazz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/customerRest/saveCustomerHf";
		Request request = new JsonObjectRequest<BaseResult>(
				actionId, clazz, url,
				customerHfDto, linstener);
		return request;
	}

	
	/**
	 * 客户放弃
	 * @return Request
	 */
	public static Request customerGiveUp(CustomerDto customerDto,int actionId,ResponseLinstener linstener) {
		// The give-up request sends the whole CustomerDto to saveCustomerGiveup, with nothing
		// taken out or added.
		Class<BaseResult> clazz = BaseResult.class;
		String url = QqyUrlConstants.HTTPURL
				+ "dataService/api/v1/customerRest/saveCustomerGiveup";
		Request request = new JsonObjectRequest<BaseResult>(
				actionId, clazz, url,
				customerDto, linstener);
		return request;
	}
	//字典查询
	/**车类型，交易类型
	 */ 
	public static Request findCustomerLevelDictionary(String vehType,String pageType,int actionId,ResponseLinstener responseLinstener){
		// Both vehType and pageType are always put, even when null, and sent as GET parameters.
		HashMap<String, String> map = new HashMap<>();
		map.put("vehType", vehType);
		map.put("pageType", pageType);
		Class<DictionaryItemResult>clazz=DictionaryItemResult.class;
		String url=QqyUrlConstants.HTTPURL+ "dataService/api/v1/customerRest/findCustomerLevelDictionary";
		JsonObjectRequest request=new JsonObjectRequest<>(actionId, Method.GET, clazz, url, map, responseLinstener);
		return request;
	}
	
	
	/*手机端接口*/

	/**
	 * 根据memberId获取对于的销售顾问信息
	 * @param memberId
	 * @return
	 */
	public static Request findCustomerSalesRepsByMemberId(String memberId,int actionId,ResponseLinstener responseLinstener) {
		// Looks up the sales rep records for one member over GET, parsed into
		// CustomerSalesRepsResult.
		HashMap<String, String> map = new HashMap<>();
		map.put("memberId", memberId);
		Class<CustomerSalesRepsResult> clazz = CustomerSalesRepsResult.class;
		String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/customerRest/findCustomerSalesRepsByMemberId";
		JsonObjectRequest request = new JsonObjectRequest<>(actionId, Method.GET, clazz, url, map, responseLinstener);
		return request;
	}

	/**
	 * 获取对应销售顾问的客户过程报表
	 * @param memberId
	 * @param vehType
	 * @param groupId
	 * @param type
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public static Request findCustomerSalesRepsStatistics(String memberId,String vehType,String groupId,String type,String startDate,String endDate,String cycType,int actionId,
			ResponseLinstener responseLinstener) {
		// groupId and cycType are added only when not empty; memberId, vehType, type and both
		// dates are always put as given, so the date format is whatever the caller passes. The
		// endpoint is findCustomerMobileStatistics, which differs from this method's name.
		HashMap<String, String> map = new HashMap<>();
		map.put("memberId", memberId);
		map.put("vehType",vehType);
		if(!TextUtils.isEmpty(groupId)){
			map.put("groupId", groupId);
		}
		map.put("type", type);
		map.put("startDate", startDate);
		map.put("endDate", endDate);
		if(!TextUtils.isEmpty(cycType)){
			map.put("cycType", cycType);
		}
		Class<CustomerSalesRepsStatResult> clazz = CustomerSalesRepsStatResult.class;
		String url =QqyUrlConstants.HTTPURL + "dataService/api/v1/customerRest/findCustomerMobileStatistics";
		JsonObjectRequest request = new JsonObjectRequest<>(actionId, Method.GET, clazz, url, map, responseLinstener);
		return request;
	}

	/**
	 * 首页销司，销司经理，销售顾问，在手与待处理柱状图
	 * @param memberId
	 * @param groupId
	 * @param vehType
	 * @param role
	 * @param graType
	 * @param responseLinstener
	 * @return
	 */
	public static Request findCustomerGraphics(String memberId,
			String groupId,
			String vehType,
			String role,
			String graType,
			String cycType,
			int actionId,
			ResponseLinstener responseLinstener) {
		// Unlike findCustomerSalesRepsStatistics, groupId is always put here, even when empty;
		// only cycType is optional.
		HashMap<String, String> map = new HashMap<>();
		map.put("memberId", memberId);
		map.put("groupId", groupId);
		map.put("vehType", vehType);
		map.put("role", role);
		map.put("graType", graType);
		if(!TextUtils.isEmpty(cycType)){
			map.put("cycType", cycType);
		}
		Class<CustomerGraphicsResult> clazz = CustomerGraphicsResult.class;//返回值类
		String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/customerRest/findCustomerGraphics";
		JsonObjectRequest request = new JsonObjectRequest<>(actionId, Method.GET, clazz, url, map, responseLinstener);
		return request;
	}
	/**
	 * 查询销售顾问下的跟踪，待处理客户数
	 * @param memberId
	 * @param businessMId
	 * @param linstener
	 * @return
	 */
	public static Request findPersonCustomerMobileIndex(int actionId,String memberId,String businessMId,
			ResponseLinstener linstener){
		// actionId is the first argument, and this endpoint sits under the v1_1 path, while the
		// calls just above use v1.
		HashMap<String, String> map = new HashMap<>();
		map.put("memberId", memberId);
		map.put("businessMemberId", businessMId);
		Class<CustomerMobileIndexResult> clazz = CustomerMobileIndexResult.class;//返回值类
		String url = QqyUrlConstants.HTTPURL + "dataService/api/v1_1/customerRest/findPersonCustomerMobileIndex";
		JsonObjectRequest request = new JsonObjectRequest<>(actionId, Method.GET, clazz, url, map, linstener);
		return request;
	}
	
	public static Request findPersonCustomerMobileStatIndex(String memberId,String memberIds,String businessMemberId,String vehType,String cycType,String startDate,String endDate,int actionId,ResponseLinstener linstener){
		// memberIds is sent as one string and is not split, unlike memberId in
		// findCustomerByFilter. This request uses the constructor form without a method argument
		// and sends the map as its payload, while the neighbouring statistics calls use GET.
		Map<String,Object> map = new HashMap<>();
		map.put("memberId", memberId);
		map.put("memberIds",memberIds );
		map.put("businessMemberId", businessMemberId);
		map.put("vehType", vehType);
		if(!TextUtils.isEmpty(cycType)){
			map.put("cycType", cycType);
		}
		map.put("startDate", startDate);
		map.put("endDate", endDate);
		Class<CustomerAnalyzeInfoResult> clazz = CustomerAnalyzeInfoResult.class;//返回值类
		String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/customerRest/findPersonCustomerMobileStatIndex";
		Request request = new JsonObjectRequest<CustomerAnalyzeInfoResult>(
				actionId, clazz, url,
				map, linstener);
		return request;
	}
	
	
	
	
	
	
/*	--------------------现从移动端----------------------*/
	/**
	 * 获取库存车辆显示配置(移动端)
	 * @param businessMemberId
	 * @param vehType
	 * @param linstener
	 * @return
	 */
	public static Request findCustomcycConfig(String businessMemberId,String vehType,String cycType,int actionId,ResponseLinstener linstener){
		// cycType is always put here, even when empty, while findXcmVehicleBrandByVehType adds it
		// only when it is not empty.
		HashMap<String, String> map = new HashMap<>();
		map.put("businessMemberId", businessMemberId);
		map.put("vehType", vehType);
		map.put("cycType", cycType);
		Class<XccycConfigResult> clazz = XccycConfigResult.class;//返回值类
		String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/customerRest/findCustomcycConfig";
		JsonObjectRequest request = new JsonObjectRequest<>(actionId, Method.GET, clazz, url, map, linstener);
		return request;
	}
	
	/**
	 * 根据客户cycType获取库存车辆权限(移动端
	 * @param customerId
	 * @param type
	 * @param actionId
	 * @param linstener
	 * @return
	 */
	public static Request findCustomcycActionConfig(String customerId,String type,int actionId,ResponseLinstener linstener){
		// Sends customerId and type as GET parameters; the reply is parsed as
		// XccycActionConfigResult.
		HashMap<String, String> map = new HashMap<>();
		map.put("customerId", customerId);
		map.put("type", type);
		Class<XccycActionConfigResult> clazz = XccycActionConfigResult.class;//返回值类
		String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/customerRest/findCustomcycActionConfig";
		JsonObjectRequest request = new JsonObjectRequest<>(actionId, Method.GET, clazz, url, map, linstener);
		return request;
	}
	//-----------------库存车辆列表------------
	/**
	 * 根据车辆类型获取品牌信息(移动端)
	 * @param businessMemberId
	 * @param vehType
	 * @param actionId
	 * @param linstener
	 * @return
	 */
	public static Request findXcmVehicleBrandByVehType(String businessMemberId,String vehType,String cycType,int actionId,ResponseLinstener linstener){
		// Brand list for one vehicle type, from the v1_1 path; cycType is added only when it is
		// not empty.
		HashMap<String, String> map = new HashMap<>();
		map.put("businessMemberId", businessMemberId);
		map.put("vehType", vehType);
		if(!TextUtils.isEmpty(cycType)){
			map.put("cycType", cycType);
		}
		Class<CustomerKVListResult> clazz = CustomerKVListResult.class;//返回值类
		String url = QqyUrlConstants.HTTPURL + "dataService/api/v1_1/customerRest/findXcmVehicleBrandByVehType";
		JsonObjectRequest request = new JsonObjectRequest<>(actionId, Method.GET, clazz, url, map, linstener);
		return request;
	}
	/**
	 * 车辆款式
	 * @return Request
	 */
	public static Request findXcmVehicleDictByBrandId(String brandId,String businessMemberId,int actionId,ResponseLinstener linstener){
		// Both ids are always put and sent over GET; the reply is a CustomerXcmListResult.
		HashMap<String, String> map = new HashMap<>();
		map.put("brandId", brandId);
		map.put("businessMemberId", businessMemberId);
		Class<CustomerXcmListResult> clazz = CustomerXcmListResult.class;//返回值类
		String url = QqyUrlConstants.HTTPURL + "dataService/api/v1_1/customerRest/findXcmVehicleDictByBrandId";
		JsonObjectRequest request = new JsonObjectRequest<>(actionId, Method.GET, clazz, url, map, linstener);
		return request;
	}
	/**
	 * 车辆数量
	 * @return Request
	 */
	public static Request findXcmVehicleCount(String businessMemberId,String brandId,Map<String,String> mapOther,int actionId,ResponseLinstener linstener){
		// mapOther is merged after brandId and businessMemberId, so its entries can replace them,
		// and a null mapOther is skipped. Unlike the other map-based lookups here, the map goes as
		// the payload of the constructor form without a method argument.
		HashMap<String, String> map = new HashMap<>();
		map.put("brandId", brandId);
		map.put("businessMemberId", businessMemberId);
		if(mapOther != null){
			map.putAll(mapOther);
		}
		Class<InventoryResult> clazz = InventoryResult.class;
		String url = QqyUrlConstants.HTTPURL + "dataService/api/v1_1/customerRest/findXcmVehicleCount";
		JsonObjectRequest request = new JsonObjectRequest<InventoryResult>(actionId, clazz, url, map, linstener);
		return request;
	}
	/**
	 * 车辆数量
	 * @return Request
	 */
	public static Request findXcmVehicleCount(CustomerXcmSearchDto searchDto,int actionId,ResponseLinstener linstener){
		// Same endpoint and result class as the map overload, but the search DTO is the whole
		// payload.
		Class<InventoryResult> clazz = InventoryResult.class;
		String url = QqyUrlConstants.HTTPURL + "dataService/api/v1_1/customerRest/findXcmVehicleCount";
		JsonObjectRequest request = new JsonObjectRequest<InventoryResult>(actionId, clazz, url, searchDto, linstener);
		return request;
	}
	/**
	 * 查找cycType类型
	 * @return Request
	 */
	public static Request findCustomerSetXccyc(String businessMemberId,int actionId,ResponseLinstener linstener){
		// Sends only businessMemberId over GET; the reply is parsed as CYCTypeResult.
		HashMap<String, String> map = new HashMap<>();
		map.put("businessMemberId", businessMemberId);
		Class<CYCTypeResult> clazz = CYCTypeResult.class;
		String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/customerRest/findCustomerSetXccyc";//CYC
		JsonObjectRequest request = new JsonObjectRequest<>(actionId, Method.GET, clazz, url, map, linstener);
		return request;
	}
	/**
	 * 库存车辆列表
	 * @return
	 */
	public static Request findXcmVehicleViewPage(CustomerXcmSearchDto customerXcmSearchDto,int actionId,ResponseLinstener linstener){
		// The search DTO is sent as the payload, and the reply is parsed as a StockListResult
		// page.
		Class<StockListResult> clazz = StockListResult.class;
		String url = QqyUrlConstants.HTTPURL + "dataService/api/v1_1/customerRest/findXcmVehicleViewPage";
		JsonObjectRequest request = new JsonObjectRequest<>(actionId, clazz, url, 
				customerXcmSearchDto, linstener);
		return request;
	}
	/**
	 * 库存车辆详情(移动端)
	 * @param id
	 * @param vehType
	 * @param cycType
	 * @param businessMemberId
	 * @param actionId
	 * @param linstener
	 * @return
	 */
	public static Request findXcmVehicleView(String id,String vehType,String cycType,String businessMemberId,int actionId,ResponseLinstener linstener){
		// All four values are always put, even when null or empty, and sent as GET parameters; the
		// reply is a StockDetailResult.
		HashMap<String, String> map = new HashMap<>();
		map.put("id", id);
		map.put("vehType", vehType);
		map.put("cycType", cycType);
		map.put("businessMemberId", businessMemberId);
		Class<StockDetailResult> clazz = StockDetailResult.class;//返回值类
		String url = QqyUrlConstants.HTTPURL + "dataService/api/v1_1/customerRest/findXcmVehicleView";
		JsonObjectRequest request = new JsonObjectRequest<>(actionId, Method.GET, clazz, url, map, linstener);
		return request;
	}

	/**
	 * 修改客问客户名称
	 * @param id
	 * @param customerName
	 * @param phone
	 * @param actionId
	 * @param linstener
	 * @return
	 */
	public static Request updateMobileCustomer(String id,String customerName,String phone,int actionId,ResponseLinstener linstener){
		// id, customerName and phone are all put and travel as GET query parameters; the reply is
		// only a BaseResult.
		HashMap<String, String> map = new HashMap<>();
		map.put("id", id);
		map.put("customerName", customerName);
		map.put("phone", phone);
		Class<BaseResult> clazz = BaseResult.class;//返回值类
		String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/customerRest/updateMobileCustomer";
		JsonObjectRequest request = new JsonObjectRequest<>(actionId, Method.GET, clazz, url, map, linstener);
		return request;
	}
	
	
	
	


}
