package com.taltalia.common.model;

import com.taltalia.base.BaseResult;

/**
 * A reply holding one number, such as a count.
 */
public class IntValueBean extends BaseResult {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
