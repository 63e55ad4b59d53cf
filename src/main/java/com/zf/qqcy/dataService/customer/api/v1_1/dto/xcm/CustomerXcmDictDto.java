package com.zf.qqcy.dataService.customer.api.v1_1.dto.xcm;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as CustomerXcmDictDto (dataService.customer.api.v1.dto.xcm).
 */
@XmlRootElement(name = "CustomerXcmDictDtov1.1", namespace = "http://core.pelnenia.com")
public class CustomerXcmDictDto extends com.zf.qqcy.dataService.customer.api.v1.dto.xcm.CustomerXcmDictDto {
}
