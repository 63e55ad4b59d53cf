/*
 * Adds no members to the tenant base DTO; the vehicle DTOs VehicleAddValueDto, VehicleOutDto and
 * VehicleSettingDto extend it.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "BrandEntityDto", namespace = "http://core.pelnenia.com")
public class BrandEntityDto extends TenantEntityDto {
}
