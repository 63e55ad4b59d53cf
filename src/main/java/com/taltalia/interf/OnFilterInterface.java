/*
 * Callback contract reporting one finished filter choice as text, code and int type.
 */
package com.taltalia.interf;

/**
 * 筛选结果 接口
 */
public interface OnFilterInterface {
	public void onfilterFinish(String filterText, String filterCode,int filterType);
}
