package com.taltalia.infomarket.module;

import java.util.Date;

/**
 * Client side of an information market item (server InformationMarketDto): who to contact, the
 * market type (KeyValueEnum marketType key), when it was published and what is wanted. The phone
 * number is only filled when the server is asked to show it.
 */
public class InformationMarkDtoC {
    private String id;
    private String contacts;
    private String phoneNumber;
    private String marketType;
    private Date publishTime;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public Date getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Date publishTime) {
        this.publishTime = publishTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
