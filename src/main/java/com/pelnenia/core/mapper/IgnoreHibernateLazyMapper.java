package com.pelnenia.core.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.dozer.DozerBeanMapper;

/**
 * Bean to bean copying with Dozer that leaves out Hibernate associations not yet loaded
 * (IgnoreHibernateLazyCustomFieldMapper), so mapping does not load them.
 */
public class IgnoreHibernateLazyMapper {

	private static DozerBeanMapper dozer = new DozerBeanMapper();

	static {
		dozer.setCustomFieldMapper(new IgnoreHibernateLazyCustomFieldMapper());
	}

	public static <T> List<T> mapList(Collection<?> sourceList, Class<T> destinationClass) {
		List<T> destinationList = new ArrayList<T>();
		for (Object source : sourceList) {
			destinationList.add(dozer.map(source, destinationClass));
		}
		return destinationList;
	}
}
