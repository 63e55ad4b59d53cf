package com.zf.qqcy.qqcym.remote.dto.member;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as BusinessActivityDto (dataService.member.remote.dto).
 */
@XmlRootElement(name = "BusinessActivityDto", namespace = "http://qqcy.zf.com")
public class BusinessActivityDto extends com.zf.qqcy.dataService.member.remote.dto.BusinessActivityDto {
}
