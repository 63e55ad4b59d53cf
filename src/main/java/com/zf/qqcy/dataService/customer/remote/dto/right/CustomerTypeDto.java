package com.zf.qqcy.dataService.customer.remote.dto.right;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as CustomerTypeDto (dataService.customer.api.v1.dto.right).
 */
@XmlRootElement(name = "CustomerTypeDto", namespace = "http://core.pelnenia.com")
public class CustomerTypeDto extends com.zf.qqcy.dataService.customer.api.v1.dto.right.CustomerTypeDto {
}
