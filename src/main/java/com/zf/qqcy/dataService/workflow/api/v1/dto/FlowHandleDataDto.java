/*
 * Adds no members; its XML content is only what the tenant base DTO declares, under this root
 * element.
 */
package com.zf.qqcy.dataService.workflow.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FlowHandleDataDtov1", namespace = "http://core.pelnenia.com")
public class FlowHandleDataDto extends TenantEntityDto {
}
