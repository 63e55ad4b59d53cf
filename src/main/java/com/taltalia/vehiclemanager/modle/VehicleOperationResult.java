package com.taltalia.vehiclemanager.modle;

import com.taltalia.base.BaseResult;

/**
 * The vehicle operation reply of VehiclepubMobileImp. Callers only route it by code.
 */
public class VehicleOperationResult extends BaseResult {
}
