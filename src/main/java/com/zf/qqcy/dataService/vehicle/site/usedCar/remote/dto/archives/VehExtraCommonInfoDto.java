package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The same as VehExtraCommonInfoDto (dataService.vehicle.site.usedCar.api.v1.archives.dto).
 */
@XmlRootElement(name = "VehExtraCommonInfoDto", namespace = "http://core.pelnenia.com")
public class VehExtraCommonInfoDto extends com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehExtraCommonInfoDto {
}
