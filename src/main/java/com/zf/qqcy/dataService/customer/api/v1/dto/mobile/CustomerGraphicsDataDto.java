/*
 * Pairs a chatName with a chatUrl. An instance is made either empty and filled through setters, or
 * in one step through the two-argument constructor.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.mobile;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerGraphicsDataDtov1", namespace = "http://core.pelnenia.com")
public class CustomerGraphicsDataDto extends BaseDto {
    private String chatName;
    private String chatUrl;

    /**
     * JAXB needs this no-argument constructor to create the object when unmarshalling. Because
     * another constructor is declared, Java would not supply one.
     */
    public CustomerGraphicsDataDto() {
    }

    /**
     * Stores both values as given, with no null check.
     */
    public CustomerGraphicsDataDto(String chatName, String chatUrl) {
        this.chatName = chatName;
        this.chatUrl = chatUrl;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getChatUrl() {
        return chatUrl;
    }

    public void setChatUrl(String chatUrl) {
        this.chatUrl = chatUrl;
    }
}
