/*
 * Orders group members by their pinyin strings, using the Chinese-locale Collator's rules instead
 * of plain char codes.
 */
package com.taltalia.qinxin.util;

import com.taltalia.qinxin.bean.GroupMemberBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 群成员拼音排序
 */
public class GroupMemberSortUtil implements Comparator<GroupMemberBean> {
    @Override
    public int compare(GroupMemberBean groupMemberBean, GroupMemberBean t1) {
        Comparator<Object> cmp = Collator.getInstance(Locale.CHINA);
        return cmp.compare(groupMemberBean.getPinyin(), t1.getPinyin());
    }
}
