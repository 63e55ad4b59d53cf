package com.zf.qqcy.qqcym.remote.dto.member;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as BusinessNewsDto (dataService.member.remote.dto).
 */
@XmlRootElement(name = "BusinessNewsDto", namespace = "http://qqcy.zf.com")
public class BusinessNewsDto extends com.zf.qqcy.dataService.member.remote.dto.BusinessNewsDto {
}
