package com.zf.qqcy.dataService.common.dto;

import com.pelnenia.core.modules.entity.dto.IdEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * DTO of a tenant's data (the DTO side of TenantEntity): the tenant and the schema it lives in.
 */
@XmlRootElement(name="TenantEntityDto", namespace = "http://core.pelnenia.com")
public class TenantEntityDto extends IdEntityDto {

    private String tenantId;

    private String schema;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }
}
