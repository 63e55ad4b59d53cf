/*
 * Exposes one remote query, findAll, which takes a SearchFilter as a JSON or XML body and returns
 * the matching flows as FlowDto items.
 */
package com.zf.qqcy.dataService.workflow.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.workflow.remote.dto.FlowDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface FlowInstanceApproverInterface {
    /**
     * Returns FlowDto rather than an instance or approver type, like the other findAll methods
     * over flows.
     */
    @POST
    @Consumes({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    @Path("findAll")
    @Produces({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    public List<FlowDto> findAll(SearchFilter filters) throws RemoteException;
}
