/*
 * Carries eight string values, each through a plain getter and setter with no checks, trimming or
 * defaults, so a field a caller never sets stays null and any value set is kept exactly as given.
 */
package com.taltalia.user.model;

/**
 * Body of personRest/personSaveBusiness: a person registers a new business and becomes its admin.
 * The getters are what fastjson writes into the body.
 */
public class SaveBusinessRequest {
    /**
     * All fields are Strings, even admin; no conversion happens here, so a caller supplies each
     * value already as text.
     */
    private String admin;
    private String personId;
    private String dataSource;
    private String encryptPassword;
    private String memberName;
    private String mobile;
    private String publicNumber;
    private String realName;

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Returns the stored text unchanged; nothing in this class encrypts or otherwise transforms
     * the value.
     */
    public String getEncryptPassword() {
        return encryptPassword;
    }

    public void setEncryptPassword(String encryptPassword) {
        this.encryptPassword = encryptPassword;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPublicNumber() {
        return publicNumber;
    }

    public void setPublicNumber(String publicNumber) {
        this.publicNumber = publicNumber;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
