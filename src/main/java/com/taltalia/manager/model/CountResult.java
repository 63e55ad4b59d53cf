package com.taltalia.manager.model;

/**
 * 调休天数结果<br>
 * The reply of the calls that answer a bare {"value": days}.
 */
public class CountResult {

	private Double value;

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}
}
