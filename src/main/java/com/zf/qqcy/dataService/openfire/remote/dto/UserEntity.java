/*
 * Adds no members; its content comes from the base DTO under its own element name.
 */
package com.zf.qqcy.dataService.openfire.remote.dto;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "UserEntity", namespace = "http://core.pelnenia.com")
public class UserEntity extends BaseDto {
}
