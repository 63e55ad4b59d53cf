/*
 * Dozer field hook that reports uninitialised Hibernate PersistentBag values as already mapped, so
 * Dozer copies nothing for them and does not load the lazy collection.
 */
package com.pelnenia.core.mapper;

import org.dozer.CustomFieldMapper;
import org.dozer.classmap.ClassMap;
import org.dozer.fieldmap.FieldMap;
import org.hibernate.collection.internal.PersistentBag;

/**
 * 继承自定义属性转换类，用于忽略Hibernate懒加载属性的转换
 * 
 */
public class IgnoreHibernateLazyCustomFieldMapper implements CustomFieldMapper {
	public boolean mapField(Object source, Object destination, Object sourceFieldValue, ClassMap classMap,
			FieldMap fieldMapping) {
		if (sourceFieldValue instanceof PersistentBag
				&& !((PersistentBag) sourceFieldValue).wasInitialized()) {
			return true;
		}
		return false;
	}
}
