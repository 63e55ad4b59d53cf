/*
 * Describes an HTML input of type submit. It matches the button element except for the type, and
 * elementHtml emits one self-closing tag from getTagName() and getAttribute().
 */
package com.pelnenia.extension.customform.htmlelement.button;

import com.pelnenia.extension.customform.htmlelement.AbstractHtmlElement;

public class SubmitButtonElement extends AbstractHtmlElement{

	public static final String TAG_TYPE = "submit";
	public static final String TAGNAME = "input";
	
	public SubmitButtonElement(){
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
