package com.pelnenia.core.modules.entity.dto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * DTO of an entity with an id and an operation time (the DTO side of IdEntity); it carries the
 * call status of BasicDto.
 */
@XmlRootElement(name = "IdEntityDto", namespace = WsConstants.NS)
public class IdEntityDto extends BasicDto {

	protected String id;

	protected Date optime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getOptime() {
		return optime;
	}

	public void setOptime(Date optime) {
		this.optime = optime;
	}
}
