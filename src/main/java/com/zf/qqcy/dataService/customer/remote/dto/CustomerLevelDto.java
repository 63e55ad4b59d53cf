package com.zf.qqcy.dataService.customer.remote.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as CustomerLevelDto (dataService.customer.api.v1.dto).
 */
@XmlRootElement(name = "CustomerLevelDto", namespace = "http://core.pelnenia.com")
public class CustomerLevelDto extends com.zf.qqcy.dataService.customer.api.v1.dto.CustomerLevelDto {
}
