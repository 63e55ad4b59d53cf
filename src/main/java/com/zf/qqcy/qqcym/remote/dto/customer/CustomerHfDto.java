package com.zf.qqcy.qqcym.remote.dto.customer;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as CustomerHfDto (dataService.customer.remote.dto).
 */
@XmlRootElement(name = "CustomerHfDto", namespace = "http://qqcy.zf.com")
public class CustomerHfDto extends com.zf.qqcy.dataService.customer.remote.dto.CustomerHfDto {
}
