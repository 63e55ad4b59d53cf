package com.zf.qqcy.qqcym.entity.vehicle;

import com.pelnenia.core.modules.entity.tenant.hibernate.NoTenantEntity;

import javax.persistence.Entity;

/**
 * 车辆同保类型 (a vehicle type of the maintenance list).
 */
@Entity
public class VehicleSycType extends NoTenantEntity {

}
