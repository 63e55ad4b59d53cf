/*
 * Each record is a CustomerHfBean, so besides the visit data it carries its own flag for voice
 * playing.
 */
package com.taltalia.registform.model;

import com.taltalia.base.BaseResult;

import java.util.ArrayList;

/**
 * 客户回访记录列表<br>
 */
public class CustomerCallbackResult extends BaseResult {

	private ArrayList<CustomerHfBean> result;

	public ArrayList<CustomerHfBean> getResult() {
		return result;
	}

	public void setResult(ArrayList<CustomerHfBean> result) {
		this.result = result;
	}
}
