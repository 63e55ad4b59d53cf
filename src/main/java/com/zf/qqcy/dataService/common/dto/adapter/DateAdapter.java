/*
 * JAXB adapter that turns dates into day-only "yyyy-MM-dd" text and back, through DateUtil.
 */
package com.zf.qqcy.dataService.common.dto.adapter;

import com.pelnenia.core.modules.common.DateUtil;

import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.apache.commons.lang3.StringUtils;

public class DateAdapter extends XmlAdapter<String,Date> {
    @Override
    public Date unmarshal(String v) throws Exception {

        Date date = null;
        // Null or blank text gives a null Date and never reaches the parser.
        if (StringUtils.isNotBlank(v)) {
            date = DateUtil.getDate(v, "yyyy-MM-dd");
        }
        return date;
    }

    @Override
    public String marshal(Date v) throws Exception {
        String result = null;
        // Only the day is written, so any time of day is lost on a round trip.
        if (v != null) {
            result = DateUtil.getString(v, "yyyy-MM-dd");
        }
        return result;
    }
}
