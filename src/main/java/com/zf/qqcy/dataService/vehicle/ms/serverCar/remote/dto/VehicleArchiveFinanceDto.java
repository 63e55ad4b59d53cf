/*
 * Adds no members; its root element sits in the same separate namespace as OperationDto, not the
 * common one.
 */
package com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "VehicleArchiveFinanceDto", namespace = "http://ns.service.example")
public class VehicleArchiveFinanceDto extends TenantEntityDto {
}
