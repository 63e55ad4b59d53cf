/*
 * Adds no members; unlike most types here, its root element uses a different XML namespace.
 */
package com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "OperationDto", namespace = "http://ns.service.example")
public class OperationDto extends TenantEntityDto {
}
