/*
 * Turns a map of encoded filter keys and values into a JPA Criteria Specification: each key is
 * parsed by FilterCondition.parseFilter, each field is resolved to a path from the root or through
 * joins, getRealData converts the value for that path's Java type, and the operator picks the
 * predicate. Per-field predicates are folded into one running predicate by the condition's logic
 * each time toPredicate runs.
 */
package com.pelnenia.core.modules.persistence.query;

import com.pelnenia.core.modules.persistence.filter.FilterCondition;
import com.google.common.collect.Lists;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.jpa.domain.Specification;

/**
 * 
 * description: 构建查询 限制条件
 */
public class JpaSpecifications {
	public static final String DAFAULT_DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * 查询条件过滤.
	 * 
	 * @param filters
	 * @param clazz
	 * @return
	 */
	public static <T> Specification<T> genSearchFilter(Map<String, Object> filters, final Class<? extends T> clazz) {
		return new Specification<T>() {
			public Predicate toPredicate(Root<T> root, CriteriaQuery<?> query, CriteriaBuilder builder) {
				// conjunction() is an always-true start, so with no usable filters it adds no
				// restriction.
				Predicate predicate = builder.conjunction();
				Predicate sameRow = null;
				/**
				 * 指定了类型时，额外添加该类型作为查询根
				 */
				if (clazz != null) {
					// This adds another root to the same query, held equal to the query's own root
					// (ANDed with all the conditions below), so a row comes once and only when it is
					// of that type.
					sameRow = builder.equal(query.from(clazz), root);
				}
				if (filters != null && filters.size() > 0) {
					for (Map.Entry<String, Object> entry : filters.entrySet()) {
						String key = entry.getKey();
						Object value = entry.getValue();
						// Keys whose value is blank text yield null here and are skipped;
						// malformed keys throw IllegalArgumentException.
						FilterCondition filter = FilterCondition.parseFilter(key, value);
						if (filter != null) {
							Predicate[] tempPredicate = new Predicate[filter.fieldName.length];
							int index = 0;
							/**
							 * 字段可为简单属性，如 status，
							 * 或用.分开的关联属性，如table2.column；
							 * 只存在一个字段的OR条件直接与predicate做or
							 */
							for (String fieldName : filter.fieldName) {
								String[] names = StringUtils.split(fieldName, ".");
								Path expression = null;
								// For "dept.company.name": i=0 joins root.dept, i=1 joins that to
								// company, i=2 takes name from the last join as the path.
								int step = names.length;
								Join join = null;
								if (step == 1) {
									/**
									 * 只涉及单个表
									 */
									expression = root.get(names[0]);
								} else {
									// 依次join中间属性，最后一个属性作为查询路径
									for (int i = 0; i < step; i++) {
										// Joins use root.join's default inner type, so rows
										// without the association drop out, and each field path
										// creates its own joins, none reused.
										if (i != (step - 1)) {
											// 期望只是作为连接，不作为查询结果
											join = genJoin(root, join, names[i], i);
										} else {
											expression = join.get(names[i]);
										}
									}
								}
								Predicate temp = null;
								// Called for every operator, including NULL and NNULL, where it
								// returns null and sourceVal is not read.
								Object[] sourceVal = getRealData(expression.getJavaType(), filter.operator, filter.value,
										filter.fieldPattern);
								switch (filter.operator) {
								case EQ:
									temp = builder.equal(expression, sourceVal[0]);
									break;
								case NE:
									temp = builder.notEqual(expression, sourceVal[0]);
									break;
								case LIKE:
									// The value goes through string concatenation, so "abc"
									// becomes %abc%; wildcard characters in the value are not
									// escaped.
									temp = builder.like(expression, "%" + sourceVal[0] + "%");
									break;
								case RLIKE:
									temp = builder.like(expression, "%" + sourceVal[0]);
									break;
								case LLIKE:
									temp = builder.like(expression, sourceVal[0] + "%");
									break;
								case NULL:
									temp = builder.isNull(expression);
									break;
								case NNULL:
									temp = builder.isNotNull(expression);
									break;
								case GT:
									// GT to LTE cast the value to Comparable; Date paths get a
									// parsed Date from getRealData, other paths receive the raw
									// value.
									temp = builder.greaterThan(expression, (Comparable) sourceVal[0]);
									break;
								case LT:
									temp = builder.lessThan(expression, (Comparable) sourceVal[0]);
									break;
								case GTE:
									temp = builder.greaterThanOrEqualTo(expression, (Comparable) sourceVal[0]);
									break;
								case LTE:
									temp = builder.lessThanOrEqualTo(expression, (Comparable) sourceVal[0]);
									break;
								case IN:
									// A Collection or String[] is used as is; anything else is
									// split on commas, so "1,2,3" becomes the strings 1, 2 and 3.
									if (sourceVal[0] instanceof Collection) {
										temp = expression.in((Collection<Object>) sourceVal[0]);
									} else if (sourceVal[0] instanceof String[]) {
										temp = expression.in((String[]) sourceVal[0]);
									} else {
										temp = expression.in(sourceVal[0].toString().split(","));
									}
									break;
								case LIKEOR:
									List<Predicate> ps = Lists.newArrayList();
									String[] vals = null;
									// The value must be a String, a Collection of strings or a
									// String[]; "a,b" gives LIKE %a% OR LIKE %b%.
									if (sourceVal[0] instanceof String) {
										vals = sourceVal[0].toString().split(",");
									} else if (sourceVal[0] instanceof Collection) {
										vals = ((Collection<String>) sourceVal[0]).toArray(new String[0]);
									} else if (sourceVal[0] instanceof String[]) {
										vals =(String[]) sourceVal[0];
									}
									for (String val : vals) {
										ps.add(builder.like(expression, "%" + val + "%"));
									}
									temp = builder.or(ps.toArray(new Predicate[0]));
									break;
								case BETWEEN:
									temp = builder.between(expression, (Comparable) sourceVal[0],
											(Comparable) sourceVal[1]);
									break;
								}
								tempPredicate[index] = temp;
								index++;
							}
							switch (filter.logic) {
							case AND:
								// All field predicates of this condition must hold and are ANDed
								// onto the running predicate.
								predicate = builder.and(predicate, builder.and(tempPredicate));
								break;
							case OR:
								// With one field, OR combines the condition with everything
								// accumulated so far, so the outcome depends on map iteration
								// order; several fields are ORed together and that group is ANDed
								// on.
								if (tempPredicate.length == 1) {
									predicate = builder.or(predicate, tempPredicate[0]);
								} else {
									predicate = builder.and(predicate, builder.or(tempPredicate));
								}
								break;
							}
						}
					}
				}
				return sameRow == null ? predicate : builder.and(sameRow, predicate);
			}
		};
	}

	/**
	 * 
	 * @param clazz
	 * @param operator
	 * @param oldVal
	 *            String、Array、Collection
	 * @param pattern
	 * @return
	 */
	private static Object[] getRealData(Class<?> clazz, FilterCondition.Operator operator, Object oldVal,
			FilterCondition.DateTypePattern pattern) {
		Object[] newObj = null;
		switch (operator) {
		case NULL:
		case NNULL:
			// 不需要值
			break;
		// The value needs two comma-separated parts, e.g. "10,20" on an Integer path gives 10 and
		// 20; types other than Double, Float, Integer and Date keep both as strings.
		case BETWEEN:
			// 此处针对String类型也需要分割
			newObj = new Object[2];
			String[] temp = oldVal.toString().split(",");
			if (Double.class == clazz) {
				newObj[0] = Double.valueOf(temp[0]);
				newObj[1] = Double.valueOf(temp[1]);
			} else if (Float.class == clazz) {
				newObj[0] = Float.valueOf(temp[0]);
				newObj[1] = Float.valueOf(temp[1]);
			} else if (Integer.class == clazz) {
				newObj[0] = Integer.valueOf(temp[0]);
				newObj[1] = Integer.valueOf(temp[1]);
			} else if (Date.class == clazz) {
				newObj[0] = getDateByPattern(pattern, temp[0]);
				newObj[1] = getDateByPattern(pattern, temp[1]);
			} else {
				newObj[0] = temp[0];
				newObj[1] = temp[1];
			}

			break;
		default:
			newObj = new Object[1];
			// Only Date paths are converted here; other values pass through unchanged for the
			// operator to handle.
			if (Date.class == clazz) {
				newObj[0] = getDateByPattern(pattern, oldVal.toString());
			} else {
				newObj[0] = oldVal;
			}
			break;
		}
		return newObj;
	}

	private static Date getDateByPattern(FilterCondition.DateTypePattern pattern, String date) {
		Date result = null;
		try {
			if (pattern != null) {
				// The constant's name with underscores turned to dashes is the format, so
				// yyyy_MM_dd becomes "yyyy-MM-dd"; without a pattern that default format is used.
				String tmpPattern = StringUtils.replace(pattern.toString(), "_", "-");
				SimpleDateFormat df = new SimpleDateFormat(tmpPattern);
				result = df.parse(date);
			} else {
				result = new SimpleDateFormat(DAFAULT_DATE_FORMAT).parse(date);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 第一级从root连接，之后从上一级join连接
	 * 
	 * @param root
	 * @param join
	 * @param property
	 * @param i
	 * @return
	 */
	private static Join genJoin(Root root, Join join, String property, int i) {
		// The first segment joins from the root, later ones from the previous join, which is why i
		// is passed.
		return i == 0 ? root.join(property) : join.join(property);
	}
	
	/**
	 * Reads the first type argument of a declared field's generic type, e.g. Role for a List<Role>
	 * field; returns null when the field is missing or not parameterized.
	 */
	private static Class getFieldActualType(Class clazz, String fieldName){
		Class genericClazz = null;
		try {
			Type type = clazz.getDeclaredField(fieldName).getGenericType();
			if (type instanceof ParameterizedType) {
				ParameterizedType pt = (ParameterizedType) type;
				genericClazz = (Class) pt.getActualTypeArguments()[0];
				System.out.println(genericClazz);
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return genericClazz;
	}

	/**
	 * 
	 * 根据查询参数构建限制条件
	 * 
	 * @param params
	 * @param clazz
	 * @return
	 */
	public static <T> Specification<T> builderSpecification(Map<String, Object> params, Class<? extends T> clazz) {
		return genSearchFilter(params, clazz);
	}

	public static <T> Specification<T> builderSpecification(Map<String, Object> params) {
		return genSearchFilter(params, null);
	}

}
