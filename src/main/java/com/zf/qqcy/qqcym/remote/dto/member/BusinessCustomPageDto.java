package com.zf.qqcy.qqcym.remote.dto.member;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as BusinessCustomPageDto (dataService.member.remote.dto).
 */
@XmlRootElement(name = "BusinessCustomPageDto", namespace = "http://qqcy.zf.com")
public class BusinessCustomPageDto extends com.zf.qqcy.dataService.member.remote.dto.BusinessCustomPageDto {
}
