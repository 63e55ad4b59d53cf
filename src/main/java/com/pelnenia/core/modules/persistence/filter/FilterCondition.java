/*
 * Parses a filter key of the form [LOGIC_]OPERATOR[pattern]_field into logic, operator, optional
 * date pattern, field names and value for query code to turn into predicates.
 */
package com.pelnenia.core.modules.persistence.filter;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * description: 过滤条件对象
 */
public class FilterCondition {
	public static final String SPLIT = "_";

	/****** SQL逻辑运算符 ************/
	public static enum Logic {
		AND, OR;
	}

	public static enum Operator {
		EQ, // equal = 
		NE, // not equal <>
		LIKE, // like %value%
		RLIKE, // like %value
		LLIKE, // like value%
		LIKEOR, // 多个值的like条件以or连接

		NULL, NNULL, // IS NULL IS NOT NULL
		GT, LT, GTE, LTE, // greater than less than great than(>,<,>=,<=)
		IN, BETWEEN;
	}

	// 时间模式格式化
	public static enum DateTypePattern {
		D, I, F, yyyy_MM_dd;
	}

	public Logic logic;

	public String[] fieldName;

	public DateTypePattern fieldPattern;
	
	public Object value;

	public Operator operator;

	public static FilterCondition parseFilter(String key, Object value) {
		FilterCondition filter = null;
		// String.valueOf turns null into "null", which is not blank, so only empty or whitespace
		// text skips the key.
		if (StringUtils.isNotBlank(String.valueOf(value))) {
			int count = StringUtils.countMatches(key, SPLIT);
			// "EQ_status" has one underscore and gets AND_ prepended; a field name containing an
			// underscore changes the count and breaks parsing.
			if (count == 0 || count > 2) {
				throw new IllegalArgumentException(key + " 查询条件名称无效！");
			} else if (count == 1) {
				// Operator、FieldName
				key =Logic.AND + SPLIT+ key;
			}
			String[] names = StringUtils.split(key, SPLIT);
			Logic logic =Logic.valueOf(names[0]);
			DateTypePattern dp = null;
			String pattern = StringUtils.substringBetween(names[1], "[", "]");
			if (StringUtils.isNotBlank(pattern)) {
				// The pattern is written with dashes, e.g. "GTE[yyyy-MM-dd]_createTime" maps to
				// yyyy_MM_dd; unknown names make valueOf throw IllegalArgumentException.
				dp = DateTypePattern.valueOf(StringUtils.replace(pattern, "-", "_"));
			}
			Operator operator = Operator.valueOf(StringUtils.substringBefore(names[1], "["));
			// Several fields may sit in brackets: "[name,code]" becomes ",name,code]", then
			// "name,code" once the end bracket and leading comma go.
			String fieldName = StringUtils.removeEnd(StringUtils.replace(names[2], "[", ","), "]");
			if (fieldName.startsWith(",")) {
				fieldName = StringUtils.removeStart(fieldName, ",");
			}
			 filter = new FilterCondition(logic, fieldName.split(","), dp, operator,value);
		}
		
		return filter;
	}

	public FilterCondition(Logic logic, String[] fieldName, DateTypePattern pattern, Operator operator, Object value) {
		this.logic = logic;
		this.fieldName = fieldName;
		this.fieldPattern = pattern;
		this.value = value;
		this.operator = operator;
	}

}
