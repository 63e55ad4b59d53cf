package com.taltalia.qinxin.interf;

/**
 * 
 * @ClassName: OnTouchLetterIndex
 * @Description: 触控列表索引
 * @function: ( 监听并完成触控列表索引的切换)
 */
public interface OnTouchLetterIndex {
	/**
	 * Receives the touched index letter; touchFinish signals the touch has ended.
	 */
	public void touchLetterWitch(String letter);

	public void touchFinish();
}
