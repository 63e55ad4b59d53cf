/*
 * Plain data holder for one person's detail reply: each getter and setter only reads or stores its
 * field, nothing is checked or converted, and fields the reply leaves out stay null.
 */
package com.taltalia.contacts.module;

import java.util.ArrayList;

/**
 * Reply of addressBookRest/findPersonInfo: one person's card in the address book. sex is "0" for
 * male and "1" for female.
 */
public class ContactPersonDetailInfo {
    private String name;
    private String logo;
    private String organization;
    private String duty;
    private String mobile;
    /**
     * A string, not a number, so compare it with "0" or "1" as text.
     */
    private String sex;
    private String address;
    private String signature;
    /**
     * Every way to reach the person besides the mobile field, one ContactStylebean per entry;
     * null, not empty, until setContact runs.
     */
    private ArrayList<ContactStylebean> contact;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public ArrayList<ContactStylebean> getContact() {
        return contact;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getContact.
     */
    public void setContact(ArrayList<ContactStylebean> contact) {
        this.contact = contact;
    }
}
