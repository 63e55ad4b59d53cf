/*
 * Renders a textarea whose content is the page placeholder for its id. The overridable beforHtml
 * sets this content, and it is written between the tags rather than as an attribute.
 */
package com.pelnenia.extension.customform.htmlelement;

/**
 * 生成Textarea元素
 */
public class TextareaElement extends AbstractHtmlElement {
	
	/** 控件标签名称 */
	public static final String TAGNAME = "textarea";
	
	public TextareaElement(String elementSign) {
		super(TAGNAME, elementSign);
	}

	public TextareaElement() {
		super();
		super.setTagName(TAGNAME);

	}
	
	/**
	 * 输出前修改属性
	 */
	public void beforHtml() {
		setElementValue("${obj." + getId() + "}");
	}

	@Override
	public StringBuffer elementHtml() {
		beforHtml();
		StringBuffer sb = new StringBuffer();
		sb.append("<");
		sb.append(this.getTagName());
		sb.append(this.getAttribute());
		sb.append(">");
		// For id memo the content is ${obj.memo}.
		sb.append(getElementValue());
		sb.append("</");
		sb.append(this.getTagName());
		sb.append(">");
		return sb;
	}

}
