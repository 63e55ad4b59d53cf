/*
 * Renders a checkbox group. With a data source, it writes one input per design-time ExtraData item
 * inside a span whose init attribute calls checkboxLoadData. Without a data source, it writes a
 * single bare input.
 */
package com.pelnenia.extension.customform.htmlelement;

import com.pelnenia.extension.customform.datasource.AbstractDataSource;
import com.pelnenia.extension.customform.datasource.ExtraData;

import java.util.List;

/**
 * checkbox控件
 */
public class CheckboxElement extends AbstractHtmlElement {

	private String spanEvent = "";

	/** 控件标签名称 */
	public static final String TAGNAME = "input";
	/**控件Type值*/
    public static final String TAG_TYPE="checkbox";
	
	public CheckboxElement() {
		super();
		super.setType(TAG_TYPE);
		super.setTagName(TAGNAME);
	}

	public CheckboxElement(String elementSign) {
		super(TAGNAME, elementSign);
		super.setType(TAG_TYPE);
	}

	public StringBuffer bindDataByDataSource() {
		StringBuffer sb;
		AbstractDataSource dataSourcee = getDataSource();
		if (dataSourcee != null) {
			// Must run before bindData reads spanEvent. For bean name b, otherPara x and id sex
			// this gives init="checkboxLoadData(#b#,#x#,#sex#,#${obj.sex}#)".
			spanEvent = "init=\"checkboxLoadData(#" + dataSourcee.getBeanName()
					+ "#,#" + dataSourcee.getPara().get("otherPara")
					+ "#,#" + getId() + "#,#${obj." + getId() + "}" + "#)\"";
			List<ExtraData> extraData = dataSourcee.getDesignData();
			sb = bindData(extraData);
		} else {
			sb = new StringBuffer();
			sb.append("<");
			sb.append(this.getTagName());
			sb.append(this.getAttribute());
			sb.append(" />");
		}
		return sb;
	}

	public StringBuffer bindData(List<ExtraData> extraData) {
		StringBuffer sb = new StringBuffer();
		// Null or empty data yields an empty buffer, not a bare input.
		if (extraData != null && extraData.size() > 0) {
			sb.append("<span id=\"span_" + getId() + "\" " + spanEvent + ">");
			for (ExtraData ed : extraData) {
				// The value is reset before each getAttribute call, so every box carries its own
				// showId. Afterwards the element keeps the last item's value.
				setValue(ed.getShowId());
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

}
