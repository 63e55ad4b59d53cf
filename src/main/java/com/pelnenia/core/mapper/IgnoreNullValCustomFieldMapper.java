/*
 * Dozer field hook that reports null, empty and literal "null" text values as mapped, so Dozer
 * skips them and the destination keeps its current value.
 */
package com.pelnenia.core.mapper;

import org.dozer.CustomFieldMapper;
import org.dozer.classmap.ClassMap;
import org.dozer.fieldmap.FieldMap;

/**
 * 继承自定义属性转换类，用于忽略值为null属性的转换
 * 
 */
public class IgnoreNullValCustomFieldMapper implements CustomFieldMapper {

	public boolean mapField(Object source, Object destination,
			Object sourceFieldValue, ClassMap classMap, FieldMap fieldMapping) {
		if (sourceFieldValue == null || "null".equals(sourceFieldValue)|| "".equals(sourceFieldValue)) {
			return true;
		}
		return false;
	}

}
