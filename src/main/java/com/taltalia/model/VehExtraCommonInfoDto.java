package com.taltalia.model;

/**
 * The older screens' name for the vehicle-archive record's common part
 * (com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehExtraCommonInfoDto).
 */
public class VehExtraCommonInfoDto extends com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehExtraCommonInfoDto {
}
