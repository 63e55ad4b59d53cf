package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as VehOtherExpensesDto (dataService.vehicle.site.usedCar.api.v1.archives.dto).
 */
@XmlRootElement(name = "VehOtherExpensesDto", namespace = "http://core.pelnenia.com")
public class VehOtherExpensesDto extends com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehOtherExpensesDto {
}
