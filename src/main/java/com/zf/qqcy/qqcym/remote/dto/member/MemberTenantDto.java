package com.zf.qqcy.qqcym.remote.dto.member;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as MemberTenantDto (dataService.member.remote.dto).
 */
@XmlRootElement(name = "MemberTenantDto", namespace = "http://qqcy.zf.com")
public class MemberTenantDto extends com.zf.qqcy.dataService.member.remote.dto.MemberTenantDto {
}
