package com.taltalia.vehiclemanager.modle;

import com.taltalia.base.BaseResult;

/**
 * The vehicle sale-limit reply of VehiclepubMobileImp. Callers only route it by code.
 */
public class VehicleSaleLimitResult extends BaseResult {
}
