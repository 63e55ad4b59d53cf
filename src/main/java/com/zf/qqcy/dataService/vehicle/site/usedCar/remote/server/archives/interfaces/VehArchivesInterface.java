/*
 * Declares the remote contract for a vehicle archive and the records hung off it: certificates,
 * maintenance, insurance with evaluation scores, other expenses, handovers and transfers between
 * members. Each method is bound to a JAX-RS path and exchanges JSON or UTF-8 XML. Record types
 * mostly follow one pattern: a paged POST search taking a SearchFilter body, GET lookups by id or
 * by common-info id, a save that takes a DTO and returns a WSResult<String>, and a POST delete
 * that takes a list of ids. Counts come back wrapped in LongValue and fee totals in
 * ValueWrap<Double>. The interface holds no state, and no method depends on another being called
 * first.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.server.archives.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.pelnenia.core.modules.entity.dto.wrap.StringValue;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.InsuranceEvaluationScoreDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehArchivesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehCertificateDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehExtraCommonInfoDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehHandoverDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehInsuranceDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehMaintainDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehOtherExpensesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehTransferDto;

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
public interface VehArchivesInterface {

	// 档案
	// 按条件查询档案列表
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/findVehArchivesByFilter")
	public PageResult<VehArchivesDto> findVehArchivesByFilter(SearchFilter filter) throws RemoteException;

	// 根据档案id查询档案
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/findVehArchives")
	public VehArchivesDto findVehArchives(@QueryParam("id") String id) throws RemoteException;

	// 根据档案no查询档案
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/findVehArchivesByNo")
	public VehArchivesDto findVehArchivesByNo(@QueryParam("archivesNo") String archivesNo) throws RemoteException;

	// 保存档案
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/saveVehArchives")
	public WSResult<String> saveVehArchives(VehArchivesDto dto) throws RemoteException;

	// 初始化档案编号
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/initVehArchivesNo")
	public WSResult<String> initVehArchivesNo() throws RemoteException;

	// 初始化档案clmc字段
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/initVehArchivesClmc")
	public WSResult<String> initVehArchivesClmc() throws RemoteException;

	// 初始化二维码
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/initQrcode")
	public WSResult<String> initQrcode() throws RemoteException;

	// 删除档案
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/deleteVehArchives")
	public WSResult<String> deleteVehArchives(List<String> ids) throws RemoteException;

	// 根据车牌号查档案ID列表
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/findAllIdByDph")
	public List<String> findAllIdByDph(@QueryParam("dph") String dph, @QueryParam("rzzt") int type);

	// 更新档案车牌号、发动机号等信息
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/updateVehArchives")
	public WSResult<String> updateVehArchives(@QueryParam("id") String id, @QueryParam("rzzt") int type,
			@QueryParam("dph") String dph, @QueryParam("fdjh") String fdjh);

	// 证件
	// 根据档案ID查证件列表
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/findVehCertificateByFilter")
	public PageResult<VehCertificateDto> findVehCertificateByFilter(SearchFilter filter) throws RemoteException;

	// 根据证件id查询证件
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/findVehCertificate")
	public VehCertificateDto findVehCertificate(@QueryParam("id") String id) throws RemoteException;

	// 根据档案收件id查询证件
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/findVehCertificateByCommonInfoId")
	public VehCertificateDto findVehCertificateByCommonInfoId(@QueryParam("id") String id) throws RemoteException;

	// 保存证件
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/saveVehCertificate")
	public WSResult<String> saveVehCertificate(VehCertificateDto dto) throws RemoteException;

	// 删除证件
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/deleteVehCertificate")
	public WSResult<String> deleteVehCertificate(List<String> ids) throws RemoteException;

	// 根据档案id查询证件数量
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/countCertificationByArchiveId")
	public LongValue countCertificationByArchiveId(@QueryParam("archiveId") String archiveId)
			throws RemoteException;

	// 根据档案id统计已到期和已提醒证件数量
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/countCertificationRemindByArchiveId")
	public LongValue countCertificationRemindByArchiveId(@QueryParam("archiveId") String archiveId)
			throws RemoteException;

	// 根据用户id统计已到期和已提醒证件数量
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/countCertificationRemindByMemberId")
	public LongValue countCertificationRemindByMemberId(@QueryParam("memberId") String memberId)
			throws RemoteException;

	// 保养
	// 根据档案ID查保养列表
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/findVehMaintainByFilter")
	public PageResult<VehMaintainDto> findVehMaintainByFilter(SearchFilter filter) throws RemoteException;

	// 通过保养id查保养
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/findVehMaintain")
	public VehMaintainDto findVehMaintain(@QueryParam("id") String id) throws RemoteException;

	// 通过档案收集id查保养
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/findVehMaintainByCommonInfoId")
	public VehMaintainDto findVehMaintainByCommonInfoId(@QueryParam("id") String id) throws RemoteException;

	// 保存保养
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/saveVehMaintain")
	public WSResult<String> saveVehMaintain(VehMaintainDto dto) throws RemoteException;

	// 删除保养
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/deleteVehMaintain")
	public WSResult<String> deleteVehMaintain(List<String> ids) throws RemoteException;

	// 根据档案id查询保养数量
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/countMaintenanceByArchiveId")
	public LongValue countMaintenanceByArchiveId(@QueryParam("archiveId") String archiveId);

	// 保险
	// 通过档案ID查保险列表
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/findVehInsuranceByFilter")
	public PageResult<VehInsuranceDto> findVehInsuranceByFilter(SearchFilter filter) throws RemoteException;

	// 通过保险id查保险
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/findVehInsurance")
	public VehInsuranceDto findVehInsurance(@QueryParam("id") String id) throws RemoteException;

	// 通过档案收集id查保险
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/findVehInsuranceByCommonInfoId")
	public VehInsuranceDto findVehInsuranceByCommonInfoId(@QueryParam("id") String id) throws RemoteException;

	// 保存保险
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/saveVehInsurance")
	public WSResult<String> saveVehInsurance(VehInsuranceDto dto) throws RemoteException;

	// 删除保险
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/deleteVehInsurance")
	public WSResult<String> deleteVehInsurance(List<String> ids) throws RemoteException;

	// 根据档案id查询保险数量
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/countInsuranceByArchiveId")
	public LongValue countInsuranceByArchiveId(@QueryParam("archiveId") String archiveId);

	// 根据档案id统计已到期和已提醒保险数量
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/countInsuranceRemindByArchiveId")
	public LongValue countInsuranceRemindByArchiveId(@QueryParam("archiveId") String archiveId)
			throws RemoteException;

	// 根据用户id统计已到期和已提醒保险数量
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/countInsuranceRemindByMemberId")
	public LongValue countInsuranceRemindByMemberId(@QueryParam("memberId") String memberId) throws RemoteException;

	// 保存保险评估
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/saveInsuranceEvaluation")
	public WSResult<String> saveInsuranceEvaluation(VehInsuranceDto binsurance);

	// 通过保险id和保险公司配置项id查保险评估分数
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/findScoreByInsuranceAndItem")
	public InsuranceEvaluationScoreDto findScoreByInsuranceAndItem(@QueryParam("insuranceId") String insuranceId,
			@QueryParam("itemId") String itemId);

	// 根据档案id获取费用总额
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/findAmountById")
	public ValueWrap<Double> findAmountById(@QueryParam("archiveId") String archiveId);

	// 根据档案id和类型获取费用总额
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/findAmountByIdAndType")
	public ValueWrap<Double> findAmountByIdAndType(@QueryParam("archiveId") String archiveId,
			@QueryParam("type") String type);

	// 其他费用
	// 删除其他费用
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/deleteOtherExpenses")
	public WSResult<String> deleteOtherExpenses(List<String> ids) throws RemoteException;

	// 根据档案id查询其他费用数量
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/countOtherExpensesByArchiveId")
	public LongValue countOtherExpensesByArchiveId(@QueryParam("archiveId") String archiveId);

	// 根据档案id查询其他费用
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/findVehOtherExpensesByFilter")
	public PageResult<VehOtherExpensesDto> findVehOtherExpensesByFilter(SearchFilter filter) throws RemoteException;

	// 根据id查询其他费用
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/findVehOtherExpenses")
	public VehOtherExpensesDto findVehOtherExpenses(@QueryParam("id") String id) throws RemoteException;

	// 通过档案收集id查其他费用
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/findVehOtherExpensesByCommonInfoId")
	public VehOtherExpensesDto findVehOtherExpensesByCommonInfoId(@QueryParam("id") String id) throws RemoteException;

	// 保存其他费用
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/saveOtherExpenses")
	public WSResult<String> saveOtherExpenses(VehOtherExpensesDto dto) throws RemoteException;

	// 按条件查询档案收集信息
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/findCommonInfoByFilter")
	public PageResult<VehExtraCommonInfoDto> findCommonInfoByFilter(SearchFilter filter) throws RemoteException;

	// 查询档案所属成员
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/findVehArchivesMember")
	public StringValue findVehArchivesMember(@QueryParam("archivesId") String archivesId) throws RemoteException;

	// 保存档案转入和转出
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/saveVehTransfer")
	public WSResult<String> saveVehTransfer(VehTransferDto dto) throws RemoteException;

	// 查询档案转入和转出
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/findVehTransferByFilter")
	public PageResult<VehTransferDto> findVehTransferByFilter(SearchFilter filter) throws RemoteException;

	// 查询档案转入和转出消息
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/findVehTransfer")
	public VehTransferDto findVehTransfer(@QueryParam("id") String id);

	// 批准档案转入和转出
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/approveTransfer")
	public WSResult<String> approveTransfer(@QueryParam("transferId") String transferId);

	// 拒绝档案转入和转出
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/rejectTransfer")
	public WSResult<String> rejectTransfer(@QueryParam("transferId") String transferId);

	// 添加档案转入和转出消息已读
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/readTransfer")
	public WSResult<String> readTransfer(@QueryParam("transferId") String transferId);

	// 统计档案转入和转出数量
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/countTransfer")
	public LongValue countTransfer(SearchFilter filter);

	// 发送移车消息
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/sendMoveVehicleMsg")
	public WSResult<String> sendMoveVehicleMsg(@QueryParam("archiveNo") String archiveNo);

	// 按处理人查询档案列表
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/findVehArchivesByAssignee")
	public PageResult<VehArchivesDto> findVehArchivesByAssignee(SearchFilter filter) throws RemoteException;

	// 根据档案ID查交接列表
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/findVehHandoverByFilter")
	public PageResult<VehHandoverDto> findVehHandoverByFilter(SearchFilter filter) throws RemoteException;

	// 通过交接id查交接
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@GET
	@Path("/findVehHandover")
	public VehHandoverDto findVehHandover(@QueryParam("id") String id) throws RemoteException;

	// 保存交接
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/saveVehHandover")
	public WSResult<String> saveVehHandover(VehHandoverDto dto) throws RemoteException;

	// 删除交接
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("/deleteVehHandover")
	public WSResult<String> deleteVehHandover(List<String> ids) throws RemoteException;

}
