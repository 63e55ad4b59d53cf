/*
 * Adds no members; its content comes from the tenant base DTO under its own element name.
 */
package com.zf.qqcy.dataService.sys.ms.remote.dto.brand;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "BrandDictionaryDto", namespace = "http://core.pelnenia.com")
public class BrandDictionaryDto extends TenantEntityDto {
}
