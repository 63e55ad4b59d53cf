package com.zf.qqcy.dataService.customer.api.v1_1.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as CustomerSalesRepsDto (dataService.customer.api.v1.dto).
 */
@XmlRootElement(name = "CustomerSalesRepsDtov1.1", namespace = "http://core.vendor.example")
public class CustomerSalesRepsDto extends com.zf.qqcy.dataService.customer.api.v1.dto.CustomerSalesRepsDto {
}
