package com.zf.qqcy.dataService.oa.task.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.oa.task.api.v1.dto.TaskDiscussDto;
import com.zf.qqcy.dataService.oa.task.api.v1.dto.TodoTaskDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import net.sf.json.JSONObject;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface TaskInterfaceV1 {

	/**
	 * 保存任务信息
	 * @param todoTaskDto
	 * @return
	 */
	@POST
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("saveTodoTask")
	WSResult<String> saveTodoTask(TodoTaskDto todoTaskDto) throws RemoteException;
	
	/**
	 * 提交任务
	 * @param tenantId
	 * @param id
	 * @return
	 */
	@GET
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("commitTodoTask")
	WSResult<String> commitTodoTask(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;
	
	/**
	 * 删除任务
	 * @param tenantId
	 * @param id
	 * @return
	 */
	@GET
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("deleteTodoTask")
	WSResult<String> deleteTodoTask(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;
	
	/**
	 * 查询待办事宜列表
	 * @param searchFilter
	 * @return
	 */
	@POST
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("findTodoTaskByFilter")
	PageResult<TodoTaskDto> findTodoTaskByFilter(SearchFilter searchFilter) throws RemoteException;
	
	/**
	 * 根据id查询待办事宜
	 * @param tenantId
	 * @param id
	 * @return
	 */
	@GET
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("findTodoTaskById")
	TodoTaskDto findTodoTaskById(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;
	
	/**
	 * 查询任务抄送列表
	 * @param searchFilter
	 * @return
	 */
	@POST
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("findCCPage")
	public PageResult<TodoTaskDto> findCCPage(SearchFilter searchFilter) throws RemoteException;
	
	/**
	 * 关闭抄送通知
	 * @param tenantId
	 * @param id
	 * @return
	 */
	@POST
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("viewCC")
	public WSResult<String> viewCC(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;
	
	/**
	 * 任务完结
	 * @param tenantId
	 * @param id
	 * @param remark
	 * @return
	 */
	@POST
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("taskFinish")
	public WSResult<String> taskFinish(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id,@QueryParam("remark") String remark) throws RemoteException;
	
	/**
	 * 查询登陆者待办事宜个数
	 * @param tenantId
	 * @param jbr
	 * @return
	 */
	@GET
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("findDbzTaskCount")
	public LongValue findDbzTaskCount(@QueryParam("tenantId") String tenantId, @QueryParam("jbr") String jbr) throws RemoteException;
	
	/**
	 * 查询执行人
	 * @param tenantId
	 * @param begin
	 * @param end
	 * @return
	 */
	@GET
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("findjbr")
	public List<String> findjbr(@QueryParam("tenantId") String tenantId, @QueryParam("begin") String begin,@QueryParam("end") String end) throws RemoteException;
	
	/**
	 * 根据用户和时间查询个数
	 * @param tenantId
	 * @param jbr
	 * @param begin
	 * @param end
	 * @param state
	 * @return
	 */
	@GET
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("findtaskCount")
	public LongValue findtaskCount(@QueryParam("tenantId") String tenantId, @QueryParam("jbr") String jbr,@QueryParam("begin") String begin,@QueryParam("end") String end,@QueryParam("state") String state) throws RemoteException;
	
	/**
	 * 获取个人工作总结
	 * @param tenantId
	 * @param memberId
	 * @return
	 */
	@POST
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("findTaskShow")
	public JSONObject findTaskShow(@QueryParam("tenantId") String tenantId, @QueryParam("memberId") String memberId) throws RemoteException;
	
	/**
	 * 保存任务点评信息
	 * @param discuss
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("saveTaskDiscuss")
	WSResult<TaskDiscussDto> saveTaskDiscuss(TaskDiscussDto discuss) throws RemoteException;
	
	
	/**
	 * 查看任务
	 * @param tenantId
	 * @param memberId
	 * @param taskId
	 * @return
	 */
	@POST
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("viewTask")
	public WSResult<String> viewTask(@QueryParam("tenantId") String tenantId,
			@QueryParam("memberId") String memberId, @QueryParam("taskId") String taskId) throws RemoteException;

}
