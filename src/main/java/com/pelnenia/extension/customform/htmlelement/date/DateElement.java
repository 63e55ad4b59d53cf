/*
 * Describes a read-only text input for picking dates. elementHtml first binds the value to an obj
 * expression named by the id. It then adds a WdatePicker onclick and an init attribute calling
 * initDate. Both carry getDataPara(), which is empty here and which subclasses override with a
 * format.
 */
package com.pelnenia.extension.customform.htmlelement.date;

import com.pelnenia.extension.customform.htmlelement.AbstractHtmlElement;
import com.pelnenia.extension.customform.htmlelement.OtherAttribute;

public class DateElement extends AbstractHtmlElement{

	public static final String TAG_TYPE = "text";
	public static final String TAGNAME = "input";
	
	public DateElement(String tagName){
		super(TAGNAME, tagName);
		setType(TAG_TYPE);
		setReadonly("true");
	}
	public DateElement(){
		setType(TAG_TYPE);
		setTagName(TAGNAME);
		setReadonly("true");
	}
	
	public void beforHtml() {
		// For an id of start this yields ${obj.start}, and it runs again on each elementHtml call.
		setValue("${obj."+getId()+"}");
	}
	@Override
	public StringBuffer elementHtml() {
		beforHtml();
		getEvent().setOnclick("WdatePicker(#"+getDataPara()+"#)");
		OtherAttribute init  = new OtherAttribute("init", "initDate(#"+getId()+"#,#"+getDataPara()+"#)");
		getOtherAttribute().add(init);
		StringBuffer sb = new StringBuffer();
		sb.append("<").append(getTagName()).append(getAttribute()).append(" />");
		return sb;
	}
	
	public String getDataPara(){
		return "";
	}
	
	@Override
	public void clear() {
		super.clear();
	}
}
