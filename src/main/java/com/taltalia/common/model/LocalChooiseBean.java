package com.taltalia.common.model;

/**
 * One entry of a local choice list: the code sent to the server, the name shown, and for some
 * lists a second code (a section's tree path).
 */
public class LocalChooiseBean {

    private String code;
    private String secondeCode;
    private String name;

    public LocalChooiseBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public LocalChooiseBean(String code, String secondeCode, String name) {
        this.code = code;
        this.secondeCode = secondeCode;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSecondeCode() {
        return secondeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
