package com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.pelnenia.core.modules.entity.dto.wrap.StringValue;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.InsuranceEvaluationScoreDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehCertificateDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehExtraCommonInfoDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehHandoverDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehInsuranceDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehMaintainDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehOtherExpensesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehTransferDto;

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
 * 处理车辆档案相关信息
 */
@Remotable
public interface VehArchivesInterfaceV1 {

	//---------------------------------------------------------车辆档案主信息-----------------------------------------------------------

	/**
	 * 根据档案id获得档案信息
	 * 
	 * @param id
	 * @return 
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehArchives")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	VehArchivesDto findVehArchives(@QueryParam("id")String id) throws RemoteException;
	
	/**
	 * 根据档案编号获得档案信息
	 * 
	 * @param archivesNo
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehArchivesByNo")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	VehArchivesDto findVehArchivesByNo(@QueryParam("archivesNo")String archivesNo) throws RemoteException;

	/**
	 * 根据多个条件获得档案列表
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findVehArchivesByFilter")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	PageResult<VehArchivesDto> findVehArchivesByFilter(SearchFilter filter) throws RemoteException;
	
	/**
	 * 根据多个条件获得档案列表(手机端)
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findMobileVehArchivesByFilter")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	PageResult<VehArchivesDto> findMobileVehArchivesByFilter(SearchFilter filter) throws RemoteException;
	
	/**
	 * 根据权限获得档案列表
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findVehArchivesByAssignee")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	PageResult<VehArchivesDto> findVehArchivesByAssignee(SearchFilter filter) throws RemoteException;

	/**
	 * 根据档案id查询档案信息人
	 * 
	 * @param archivesId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehArchivesMember")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	StringValue findVehArchivesMember(@QueryParam("archivesId") String archivesId) throws RemoteException;

	/**
	 * 更新车辆档案
	 * 
	 * @param id
	 * @param rzzt
	 * @param dph
	 * @param fdjh
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("updateVehArchives")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> updateVehArchives(@QueryParam("id") String id, @QueryParam("rzzt") int rzzt, @QueryParam("dph") String dph, @QueryParam("fdjh") String fdjh) throws RemoteException;

	/**
	 * 保存车辆档案
	 * 
	 * @param dto
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveVehArchives")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> saveVehArchives(VehArchivesDto dto) throws RemoteException;

	/**
	 * 删除车辆档案
	 * 
	 * @param ids
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("deleteVehArchives")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> deleteVehArchives(List<String> ids) throws RemoteException;

	
	//---------------------------------------------------------车辆档案扩展信息(公共)-----------------------------------------------------------

	/**
	 * 保存其他费用
	 * 
	 * @param dto
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveOtherExpenses")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> saveOtherExpenses(VehOtherExpensesDto dto) throws RemoteException;

	/**
	 * 根据id查询其他费用
	 * 
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehOtherExpenses")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	VehOtherExpensesDto findVehOtherExpenses(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 根据公共信息id查询其他费用
	 * 
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehOtherExpensesByCommonInfoId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	VehOtherExpensesDto findVehOtherExpensesByCommonInfoId(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 根据过滤条件查询其他费用
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findVehOtherExpensesByFilter")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	PageResult<VehOtherExpensesDto> findVehOtherExpensesByFilter(SearchFilter filter) throws RemoteException;
	
	
	/**
	 * 根据过滤条件查询扩展信息
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findCommonInfoByFilter")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	PageResult<VehExtraCommonInfoDto> findCommonInfoByFilter(SearchFilter filter) throws RemoteException;
	

	/**
	 * 删除其他费用
	 * 
	 * @param ides
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("deleteOtherExpenses")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> deleteOtherExpenses(List<String> ides) throws RemoteException;

	
	//---------------------------------------------------------车辆档案检定信息-----------------------------------------------------------
	/**
	 * 保存检定信息
	 * 
	 * @param dto
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveVehCertificate")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> saveVehCertificate(VehCertificateDto dto) throws RemoteException;

	/**
	 * 根据检验id查询检定数据
	 * 
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehCertificate")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	VehCertificateDto findVehCertificate(@QueryParam("id")String id) throws RemoteException;
	
	/**
	 * 根据公共信息id查询检定数据
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehCertificateByCommonInfoId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	VehCertificateDto findVehCertificateByCommonInfoId(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 根据多个条件查询获得检定数据
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findVehCertificateByFilter")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	PageResult<VehCertificateDto> findVehCertificateByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 根据档案id统计检定数
	 * 
	 * @param archiveId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("countCertificationByArchiveId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	LongValue countCertificationByArchiveId(@QueryParam("archiveId")String archiveId) throws RemoteException;

	/**
	 * 根据档案id统计检定提醒数
	 * 
	 * @param archiveId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("countCertificationRemindByArchiveId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	LongValue countCertificationRemindByArchiveId(@QueryParam("archiveId")String archiveId) throws RemoteException;

	/**
	 * 根据信息人id统计检定提醒数
	 * 
	 * @param memberId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("countCertificationRemindByMemberId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	LongValue countCertificationRemindByMemberId(@QueryParam("memberId") String memberId) throws RemoteException;



	//---------------------------------------------------------车辆档案保险信息-----------------------------------------------------------
	/**
	 * 保存保险信息
	 * 
	 * @param dto
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveVehInsurance")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> saveVehInsurance(VehInsuranceDto dto) throws RemoteException;

	/**
	 * 根据id查询保险信息
	 * 
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehInsurance")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	VehInsuranceDto findVehInsurance(@QueryParam("id") String id) throws RemoteException;
	
	/**
	 * 根据公共信息id查询保险信息
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehInsuranceByCommonInfoId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	VehInsuranceDto findVehInsuranceByCommonInfoId(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 根据条件查询保险信息
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findVehInsuranceByFilter")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	PageResult<VehInsuranceDto> findVehInsuranceByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 统计车保险记录总数
	 * 
	 * @param archiveId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("countInsuranceByArchiveId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	LongValue countInsuranceByArchiveId(@QueryParam("archiveId") String archiveId) throws RemoteException;

	/**
	 * 根据档案id及类型统计保险提醒数
	 * 
	 * @param archiveId
	 * @param type
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("countInsuranceRemindByArchiveId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	LongValue countInsuranceRemindByArchiveId(@QueryParam("archiveId") String archiveId, @QueryParam("type") String type) throws RemoteException;
	
	/**
	 * 查询代理人保险提醒数
	 * 
	 * @param memberId
	 * @param type
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("countInsuranceRemindByMemberId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	LongValue countInsuranceRemindByMemberId(@QueryParam("memberId") String memberId, @QueryParam("type") String type) throws RemoteException;

	/**
	 * 删除保险信息
	 * 
	 * @param ides
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("deleteVehInsurance")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> deleteVehInsurance(List<String> ides) throws RemoteException;

	/**
	 * 初始化档案编号
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("initVehArchivesNo")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> initVehArchivesNo() throws RemoteException;

	/**
	 * 初始化档案二维码
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("initQrcode")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> initQrcode() throws RemoteException;


	/**
	 * 保存车辆转卖
	 * @param dto
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveVehTransfer")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> saveVehTransfer(VehTransferDto dto) throws RemoteException;

	/**
	 * 查询转卖信息
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findVehTransferByFilter")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	PageResult<VehTransferDto> findVehTransferByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 查询转卖信息
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehTransfer")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	VehTransferDto findVehTransfer(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 统计转卖数量
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("countTransfer")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	LongValue countTransfer(SearchFilter filter) throws RemoteException;

	/**
	 * 转卖通过
	 * @param transferId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("approveTransfer")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> approveTransfer(@QueryParam("transferId") String transferId) throws RemoteException;

	/**
	 * 拒绝转卖
	 * @param transferId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("rejectTransfer")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> rejectTransfer(@QueryParam("transferId") String transferId) throws RemoteException;

	/**
	 * 初始化车辆编码
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("initVehArchivesClmc")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> initVehArchivesClmc() throws RemoteException;

	/**
	 * 查询用户某条分值
	 * @param insuranceId
	 * @param itemId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findScoreByInsuranceAndItem")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	InsuranceEvaluationScoreDto findScoreByInsuranceAndItem(
			@QueryParam("insuranceId") String insuranceId, 
			@QueryParam("itemId")String itemId) throws RemoteException;


	/**
	 * 保存用户评价
	 * 
	 * @param dto
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveInsuranceEvaluation")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> saveInsuranceEvaluation(VehInsuranceDto dto) throws RemoteException;

	/**
	 * 发送车辆异动通知
	 * @param archiveNo
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("sendMoveVehicleMsg")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> sendMoveVehicleMsg(@QueryParam("archiveNo") String archiveNo) throws RemoteException;

	/**
	 * 标记转卖消息已读
	 * @param transferId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("readTransfer")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> readTransfer(@QueryParam("transferId") String transferId) throws RemoteException;

	/**
	 * 保存交接信息
	 * @param dto
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveVehHandover")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> saveVehHandover(VehHandoverDto dto) throws RemoteException;

	/**
	 * 查询用户档案信息总费用
	 * @param archiveId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findAmountById")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	ValueWrap<Double> findAmountById(@QueryParam("archiveId") String archiveId) throws RemoteException;

	/**
	 * 查询用户档案信息按费用类型
	 * @param archiveId
	 * @param type
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findAmountByIdAndType")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	ValueWrap<Double> findAmountByIdAndType(
			@QueryParam("archiveId") String archiveId, 
			@QueryParam("type") String type) throws RemoteException;

	/**
	 * 根据dph及rzzt查询全部档案id
	 * @param dph
	 * @param rzzt
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findAllIdByDph")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	List<String> findAllIdByDph(
			@QueryParam("dph") String dph,
			@QueryParam("rzzt") int rzzt) throws RemoteException;

	/**
	 * 根据id查询交接信息
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehHandover")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	VehHandoverDto findVehHandover(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 根据过滤条件查询交接信息
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findVehHandoverByFilter")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	PageResult<VehHandoverDto> findVehHandoverByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 统计信息人总提醒数
	 * @param memberId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("countTotalRemind")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	LongValue countTotalRemind(@QueryParam("memberId") String memberId) throws RemoteException;


	/**
	 * 删除车辆档案中检定信息
	 * @param ides
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("deleteVehCertificate")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> deleteVehCertificate(List<String> ides) throws RemoteException;

	/**
	 * 删除车辆档案中保养信息
	 * @param ides
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("deleteVehMaintain")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> deleteVehMaintain(List<String> ides) throws RemoteException;

	/**
	 * 删除车辆档案中交接信息
	 * @param ides
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("deleteVehHandover")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> deleteVehHandover(List<String> ides) throws RemoteException;

	/**
	 * 保存保养信息
	 * @param dto
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveVehMaintain")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> saveVehMaintain(VehMaintainDto dto) throws RemoteException;

	/**
	 * 根据id查询保养信息
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehMaintain")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	VehMaintainDto findVehMaintain(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 根据公共信息id查询保养信息
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehMaintainByCommonInfoId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	VehMaintainDto findVehMaintainByCommonInfoId(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 根据过滤条件查询保养信息
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findVehMaintainByFilter")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	PageResult<VehMaintainDto> findVehMaintainByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 统计车保养记录总数
	 * @param archiveId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("countMaintenanceByArchiveId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	LongValue countMaintenanceByArchiveId(@QueryParam("archiveId")String archiveId) throws RemoteException;

	/**
	 * 统计车其它费用记录总数
	 * @param archiveId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("countOtherExpensesByArchiveId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	LongValue countOtherExpensesByArchiveId(@QueryParam("archiveId")String archiveId) throws RemoteException;

}
