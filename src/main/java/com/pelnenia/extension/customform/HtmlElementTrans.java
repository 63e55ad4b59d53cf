package com.pelnenia.extension.customform;

import com.pelnenia.extension.customform.htmlelement.AbstractHtmlElement;

/**
 * html元素 转换器
 */
public interface HtmlElementTrans<T> {
	
	/**
	 * 根据T对象 获取页面元素 标签
	 */
	public  AbstractHtmlElement htmlElementByObj(T t);

}
