package com.pelnenia.core.modules.persistence.query;

import com.pelnenia.core.mapper.BeanMapper;
import com.pelnenia.core.mapper.IgnoreHibernateLazyMapper;
import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.persistence.PageUtils;
import com.pelnenia.core.modules.web.Servlets;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;

/**
 * JQL 查询封装类
 */
public class SearchUtil {

	/**
	 * 生成一个带查询的query对象，默认查询 SearchField以filter_开头的属性，其它属性不查询
	 * 
	 * @param request
	 * @return
	 */
	public static <T> JpaQuery<T> genJpaQuery(HttpServletRequest request) {
		// Same as fromSession false, with prefix "filter_", flag name "_searchFlag" and no default
		// sorting.
		return genJpaQuery(request, false);
	}

	/**
	 * 生成一个带查询的query对象，默认查询 SearchField以filter_开头的属性，其它属性不查询
	 * 
	 * @param request
	 * @return
	 */
	public static <T> JpaQuery<T> genJpaQuery(HttpServletRequest request, boolean fromSession) {
		return genJpaQuery(request, null, null, fromSession);
	}

	/**
	 * 生成一个带查询的query对象，默认查询 SearchField以filter_开头的属性，其它属性不查询
	 * 
	 * @param request
	 * @return
	 */
	public static <T> JpaQuery<T> genJpaQuery(HttpServletRequest request, String sortField, String sortDir) {
		return genJpaQuery(request, sortField, sortDir, false);
	}

	/**
	 * 生成一个带查询的query对象，默认查询 SearchField以filter_开头的属性，其它属性不查询
	 * 
	 * @param request
	 * @return
	 */
	public static <T> JpaQuery<T> genJpaQuery(HttpServletRequest request, String sortField, String sortDir,
			boolean fromSession) {
		return genJpaQuery(request, "filter_", sortField, sortDir, fromSession);
	}

	/**
	 * 生成一个带查询的query对象，默认查询 SearchField以prefix开头的属性，其它属性不查询
	 * 默认增加查询标志字段名称为 _searchFlag
	 * @param request
	 * @return
	 */
	public static <T> JpaQuery<T> genJpaQuery(HttpServletRequest request, String prefix, String sortField, String sortDir,
			boolean fromSession) {
		return genJpaQuery(request, prefix, sortField, sortDir, "_searchFlag", fromSession);
	}

	/**
	 * 生成一个带查询的query对象，默认查询 SearchField以prefix开头的属性，其它属性不查询
	 * 
	 * @param request
	 * @return
	 */
	public static <T> JpaQuery<T> genJpaQuery(HttpServletRequest request, String prefix, String sortField,
			String sortDir, String searchFlagName, boolean fromSession) {
		SearchFilter filter = Servlets.getSearchFilter(request, prefix, searchFlagName, fromSession);

		// Values from the request take precedence. The arguments only fill a blank sort field or
		// direction.
		if (StringUtils.isBlank(filter.getSortField())) {
			filter.setSortField(sortField);
		}
		if (StringUtils.isBlank(filter.getSortDir())) {
			filter.setSortDir(sortDir);
		}

		return new JpaQuery<T>(filter);
	}

	/**
	 * 生成一个查询query对象，不带任何查询条件
	 * 
	 * @return
	 */
	public static <T> JpaQuery<T> genJpaQuery() {
		SearchFilter filter = new SearchFilter();
		return genJpaQueryWithFilter(filter);
	}

	/**
	 * 生成一个查询query对象
	 * 
	 * @param filter
	 * @return
	 */
	public static <T> JpaQuery<T> genJpaQueryWithFilter(SearchFilter filter) {
		return new JpaQuery<T>(filter);
	}

	/**
	 * 转换 spring Page封装到PageResult 其中不拷贝延迟加载的关联关系
	 * 
	 * @param page
	 * @param filter
	 * @param clazz
	 * @return
	 */
	public static <V, T> PageResult<T> pageToPageResult(Page<V> page, SearchFilter filter, Class<T> clazz) {
		return pageToPageResult(page, filter, clazz, false);
	}

	/**
	 * 转换 spring Page封装到PageResult
	 * 
	 * 
	 * @param page
	 * @param filter
	 * @param clazz
	 * @param loadLazyData
	 *            是否加载延迟加载的数据 关联关系 map
	 * 
	 *            true 表示加载延迟加载，数据量比较大
	 * 
	 * @return
	 */
	@SuppressWarnings({ "unchecked" })
	public static <V, T> PageResult<T> pageToPageResult(Page<V> page, SearchFilter filter, Class<T> clazz,
			boolean loadLazyData) {
		PageResult<T> result = new PageResult<T>();
		List<T> dto;
		if (page != null) {
			List<V> content = page.getContent();
			// With null or empty content the result list stays unset, while the count is still
			// filled in.
			if (content != null && content.size() > 0) {
				// Only the first element's class is checked. When it already equals clazz, the
				// list is returned as is, without mapping.
				if (content.get(0).getClass() != clazz) {
					if (loadLazyData) {
						dto = BeanMapper.mapList(content, clazz);
					} else {
						dto = IgnoreHibernateLazyMapper.mapList(content, clazz);
					}
				} else {
					dto = (List<T>) content;
				}
				result.setResult(dto);
			}
			result.setCount(page.getTotalElements());
		}
		// Set even when page is null, because pageResultToPage rebuilds the page request from this
		// filter.
		result.setFilter(filter);

		return result;
	}

	/**
	 * 转换封装PageResult为Spring page. 生成Pageable，PageResult中result可能为null，此时使用空列表
	 * 
	 * @param pageResult
	 * @return
	 */
	public static <T> Page<T> pageResultToPage(PageResult<T> pageResult) {
		// Needs a non-null filter. Page, size and sorting are read from it rather than stored in
		// the result itself.
		PageRequest pageable = PageUtils.buildPageRequest(pageResult.getFilter().getPage(), pageResult.getFilter().getSize(),
				pageResult.getFilter().getSortField(), pageResult.getFilter().getSortDir());
		List<T> list = pageResult.getResult() == null ? new ArrayList<T>() : pageResult.getResult();

		Page<T> page = new PageImpl<T>(list, pageable, pageResult.getCount());
		return page;
	}
}
