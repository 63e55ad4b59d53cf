/*
 * Sorts Province objects by their head character with a Collator for the China locale, so the
 * order follows Chinese collation instead of raw char values.
 */
package com.taltalia.util;

import com.taltalia.model.Province;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

@SuppressWarnings("rawtypes")
public class AreaSortUtil implements Comparator<Province>{

	@Override
	@SuppressWarnings("unchecked")
	public int compare(Province lhs, Province rhs) {
		Comparator cmp=Collator.getInstance(Locale.CHINA);
		return cmp.compare(lhs.getHeadChar(), rhs.getHeadChar());
	}

}
