/*
 * Renders a self-closing text input. Its value is the page placeholder for its id, which beforHtml
 * sets just before the attributes are written.
 */
package com.pelnenia.extension.customform.htmlelement;

/**
 * 生成input元素
 */
public class InputElement extends AbstractHtmlElement {
	
	/** 控件标签名称 */
	public static final String TAGNAME = "input";
	/**控件Type值*/
    public static final String TAG_TYPE="text";

    public static final String TAG_HIDDEN_TYPE="hidden";
    
	public InputElement(String elementSign) {
		super(TAGNAME, elementSign);
		super.setType(TAG_TYPE);
		// The sign-taking constructor also clears any data source.
		super.setDataSource(null);
	}
	
	public InputElement() {
		super();
		super.setType(TAG_TYPE);
		super.setTagName(TAGNAME);

	}
	
	/**
	 * 输出前修改属性
	 */
	public void beforHtml() {
		// For id age the value becomes ${obj.age}.
		setValue("${obj." + getId()+ "}");
	}
	
	@Override
	public StringBuffer elementHtml() {
		beforHtml();
		StringBuffer sb = new StringBuffer();
		sb.append("<");
		sb.append(this.getTagName());
		sb.append(getAttribute());
		sb.append(" />");
		return sb;
	}

}
