package com.zf.qqcy.dataService.customer.remote.dto.xccyc;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as XccycConfigDto (dataService.customer.api.v1.dto.xccyc).
 */
@XmlRootElement(name = "XccycConfigDto", namespace = "http://core.pelnenia.com")
public class XccycConfigDto extends com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto {
}
