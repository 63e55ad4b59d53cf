package com.zf.qqcy.dataService.customer.api.v1.dto.mobile;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerStatDtov1", namespace = "http://core.pelnenia.com")
public class CustomerStatDto extends BaseDto {
}
