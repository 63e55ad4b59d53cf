package com.taltalia.manager.model;

import com.taltalia.base.BaseResult;

/**
 * 保存、提交、删除的结果<br>
 * result holds the id of the saved record.
 */
public class SaveResult extends BaseResult {

	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
