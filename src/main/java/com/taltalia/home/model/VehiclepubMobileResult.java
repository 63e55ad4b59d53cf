package com.taltalia.home.model;

import com.taltalia.base.BaseResult;

/**
 * Reply of vehiclepubMobileRest/findVehicleMobileByFilter and searchVehicleMobileByFilter.
 * Callers only route it by code.
 */
public class VehiclepubMobileResult extends BaseResult {
}
