package com.zf.qqcy.qqcym.remote.dto.customer;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as CustomerDto (dataService.customer.remote.dto).
 */
@XmlRootElement(name = "CustomerDto", namespace = "http://qqcy.zf.com")
public class CustomerDto extends com.zf.qqcy.dataService.customer.remote.dto.CustomerDto {
}
