/*
 * Builds a SearchFilter the way the app does, then checks it across both ends of the wire. The
 * first test checks the key layout that fastjson writes. Each condition sits under "params" with
 * its operator as a prefix, such as "EQ_n.publishMemberId", and each named group sits under
 * "filterGroup" with its logic. The second test feeds that same JSON to the server's JsonMapper
 * and checks that page, size, a condition and the group's logic and value come back.
 */
package com.pelnenia.core.modules.entity.dto;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelnenia.core.constants.Logic;
import com.pelnenia.core.mapper.JsonMapper;

import org.junit.Test;

public class SearchFilterTest {

	/** A filter as the app builds it: conditions, an OR group, page and size. */
	private SearchFilter appFilter() {
		SearchFilter filter = new SearchFilter().setPage(2).setSize(10);
		filter.eq("n.publishMemberId", "m1").like("title", "car");
		// The group's key is passed with its "EQ_" prefix already written, whereas eq and like add
		// the prefix themselves.
		filter.or("orGroup", new FilterGroup().addFilter("EQ_n.noticeType", 5));
		return filter;
	}

	@Test
	public void jsonAsTheAppSendsIt() {
		// the app serializes request objects with fastjson (base.JsonObjectRequest)
		JSONObject json = JSON.parseObject(JSON.toJSONString(appFilter()));

		assertEquals(2, json.getIntValue("page"));
		assertEquals(10, json.getIntValue("size"));
		assertEquals("m1", json.getJSONObject("params").getString("EQ_n.publishMemberId"));
		assertEquals("car", json.getJSONObject("params").getString("LIKE_title"));
		JSONObject group = json.getJSONObject("filterGroup").getJSONObject("orGroup");
		// Calling or() is what gives the group its OR logic, and it is written out as the plain
		// string "OR".
		assertEquals("OR", group.getString("logic"));
		assertEquals(5, group.getJSONObject("params").getIntValue("EQ_n.noticeType"));
	}

	@Test
	public void theServerReadsTheAppsJsonBack() {
		SearchFilter read = JsonMapper.defaultMapper().fromJson(JSON.toJSONString(appFilter()), SearchFilter.class);

		assertEquals(2, read.getPage());
		assertEquals(10, read.getSize());
		assertEquals("m1", read.getParamValue("EQ_n.publishMemberId"));
		assertEquals(Logic.OR, read.getFilterGroupByName("orGroup").getLogic());
		assertEquals(5, read.getFilterGroupByName("orGroup").getParamValue("EQ_n.noticeType"));
	}
}
