package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as InsuranceEvaluationScoreDto (dataService.vehicle.site.usedCar.api.v1.archives.dto).
 */
@XmlRootElement(name = "InsuranceEvaluationScoreDto", namespace = "http://core.pelnenia.com")
public class InsuranceEvaluationScoreDto extends com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.InsuranceEvaluationScoreDto {
}
