package com.zf.qqcy.dataService.customer.api.v1_1.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as CustomerKVDto (dataService.customer.api.v1.dto).
 */
@XmlRootElement(name = "CustomerKVDtov1.1", namespace = "http://core.vendor.example")
public class CustomerKVDto extends com.zf.qqcy.dataService.customer.api.v1.dto.CustomerKVDto {
}
