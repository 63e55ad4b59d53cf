/*
 * Adds no members; it carries only what the non-tenant base DTO declares, under its own root
 * element name.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "VehicleTypeRelatedDto", namespace = "http://core.pelnenia.com")
public class VehicleTypeRelatedDto extends NoTenantEntityDto {
}
