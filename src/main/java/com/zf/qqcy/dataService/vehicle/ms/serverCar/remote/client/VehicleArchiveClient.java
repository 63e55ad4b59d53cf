/*
 * Wraps an injected VehicleArchiveInterface so the rest of the program can reach the vehicle
 * archive service through plain methods. Each method forwards its arguments unchanged to the
 * same-named remote operation and returns its result, so any RemoteException reaches the caller as
 * is. Archive, passenger, commercial, operation, VehicleArchiveHf and finance records each get a
 * filter search returning a PageResult. Single-record reads take an id with systemUniqueSign and
 * tenantId. The setter must run before any call, since the field starts null.
 */
package com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto.CommercialVehicleArchiveDto;
import com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto.OperationDto;
import com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto.PassengerVehicleArchiveDto;
import com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto.VehicleArchiveDto;
import com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto.VehicleArchiveFinanceDto;
import com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto.VehicleArchiveHfDto;
import com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.server.interfaces.VehicleArchiveInterface;

import java.rmi.RemoteException;

import org.oasisopen.sca.annotation.Reference;

public class VehicleArchiveClient {
	/**
	 * Holds the service proxy; no method checks it for null, so calling any method before
	 * injection ends in a NullPointerException.
	 */
	private VehicleArchiveInterface vehicleArchiveInterface;

	/**
	 * SCA injects the reference through this setter when the component is wired, and it is the
	 * only place the field is assigned.
	 */
	@Reference
	public void setVehicleArchiveInterface(
			VehicleArchiveInterface vehicleArchiveInterface) {
		this.vehicleArchiveInterface = vehicleArchiveInterface;
	}
	
	/**
	 * Passes the SearchFilter straight through and returns the page as the service builds it, with
	 * no local paging or mapping.
	 */
	public PageResult<VehicleArchiveDto> findVehicleArchiveByFilter(
			SearchFilter search) throws RemoteException {
		return this.vehicleArchiveInterface.findVehicleArchiveByFilter(search);
	}

	/**
	 * Reads one archive by id, and systemUniqueSign and tenantId are forwarded with it, so the
	 * caller must supply the tenant scope for every lookup.
	 */
	public WSResult<VehicleArchiveDto> getVehicleArchive(String id, String systemUniqueSign, String tenantId) throws RemoteException{
		return vehicleArchiveInterface.getVehicleArchive(id, systemUniqueSign, tenantId);
	}

	/**
	 * Looks up by plate number instead of id, with the same tenant scope and WSResult wrapper as
	 * getVehicleArchive.
	 */
	public WSResult<VehicleArchiveDto> findByLicencePlateNumber(
			String licencePlateNumber, String systemUniqueSign, String tenantId) throws RemoteException{
		return vehicleArchiveInterface.findByLicencePlateNumber(licencePlateNumber, systemUniqueSign, tenantId);
	}

	/**
	 * The set*State methods share one signature (id, systemUniqueSign, tenantId, then the new
	 * state) and differ only in the remote operation they reach. Argument order matters, since all
	 * four are Strings and a swap still compiles.
	 */
	public WSResult<String> setVehicleState(String id, String systemUniqueSign, String tenantId,
                                            String state) throws RemoteException{
		return vehicleArchiveInterface.setVehicleState(id, systemUniqueSign, tenantId, state);
	}	
	
	public WSResult<String> setSyxState(String id, String systemUniqueSign, String tenantId,
                                            String state) throws RemoteException{
		return vehicleArchiveInterface.setSyxState(id, systemUniqueSign, tenantId, state);
	}
	public WSResult<String> setJqxState(String id, String systemUniqueSign, String tenantId,
                                            String state) throws RemoteException{
		return vehicleArchiveInterface.setJqxState(id, systemUniqueSign, tenantId, state);
	}
	public WSResult<String> setXszState(String id, String systemUniqueSign, String tenantId,
                                            String state) throws RemoteException{
		return vehicleArchiveInterface.setXszState(id, systemUniqueSign, tenantId, state);
	}
	public WSResult<String> setYyzState(String id, String systemUniqueSign, String tenantId,
                                            String state) throws RemoteException{
		return vehicleArchiveInterface.setYyzState(id, systemUniqueSign, tenantId, state);
	}
	public WSResult<String> setEbkState(String id, String systemUniqueSign, String tenantId,
                                            String state) throws RemoteException{
		return vehicleArchiveInterface.setEbkState(id, systemUniqueSign, tenantId, state);
	}
	/**
	 * Returns a WSResult<String> rather than the WSResult<Boolean> of the newCar delete calls.
	 */
	public WSResult<String> delete(String id, String systemUniqueSign, String tenantId) throws RemoteException{
		return vehicleArchiveInterface.delete(id, systemUniqueSign, tenantId);
	}

	/**
	 * Sends a whole archive DTO and returns the DTO the service sends back unwrapped, so the
	 * caller gets no WSResult status here.
	 */
	public VehicleArchiveDto dealwithApp(VehicleArchiveDto dto) throws RemoteException{
		return vehicleArchiveInterface.dealwithApp(dto);
	}

	public PageResult<PassengerVehicleArchiveDto> findPassengerByFilter(SearchFilter search) throws RemoteException{
		return vehicleArchiveInterface.findPassengerByFilter(search);
	}

	public WSResult<PassengerVehicleArchiveDto> getPassenger(String id, String systemUniqueSign, String tenantId) throws RemoteException{
		return vehicleArchiveInterface.getPassenger(id, systemUniqueSign, tenantId);
	}
	
	/**
	 * Save methods from here on return the bare DTO, while single reads return it wrapped in
	 * WSResult.
	 */
	public PassengerVehicleArchiveDto savePassenger(PassengerVehicleArchiveDto dto) throws RemoteException{
		return vehicleArchiveInterface.savePassenger(dto);
	}
	
	/**
	 * Looks up the passenger record by a vehicleArchiveId, not by the passenger id that
	 * getPassenger takes.
	 */
	public WSResult<PassengerVehicleArchiveDto> findPassengerByVehicleArchiveId(
			String vehicleArchiveId, String systemUniqueSign, String tenantId) throws RemoteException {
		return vehicleArchiveInterface.findPassengerByVehicleArchiveId(vehicleArchiveId, systemUniqueSign, tenantId);
	}

	public PageResult<CommercialVehicleArchiveDto> findCommercialVehicleByFilter(SearchFilter search) throws RemoteException {
		return vehicleArchiveInterface.findCommercialVehicleByFilter(search);
	}

	public WSResult<CommercialVehicleArchiveDto> getCommercial(String id, String systemUniqueSign, String tenantId) throws RemoteException {
		return vehicleArchiveInterface.getCommercial(id, systemUniqueSign, tenantId);
	}
	
	public CommercialVehicleArchiveDto saveCommercial(CommercialVehicleArchiveDto dto) throws RemoteException {
		return vehicleArchiveInterface.saveCommercial(dto);
	}
	/**
	 * Same lookup as findPassengerByVehicleArchiveId, for the commercial record.
	 */
	public WSResult<CommercialVehicleArchiveDto> findCommercialByVehicleArchiveId(
			String vehicleArchiveId, String systemUniqueSign, String tenantId) throws RemoteException {
		return vehicleArchiveInterface.findCommercialByVehicleArchiveId(vehicleArchiveId, systemUniqueSign, tenantId);
	}

	public PageResult<OperationDto> findOperationByFilter(SearchFilter search) throws RemoteException {
		return vehicleArchiveInterface.findOperationByFilter(search);
	}
	public OperationDto saveOperation(OperationDto dto) throws RemoteException {
		return vehicleArchiveInterface.saveOperation(dto);
	}	
	/**
	 * Same argument and return types as saveOperation; only the remote operation invoked differs.
	 */
	public OperationDto saveOperationTemp(OperationDto dto) throws RemoteException {
		return vehicleArchiveInterface.saveOperationTemp(dto);
	}

	public PageResult<VehicleArchiveHfDto> findVehicleArchiveHfByFilter(SearchFilter search) throws RemoteException {
		return vehicleArchiveInterface.findVehicleArchiveHfByFilter(search);
	}

	public VehicleArchiveHfDto saveVehicleArchiveHf(VehicleArchiveHfDto dto) throws RemoteException {
		return vehicleArchiveInterface.saveVehicleArchiveHf(dto);
	}

	public PageResult<VehicleArchiveFinanceDto> findVehicleArchiveFinanceByFilter(SearchFilter search) throws RemoteException {
		return vehicleArchiveInterface.findVehicleArchiveFinanceByFilter(search);
	}

	public VehicleArchiveFinanceDto saveVehicleArchiveFinance(VehicleArchiveFinanceDto dto) throws RemoteException {
		return vehicleArchiveInterface.saveVehicleArchiveFinance(dto);
	}
}
