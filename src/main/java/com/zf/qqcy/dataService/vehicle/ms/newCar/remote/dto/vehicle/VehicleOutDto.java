/*
 * Adds no members; all of its content comes from BrandEntityDto, under its own root element name.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.vehicle;

import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.BrandEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "VehicleOutDto", namespace = "http://core.pelnenia.com")
public class VehicleOutDto extends BrandEntityDto {
}
