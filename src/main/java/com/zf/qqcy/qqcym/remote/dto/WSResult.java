/*
 * Wraps a web-service reply as a string status code, an optional message and a typed result, bound
 * by JAXB through its getter and setter pairs. Constructors start the code at SUCCESS, and
 * getValue and getJson read the payload back out.
 */
package com.zf.qqcy.qqcym.remote.dto;

import com.pelnenia.core.mapper.JsonMapper;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name="WSResult", namespace = WsConstants.NS)
public class WSResult<T> {
	
	/**
	 * Status codes are strings, so compare them with equals.
	 */
	public static final String SUCCESS = "0";
	public static final String CONTENT_EMPTY = "-1";
	public static final String PARAMETER_ERROR = "400";
	public static final String SYSTEM_ERROR = "500";
	public static final String SYSTEM_ERROR_MESSAGE = "Runtime unknown internal error.";
	
	private String code;

	private String message;
	
	private T result;
	
	private String json;
	
	private Class<T> clazz;
	
	public WSResult() {
		this.code = SUCCESS;
	}

	public WSResult(T result) {
		this.code = SUCCESS;
		this.result = result;
	}
	
	public WSResult(T result, Class<T> clazz) {
		this.code = SUCCESS;
		this.result = result;
		this.clazz = clazz;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	/**
	 * Bound as an arbitrary element, so after unmarshalling, the object held here need not be of
	 * the class the caller expects.
	 */
	@XmlAnyElement
	public T getResult() {
		return result;
	}
	
	/**
	 * An exact class match returns the stored object itself. Any other class, subclasses included,
	 * is copied by writing the result to JSON and reading it back into clazz. For example, a Map
	 * result asked for as MemberDto is converted this way. A null result gives null.
	 */
	public T getValue(Class<? extends  T> clazz) {
		T o = null;
		if (this.result != null) {
			if(this.result.getClass()!=clazz) {
				String json = JsonMapper.defaultMapper().toJson(this.result);
				o = JsonMapper.defaultMapper().fromJson(json, clazz);
			}else {
				o = this.result;
			}
		}
		return o;
	}
	
	public void setResult(T result) {
		this.result = result;
	}

	public Class<T> getClazz() {
		return clazz;
	}

	public void setClazz(Class<T> clazz) {
		this.clazz = clazz;
	}

	/**
	 * Built fresh on each call from code, message and result.
	 */
	public String getJson() {
		Map<String, Object> map =new HashMap<String,Object>();
		map.put("code", code);
		map.put("message", message);
		map.put("result", result);
		String json = JsonMapper.defaultMapper().toJson(map);
		return json;
	}
}
