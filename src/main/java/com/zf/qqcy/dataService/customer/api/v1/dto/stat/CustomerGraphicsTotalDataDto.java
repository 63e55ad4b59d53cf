/*
 * Adds no members; it only gives the inherited BaseDto properties their own XML root element.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.stat;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerGraphicsTotalDataDtov1", namespace = "http://core.pelnenia.com")
public class CustomerGraphicsTotalDataDto extends BaseDto {
}
