/*
 * Adds no members; its XML content is only what the base DTO declares, under this root element.
 */
package com.zf.qqcy.dataService.wechat.remote.dto;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PublicNumberJsApiInfoDto", namespace = "http://core.pelnenia.com")
public class PublicNumberJsApiInfoDto extends BaseDto {
}
