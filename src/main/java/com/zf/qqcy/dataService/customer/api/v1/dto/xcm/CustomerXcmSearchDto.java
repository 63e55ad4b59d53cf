package com.zf.qqcy.dataService.customer.api.v1.dto.xcm;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as CustomerXcmSearchDto (dataService.customer.api.v1_1.dto.xcm).
 */
@XmlRootElement(name = "CustomerXcmSearchDtov1", namespace = "http://core.pelnenia.com")
public class CustomerXcmSearchDto extends com.zf.qqcy.dataService.customer.api.v1_1.dto.xcm.CustomerXcmSearchDto {
}
