/*
 * Declares the remote reminder contract. One POST counts the records that match a SearchFilter
 * sent in the request body. Three GETs each take a single query parameter and return a
 * WSResult<String>. The GET operations produce JSON or UTF-8 XML and take no request body.
 */
package com.zf.qqcy.dataService.remind.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.dataService.common.dto.WSResult;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface RemindInterface {
	
	/**
	 * The URL segment is findByFilter while the method is named findCountByFilter. HTTP callers
	 * must use the path value, and renaming only the Java method leaves the endpoint unchanged.
	 */
	@Path("findByFilter")
	@POST
	@Consumes({"application/json", "application/xml;charset=UTF-8"})
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public ValueWrap<Long> findCountByFilter(SearchFilter searchFilter) throws RemoteException;
	
	/**
	 * businessId arrives as a query parameter, and JAX-RS passes null when the parameter is left
	 * out.
	 */
	@Path("readRemind")
	@GET
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public WSResult<String> readRemind(@QueryParam("businessId")String businessId) throws RemoteException;

	/**
	 * 保存资质信息后,将相应的资质关联的预警记录为已读
	 * 
	 * @param archiveId
	 *            人员信息id
	 * @throws RemoteException
	 */
	@Path("readCertificateRemindByArchiveId")
	@GET
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public WSResult<String> readCertificateRemindByArchiveId(@QueryParam("archiveId")String archiveId) throws RemoteException;

	/**
	 * 修改人员信息后,将相应的资质关联的预警记录为已读
	 * 
	 * @param archiveId
	 *            人员信息id
	 * @throws RemoteException
	 */
	@Path("readInsuranceRemindByArchiveId")
	@GET
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public WSResult<String> readInsuranceRemindByArchiveId(@QueryParam("archiveId")String archiveId) throws RemoteException;
}
