package com.zf.qqcy.dataService.customer.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerSalesRepsDtov1", namespace = "http://core.pelnenia.com")
public class CustomerSalesRepsDto extends BaseDto {
}
