package com.zf.qqcy.dataService.member.remote.server.evaluate.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.member.remote.dto.EvaluatePersonDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.oasisopen.sca.annotation.Remotable;

/**
 * Declares a remotable service contract with one POST operation. It reads a SearchFilter from a
 * JSON or UTF-8 XML request body and returns one page of EvaluatePersonDto results in either
 * format.
 */
@Remotable
public interface EvaluateInterface {

	/**
	 * 查询邀请的评论
	 * @param searchFilter
	 * @return
	 * @throws RemoteException
	 */
	@Path("findEvaluatePersonByInvoker")
	@POST
	@Consumes({"application/json", "application/xml;charset=UTF-8"})
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public PageResult<EvaluatePersonDto> findEvaluatePersonByInvoker(SearchFilter searchFilter) throws RemoteException;
}
