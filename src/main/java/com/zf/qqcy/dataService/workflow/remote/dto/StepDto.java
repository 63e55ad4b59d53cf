/*
 * Adds no members; it serializes the tenant base DTO content under its own root element.
 */
package com.zf.qqcy.dataService.workflow.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "StepDto", namespace = "http://core.pelnenia.com")
public class StepDto extends TenantEntityDto {
}
