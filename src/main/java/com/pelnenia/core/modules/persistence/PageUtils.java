/*
 * Builds Spring Data PageRequest objects from 1-based page numbers and comma-separated sort text,
 * falling back to static defaults for page size and sort. initPage may overwrite those defaults
 * once, and every buildPageRequest variant turns the page number into Spring's 0-based index.
 */
package com.pelnenia.core.modules.persistence;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;

/**
 * 用于构建PageRequest
 */
public class PageUtils {
	private static  boolean inited = false;
	private static int defaultPageSize = 15;
	private static String defaultPageSizes = "12,15,20,30,50,100,200";
	private static String defaultSort ="id";
	private static String defaultOrderBy= "desc";//desc asc
	/**
	 * 
	* @Description:  初始化分页参数
	* @param pageSize
	* @param pageSizeOptional  分页大小的可选值
	* @param sort 默认排序字段
	* @param order 默认排序规则
	* @return void
	 */
	public static void initPage(int pageSize,String pageSizeOptional,String sort,String order){
		// Only the first call takes effect; later calls are ignored even with different values,
		// and zero or blank arguments keep the built-in defaults.
		if(!inited){
			if(pageSize!=0){
				defaultPageSize = pageSize;
			}
			if (StringUtils.isNotBlank(pageSizeOptional)) {
				defaultPageSizes = pageSizeOptional;
			}
			if (StringUtils.isNotBlank(sort)) {
				defaultSort = sort;
			}
			if (StringUtils.isNotBlank(order)) {
				defaultOrderBy = order;
			}
			inited = true;
		}
	}

	/**
	 * @param pageNumber 当前页数,从1开始
	 * @param pageSize 每页记录数
	 * @param sortField 排序字段，可以为多个字段,为空使用默认值defaultSort
	 * @param sortDir 排序方向，可以为多个
	 */
	public static PageRequest buildPageRequest(int pageNumber, int pageSize, String sortField,String sortDir) {
		Sort sort =getSort(sortField, sortDir);
		if (sort == null) {
			// With no sort field given, sorting falls back to defaultSort in defaultOrderBy
			// direction, id descending unless initPage changed them.
			sort = new Sort(Sort.Direction.fromString(defaultOrderBy), defaultSort);
		}
		// Page 1 becomes index 0; Spring rejects a negative index, so pageNumber must be at least
		// 1.
		return new PageRequest(pageNumber -1, pageSize, sort);
	}
	public static PageRequest buildPageRequest(int pageNumber, int pageSize, Sort sort) {
		return new PageRequest(pageNumber -1, pageSize, sort);
	}

	public static PageRequest buildPageRequest(HttpServletRequest request, Sort sort) {
		String pNumber = request.getParameter("pageNumber");
		String pSize = request.getParameter("pageSize");
		int pageNumber = 1;
		int pageSize = defaultPageSize;
		// Non-numeric pageNumber or pageSize text makes Integer.parseInt throw
		// NumberFormatException.
		if (StringUtils.isNotBlank(pNumber))
			pageNumber = Integer.parseInt(pNumber);

		if (StringUtils.isNotBlank(pSize))
			pageSize = Integer.parseInt(pSize);

		String sortField =request.getParameter("sortField");
		String sortDir=request.getParameter("sortDir");
		Sort sort1 = getSort(sortField, sortDir);
		if(sort1==null){
			sort1= new Sort(Sort.Direction.fromString(defaultOrderBy), defaultSort);
		}
		return new PageRequest(pageNumber -1, pageSize,sort1);
	}

	/**
	 * 
	* @Description: 获取定义的分页大小可选配置
	* @return  String
	 */
	public static String getDefaultPageSizes() {
		return defaultPageSizes;
	}

	/**
	 * 
	* @Description: 获取定义的分页大小
	* @return  int
	 */
	public static int getDefaultPageSize() {
		return defaultPageSize;
	}
	/**
	 * 
	* @Description: 通过字段排序
	* @param sortField
	* @param sortDir
	* @return Sort
	 */
	public static Sort getSort(String sortField,String sortDir) {
		Sort sort=null;
		if (StringUtils.isNotBlank(sortField)) {
			String[] fields = sortField.split(",");
			if(StringUtils.isNotBlank(sortDir)){
				String[] dirs =sortDir.split(",");
				// One direction applies to every field: "name,age" with "desc" sorts both
				// descending.
				if (dirs.length == 1) {
					sort = new Sort(Sort.Direction.fromString(dirs[0]), fields);
				} else {
					// Otherwise directions pair with fields by index: "name,age" with "asc,desc"
					// gives name ascending then age descending; sortDir needs at least as many
					// entries as sortField.
					for (int i = 0; i < fields.length; i++) {
						if (i == 0)
							sort = new Sort(Sort.Direction.fromString(dirs[i]), fields[i]);
						else
							sort = sort.and(new Sort(Sort.Direction.fromString(dirs[i]), fields[i]));
					}
				}
			}else{
				// No direction given, so Spring's default ascending order is used.
				sort = new Sort(fields);
			}
		}
		return sort;
	}
}
