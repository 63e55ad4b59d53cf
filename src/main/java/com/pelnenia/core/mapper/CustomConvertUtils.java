/*
 * Converts a list to a list of another element type by a JSON round trip through JsonMapper; a
 * list whose elements already have the target class is returned as is.
 */
package com.pelnenia.core.mapper;

import com.fasterxml.jackson.databind.JavaType;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义转换
 * 
 */
public class CustomConvertUtils {
	private static boolean regDataConvert = false;

	/**
	 * 
	 * description: 集合映射、转换 如集合内元素为Entity转化为DTO,也适用于数据间转换，依赖Json来转换，必须有默认构造函数
	 * 
	 * @param source
	 *            源数据
	 * @param clazz
	 *            转换为
	 * @return
	 */
	public static <T> List<T> covert(List<?> source, Class<T> clazz) {
		// A null or empty source returns null, not an empty list.
		List<T> result = null;
		if (source != null && source.size() > 0) {
			// Only the first element's class is checked.
			if (!clazz.equals(source.get(0).getClass())) {
				result = new ArrayList<T>();
				if (!regDataConvert) {
					regDataConvert = true;
				}
				// 类型不同时通过json转换
				JsonMapper mapper = com.pelnenia.core.mapper.JsonMapper.defaultMapper();
				JavaType jt = mapper.contructCollectionType(List.class, clazz);
				String json = JsonMapper.defaultMapper().toJson(source);
				result = mapper.fromJson(json, jt);
			} else {
				// 类型相同时直接返回源数据
				result = (List<T>) source;
			}
		}
		return result;
	}
}
