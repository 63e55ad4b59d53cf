/*
 * Declares a remotable JAX-RS contract for subjects (SubjectDto): a filtered paged search, lookups
 * by id, kmbm or lx, a full list, save, delete, and bulk initialization from an IniSubjectDto
 * body. Single results are wrapped in WSResult, while lookups by lx and the full list return a
 * plain List.
 */
package com.zf.qqcy.dataService.finance.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.finance.remote.dto.IniSubjectDto;
import com.zf.qqcy.dataService.finance.remote.dto.SubjectDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

/**
 * 科目服务
 */
@Remotable
public interface SubjectInterface {
	
	/**
	 * 分页查询
	 * @param sf
	 * @return
	 */
	@POST
	@Path("findSubjectByFilter")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	PageResult<SubjectDto> findSubjectByFilter(SearchFilter sf)
			throws RemoteException;

	/**
	 * Returns the subject matching id inside WSResult. No body is read, because all inputs are
	 * query parameters.
	 */
	@GET
	@Path("findSubjectById")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<SubjectDto>findSubjectById(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("id") String id)
			throws RemoteException; 
	
	/**
	 * 通过科目编码去查询
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param kmbm
	 * @return
	 */
	@GET
	@Path("findSubjectByKmbm")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<SubjectDto>findSubjectByKmbm(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId
			,@QueryParam("kmbm") String kmbm)throws RemoteException; 
	
	/**
	 * 通过科目类型去查询
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param lx
	 * @return
	 */
	@GET
	@Path("findSubjectByType")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	List<SubjectDto> findSubjectByType(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId
			,@QueryParam("lx") String lx)throws RemoteException; 
	
	/**
	 * 返回所有
	 * @param systemUniqueSign
	 * @param tenantId
	 * @return
	 */
	@GET
	@Path("findAllSubject")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	List<SubjectDto> findAllSubject(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId
			)throws RemoteException; 
	
	/**
	 * Reads a SubjectDto body in JSON or XML and returns only a String inside WSResult. To see the
	 * stored record, the caller queries again by id or kmbm.
	 */
	@POST
	@Path("saveSubject")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>saveSubject(SubjectDto subjectDto)
			throws RemoteException; 
	
	/**
	 * Deletes a subject through POST, using only the three query parameters.
	 */
	@POST
	@Path("deleteSubject")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>deleteSubject(@QueryParam("systemUniqueSign") String systemUniqueSign
			,@QueryParam("tenantId") String tenantId,@QueryParam("id") String id)
			throws RemoteException; 
	
	/**
	 * 接收客户端初始化科目列表
	 */
	@POST
	@Path("iniSubject")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>iniSubject(IniSubjectDto iniSubjectDto)
			throws RemoteException; 
	
}
