package com.zf.qqcy.dataService.file.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.wrap.BooleanValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.file.remote.dto.FileIdsDto;
import com.zf.qqcy.dataService.file.remote.dto.UploadFileDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface FileInterface {

	/**
	 * 批量保存文件信息。
	 * 
	 * @param dtos 文件列表
	 * @return 执行结果
	 * @throws RemoteException
	 *             rmi异常
	 */
	@Consumes({"application/json", "application/xml;charset=UTF-8"})
	@POST
	@Path("saveFiles")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public WSResult<String> saveFiles(List<UploadFileDto> dtos) throws RemoteException;

	/**
	 * 更新附件业务的id和状态和modules。
	 * 
	 * @param dto
	 *            附件id、业务id和模块
	 * @return 执行结果
	 * @throws RemoteException
	 *             rmi异常
	 */
	@Consumes({"application/json", "application/xml;charset=UTF-8"})
	@POST
	@Path("updateUploadFile")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public WSResult<String> updateUploadFile(FileIdsDto dto) throws RemoteException;

	/**
	 * 删除文件操作。
	 * 
	 * @param ids
	 *            需要删除的附件上传id。
	 * @return 执行结果
	 * @throws RemoteException
	 *             rmi异常
	 */
	@Consumes({"application/json", "application/xml;charset=UTF-8"})
	@POST
	@Path("deleteFiles")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public WSResult<String> deleteFiles(List<String> ids) throws RemoteException;

	/**
	 * 删除附件文件，包括删除文件服务器上的文件。
	 * 
	 * @param businessId
	 *            需要删除的业务id
	 * @return 执行结果
	 * @throws RemoteException
	 *             rmi异常
	 */
	@GET
	@Path("deleteUploadFile")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public WSResult<String> deleteUploadFile(@QueryParam("businessId") String businessId) throws RemoteException;
	
	/**
	 * 删除附件文件，包括删除文件服务器上的文件。
	 * 
	 * @param businessId
	 *            需要删除的业务id
	 * @param field
	 *            需要删除的文件分类
	 * @return 执行结果
	 * @throws RemoteException
	 *             rmi异常
	 */
	@GET
	@Path("deleteUploadFileByField")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public WSResult<String> deleteUploadFileByField(@QueryParam("businessId") String businessId, @QueryParam("field")String field) throws RemoteException;

	/**
	 * 查询业务下的文件
	 * @param businessId 业务id
	 * @return 文件列表
	 * @throws RemoteException rmi异常
	 */
	@GET
	@Path("findUploadFiles")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public List<UploadFileDto> findUploadFiles(@QueryParam("businessId") String businessId) throws RemoteException;
	
	/**
	 * 查询业务下具体分类的文件
	 * @param businessId 业务id
	 * @param field 业务分类
	 * @return 文件列表
	 * @throws RemoteException rmi异常
	 */
	@GET
	@Path("findFieldUploadFiles")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public List<UploadFileDto> findFieldUploadFiles(@QueryParam("businessId") String businessId, @QueryParam("field") String field) throws RemoteException;

	/**
	 * 查询附件信息对象。
	 * 
	 * @param id 附件信息ID
	 * @return 附件信息对象
	 * @throws RemoteException rmi异常
	 */
	@GET
	@Path("findUploadFilesById")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public WSResult<UploadFileDto> findUploadFilesById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 把文件转成3种尺寸的图片（缩略图、正文图、展示图）。
	 * 
	 * @param UploadFileId
	 *            上传文件的id。
	 * @return 执行结果
	 * @throws RemoteException rmi异常
	 */
	@Consumes({"application/json", "application/xml;charset=UTF-8"})
	@POST
	@Path("createMorePicById")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public WSResult<String> createMorePicById(List<String> UploadFileId) throws RemoteException;
	

	/**
	 * 处理从微信端发过来的附件.
	 * 
	 * @param memberNo
	 * @param mediaId
	 * @throws RemoteException
	 */
	@GET
	@Path("uploadWeChatFile")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public BooleanValue uploadWeChatFile(@QueryParam("memberNo") String memberNo, @QueryParam("mediaId")String mediaId) throws RemoteException;

	/**
	 * 下载微信端的附件到文件服务器。
	 * 
	 * @param memberNo
	 * @param mediaId
	 * @throws RemoteException
	 */
	@GET
	@Path("downloadWeChatFile")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public BooleanValue downloadWeChatFile(@QueryParam("memberNo") String memberNo, @QueryParam("mediaId")String mediaId) throws RemoteException;

	/**
	 * 获取附件缩略图路径.
	 * 
	 * @param businessId
	 * @param field
	 * @throws RemoteException
	 */
	@GET
	@Path("findUploadImageUrlByIdAndField")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public List<String> findUploadImageUrlByIdAndField(@QueryParam("businessId") String businessId, @QueryParam("field") String field)
			throws RemoteException;
	
}
