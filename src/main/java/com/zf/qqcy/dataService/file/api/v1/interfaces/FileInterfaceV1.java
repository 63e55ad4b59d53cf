/*
 * Declares a remotable REST contract for listing upload-file records tied to a business id,
 * optionally narrowed to one field, served over GET with JSON or UTF-8 XML responses.
 */
package com.zf.qqcy.dataService.file.api.v1.interfaces;

import com.zf.qqcy.dataService.file.remote.dto.UploadFileDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

/**
 * 文件WebService接口
 */
@Remotable
public interface FileInterfaceV1 {

	@GET
	@Path("findUploadFiles")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	public List<UploadFileDto> findUploadFiles(@QueryParam(value = "businessId") String businessId)
			throws RemoteException;

	/**
	 * Takes the same businessId as findUploadFiles plus a field query parameter; if either is
	 * omitted from the URL, JAX-RS passes null to the implementation.
	 */
	@GET
	@Path("findFieldUploadFiles")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	public List<UploadFileDto> findFieldUploadFiles(@QueryParam(value = "businessId") String businessId,
			@QueryParam(value = "field") String field)
			throws RemoteException;

}
