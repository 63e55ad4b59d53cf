/*
 * Describes an HTML input of type button. The constructor fixes the type and tag name, and
 * elementHtml emits one self-closing tag built from getTagName() and getAttribute().
 */
package com.pelnenia.extension.customform.htmlelement.button;

import com.pelnenia.extension.customform.htmlelement.AbstractHtmlElement;

public class ButtonElement extends AbstractHtmlElement{

	public static final String TAG_TYPE = "button";
	public static final String TAGNAME = "input";
	
	public ButtonElement(){
		setType(TAG_TYPE);
		setTagName(TAGNAME);
	}
	@Override
	public StringBuffer elementHtml() {
		StringBuffer sb = new StringBuffer();
		sb.append("<").append(getTagName()).append(getAttribute()).append(" />");
		return sb;
	}

}
