/*
 * Renders a select element from a data source. The output has an init attribute calling
 * selectLoadData, a leading empty option, then one option per design-time ExtraData item. Without
 * a data source the output is empty.
 */
package com.pelnenia.extension.customform.htmlelement;

import com.pelnenia.extension.customform.datasource.AbstractDataSource;
import com.pelnenia.extension.customform.datasource.ExtraData;

import java.util.List;

/**
 * 生成select元素
 */
public class SelectElement extends AbstractHtmlElement {

	/** 控件标签名称 */
	public static final String TAGNAME = "select";

	/** 下拉为空时显示下拉信息时 */
	public static final String EMPTY_OPTION ="<option value=\"\">请选择</option>";
	
	
	public SelectElement(String elementSign) {
		super(TAGNAME, elementSign);
	}

	public SelectElement() {
		super();
		super.setTagName(TAGNAME);
	}

	public StringBuffer bindDataByDataSource() {
		StringBuffer buffer;
		AbstractDataSource dataSourcee = getDataSource();
		if (dataSourcee != null) {
			OtherAttribute init = new OtherAttribute("init", "selectLoadData("
					+ "#" + dataSourcee.getBeanName() + "#," + "#"
					+ dataSourcee.getPara().get("otherPara") + "#," + "#"
					+ getId() + "#," + "#${obj." + getId() + "}" + "#)");
			// Added before bindData so that getAttribute includes it. For bean b, otherPara x and
			// id city it reads selectLoadData(#b#,#x#,#city#,#${obj.city}#).
			this.getOtherAttribute().add(init);
			List<ExtraData> extraData = dataSourcee.getDesignData();
			buffer = bindData(extraData);
		} else {
			buffer = new StringBuffer();
		}
		return buffer;
	}

	public StringBuffer bindData(List<ExtraData> extraData) {

		StringBuffer sb = new StringBuffer();
		sb.append("<");
		sb.append(this.getTagName());
		sb.append(this.getAttribute());
		sb.append(">");
		// The empty option is written even when there are no items, so the select always has at
		// least one option.
		sb.append(EMPTY_OPTION);
		if (extraData != null && extraData.size() > 0) {
			for (ExtraData ed : extraData) {
				// The attributes are already written, so this value does not change the output;
				// the element keeps the last showId.
				this.setValue(ed.getShowId());
				sb.append("<option value=\"");
				sb.append(ed.getShowId());
				sb.append("\">");
				sb.append(ed.getShowName());
				sb.append("</option>");
			}
		}
		sb.append("</");
		sb.append(this.getTagName());
		sb.append(">");

		return sb;
	}

	@Override
	public StringBuffer elementHtml() {
		return bindDataByDataSource();
	}

}
