package com.taltalia.Adapter;

/**
 * 汉字转拼音工具类: the one parser the brand lists hold (the spelling itself comes from
 * com.taltalia.qinxin.util.PinyinUtil).
 */
public class CharacterParser {
	private static final CharacterParser INSTANCE = new CharacterParser();

	private CharacterParser() {
	}

	public static CharacterParser getInstance() {
		return INSTANCE;
	}
}
