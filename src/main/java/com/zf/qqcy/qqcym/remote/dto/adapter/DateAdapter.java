/*
 * JAXB adapter between Date and yyyy-MM-dd text, mapping blank strings and null dates to null.
 */
package com.zf.qqcy.qqcym.remote.dto.adapter;

import com.pelnenia.core.modules.common.DateUtil;

import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.apache.commons.lang3.StringUtils;

public class DateAdapter extends XmlAdapter<String, Date> {

	@Override
	public Date unmarshal(String value) throws Exception {
		Date date = null;
		// Blank or whitespace-only input yields null rather than a parse attempt.
		if(StringUtils.isNotBlank(value)){
			date = DateUtil.getDate(value, "yyyy-MM-dd");
		}
		return date;
	}

	@Override
	public String marshal(Date value) throws Exception {
		String result = null;
		if(value != null){
			result = DateUtil.getString(value, "yyyy-MM-dd");
		}
		return result;
	}

}
