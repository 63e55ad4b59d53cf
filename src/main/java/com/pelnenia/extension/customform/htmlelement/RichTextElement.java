/*
 * A textarea whose beforHtml, called by TextareaElement.elementHtml, also adds an init attribute
 * calling showHtml with the field id.
 */
package com.pelnenia.extension.customform.htmlelement;

/**
 * 富文本控件
 */
public class RichTextElement extends TextareaElement {

	/**
	 * 输出前修改属性
	 */
	@Override
	public void beforHtml() {
		setElementValue("${obj." + this.getId() + "}");
		OtherAttribute init = new OtherAttribute("init", "showHtml(#" + this.getId() + "#)");
		getOtherAttribute().add(init);
	}

}
