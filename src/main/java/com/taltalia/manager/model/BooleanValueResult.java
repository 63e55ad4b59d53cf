package com.taltalia.manager.model;

/**
 * 布尔值结果<br>
 * The reply of the calls that answer a bare {"value": true|false}.
 */
public class BooleanValueResult {

	private boolean value;

	public boolean isValue() {
		return value;
	}

	public void setValue(boolean value) {
		this.value = value;
	}
}
