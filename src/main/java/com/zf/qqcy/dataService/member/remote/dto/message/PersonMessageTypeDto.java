/*
 * Adds nothing to NoTenantEntityDto; its only role is to give the inherited data its own XML root
 * element name.
 */
package com.zf.qqcy.dataService.member.remote.dto.message;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PersonMessageTypeDto", namespace = "http://core.pelnenia.com")
public class PersonMessageTypeDto extends NoTenantEntityDto {
}
