package com.pelnenia.core.modules.web;

import com.pelnenia.core.modules.entity.dto.SearchFilter;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;

/**
 * Request helpers for the web layer.
 */
public class Servlets {

	/**
	 * Builds a SearchFilter from the request: each parameter named prefix + key with a non-blank
	 * value becomes the filter key (e.g. filter_EQ_name=a gives EQ_name=a; several values stay an
	 * array); pageNumber, pageSize, sortField and sortDir (the names PageUtils reads) set paging
	 * and sorting. With fromSession, the filter is kept in the session per page and prefix, and a
	 * request without the searchFlagName parameter (not a search submit) gets the kept one back.
	 */
	public static SearchFilter getSearchFilter(HttpServletRequest request, String prefix, String searchFlagName,
			boolean fromSession) {
		String sessionKey = request.getRequestURI() + "#" + prefix;
		if (fromSession && request.getParameter(searchFlagName) == null) {
			HttpSession session = request.getSession(false);
			Object kept = session != null ? session.getAttribute(sessionKey) : null;
			if (kept instanceof SearchFilter) {
				return (SearchFilter) kept;
			}
		}
		SearchFilter filter = new SearchFilter();
		filter.setPrefix(prefix);
		Enumeration<String> names = request.getParameterNames();
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			if (name.startsWith(prefix)) {
				String[] values = request.getParameterValues(name);
				if (values == null || values.length == 0) {
					continue;
				}
				if (values.length == 1) {
					if (StringUtils.isNotBlank(values[0])) {
						filter.addFilter(name.substring(prefix.length()), values[0]);
					}
				} else {
					filter.addFilter(name.substring(prefix.length()), values);
				}
			}
		}
		String page = request.getParameter("pageNumber");
		if (StringUtils.isNotBlank(page)) {
			filter.setPage(Integer.parseInt(page));
		}
		String size = request.getParameter("pageSize");
		if (StringUtils.isNotBlank(size)) {
			filter.setSize(Integer.parseInt(size));
		}
		filter.setSortField(request.getParameter("sortField"));
		filter.setSortDir(request.getParameter("sortDir"));
		if (fromSession) {
			request.getSession().setAttribute(sessionKey, filter);
		}
		return filter;
	}
}
