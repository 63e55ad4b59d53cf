/*
 * Orders CircleBean items newest first by parsing their time strings in the "yyyy-MM-dd HH:mm:ss"
 * pattern.
 */
package com.taltalia.qinxin.util;

import com.taltalia.qinxin.bean.CircleBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

// 按时间从新到旧排序
public class CircleSortUtil implements Comparator<CircleBean> {

	@Override
	public int compare(CircleBean circle_a, CircleBean circle_b) {
		// An unparsable time leaves -1, which ranks circle_a first. For example, when a is earlier
		// than b, the result is 1 and b moves ahead.
		int flag = -1;
			try {
				Date date_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(circle_a.getTime());
				Date date_2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(circle_b.getTime());
				if (date_1.before(date_2)) {
					flag = 1;
				} else if (date_1.after(date_2)) {
					flag = -1;
				} else {
					flag = 0;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		
		return flag;
	}
	

}
