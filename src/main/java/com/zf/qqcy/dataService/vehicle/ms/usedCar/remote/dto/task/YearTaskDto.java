/*
 * Adds no members; it carries the tenant base DTO content under its own root element name.
 */
package com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.task;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "YearTaskDto", namespace = "http://core.pelnenia.com")
public class YearTaskDto extends TenantEntityDto {
}
