package com.zf.qqcy.dataService.common.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * DTO of a tenant's data that goes through a work flow and belongs to an organisation unit.
 */
@XmlRootElement(name="WorkFlowOrgEntityDto", namespace = "http://core.pelnenia.com")
public class WorkFlowOrgEntityDto extends WorkFlowEntityDto {

}
