package com.pelnenia.core.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.dozer.DozerBeanMapper;
import org.dozer.Mapper;

/**
 * Bean to bean copying with Dozer (entity to DTO), lazy associations included.
 */
public class BeanMapper {

	private static Mapper dozer = new DozerBeanMapper();

	public static <T> List<T> mapList(Collection<?> sourceList, Class<T> destinationClass) {
		List<T> destinationList = new ArrayList<T>();
		for (Object source : sourceList) {
			destinationList.add(dozer.map(source, destinationClass));
		}
		return destinationList;
	}
}
