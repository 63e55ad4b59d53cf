/*
 * Declares the remote contract for vehicle archive data. It covers five record kinds: insurance,
 * maintenance, handover, certificate and the archive itself. Every kind gets the same four
 * operations. A save posts one DTO and returns WSResult<String>, and a delete posts a list of ids
 * and returns WSResult<String>. A filtered search posts a SearchFilter and returns a PageResult
 * page, and a fetch by id is a GET that returns the bare DTO. The last method is a GET that
 * returns a StringValue for an archivesId query parameter. Each operation stands alone, and the
 * interface imposes no order of calls.
 */
package com.zf.qqcy.qqcym.remote.server.archives.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.qqcym.remote.dto.WSResult;
import com.zf.qqcy.qqcym.remote.dto.archives.VehArchivesDto;
import com.zf.qqcy.qqcym.remote.dto.archives.VehCertificateDto;
import com.zf.qqcy.qqcym.remote.dto.archives.VehHandoverDto;
import com.zf.qqcy.qqcym.remote.dto.archives.VehInsuranceDto;
import com.zf.qqcy.qqcym.remote.dto.archives.VehMaintainDto;
import com.zf.qqcy.qqcym.remote.dto.wrap.StringValue;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

/**
 * 类说明：车辆档案接口
 */
@Remotable
public interface VehArchivesInterface {
	// 车辆保险 START
	@Path("saveVehInsurance")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	WSResult<String> saveVehInsurance(VehInsuranceDto insurance) throws RemoteException;

	/**
	 * The ids list is the POST body, as a JSON array or an XML list, so a single call can remove
	 * several insurance records. The outcome is reported in a WSResult<String>.
	 */
	@Path("deleteVehInsurance")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	WSResult<String> deleteVehInsurance(List<String> ids) throws RemoteException;

	/**
	 * The SearchFilter is sent as the body, and one PageResult page of insurance records comes
	 * back.
	 */
	@Path("findVehInsuranceByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	PageResult<VehInsuranceDto> findVehInsuranceByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * Returns the VehInsuranceDto with no WSResult around it, unlike the save and delete calls in
	 * the same group. Under JAX-RS, a missing id query parameter arrives as null.
	 */
	@Path("findVehInsurance")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	VehInsuranceDto findVehInsurance(@QueryParam("id")String id)throws RemoteException;
	// 车辆保险 END

	// 车辆维护记录 START
	@Path("saveVehMaintain")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	WSResult<String> saveVehMaintain(VehMaintainDto maintain) throws RemoteException;

	/**
	 * This has the same batch-delete shape as deleteVehInsurance, where several ids go in one
	 * body, but it applies to maintenance records.
	 */
	@Path("deleteVehMaintain")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	WSResult<String> deleteVehMaintain(List<String> ids) throws RemoteException;

	/**
	 * Pages maintenance records that match the SearchFilter posted in the body.
	 */
	@Path("findVehMaintainByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	PageResult<VehMaintainDto> findVehMaintainByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * Fetches one maintenance record by the id query parameter and returns it as a bare DTO.
	 */
	@Path("findVehMaintain")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	VehMaintainDto findVehMaintain(@QueryParam("id")String id)throws RemoteException;
	// 车辆维护记录 END

	// 车辆过户记录 START
	@Path("saveVehHandover")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	WSResult<String> saveVehHandover(VehHandoverDto handover) throws RemoteException;

	/**
	 * Removes handover records for every id in the posted list and reports the outcome as
	 * WSResult<String>.
	 */
	@Path("deleteVehHandover")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	WSResult<String> deleteVehHandover(List<String> ids) throws RemoteException;

	/**
	 * Pages handover records according to the posted SearchFilter and returns a
	 * PageResult<VehHandoverDto>.
	 */
	@Path("findVehHandoverByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	PageResult<VehHandoverDto> findVehHandoverByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * This GET fetch by id returns the VehHandoverDto itself, without a status wrapper.
	 */
	@Path("findVehHandover")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	VehHandoverDto findVehHandover(@QueryParam("id")String id)throws RemoteException;
	// 车辆过户记录 END

	// 车辆证照 START
	@Path("saveVehCertificate")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	WSResult<String> saveVehCertificate(VehCertificateDto certificate) throws RemoteException;

	/**
	 * Deletes certificate records by the ids in the posted list. This follows the same request and
	 * response shape as the other delete operations.
	 */
	@Path("deleteVehCertificate")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	WSResult<String> deleteVehCertificate(List<String> ids) throws RemoteException;

	/**
	 * Applies the posted SearchFilter to certificate records and returns one PageResult page.
	 */
	@Path("findVehCertificateByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	PageResult<VehCertificateDto> findVehCertificateByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * Fetches a single certificate record by the id query parameter and returns the bare
	 * VehCertificateDto.
	 */
	@Path("findVehCertificate")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	VehCertificateDto findVehCertificate(@QueryParam("id")String id)throws RemoteException;
	// 车辆证照 END

	// 车辆档案 START
	@Path("saveVehArchives")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	WSResult<String> saveVehArchives(VehArchivesDto archives) throws RemoteException;

	/**
	 * Deletes archive records for the posted list of ids and returns the outcome as
	 * WSResult<String>.
	 */
	@Path("deleteVehArchives")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	WSResult<String> deleteVehArchives(List<String> ids) throws RemoteException;

	/**
	 * Returns one PageResult page of archive records that match the posted SearchFilter.
	 */
	@Path("findVehArchivesByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	PageResult<VehArchivesDto> findVehArchivesByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * Fetches one archive record by id and returns a bare VehArchivesDto. By contrast, the
	 * findVehArchivesMember operation that follows takes archivesId and returns a StringValue.
	 */
	@Path("findVehArchives")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	VehArchivesDto findVehArchives(@QueryParam("id")String id)throws RemoteException;
	// 车辆档案 END

	@Path("findVehArchivesMember")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	StringValue findVehArchivesMember(@QueryParam("archivesId")String archivesId)throws RemoteException;
}
