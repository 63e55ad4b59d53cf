package com.taltalia.common.model;

import com.taltalia.base.BaseResult;

/**
 * A reply holding one text value, such as an attribute of a member relation.
 */
public class StringValueBean extends BaseResult {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
