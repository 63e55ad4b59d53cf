/*
 * Adds no members; its XML content is only what the base DTO declares, under this element.
 */
package com.zf.qqcy.dataService.sms.remote.dto;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "SmsResponseDto", namespace = "http://core.pelnenia.com")
public class SmsResponseDto extends BaseDto {
}
