/*
 * Adds no members; it reuses the tenant base DTO as is and differs from it only by its root
 * element name.
 */
package com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.vehicle;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "VehicleAddonsShouKuanDto", namespace = "http://core.pelnenia.com")
public class VehicleAddonsShouKuanDto extends TenantEntityDto {
}
