/*
 * Declares nothing itself; it marshals whatever BaseDto carries under its own XML root element.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.xccyc;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerSetXccycDtov1", namespace = "http://core.pelnenia.com")
public class CustomerSetXccycDto extends BaseDto {
}
