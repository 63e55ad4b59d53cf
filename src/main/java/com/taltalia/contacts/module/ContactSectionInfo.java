package com.taltalia.contacts.module;

import java.io.Serializable;

/**
 * One department (organization) of the address book. Serializable, because the section screens
 * pass it and the breadcrumb of its parents along in intents.
 */
public class ContactSectionInfo implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
