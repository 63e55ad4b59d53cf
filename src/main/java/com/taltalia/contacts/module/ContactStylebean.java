package com.taltalia.contacts.module;

/**
 * One contact entry of a person's detail: its kind as shown ("手机", "固定电话", "QQ", ...) and its
 * value.
 */
public class ContactStylebean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
