package com.pelnenia.core.modules.persistence.query;

import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.persistence.PageUtils;
import com.pelnenia.core.modules.persistence.filter.FilterCondition;
import com.google.common.collect.Lists;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.TypedQuery;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;

/**
 *
 * JPQL 分页查询工具。
 *
 */
public class JpqlSearchUtils {

	public static final String DAFAULT_DATE_FORMAT = "yyyy-MM-dd";
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(DAFAULT_DATE_FORMAT);

	// 排序字段及查询条件字段只允许属性路径，防止拼接进 JPQL 的内容被注入
	private static final Pattern SORT_FIELD_PATTERN = Pattern.compile("[\\w.]+");

	/**
	 * 设置查询条件和排序条件，例如参数 "filter_EQ_manager.name" 生成条件 manager.name = ?，
	 * 查询结束后关闭EntityManager
	 * 
	 * @param em
	 * @param searchQl
	 *            查询语句
	 * @param countQl
	 *            查询总条数语句
	 * @param searchFilter
	 * @param clazz
	 * @return
	 */
	public static <T> Page<T> searchPage(EntityManager em, String searchQl, String countQl,
			SearchFilter searchFilter, Class<T> clazz) {
		return searchPage(em, searchQl, countQl, searchFilter, clazz, true);
	}

	/**
	 * 设置查询条件和排序条件，例如参数 "filter_EQ_manager.name" 生成条件 manager.name = ?
	 * 
	 * @param em
	 * @param searchQl
	 *            查询语句
	 * @param countQl
	 *            查询总条数语句
	 * @param searchFilter
	 * @param clazz
	 * @param closeEntityManager
	 *            是否关闭EntityManager
	 * @return
	 */
	public static <T> Page<T> searchPage(EntityManager em, String searchQl, String countQl,
			SearchFilter searchFilter, Class<T> clazz, boolean closeEntityManager) {
		// Holds only the generated conditions, each starting with " and ", so searchQl and countQl
		// must already end in a where clause these can extend. The same text goes into both
		// queries, so their parameter positions stay identical.
		StringBuffer sb = new StringBuffer();
		try {

			Map<String, Object> filters = searchFilter.getParams();

			List<Object> paraValue = Lists.newArrayList();
			if (filters != null && filters.size() > 0) {
				// Next positional parameter number. It must rise once per value added to
				// paraValue, because the binding loop below binds paraValue in order starting at
				// 1. NULL and NNULL add no value, so they leave it unchanged.
				int i = 1;
				for (Map.Entry<String, Object> entry : filters.entrySet()) {
					String key = entry.getKey();
					Object value = entry.getValue();
					FilterCondition filter = FilterCondition.parseFilter(key, value);
					if (filter != null) {
						String fieldNames[] = filter.fieldName;
						for (String fieldName : fieldNames) {
							// A name made of anything other than letters, digits, underscores and
							// dots is skipped without error. It adds neither a condition nor a
							// parameter.
							if (fieldName == null || !SORT_FIELD_PATTERN.matcher(fieldName).matches()) {
								continue;
							}
							sb.append(" and ");
							Object val;
							switch (filter.operator) {
								case EQ:
									sb.append(fieldName).append(" =?").append(i);
									val = getSingleRealData(filter.value, filter.fieldPattern);
									paraValue.add(val);
									i++;
									break;
								case NE:
									sb.append(fieldName).append(" <>?").append(i);
									val = getSingleRealData(filter.value, filter.fieldPattern);
									paraValue.add(val);
									i++;
									break;
								case LIKE:
									sb.append(fieldName).append(" like ?").append(i);
									paraValue.add("%" + filter.value.toString() + "%");
									i++;
									break;
								case RLIKE:
									sb.append(fieldName).append(" like ?").append(i);
									paraValue.add("%" + filter.value.toString());
									i++;
									break;
								case LLIKE:
									sb.append(fieldName).append(" like ?").append(i);
									paraValue.add(filter.value.toString() + "%");
									i++;
									break;
								case NULL:
									sb.append(fieldName).append(" is null");
									break;
								case NNULL:
									sb.append(fieldName).append(" is not null");
									break;
								case GT:
									sb.append(fieldName).append(" >?").append(i);
									val = getSingleRealData(filter.value, filter.fieldPattern);
									paraValue.add(val);
									i++;
									break;
								case LT:
									sb.append(fieldName).append(" <?").append(i);
									val = getSingleRealData(filter.value, filter.fieldPattern);
									paraValue.add(val);
									i++;
									break;
								case GTE:
									sb.append(fieldName).append(" >=?").append(i);
									val = getSingleRealData(filter.value, filter.fieldPattern);
									paraValue.add(val);
									i++;
									break;
								case LTE:
									sb.append(fieldName).append(" <=?").append(i);
									val = getSingleRealData(filter.value, filter.fieldPattern);
									paraValue.add(val);
									i++;
									break;
								case IN:
									sb.append(fieldName).append(" in ?").append(i);
									// A string is split on commas into a list of strings.
									// fieldPattern is not applied here, so the values stay
									// strings.
									if (filter.value instanceof String) {
										String[] t = ((String) filter.value).split(",");
										paraValue.add(Arrays.asList(t));
									} else {
										paraValue.add(filter.value);
									}

									i++;
									break;
								case BETWEEN:
									// Takes two positions: with i = 3 this gives "between ?3 and
									// ?4". The value needs at least two comma-separated parts, and
									// any parts after the second are ignored.
									sb.append(fieldName).append(" between ?").append(i);
									i++;
									sb.append(" and ?").append(i);
									Object[] t = getMultiRealData(filter.value, filter.fieldPattern);
									paraValue.add(t[0]);
									paraValue.add(t[1]);
									i++;
									break;
								case LIKEOR:
									// Any one of the comma-separated values: "ab,cd" with i = 3
									// gives (field like ?3 or field like ?4).
									String[] likes = filter.value.toString().split(",");
									sb.append("(");
									for (int k = 0; k < likes.length; k++) {
										if (k > 0) {
											sb.append(" or ");
										}
										sb.append(fieldName).append(" like ?").append(i);
										paraValue.add("%" + likes[k] + "%");
										i++;
									}
									sb.append(")");
									break;
								default:
									sb.setLength(sb.length() - " and ".length());
									break;
							}
						}
					}
				}
			}

			String orderBy;
			String sortField = searchFilter.getSortField();
			String sortDir = searchFilter.getSortDir();
			// An unmatched field, or a direction other than asc or desc in any case, drops the
			// ordering instead of failing.
			if (StringUtils.isNotBlank(sortField) && StringUtils.isNotBlank(sortDir)
					&& SORT_FIELD_PATTERN.matcher(sortField).matches()
					&& ("asc".equalsIgnoreCase(sortDir) || "desc".equalsIgnoreCase(sortDir))) {
				orderBy = " order by " + sortField + " " + sortDir;
			} else {
				orderBy = "";
			}
			// create query

			TypedQuery<T> query = em.createQuery(searchQl + sb.toString() + orderBy, clazz);
			// The count query takes the same conditions but no order by.
			Query countQuery = em.createQuery(countQl + sb.toString());

			int index = 1;
			for (Object obj : paraValue) {
				query.setParameter(index, obj);
				countQuery.setParameter(index, obj);
				index++;

			}

			// countQl must select a count, which JPQL returns as Long. Any other result type fails
			// this cast.
			Long count = (Long) countQuery.getSingleResult();
			List<T> result;
			if (count != null && count > 0) {
				// Page numbers start at 1: page 3 with size 10 starts at row 20.
				query.setFirstResult((searchFilter.getPage() - 1) * searchFilter.getSize());
				query.setMaxResults(searchFilter.getSize());
				result = query.getResultList();
			} else {
				result = Lists.newArrayList();
			}

			PageRequest pageable = PageUtils.buildPageRequest(searchFilter.getPage(), searchFilter.getSize(),
					searchFilter.getSortField(), searchFilter.getSortDir());
			Page<T> page = new PageImpl<T>(result, pageable, count);
			return page;

		} finally {
			// Runs on failure too. With the overload that defaults to true, the caller must not
			// use em afterwards.
			if (closeEntityManager)
				em.close();
		}
	}

	private static Object getSingleRealData(Object oldVal, FilterCondition.DateTypePattern pattern) {
		Object newObj = null;
		// Without a pattern the value is bound unchanged. The numeric patterns throw
		// NumberFormatException on text that is not a number.
		if (pattern == null) {
			newObj = oldVal;
		} else {
			switch (pattern) {
				case D:
					newObj = Double.parseDouble(oldVal.toString());
					break;
				case I:
					newObj = Integer.parseInt(oldVal.toString());
					break;
				case F:
					newObj = Float.parseFloat(oldVal.toString());
					break;
				case yyyy_MM_dd:
					newObj = getDateByPattern(pattern, oldVal.toString());
					break;
				default:
					break;
			}
		}
		return newObj;
	}

	private static Object[] getMultiRealData(Object oldVal, FilterCondition.DateTypePattern pattern) {
		Object[] newObj = null;
		// The value must be a String. Without a pattern, the raw split strings are returned.
		String[] t = ((String) oldVal).split(",");
		if (pattern == null) {
			newObj = t;
		} else {
			switch (pattern) {
				case D:
					newObj = new Double[t.length];
					for (int i = 0; i < t.length; i++) {
						newObj[i] = Double.parseDouble(t[i]);
					}
					break;
				case I:
					newObj = new Integer[t.length];
					for (int i = 0; i < t.length; i++) {
						newObj[i] = Integer.parseInt(t[i]);
					}
					break;
				case F:
					newObj = new Float[t.length];
					for (int i = 0; i < t.length; i++) {
						newObj[i] = Float.parseFloat(t[i]);
					}
					break;
				case yyyy_MM_dd:
					newObj = new Date[t.length];
					for (int i = 0; i < t.length; i++) {
						newObj[i] = getDateByPattern(pattern, t[i]);
					}
					break;
				default:
					break;
			}
		}
		return newObj;
	}

	private static Date getDateByPattern(FilterCondition.DateTypePattern pattern, String date) {
		Date result = null;
		try {
			if (pattern != null) {
				// The enum name yyyy_MM_dd becomes the format "yyyy-MM-dd".
				String tmpPattern = StringUtils.replace(pattern.toString(), "_", "-");
				SimpleDateFormat df = new SimpleDateFormat(tmpPattern);
				result = df.parse(date);
			} else {
				result = dateFormat.parse(date);
			}
		} catch (ParseException e) {
			// A bad date is only printed. null is returned and bound as the parameter.
			e.printStackTrace();
		}
		return result;
	}
}
