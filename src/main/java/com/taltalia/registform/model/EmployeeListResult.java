/*
 * Wraps an EmployeeWorkingStateList in a BaseResult and lazily creates an empty one, so getResult
 * never returns null.
 */
package com.taltalia.registform.model;

import com.taltalia.base.BaseResult;

public class EmployeeListResult extends BaseResult {

	private EmployeeWorkingStateList result;

	public EmployeeWorkingStateList getResult() {
		if (result == null) {
			result = new EmployeeWorkingStateList();
		}
		return result;
	}

	public void setResult(EmployeeWorkingStateList result) {
		this.result = result;
	}

}
