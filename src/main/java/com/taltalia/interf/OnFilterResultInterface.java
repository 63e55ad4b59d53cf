/*
 * Callback contract receiving a whole ArrayList of FilterselectBean selections in a single call.
 */
package com.taltalia.interf;

import com.taltalia.model.FilterselectBean;

import java.util.ArrayList;

/**
 * 筛选结果 后处理接口
 */
public interface OnFilterResultInterface {
	public void FilterFinish(ArrayList<FilterselectBean> filterSelectList);
}
