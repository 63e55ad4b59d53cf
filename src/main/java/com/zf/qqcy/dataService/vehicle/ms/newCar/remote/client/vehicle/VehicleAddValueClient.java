/*
 * Forwards add-value fee operations (save, delete, page, fetch one, count) to the
 * VehicleAddValueInterface held in the field. Each method sends its arguments unchanged and
 * returns the service's result. Nothing here catches a RemoteException, so it reaches the caller.
 * The @Reference setter must run before any other method, because none of them checks the field
 * for null.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.client.vehicle;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.vehicle.VehicleAddValueDto;
import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.server.vehicle.interfaces.VehicleAddValueInterface;

import java.rmi.RemoteException;

import org.oasisopen.sca.annotation.Reference;

/**
* @ClassName VehicleAddValueClient
* @Description: 增值费用接口
*/
public class VehicleAddValueClient {

    private VehicleAddValueInterface vehicleAddValueInterface;

    @Reference
    public void setVehicleAddValueInterface(VehicleAddValueInterface vehicleAddValueInterface) {
        this.vehicleAddValueInterface = vehicleAddValueInterface;
    }

    public WSResult<VehicleAddValueDto> save(VehicleAddValueDto vehicleAddValueDto) throws RemoteException {
        return vehicleAddValueInterface.save(vehicleAddValueDto);
    }

    /**
     * delete and findOne take the same id, tenantId and schema triple, and both pass it on in that
     * order.
     */
    public WSResult<Boolean> delete( String id,String tenantId,String schema) throws RemoteException {
        return vehicleAddValueInterface.delete(id,tenantId,schema);
    }

    /**
     * The page comes back bare, while count below wraps its total in WSResult, so callers unwrap
     * the two results differently.
     */
    public PageResult<VehicleAddValueDto> findPageByFilter(SearchFilter searchFilter) throws RemoteException {
        return vehicleAddValueInterface.findPageByFilter(searchFilter);
    }


    public WSResult<VehicleAddValueDto> findOne(String id,String tenantId,String schema) throws RemoteException {
        // The client's findOne forwards to the interface method named fineOne.
        return vehicleAddValueInterface.fineOne(id,tenantId,schema);
    }

    public WSResult<Long> count(SearchFilter searchFilter)throws RemoteException {
        return vehicleAddValueInterface.count( searchFilter);
    }
}
