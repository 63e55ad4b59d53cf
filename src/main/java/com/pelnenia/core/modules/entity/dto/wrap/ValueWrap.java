package com.pelnenia.core.modules.entity.dto.wrap;

import com.pelnenia.core.modules.entity.dto.WsConstants;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Wraps a single value so that a service can return it as an object (JSON key "value").
 */
@XmlRootElement(name = "ValueWrap", namespace = WsConstants.NS)
public class ValueWrap<T> implements Serializable {

	private T value;

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}
}
