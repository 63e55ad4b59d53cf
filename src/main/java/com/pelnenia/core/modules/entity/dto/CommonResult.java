package com.pelnenia.core.modules.entity.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Result of a call: a code ("0" is success) and the returned value.
 */
@XmlRootElement(name = "CommonResult", namespace = WsConstants.NS)
public class CommonResult<T> extends BasicDto {

	private String code;

	private T result;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}
}
