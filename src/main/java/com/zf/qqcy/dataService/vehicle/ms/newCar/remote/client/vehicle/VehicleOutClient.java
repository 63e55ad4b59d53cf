/*
 * Forwards VehicleOutDto operations to the VehicleOutInterface held in the field: save, delete,
 * paged query, fetch one and count. Arguments go through unchanged and results come back as the
 * service returns them. A RemoteException reaches the caller uncaught. The @Reference setter must
 * supply the field before use.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.client.vehicle;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.vehicle.VehicleOutDto;
import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.server.vehicle.interfaces.VehicleOutInterface;

import java.rmi.RemoteException;

import org.oasisopen.sca.annotation.Reference;

/**
 * @ClassName VehicleOutClient
 * @Description:车辆出库
 */
public class VehicleOutClient {

    private VehicleOutInterface vehicleOutInterface;

    @Reference
    public void setVehicleOutInterface(VehicleOutInterface vehicleOutInterface) {
        this.vehicleOutInterface = vehicleOutInterface;
    }

    public WSResult<VehicleOutDto> save(VehicleOutDto vehicleOutDto) throws RemoteException {
        return vehicleOutInterface.save(vehicleOutDto);
    }

    /**
     * delete and findOne share the id, tenantId and schema triple, passed in that order.
     */
    public WSResult<Boolean> delete( String id,String tenantId,String schema) throws RemoteException {
        return vehicleOutInterface.delete(id,tenantId,schema);
    }

    public PageResult<VehicleOutDto> findPageByFilter(SearchFilter searchFilter) throws RemoteException {
        return vehicleOutInterface.findPageByFilter(searchFilter);
    }


    public WSResult<VehicleOutDto> findOne(String id,String tenantId,String schema) throws RemoteException {
        // Reaches the interface's fineOne method under the client name findOne.
        return vehicleOutInterface.fineOne(id,tenantId,schema);
    }

    /**
     * The count is wrapped in WSResult, while findPageByFilter returns its PageResult bare.
     */
    public WSResult<Long> count(SearchFilter searchFilter)throws RemoteException {
        return vehicleOutInterface.count( searchFilter);
    }
}
