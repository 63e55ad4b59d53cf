package com.pelnenia.core.mapper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Collection;

/**
 * Object to JSON and back with Jackson. Properties that the target class lacks are skipped, so a
 * value can be converted to another DTO type through its JSON.
 */
public class JsonMapper {

	private static final JsonMapper DEFAULT_MAPPER = new JsonMapper();

	private final ObjectMapper mapper;

	public JsonMapper() {
		mapper = new ObjectMapper();
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	public static JsonMapper defaultMapper() {
		return DEFAULT_MAPPER;
	}

	public String toJson(Object object) {
		try {
			return mapper.writeValueAsString(object);
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot write as JSON: " + object, e);
		}
	}

	public <T> T fromJson(String json, Class<T> clazz) {
		try {
			return mapper.readValue(json, clazz);
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot read JSON as " + clazz.getName() + ": " + json, e);
		}
	}

	public <T> T fromJson(String json, JavaType javaType) {
		try {
			return mapper.readValue(json, javaType);
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot read JSON as " + javaType + ": " + json, e);
		}
	}

	/**
	 * The type of a collection of elementClass, for fromJson, e.g. List of a DTO.
	 */
	public JavaType contructCollectionType(Class<? extends Collection> collectionClass, Class<?> elementClass) {
		return mapper.getTypeFactory().constructCollectionType(collectionClass, elementClass);
	}
}
