/*
 * Assembles Volley requests for the information market. They cover a paged, filtered list for
 * reception, lookups of one entry by id or by customer, a check of what can be received, a count
 * of receptions, and two saves that send a DTO. The lookups put String values into a Map and use
 * the GET constructor. The list and the saves hand a SearchFilter or DTO object to the constructor
 * without a method argument. Methods only build and return the request, and the position of
 * actionId varies: first in some, after the payload in others.
 */
package com.taltalia.common.request;

import com.android.volley.Request;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.taltalia.base.BaseStringResult;
import com.taltalia.base.JsonObjectRequest;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.infomarket.module.CanReceiveDto;
import com.taltalia.infomarket.module.CountDto;
import com.taltalia.infomarket.module.InfoMarketDetailResult;
import com.taltalia.infomarket.module.InfoMarketListResult;
import com.taltalia.infomarket.module.InformarketReceive;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberAgreementDto;

import java.util.HashMap;
import java.util.Map;

public class InfoMarketImp {

    /**
     * 根据公司会员ID、规则ID、市场类型和联系人分页查询信息市场
     */
	public static Request findByFilterForReception(int page, int size, String owner, String companyMemberId,
			String customerRulesId, String marketType, int actionId, ResponseLinstener linstener) {
		// The SearchFilter carries three separate parts: otherParams with the company, rule and
		// market keys, params with owner under LIKE_contacts, and the paging and sort settings.
		SearchFilter searchFilter = new SearchFilter();
		Map<String, Object> map = new HashMap<>();
		map.put("companyMemberId", companyMemberId);
		map.put("customerRulesId", customerRulesId);
		map.put("marketType", marketType);
		searchFilter.setOtherParams(map);

		Map<String, Object> searchmap = new HashMap<>();
		searchmap.put("LIKE_contacts", owner);
		searchFilter.setParams(searchmap);
		searchFilter.setPage(page);
		searchFilter.setSize(size);
		// Rows are ordered descending on optime, so page and size cut pages out of that ordering.
		searchFilter.setSortDir("desc");
		searchFilter.setSortField("optime");

		Request request = new JsonObjectRequest<InfoMarketListResult>(actionId, InfoMarketListResult.class,
				QqyUrlConstants.HTTPURL + "dataService/api/v1/informationMarketRest/findByFilterForReception",
				searchFilter, linstener);
		return request;
	}

	public static Request findOne(int actionId, String id, String showPhoneNumber, String marketType,
			ResponseLinstener linsener) {
		Map<String, Object> map = new HashMap<>();
		map.put("id", id);
		map.put("showPhoneNumber", showPhoneNumber);
		map.put("marketType", marketType);
		// The raw (Map) cast drops the Object value type from the map. Every value put into it in
		// this file is a String.
		Request request = new JsonObjectRequest<InfoMarketDetailResult>(actionId, Request.Method.GET,
				InfoMarketDetailResult.class, QqyUrlConstants.HTTPURL + "dataService/api/v1/informationMarketRest/findOne", (Map) map, linsener);
		return request;
	}

	public static Request findCanReceive(int actionId, String customerRulesId, String tenantId, ResponseLinstener linsener) {
		Map<String, Object> map = new HashMap<>();
		map.put("customerRulesId", customerRulesId);
		map.put("tenantId", tenantId);
		Request request = new JsonObjectRequest<CanReceiveDto>(actionId, Request.Method.GET, CanReceiveDto.class,
				QqyUrlConstants.HTTPURL + "dataService/api/v1/informationMarketRest/findCanReceive", (Map) map, linsener);
		return request;
	}

	public static Request findByCustomerId(int actionId, String id, String marketType, ResponseLinstener linsener) {
		Map<String, Object> map = new HashMap<>();
		// The id argument is sent under customerId rather than id as in findOne. The reply is
		// parsed into the same InfoMarketDetailResult type.
		map.put("customerId", id);
		map.put("marketType", marketType);
		Request request = new JsonObjectRequest<InfoMarketDetailResult>(actionId, Request.Method.GET,
				InfoMarketDetailResult.class, QqyUrlConstants.HTTPURL + "dataService/api/v1/informationMarketRest/findByCustomerId", (Map) map, linsener);
		return request;
	}

	public static Request saveReception(InformarketReceive informarketReceive, int actionId, ResponseLinstener linstener) {
		// The whole InformarketReceive object is passed as the request payload, with no fields
		// copied into a map first.
		Request request = new JsonObjectRequest<BaseStringResult>(actionId, BaseStringResult.class,
				QqyUrlConstants.HTTPURL + "dataService/api/v1/informationMarketRest/saveReception", informarketReceive, linstener);
		return request;
	}

	public static Request save(MemberAgreementDto memberAgreementDto, int actionId, ResponseLinstener linstener) {
		// Targets memberAgreementRest rather than informationMarketRest, with the
		// MemberAgreementDto as payload and a BaseStringResult reply, like saveReception.
		Request request = new JsonObjectRequest<BaseStringResult>(actionId, BaseStringResult.class,
				QqyUrlConstants.HTTPURL + "dataService/api/v1/memberAgreementRest/save", memberAgreementDto, linstener);
		return request;
	}

    /**
     * 查询抢单的数量
     * */
    public static Request findReceptionCount(String customerRulesId, String businessMemberId, int actionId, ResponseLinstener
            linstener) {
        Map<String, Object> params = new HashMap<>();
        params.put("customerRulesId", customerRulesId);
        // businessMemberId is sent under the key tenantId, the same key that findCanReceive fills
        // from its own tenantId argument.
        params.put("tenantId", businessMemberId);
        Request request = new JsonObjectRequest<CountDto>(actionId, Request.Method.GET, CountDto.class,
                QqyUrlConstants.HTTPURL + "dataService/api/v1/informationMarketRest/findReceptionCount", (Map) params, linstener);
        return request;
    }
}
