/*
 * Holds a label and its value; the constructor sets both once, and they are only read back
 * afterwards.
 */
package com.taltalia.common.model;

/**
 * One labelled line of a detail list.
 */
public class KeyValueBean {

    private String key;
    private String value;

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
