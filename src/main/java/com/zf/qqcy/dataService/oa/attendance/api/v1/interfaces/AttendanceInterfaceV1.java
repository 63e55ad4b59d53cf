/*
 * Declares the remote attendance (leave) service, exposed both as an SCA remotable interface and
 * as JAX-RS resources whose path strings form the wire contract. Lookups and counts use GET with
 * query parameters, and delete uses DELETE. Saves, filter searches and audits use POST with a JSON
 * or XML request body. Results come back wrapped in WSResult, PageResult, a plain List, or the
 * scalar wrappers DoubleValue, LongValue, BooleanValue and StringValue. Every operation declares
 * RemoteException and can answer in JSON or UTF-8 XML.
 */
package com.zf.qqcy.dataService.oa.attendance.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.BooleanValue;
import com.pelnenia.core.modules.entity.dto.wrap.DoubleValue;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.pelnenia.core.modules.entity.dto.wrap.StringValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.finance.api.v1.dto.FlowAuditDto;
import com.zf.qqcy.dataService.oa.attendance.api.v1.dto.AttendanceDto;
import com.zf.qqcy.dataService.oa.attendance.api.v1.dto.AttendanceStaDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

/**
 * <pre>
 * Description: [OA]考勤管理表服务接口
 * </pre>
 * 
 * @ClassName: AttendanceInterfaceV1
 * 
 */
@Remotable
public interface AttendanceInterfaceV1 {

	/**
	 * Takes the whole AttendanceDto as the request body and returns it inside a WSResult. An XML
	 * body must use the AttendanceDtov1 root element in the namespace set by the DTO's
	 * XmlRootElement annotation, or JAXB will not bind it.
	 */
	@POST
	@Path("saveAttendance")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<AttendanceDto> saveAttendance(AttendanceDto attendanceDto) throws RemoteException;

	/**
	 * Parameters bind by their QueryParam name, not by position, so the tenantId-then-qjr order
	 * here need not match the memberId-then-tenantId order used by the count methods. The path
	 * string must stay exactly as written, because clients build the URL from it.
	 */
	@GET
	@Path("findAllTsByMemebrId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public DoubleValue findAllTsByMemebrId(@QueryParam("tenantId") String tenantId, @QueryParam("qjr") String qjr)
			throws RemoteException;

	/**
	 * Same query parameters as findAllTsByMemebrId. The result is a double wrapped in DoubleValue,
	 * the same type as the Double ts field of AttendanceDto.
	 */
	@GET
	@Path("findCurMonthTsByMemebrId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public DoubleValue findCurMonthTsByMemebrId(@QueryParam("tenantId") String tenantId,
			@QueryParam("qjr") String qjr) throws RemoteException;

	/**
	 * Returns a long wrapped in LongValue. memberId comes before tenantId here, which only matters
	 * to Java callers, since HTTP binds by name.
	 */
	@GET
	@Path("findAttendanceCountByMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public LongValue findAttendanceCountByMemberId(@QueryParam("memberId") String memberId,
			@QueryParam("tenantId") String tenantId) throws RemoteException;

	/**
	 * Same parameters and wrapper as findAttendanceCountByMemberId, but served under a separate
	 * path.
	 */
	@GET
	@Path("findCurrentMonthAttendanceCountByMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public LongValue findCurrentMonthAttendanceCountByMemberId(@QueryParam("memberId") String memberId,
			@QueryParam("tenantId") String tenantId) throws RemoteException;

	/**
	 * Returns the bare AttendanceDto with no WSResult wrapper, so a caller has no status field to
	 * check alongside it.
	 */
	@GET
	@Path("findAttendanceById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public AttendanceDto findAttendanceById(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id)
			throws RemoteException;

	/**
	 * begin and end arrive as plain strings, so no date conversion happens at this interface.
	 * Their format is left to the implementation.
	 */
	@GET
	@Path("findLx")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<String> findLx(@QueryParam("tenantId") String tenantId, @QueryParam("begin") String begin,
			@QueryParam("end") String end) throws RemoteException;

	/**
	 * Takes the same begin and end strings as findLx, plus a memberId query parameter.
	 */
	@GET
	@Path("findQjr")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<String> findQjr(@QueryParam("tenantId") String tenantId, @QueryParam("begin") String begin,
			@QueryParam("end") String end, @QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * The SearchFilter travels in the POST body rather than the query string. The result is paged,
	 * unlike findAllAttendanceByFilter, which returns a plain list for the same filter type.
	 */
	@POST
	@Path("findAttendanceByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<AttendanceDto> findAttendanceByFilter(SearchFilter searchFilter) throws RemoteException;

	/**
	 * Uses HTTP DELETE with tenantId and id as query parameters. Success or failure comes back as
	 * a BooleanValue rather than a WSResult.
	 */
	@DELETE
	@Path("deleteAllAttendance")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public BooleanValue deleteAllAttendance(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id)
			throws RemoteException;

	/**
	 * 查看当前登录人的所有请假信息
	 * @Title: findAttendanceByMemberId
	 * @param memberId
	 * @param tenantId
	 * @return
	 * @throws RemoteException
	 * @return WSResult<List<AttendanceDto>>
	 */
	@GET
	@Path("findAttendanceByMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<List<AttendanceDto>> findAttendanceByMemberId(@QueryParam("memberId") String memberId,
			@QueryParam("tenantId") String tenantId) throws RemoteException;

	/**
	 * 考勤统计:统计某一特定时间范围请假情况
	 * @Title: statisticsByTime
	 * @param tenantId
	 * @param startTime
	 * @param endTime
	 * @param memberId
	 * @return
	 * @throws RemoteException
	 * @return WSResult<List<AttendanceStaDto>>
	 */
	@GET
	@Path("statisticsByTime")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<List<AttendanceStaDto>> statisticsByTime(@QueryParam("tenantId") String tenantId,
			@QueryParam("startTime") String startTime, @QueryParam("endTime") String endTime,
			@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * 提交到报表系统
	 * @Title: submitAttendance
	 * @param tenantId 租户id
	 * @param memberId 成员id
	 * @param currUsername 当前用户名
	 * @param id attendance的id
	 * @return
	 * @throws RemoteException
	 * @return WSResult<String>
	 */
	@GET
	@Path("submitAttendance")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> submitAttendance(@QueryParam("tenantId") String tenantId,
			@QueryParam("memberId") String memberId, @QueryParam("currUsername") String currUsername,
			@QueryParam("id") String id) throws RemoteException;
	
	/**
	 * 获取报表系统的地址
	 * @Title: findAttendanceReportUrl
	 * @return
	 * @throws RemoteException
	 * @return StringValue
	 */
	@GET
	@Path("findAttendanceReportUrl")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public StringValue findAttendanceReportUrl() throws RemoteException;

	/**
	 * 审核考勤
	 * @Title: auditAttendance
	 * @param dto FlowAuditDto
	 * @return
	 * @throws RemoteException
	 * @return WSResult<String>
	 */
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("auditAttendance")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> auditAttendance(FlowAuditDto dto) throws RemoteException;

	/**
	 * Takes a SearchFilter body like findAttendanceByFilter but returns an unpaged
	 * List<AttendanceDto>, so the response size depends only on what the filter matches.
	 */
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("findAllAttendanceByFilter")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<AttendanceDto> findAllAttendanceByFilter(SearchFilter attFilter) throws RemoteException;

	//特批检索时用
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("findSpAttendanceByFilter")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<AttendanceDto> findSpAttendanceByFilter(SearchFilter searchFilter) throws RemoteException;

	/**
	 * This is the only lookup here that takes qjr, lx, begin, end and memberId together. All six
	 * values are optional query strings that arrive as null when absent from the URL.
	 */
	@GET
	@Path("findTs")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public DoubleValue findTs(@QueryParam("tenantId") String tenantId, @QueryParam("qjr") String qjr,
			@QueryParam("lx") String lx, @QueryParam("begin") String begin, @QueryParam("end") String end,
			@QueryParam("memberId") String memberId) throws RemoteException;

}
