package com.zf.qqcy.dataService.member.remote.dto.relate;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as BusinessSavePersonDto (dataService.member.api.v1.dto.relate).
 */
@XmlRootElement(name = "BusinessSavePersonDto", namespace = "http://core.pelnenia.com")
public class BusinessSavePersonDto extends com.zf.qqcy.dataService.member.api.v1.dto.relate.BusinessSavePersonDto {
}
