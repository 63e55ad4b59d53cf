/*
 * Forwards VehicleInDto operations to the VehicleInterface held in the field: save, delete, two
 * paged queries, fetch one and count. Every method passes its arguments through unchanged and
 * returns the service's result. No call catches a RemoteException. The field is filled only by the
 * @Reference setter, which must run before any other call, or that call throws
 * NullPointerException.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.client.vehicle;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.vehicle.VehicleInDto;
import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.server.vehicle.interfaces.VehicleInterface;

import java.rmi.RemoteException;

import org.oasisopen.sca.annotation.Reference;

/**
 * @ClassName VehicleInClient
 * @Description: 车辆入库接口
 */
public class VehicleInClient {

    private VehicleInterface vehicleInterface;

    /**
     * The SCA runtime calls this setter to supply the remote VehicleInterface. Calling it again
     * replaces the reference for every later call.
     */
    @Reference
    public void setVehicleInterface(VehicleInterface vehicleInterface) {
        this.vehicleInterface = vehicleInterface;
    }

    public WSResult<VehicleInDto> save(VehicleInDto vehicleInDto) throws RemoteException {
        return vehicleInterface.save(vehicleInDto);
    }

    /**
     * 删除入库单信息
     * @param id
     * @param tenantId
     * @param schema
     * @return
     * @throws RemoteException
     */
    public WSResult<Boolean> delete( String id,String tenantId,String schema) throws RemoteException {
        return vehicleInterface.delete(id,tenantId,schema);
    }

    /**
     * 分页查询
     * @param searchFilter
     * @return
     * @throws RemoteException
     */
    public PageResult<VehicleInDto> findPageByVehicleInTo(SearchFilter searchFilter) throws RemoteException {
        // Takes the same SearchFilter and returns the same PageResult type as findPageByFilter.
        // The two differ only in which server method they reach, and this client adds no filtering
        // of its own to either.
        return vehicleInterface.findPageByVehicleInTo(searchFilter);
    }

    /**
     * 带条件分页查询
     * @param searchFilter
     * @return
     * @throws RemoteException
     */
    public PageResult<VehicleInDto> findPageByFilter(SearchFilter searchFilter) throws RemoteException {
        return vehicleInterface.findPageByFilter(searchFilter);
    }

    /**
     * 查询一个
     * @param id
     * @param tenantId
     * @param schema
     * @return
     * @throws RemoteException
     */
    public WSResult<VehicleInDto> findOne(String id,String tenantId,String schema) throws RemoteException {
        // Forwards to the interface method spelled fineOne, with id, tenantId and schema in the
        // order the method receives them.
        return vehicleInterface.fineOne(id,tenantId,schema);
    }

    /**
     * Unlike the paged queries, the total arrives wrapped in a WSResult, which callers must
     * unwrap.
     */
    public WSResult<Long> count(SearchFilter searchFilter)throws RemoteException {
        return vehicleInterface.count( searchFilter);
    }
}
