package com.taltalia.qinxin.util;

import com.taltalia.qinxin.bean.ContactBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 联系人拼音排序: orders contacts by the pinyin of their nickname, as GroupMemberSortUtil does for
 * group members.
 */
public class MemberSortUtil implements Comparator<ContactBean> {
    @Override
    public int compare(ContactBean lhs, ContactBean rhs) {
        Comparator<Object> cmp = Collator.getInstance(Locale.CHINA);
        return cmp.compare(lhs.getPinyin(), rhs.getPinyin());
    }
}
