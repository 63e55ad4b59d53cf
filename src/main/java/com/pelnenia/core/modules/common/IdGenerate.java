package com.pelnenia.core.modules.common;

import java.util.UUID;

/**
 * Ids for new records.
 */
public class IdGenerate {

	/**
	 * A random UUID without hyphens: 32 characters, the length of the id columns.
	 */
	public static String uuid() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
