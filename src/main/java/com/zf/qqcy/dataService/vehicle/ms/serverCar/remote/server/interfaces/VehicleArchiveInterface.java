/*
 * Declares the remote contract for vehicle archive data, exposed both as an SCA remotable service
 * and as JAX-RS resources under relative paths. Single-record lookups are GET calls whose
 * arguments arrive as query parameters and whose result comes back wrapped in WSResult. Saves are
 * POST calls that take a DTO in the request body and return a DTO. Filtered searches POST a
 * SearchFilter and return a PageResult. Every method that takes string keys also takes
 * systemUniqueSign and tenantId, in that order after the key, and every method may throw
 * RemoteException.
 */
package com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto.CommercialVehicleArchiveDto;
import com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto.OperationDto;
import com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto.PassengerVehicleArchiveDto;
import com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto.VehicleArchiveDto;
import com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto.VehicleArchiveFinanceDto;
import com.zf.qqcy.dataService.vehicle.ms.serverCar.remote.dto.VehicleArchiveHfDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface VehicleArchiveInterface {
	/**
	 * Fetches one archive by id. All three arguments are URL query parameters, so a call looks
	 * like getVehicleArchive?id=A1&systemUniqueSign=S&tenantId=T. The JAX-RS runtime picks JSON or
	 * UTF-8 XML for the reply from the request's Accept header.
	 */
	@GET
    @Path("getVehicleArchive")
    @Produces({ "application/json", "application/xml;charset=UTF-8" })
    public WSResult<VehicleArchiveDto> getVehicleArchive(@QueryParam("id") String id,@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId)throws RemoteException;
	
	/**
	 * Looks a vehicle up by licence plate number but still returns a single WSResult, not a page.
	 */
	@GET
	@Path("findByLicencePlateNumber")
    @Produces({ "application/json", "application/xml;charset=UTF-8" })
    public WSResult<VehicleArchiveDto> findByLicencePlateNumber(@QueryParam("licencePlateNumber") String licencePlateNumber, @QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId)throws RemoteException;
	
	/**
	 * The body is read as JSON or XML according to the request's Content-Type. The returned
	 * VehicleArchiveFinanceDto is the value the implementation hands back after saving.
	 */
	@POST
	@Path("saveVehicleArchiveFinance")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public VehicleArchiveFinanceDto saveVehicleArchiveFinance(VehicleArchiveFinanceDto vaf)throws RemoteException;
	
	
	/**
	 * Paged search over finance records; paging and conditions both travel inside the SearchFilter
	 * body.
	 */
	@POST
	@Path("findVehicleArchiveFinanceByFilter")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
    public PageResult<VehicleArchiveFinanceDto> findVehicleArchiveFinanceByFilter(SearchFilter filter)throws RemoteException;
	
	/**
	 * Same save pattern as the finance save, applied to VehicleArchiveHfDto.
	 */
	@POST
	@Path("saveVehicleArchiveHf")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public VehicleArchiveHfDto saveVehicleArchiveHf(VehicleArchiveHfDto vhf)throws RemoteException;
	
	/**
	 * Paged search over Hf records, shaped like the finance search.
	 */
	@POST
	@Path("findVehicleArchiveHfByFilter")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
    public PageResult<VehicleArchiveHfDto> findVehicleArchiveHfByFilter(SearchFilter filter)throws RemoteException;
	
	/**
	 * Takes a VehicleArchiveDto body and returns one. There is no separate tenantId or
	 * systemUniqueSign argument, so any such context must ride inside the DTO.
	 */
	@POST
    @Path("dealwithApp")
    @Consumes({ "application/json", "application/xml;charset=UTF-8" })
    @Produces({ "application/json", "application/xml;charset=UTF-8" })
    public VehicleArchiveDto dealwithApp(VehicleArchiveDto dto)throws RemoteException;
	
	/**
	 * Paged search returning CommercialVehicleArchiveDto rows.
	 */
	@POST
    @Path("findCommercialVehicleByFilter")
    @Consumes({ "application/json", "application/xml;charset=UTF-8" })
    @Produces({ "application/json", "application/xml;charset=UTF-8" })
    public PageResult<CommercialVehicleArchiveDto> findCommercialVehicleByFilter(SearchFilter filter)throws RemoteException;
	
	/**
	 * Paged search returning PassengerVehicleArchiveDto rows.
	 */
	@POST
	@Path("findPassengerByFilter")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
    public PageResult<PassengerVehicleArchiveDto> findPassengerByFilter(SearchFilter filter)throws RemoteException;
	
	/**
	 * Paged search returning OperationDto rows.
	 */
	@POST
	@Path("findOperationByFilter")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
    public PageResult<OperationDto> findOperationByFilter(SearchFilter filter)throws RemoteException;
	
	/**
	 * Paged search over the base VehicleArchiveDto records, as opposed to the passenger and
	 * commercial variants.
	 */
	@POST
	@Path("findVehicleArchiveByFilter")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
    public PageResult<VehicleArchiveDto> findVehicleArchiveByFilter(SearchFilter filter) throws RemoteException ;
	
 	 /**
 	  * Looks up a passenger record by its own id.
 	  */
 	 @GET
  	 @Path("getPassenger")
      @Produces({ "application/json", "application/xml;charset=UTF-8" })
     public WSResult<PassengerVehicleArchiveDto> getPassenger(@QueryParam("id") String id,@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId)throws RemoteException;
  	
  	/**
  	 * Looks up the passenger record through the id of the vehicle archive it belongs to, rather
  	 * than its own id.
  	 */
  	@GET
  	@Path("findPassengerByVehicleArchiveId")
      @Produces({ "application/json", "application/xml;charset=UTF-8" })
     public WSResult<PassengerVehicleArchiveDto> findPassengerByVehicleArchiveId(@QueryParam("vehicleArchiveId") String vehicleArchiveId,@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId)throws RemoteException;

  	  /**
  	   * Both saveOperation and saveOperationTemp take and return OperationDto with identical
  	   * signatures, so callers choose between them only by method and path.
  	   */
  	  @POST
  	  @Path("saveOperation")
      @Consumes({ "application/json", "application/xml;charset=UTF-8" })
      @Produces({ "application/json", "application/xml;charset=UTF-8" })
      public OperationDto saveOperation(OperationDto dto)throws RemoteException;
  	  
  	  /**
  	   * Same signature as saveOperation, served under its own path.
  	   */
  	  @POST
  	  @Path("saveOperationTemp")
      @Consumes({ "application/json", "application/xml;charset=UTF-8" })
      @Produces({ "application/json", "application/xml;charset=UTF-8" })
      public OperationDto saveOperationTemp(OperationDto dto)throws RemoteException;
  	  
  	  /**
  	   * Saves a passenger record and returns the DTO the implementation produces.
  	   */
  	  @POST
      @Path("savePassenger")
      @Consumes({ "application/json", "application/xml;charset=UTF-8" })
      @Produces({ "application/json", "application/xml;charset=UTF-8" })
      public PassengerVehicleArchiveDto savePassenger(PassengerVehicleArchiveDto dto)throws RemoteException;
  	  
  	/**
  	 * Commercial counterpart of savePassenger.
  	 */
  	@POST
      @Path("saveCommercial")
      @Consumes({ "application/json", "application/xml;charset=UTF-8" })
      @Produces({ "application/json", "application/xml;charset=UTF-8" })
  	 public CommercialVehicleArchiveDto saveCommercial(CommercialVehicleArchiveDto dto)throws RemoteException;
  	
  	 /**
  	  * Looks up a commercial record by its own id, mirroring getPassenger.
  	  */
  	 @GET
  	 @Path("getCommercial")
      @Produces({ "application/json", "application/xml;charset=UTF-8" })
  	 public WSResult<CommercialVehicleArchiveDto> getCommercial(@QueryParam("id") String id,@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId)throws RemoteException;
  	
  	 /**
  	  * Looks up a commercial record through its parent vehicle archive id.
  	  */
  	 @GET
	 @Path("findCommercialByVehicleArchiveId")
      @Produces({ "application/json", "application/xml;charset=UTF-8" })
  	 public WSResult<CommercialVehicleArchiveDto> findCommercialByVehicleArchiveId(@QueryParam("vehicleArchiveId") String vehicleArchiveId,@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId)throws RemoteException;
  	 
  	 /**
  	  * Although declared as a POST that consumes JSON or XML, all three arguments are bound from
  	  * the query string; no method parameter is taken from the body.
  	  */
  	 @POST
  	 @Path("delete")
     @Consumes({ "application/json", "application/xml;charset=UTF-8" })
     @Produces({ "application/json", "application/xml;charset=UTF-8" })
  	 public WSResult<String> delete(@QueryParam("id") String id,@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId) throws RemoteException;
  	 
  	 /**
  	  * Changes a vehicle's state through a GET call. The state is passed as a free string query
  	  * parameter, and this interface places no restriction on its values.
  	  */
  	 @GET
     @Path("setVehicleState")
     @Produces({ "application/json", "application/xml;charset=UTF-8" })
  	 public WSResult<String> setVehicleState(@QueryParam("id") String id,@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("state") String state)throws RemoteException;
  	 
  	 /**
  	  * This and the four following set*State calls share setVehicleState's signature and differ
  	  * only in their path. Each takes the record id plus systemUniqueSign, tenantId and the new
  	  * state as a string.
  	  */
  	 @GET
     @Path("setJqxState")
     @Produces({ "application/json", "application/xml;charset=UTF-8" })
  	 public WSResult<String> setJqxState(@QueryParam("id") String id,@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("state") String state)throws RemoteException;
  	 
  	 @GET
     @Path("setSyxState")
     @Produces({ "application/json", "application/xml;charset=UTF-8" })
  	 public WSResult<String> setSyxState(@QueryParam("id") String id,@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("state") String state) throws RemoteException;

  	 @GET
     @Path("setYyzState")
     @Produces({ "application/json", "application/xml;charset=UTF-8" })
  	 public WSResult<String> setYyzState(@QueryParam("id") String id,@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("state") String state) throws RemoteException;
  	 
  	 @GET
     @Path("setXszState")
     @Produces({ "application/json", "application/xml;charset=UTF-8" })
  	 public WSResult<String> setXszState(@QueryParam("id") String id,@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("state") String state) throws RemoteException;
  	 
  	 @GET
     @Path("setEbkState")
     @Produces({ "application/json", "application/xml;charset=UTF-8" })
  	 public WSResult<String> setEbkState(@QueryParam("id") String id,@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("state") String state)throws RemoteException;
}
