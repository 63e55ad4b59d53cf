/*
 * Adds no members to the non-tenant base DTO; the remote archives subclass of the same name
 * extends it.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "InsuranceEvaluationScoreDto", namespace = "http://core.pelnenia.com")
public class InsuranceEvaluationScoreDto extends NoTenantEntityDto {
}
