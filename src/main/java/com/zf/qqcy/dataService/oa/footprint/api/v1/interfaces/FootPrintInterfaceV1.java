/*
 * Remote contract for punch footprints and reminders, exposed both as an SCA remotable interface
 * and as JAX-RS resources. POST methods marked @Consumes take a JSON or XML body mapped to their
 * single unannotated parameter, while GET methods read their arguments from query parameters;
 * every method declares RemoteException. Reminders come in through savePunchRemind, are read back
 * per tenant, member and day with findMyRemindByDay, and are changed one at a time by id through
 * updateRemindStatus.
 */
package com.zf.qqcy.dataService.oa.footprint.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.oa.footprint.api.v1.dto.PersonPunchFootPrintDto;
import com.zf.qqcy.dataService.oa.footprint.api.v1.dto.PunchRemindDto;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchLocationDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import net.sf.json.JSONObject;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface FootPrintInterfaceV1
{
	/**
	 * Takes the search criteria as the request body and returns a bare list, whereas
	 * findPunchLocationListByDay wraps its list in WSResult, so callers unwrap the two results
	 * differently.
	 */
	@Produces({"application/json","application/xml;charset=UTF-8"})
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@POST
	@Path("/findAllUserPunchLocationListByDay")
	List<PunchLocationDto> findAllUserPunchLocationListByDay( SearchFilter filter) throws RemoteException;

	@Produces({"application/json","application/xml;charset=UTF-8"})
	@GET
	@Path("/findMyRemindByDay")
	List<PunchRemindDto> findMyRemindByDay( @QueryParam("tenantId") String tenantId, @QueryParam("memberId") String memberId, @QueryParam("day") String day) throws RemoteException;

	@Produces({"application/json","application/xml;charset=UTF-8"})
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@POST
	@Path("/savePunchRemind")
	WSResult<String> savePunchRemind( List<PunchRemindDto> punchRemindDto) throws RemoteException;

	/**
	 * The result wraps a net.sf.json JSONObject, so its keys are untyped and are fixed only by the
	 * implementation.
	 */
	@Produces({"application/json","application/xml;charset=UTF-8"})
	@GET
	@Path("/findPersonGroupRelated")
	WSResult<JSONObject> findPersonGroupRelated(@QueryParam("memberId") String memberId, @QueryParam("businessMemberId") String businessMemberId) throws RemoteException;

	@Produces({"application/json","application/xml;charset=UTF-8"})
	@GET
	@Path("/findPunchLocationListByDay")
	WSResult<List<PunchLocationDto>> findPunchLocationListByDay(@QueryParam("personMemberId") String personMemberId, @QueryParam("tenantId") String tenantId, @QueryParam("day") String day) throws RemoteException;

	@Produces({"application/json","application/xml;charset=UTF-8"})
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@POST
	@Path("/savePersonPunchFootPrintPosition")
	WSResult<String> savePersonPunchFootPrintPosition(PersonPunchFootPrintDto dto) throws RemoteException;

	@Produces({"application/json","application/xml;charset=UTF-8"})
	@POST
	@Path("/updateRemindStatus")
	WSResult<String> updateRemindStatus(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;
}
