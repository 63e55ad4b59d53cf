/*
 * Base for DTOs outside tenant scope; each new instance stamps the inherited optime with the
 * current time.
 */
package com.zf.qqcy.dataService.common.dto;

import com.pelnenia.core.modules.entity.dto.IdEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="NoTenantEntityDto", namespace = "http://core.pelnenia.com")
public class NoTenantEntityDto extends IdEntityDto{

    public NoTenantEntityDto() {
        this.optime = new Date();
    }
}
