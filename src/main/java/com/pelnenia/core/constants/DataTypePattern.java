/*
 * Nine constants: three single letters and six date-format-style names.
 */
package com.pelnenia.core.constants;

public enum DataTypePattern {
	D, I, F, yyyy, yyyy_MM, yyyy_MM_dd, yyyy_MM_dd$HH, yyyy_MM_dd$HH$$mm, yyyy_MM_dd$HH$$mm$$ss;
}
