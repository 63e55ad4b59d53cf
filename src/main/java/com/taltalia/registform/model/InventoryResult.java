/*
 * Returns its string result with null or empty replaced by "0", writing that default back into the
 * field.
 */
package com.taltalia.registform.model;

import android.text.TextUtils;

import com.taltalia.base.BaseResult;

public class InventoryResult extends BaseResult {

	private String result;

	public String getResult() {
		if (TextUtils.isEmpty(result)) {
			result = "0";
		}
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
