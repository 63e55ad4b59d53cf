/*
 * Renders a radio group from a data source: a span with an init attribute calling radioLoadData
 * holds one radio input per design-time ExtraData item. Without a data source, or with no items,
 * the output is empty. clear also resets spanEvent.
 */
package com.pelnenia.extension.customform.htmlelement;

import com.pelnenia.extension.customform.datasource.AbstractDataSource;
import com.pelnenia.extension.customform.datasource.ExtraData;

import java.util.List;

/**
 * 生成radio元素
 */
public class RadioElement extends AbstractHtmlElement {

	private String spanEvent = "";

	/** 控件标签名称 */
	public static final String TAGNAME = "input";
	/**控件Type值*/
    public static final String TAG_TYPE="radio";
	
	public RadioElement() {
		super();
		super.setType(TAG_TYPE);
		super.setTagName(TAGNAME);
	}

	public RadioElement(String elementSign) {
		super(TAGNAME, elementSign);
		super.setType(TAG_TYPE);
	}

	public StringBuffer bindDataByDataSource() {
		StringBuffer buffer;
		AbstractDataSource dataSourcee = getDataSource();
		if (dataSourcee != null) {
			// Overwrites any value set through setSpanEvent. For bean b, otherPara x and id sex it
			// is init="radioLoadData(#b#,#x#,#sex#,#${obj.sex}#)".
			spanEvent = "init=\"radioLoadData(#" + dataSourcee.getBeanName()
					+ "#,#" + dataSourcee.getPara().get("otherPara") + "#,#"
					+ getId() + "#,#${obj." + getId() + "}" + "#)\"";
			List<ExtraData> extraData = dataSourcee.getDesignData();
			buffer = bindData(extraData);
		} else {
			buffer = new StringBuffer();
		}
		return buffer;
	}

	public StringBuffer bindData(List<ExtraData> extraData) {
		StringBuffer sb = new StringBuffer();
		if (extraData != null && extraData.size() > 0) {
			sb.append("<span id=\"span_" + getId() + "\" " + spanEvent + ">");
			for (ExtraData ed : extraData) {
				// Each radio takes the item's showId as its value before its attributes are
				// written; the element keeps the last one afterwards.
				this.setValue(ed.getShowId());
				sb.append("<");
				sb.append(this.getTagName());
				sb.append(this.getAttribute());
				sb.append(" />");
				sb.append(ed.getShowName());
			}
			sb.append("</span>");
		}
		return sb;
	}

    @Override
	public StringBuffer elementHtml() {
		StringBuffer sb = bindDataByDataSource();
		return sb;
	}
    
	@Override
	public void clear(){
	    super.clear();
	    this.spanEvent = "" ;
	}

    public String getSpanEvent() {
        return spanEvent;
    }

    /**
     * A value set here survives only when bindData is called directly, without going through
     * bindDataByDataSource.
     */
    public void setSpanEvent(String spanEvent) {
        this.spanEvent = spanEvent;
    }

}
