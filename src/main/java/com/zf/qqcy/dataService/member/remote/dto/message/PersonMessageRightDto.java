/*
 * Pairs a business person with a message type for remote transfer, one pairing per instance,
 * through two independent properties with no behaviour.
 */
package com.zf.qqcy.dataService.member.remote.dto.message;

import com.zf.qqcy.dataService.member.remote.dto.BusinessPersonDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PersonMessageRightDto", namespace = "http://core.pelnenia.com")
public class PersonMessageRightDto{	
	/**
	 * Both fields start as null and change only through their setters.
	 */
	private BusinessPersonDto businessPersonDto;
	
	private PersonMessageTypeDto messageType;

	public BusinessPersonDto getBusinessPersonDto() {
		return businessPersonDto;
	}

	public void setBusinessPersonDto(BusinessPersonDto businessPersonDto) {
		this.businessPersonDto = businessPersonDto;
	}

	public PersonMessageTypeDto getMessageType() {
		return messageType;
	}

	public void setMessageType(PersonMessageTypeDto messageType) {
		this.messageType = messageType;
	}

}
