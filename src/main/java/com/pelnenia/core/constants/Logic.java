/*
 * Join mode that SearchFilter.and and SearchFilter.or stamp on each FilterGroup.
 */
package com.pelnenia.core.constants;

public enum Logic {
	AND, OR;
}
