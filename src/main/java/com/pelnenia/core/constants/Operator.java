package com.pelnenia.core.constants;

/**
 * Filter operators. SearchFilter writes a filter key as the operator's name, "_", then the field,
 * e.g. EQ_name.
 */
public enum Operator {
	EQ, NE, LIKE, LLIKE, RLIKE, LIKEOR, NULL, NNULL, GT, LT, GTE, LTE, IN, NOTIN, BETWEEN;
}
