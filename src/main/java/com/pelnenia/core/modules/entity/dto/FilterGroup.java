/*
 * Named bag of filter parameters with an AND or OR join, built by chained calls and stored in a
 * SearchFilter's groups.
 */
package com.pelnenia.core.modules.entity.dto;

import com.pelnenia.core.constants.Logic;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.bind.annotation.XmlRootElement;

import lombok.Getter;
import lombok.Setter;

@XmlRootElement(name = "FilterGroup", namespace = WsConstants.NS)
public class FilterGroup implements Serializable {
	@Getter
	@Setter
	private Logic logic;
	@Getter
	@Setter
	private Map<String, Object> params;

	/**
	 * Null both for a missing key and when nothing was ever added.
	 */
	public Object getParamValue(String key) {
		return params != null ? params.get(key) : null;
	}

	public FilterGroup addFilter(String key, Object value) {
		if (params == null) {
			// Created on first add; TreeMap keeps keys sorted and throws on a null key.
			params = new TreeMap();
		}
		params.put(key, value);
		return this;
	}

	public FilterGroup deleteFilter(String key) {
		if (params != null) {
			params.remove(key);
		}
		return this;
	}

	public FilterGroup emptyFilter() {
		if (params != null) {
			params.clear();
		}
		return this;
	}
}
