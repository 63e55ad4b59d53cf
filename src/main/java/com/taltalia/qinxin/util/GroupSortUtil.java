/*
 * Orders groups by their pinyin strings with a Chinese-locale Collator, creating a fresh Collator
 * on each comparison.
 */
package com.taltalia.qinxin.util;

import com.taltalia.qinxin.bean.GroupBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 群聊比较
 */
public class GroupSortUtil implements Comparator<GroupBean> {
    @Override
    public int compare(GroupBean groupInfo, GroupBean t1) {
        Comparator<Object> cmp = Collator.getInstance(Locale.CHINA);
        return cmp.compare(groupInfo.getPinyin(), t1.getPinyin());
    }
}
