/*
 * Declares one remotable GET operation, execJob, which takes the job name as a query parameter and
 * returns a BooleanValue as JSON or UTF-8 XML.
 */
package com.zf.qqcy.dataService.schedule.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.wrap.BooleanValue;

import java.rmi.RemoteException;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface JobInterface {
	@Path("execJob")
	@GET
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public BooleanValue execJob(@QueryParam("jobName") String jobName) throws RemoteException;
}
