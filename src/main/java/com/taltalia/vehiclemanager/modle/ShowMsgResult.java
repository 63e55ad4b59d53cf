package com.taltalia.vehiclemanager.modle;

import com.taltalia.base.BaseResult;

/**
 * The vehiclepubMobileRest delete-vehicle reply of VehiclepubMobileImp. Callers only route it by code.
 */
public class ShowMsgResult extends BaseResult {
}
