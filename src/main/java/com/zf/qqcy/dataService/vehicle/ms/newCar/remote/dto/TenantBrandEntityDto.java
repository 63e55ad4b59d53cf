/*
 * Extends the tenant-scoped TenantEntityDto with one String, resourceData, which CurrentAccountDto
 * and PolicyCashDto inherit alongside their own fields.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

/**
 * @ClassName TenantBrandEntityDto
 */
public class TenantBrandEntityDto extends TenantEntityDto {

    private String resourceData;

    public String getResourceData() {
        return resourceData;
    }

    public void setResourceData(String resourceData) {
        this.resourceData = resourceData;
    }
}
