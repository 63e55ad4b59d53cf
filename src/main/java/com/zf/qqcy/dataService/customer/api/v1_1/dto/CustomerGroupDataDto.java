package com.zf.qqcy.dataService.customer.api.v1_1.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as CustomerGroupDataDto (dataService.customer.api.v1.dto).
 */
@XmlRootElement(name = "CustomerGroupDataDtov1.1", namespace = "http://core.vendor.example")
public class CustomerGroupDataDto extends com.zf.qqcy.dataService.customer.api.v1.dto.CustomerGroupDataDto {
}
