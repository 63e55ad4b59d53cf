package com.taltalia.user.model;

/**
 * One contact row of the profile edit screens: code tags the row, type is the contact type code
 * (QqyConstantPool.ContactType), title its label and content the number or address.
 */
public class Contact {
    private String code;
    private String type;
    private String title;
    private String content;

    public Contact(String code, String type, String title, String content) {
        this.code = code;
        this.type = type;
        this.title = title;
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
