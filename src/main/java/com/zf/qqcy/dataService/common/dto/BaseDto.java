package com.zf.qqcy.dataService.common.dto;

import com.pelnenia.core.modules.entity.dto.BasicDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 所有DTO基类
 */
@XmlRootElement(name="BaseDto", namespace = "http://core.pelnenia.com")
public class BaseDto extends BasicDto {

}
