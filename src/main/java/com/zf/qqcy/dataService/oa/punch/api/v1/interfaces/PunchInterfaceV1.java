/*
 * Declares the remote punch service, exposed both as an SCA remotable interface and as JAX-RS
 * resources. One GET reads a member's punch screen for a tenant. Three POSTs take a JSON or XML
 * body to record a day's punch, save a punch location and save a punch remark. Every call may
 * throw RemoteException and wraps its result in WSResult.
 */
package com.zf.qqcy.dataService.oa.punch.api.v1.interfaces;

import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PersonPunchDto;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchMobileDto;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchMobileLocationDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface PunchInterfaceV1  {

    @GET
    @Path("personPunch")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	WSResult<PunchMobileDto> personPunch( @QueryParam("tenantId") String tenantId,@QueryParam("memberId") String memberId) throws RemoteException;
    
    @POST
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Path("punchDay")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
   	WSResult<String> punchDay(PunchMobileLocationDto punchMobileLocationDto) throws RemoteException;
    
    @POST
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Path("savePunchLocation")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> savePunchLocation(PunchMobileLocationDto punchMobileLocationDto) throws RemoteException;

	@POST
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Path("savePunchRemark")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
	WSResult<String> savePunchRemark(PersonPunchDto personPunchDto) throws RemoteException;
}
