/*
 * An empty subclass of NoTenantEntityDto that only supplies its own root element name for XML
 * marshalling.
 */
package com.zf.qqcy.dataService.customer.remote.dto.gra;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerGraConfigDto", namespace = "http://core.pelnenia.com")
public class CustomerGraConfigDto extends NoTenantEntityDto {
}
