/*
 * Wraps a SearchFilter and lazily turns it into a Specification and a PageRequest; addFilter and
 * deleteFilter mark the query dirty, and getSpec rebuilds both before returning when dirty.
 */
package com.pelnenia.core.modules.persistence.query;

import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.persistence.PageUtils;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.domain.Specification;

/**
 * 
 * description: 使用spring-data-jpa支持的Sprcification.
 */
public class JpaQuery<T> {
	private PageRequest pageRequest; // 分页及排序相关条件，SearchFilter含分页

	private Specification<T> spec;// 限制条件

	/**
	 * Starts true, so the first getSpec builds even after setSpec, replacing the set value.
	 */
	private boolean needBuild = true;

	// 搜索过滤条件
	private SearchFilter filter;

	public JpaQuery(SearchFilter filter) {
		this.filter = filter;
	}

	public Specification<T> getSpec() {
		if (needBuild)
			build();
		return spec;
	}

	public void setSpec(Specification<T> spec) {
		this.spec = spec;
	}

	/**
	 * Does not build; it holds null until getSpec, build or setPageRequest runs, so call getSpec
	 * first.
	 */
	public PageRequest getPageRequest() {
		return pageRequest;
	}

	public void setPageRequest(PageRequest pageRequest) {
		this.pageRequest = pageRequest;
	}
	public SearchFilter getFilter() {
		return filter;
	}

	/**
	 * 
	* @Description: 添加属性过滤条件
	* @param name
	* @param val
	* @return JpaQuery<T>
	 */
	public JpaQuery<T> addFilter(String name,Object val) {
		if(filter == null){
			filter = new SearchFilter();
		}
		filter.addFilter(name, val);
		needBuild = true;
		return this;
	}
	public JpaQuery<T> deleteFilter(String name) {
		if(filter != null){
			filter.deleteFilter(name);
		}
		needBuild = true;
		return this;
	}

	/**
	 * Needs a non-null filter; a query created with null gets one only through addFilter.
	 */
	public void build() {
		// 定制查询分页的限制对象 
		this.spec = JpaSpecifications.builderSpecification(filter.getParams());
		// 定制查询分页的分页及排序对象
		this.pageRequest = PageUtils.buildPageRequest(filter.getPage(), filter.getSize(), filter.getSortField(),
				filter.getSortDir());
		needBuild = false;
	}


}
