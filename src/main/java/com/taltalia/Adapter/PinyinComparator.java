package com.taltalia.Adapter;

import com.taltalia.model.ParId;

import java.util.Comparator;

/**
 * Orders entries by the letter they are listed under (sortLetters), A to Z, with "#" (names that
 * don't start with a letter) last.
 */
public class PinyinComparator implements Comparator<ParId> {

	@Override
	public int compare(ParId lhs, ParId rhs) {
		String a = lhs.getSortLetters();
		String b = rhs.getSortLetters();
		if ("#".equals(a) && !"#".equals(b)) {
			return 1;
		}
		if ("#".equals(b) && !"#".equals(a)) {
			return -1;
		}
		return a.compareTo(b);
	}
}
