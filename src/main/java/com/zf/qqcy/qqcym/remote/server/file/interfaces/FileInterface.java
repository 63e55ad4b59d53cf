package com.zf.qqcy.qqcym.remote.server.file.interfaces;

import com.zf.qqcy.qqcym.remote.dto.WSResult;
import com.zf.qqcy.qqcym.remote.dto.file.FileIdsDto;
import com.zf.qqcy.qqcym.remote.dto.file.UploadFileDto;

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
 * 描述: 公用附件接口
 */
@Remotable
public interface FileInterface {
	/**
	 * 描述：根据业务Id查询附件信息
	 * @param businessId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findUploadFiles")
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public List<UploadFileDto> findUploadFiles(@QueryParam("businessId") String businessId) throws RemoteException;
	
	/**
	 * 描述：根据业务Id和业务字段查询附件信息
	 * @param businessId
	 * @param field
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findFieldUploadFiles")
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public List<UploadFileDto> findFieldUploadFiles(@QueryParam("businessId") String businessId,@QueryParam("field") String field) throws RemoteException;
	
	/**
	 * 描述：根据Id查询单个文件信息
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findUploadFilesById")
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<UploadFileDto> findUploadFilesById(@QueryParam("id") String id) throws RemoteException;
	
	/**
	 * 描述：保存附件信息
	 * @param uploadFiles
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveFiles")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> saveFiles(List<UploadFileDto> uploadFiles) throws RemoteException;
	
	/**
	 * 描述：根据传入的文件Id执行公用附件业务更新服务
	 * @param fileIdsDto
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("updateUploadFile")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> updateUploadFile(FileIdsDto fileIdsDto) throws RemoteException;
	
	/**
	 * 描述：根据传入的业务Id执行公用附件业务删除服务
	 * @param businessId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("deleteUploadFile")
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> deleteUploadFile(@QueryParam("businessId") String businessId) throws RemoteException;
	
	/**
	 * 描述：根据传入的业务Id和字段执行公用附件业务删除服务
	 * @param businessId
	 * @param field
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("deleteUploadFileByField")
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> deleteUploadFileByField(@QueryParam("businessId") String businessId,@QueryParam("field") String field) throws RemoteException;
	
	/**
	 * 描述：根据传入的文件Ids删除单独图片
	 * @param ids
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("deleteFiles")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> deleteFiles(List<String> ids) throws RemoteException;
	
	/**
	 * 描述：根据传入的ids执行公用附件业务服务
	 * @param ids
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("createMorePicById")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> createMorePicById(List<String> ids) throws RemoteException;
}
