/*
 * One page of query results with the filter that produced it and the total row count, plus
 * BasicDto's error fields.
 */
package com.pelnenia.core.modules.entity.dto;

import java.util.List;

import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 分页查询数据
 * 
 */
@XmlRootElement(name = "PageResult", namespace = WsConstants.NS)
public class PageResult<T> extends BasicDto {
	/***分页查询过滤条件*/
	private SearchFilter filter;
	/***分页结果*/
	private List<T> result;
	/***分页查询数据总数*/
	private long count = 0L;

	public SearchFilter getFilter() {
		return this.filter;
	}

	public void setFilter(SearchFilter filter) {
		this.filter = filter;
	}

	public long getCount() {
		return this.count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	/**
	 * In XML the list items sit inside a single wrapping result element.
	 */
	@XmlElementWrapper(name = "result")
	public List<T> getResult() {
		return this.result;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}
}
