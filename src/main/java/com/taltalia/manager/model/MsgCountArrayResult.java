/*
 * Response model extending BaseResult whose result property is a list of MsgCountResult objects
 * from this package.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseResult;

import java.util.ArrayList;

/**
 * 获取未读消息数量信息，json格式实体类<br>
 */
public class MsgCountArrayResult extends BaseResult {
	private ArrayList<MsgCountResult> result;

	public ArrayList<MsgCountResult> getResult() {
		return result;
	}

	public void setResult(ArrayList<MsgCountResult> result) {
		this.result = result;
	}
}
