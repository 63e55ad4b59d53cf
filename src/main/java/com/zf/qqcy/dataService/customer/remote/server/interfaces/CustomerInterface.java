package com.zf.qqcy.dataService.customer.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerAssignRecordDto;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerHfDto;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerRightDto;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerStatisticsDto;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerXcsycHfDto;
import com.zf.qqcy.dataService.customer.remote.dto.graphics.CustomerGraphicsPieDto;
import com.zf.qqcy.dataService.customer.remote.dto.graphics.CustomerGraphicsTotalDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessPersonDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import net.sf.json.JSONObject;

import org.oasisopen.sca.annotation.Remotable;

/**
 *@Description: 客户接口类
 */
@Remotable
public interface CustomerInterface {
	
	/**
	 * @Description 保存人保客户信息
	 * @reture WSResult<String>
	 * @throws RemoteException
	 */
	@POST
	@Path("saveCustomer")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> saveCustomer(CustomerDto dto) throws RemoteException;
	
	/**
	 * @Description 更新人保客户信息
	 * @reture WSResult<String>
	 * @throws RemoteException
	 */
	@POST
	@Path("updateCustomer")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> updateCustomer(CustomerDto dto) throws RemoteException;

	@POST
	@Path("deleteCustomer")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> deleteCustomer(List<String> ids) throws RemoteException;
	
	/**
	 * @Description ID查找
	 * @reture WSResult<CustomerDto>
	 * @throws RemoteException
	 */
	@GET
	@Path("findCustomerById")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<CustomerDto> findCustomerById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * @Description 查找人保客户
	 * @reture PageResult<CustomerDto>
	 * @throws RemoteException
	 */
	@POST
	@Path("findCustomerByFilter")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public PageResult<CustomerDto> findCustomerByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * @Description 查找人保客户(通过filter)
	 * @reture List<CustomerDto>
	 * @throws RemoteException
	 */
	@POST
	@Path("findCustomerListByFilter")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public List<CustomerDto> findCustomerListByFilter(SearchFilter filter) throws RemoteException;
	
	/**
	 * @Description 更新人保客户的所属人(操作人ID,客户ID等信息)
	 * @reture WSResult<String>
	 * @throws RemoteException
	 */
	@POST
	@Path("assignCustomer")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> assignCustomer(CustomerAssignRecordDto customerAssignRecordDto) throws RemoteException;

	/**
	 * @Description 获取指定客户的分配人列表(通过操作ID)
	 * @reture WSResult<List<BusinessPersonDto>>
	 * @throws RemoteException
	 */
	@GET
	@Path("findAssignPersonListByOperatorId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<List<BusinessPersonDto>> findAssignPersonListByOperatorId(@QueryParam("customerId")String customerId,@QueryParam("operatorId")String operatorId) throws RemoteException;
	
	/**
	 * @Description 更新客户到踩电话信息
	 * @reture WSResult<String>
	 * @throws RemoteException
	 */
	@POST
	@Path("updateZt")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public  WSResult<String> updateZt(CustomerDto dto) throws RemoteException;
	
	/**
	 * @Description 查找客户回访记录(降序)
	 * @reture WSResult<List<CustomerHfDto>>
	 * @throws RemoteException
	 */
	@POST
	@Path("findCustomerHfDescListByCustomerId")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<List<CustomerHfDto>> findCustomerHfDescListByCustomerId(@QueryParam("customerId") String customerId) throws RemoteException;
	
	
	/**
	 * @Description 查找客户回访记录(升序)
	 * @reture WSResult<List<CustomerHfDto>>
	 * @throws RemoteException
	 */
	@POST
	@Path("findCustomerHfListByCustomerId")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<List<CustomerHfDto>> findCustomerHfListByCustomerId(@QueryParam("customerId") String customerId) throws RemoteException;
	

	/**
	 * @Description 保存付费到踩回访记录
	 * @throws RemoteException
	 * @return WSResult<String>
	 */
	@POST
	@Path("saveCustomerHf")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> saveCustomerHf(CustomerHfDto dto) throws RemoteException;

	@POST
	@Path("deleteCustomerHf")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> deleteCustomerHf(List<String> ids) throws RemoteException;

	@POST
	@Path("findCustomerHfByFilter")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public PageResult<CustomerHfDto> findCustomerHfByFilter(SearchFilter filter) throws RemoteException;
	
	/**
	 * @Description 保存行车属于保存付费客户回访记录
	 * @throws RemoteException
	 * @return WSResult<String>
	 */
	@POST
	@Path("saveCustomerXcsycHf")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> saveCustomerXcsycHf(CustomerXcsycHfDto customerXcsycHfDto) throws RemoteException;

	
	/**
	 * @Description 保存行车属于保存胜利客户回访记录
	 * @throws RemoteException
	 * @return WSResult<String>
	 */
	@POST
	@Path("saveCustomerXcsycVictory")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> saveCustomerXcsycVictory(List<CustomerXcsycHfDto> customerXcsycHfDto) throws RemoteException;

	/**
	 * @Description 查找客户分配记录
	 * @reture WSResult<List<CustomerAssignRecordDto>>
	 * @throws RemoteException
	 */
	@GET
	@Path("findAssignRecord")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<List<CustomerAssignRecordDto>> findAssignRecord(@QueryParam("customerId")String customerId,@QueryParam("operatorId")String operatorId) throws RemoteException;

	
	/**
	 * @Description 保存付费到踩流失客户
	 * @throws RemoteException
	 * @return WSResult<String>
	 */
	@POST
	@Path("saveCustomerFailure")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> saveCustomerFailure(CustomerDto customerDto) throws RemoteException;

	
	/**
	 * @Description 保存付费到踩流失客户
	 * @throws RemoteException
	 * @return WSResult<String>
	 */
	@POST
	@Path("saveCustomerXcsycFailure")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> saveCustomerXcsycFailure(Map customerDto) throws RemoteException;


	/**
	 * @Description 保存客户的回访原因
	 * @throws RemoteException
	 * @return WSResult<String>
	 */
	@POST
	@Path("saveCustomerHFReason")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> saveCustomerHFReason(CustomerDto customerDto) throws RemoteException;
	
	/**
	 * @Description 保存付费到踩放弃客户
	 * @throws RemoteException
	 * @return WSResult<String>
	 */
	@POST
	@Path("saveCustomerGiveup")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> saveCustomerGiveup(CustomerDto customerDto) throws RemoteException;
	
	/**
	 * @Description 构建打卡信息数据字典
	 * @throws RemoteException
	 * @return WSResult<Boolean>
	 */
	@GET
	@Path("buildDictionary")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<Boolean> buildDictionary() throws RemoteException;

	
	/**
	 * @Description 获取客户大类编码
	 * @throws RemoteException
	 * @return WSResult<JSONObject>
	 */
	@GET
	@Path("findCustomerDlbm")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<JSONObject> findCustomerDlbm(@QueryParam("vehType") String vehType) throws RemoteException;
	
	
	/**
	 * @Description 获取统计数据
	 * @throws RemoteException
	 * @return WSResult<CustomerStatisticsDto>
	 */
	@GET
	@Path("statCustomer")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<CustomerStatisticsDto> statCustomer(@QueryParam("memberId") String memberId,@QueryParam("salesReps") String salesReps, @QueryParam("startDate") String startDate, @QueryParam("endDate") String endDate, @QueryParam("vehType") String vehType) throws RemoteException;

	
	/**
	 * @Description 更新客户以电话方式提醒的车辆状态
	 * @throws RemoteException
	 * @return WSResult<String>
	 */
	@GET
	@Path("updateCustomerRemind")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> updateCustomerRemind() throws RemoteException;	
	
	/**
	 * @Description 获取指定会员有客户查看权限时的间隔天数列表
	 * @throws RemoteException
	 * @return List<String>
	 */
	@GET
	@Path("getCustomerRightByMemberId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public List<String> getCustomerRightByMemberId(@QueryParam("memberId") String memberId) throws RemoteException;

	
	/**
	 * @Description 获取所有的省友信息码
	 * @throws RemoteException
	 * @return WSResult<List<Object>>
	 */
	@GET
	@Path("findByMemberId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<List<Object>> findByMemberId(@QueryParam("memberId") String memberId)throws RemoteException ;
	
	
	/**
	 * @Description 获取所有的省友信息码
	 * @throws RemoteException
	 * @return WSResult<List<Object>>
	 */
	@GET
	@Path("graCustomerRate")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<List<Object>> graCustomerRate(@QueryParam("memberId") String memberId,@QueryParam("businessMemberId") String businessMemberId,@QueryParam("salesReps") String salesReps,@QueryParam("vehType") String vehType)throws RemoteException ;
	
	
	
	/**
	 * @Description 图形统计(进店禁售客户总数，预计返厂进店维修客户总数)
	 * @throws RemoteException
	 * @return WSResult<CustomerGraphicsTotalDto>
	 */
	@GET
	@Path("graTotalCustomerAndTotalHf")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<CustomerGraphicsTotalDto> graTotalCustomerAndTotalHf(@QueryParam("memberId") String memberId,@QueryParam("businessMemberId") String businessMemberId,@QueryParam("salesReps") String salesReps,@QueryParam("vehType") String vehType)throws RemoteException ;

	
	/**
	 * @Description 进店维修客户跟踪统计（明细）
	 * @throws RemoteException
	 * @return WSResult<CustomerGraphicsPieDto>
	 */
	@GET
	@Path("graCustomerRateTimeSection")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<CustomerGraphicsPieDto> graCustomerRateTimeSection(@QueryParam("memberId") String memberId,@QueryParam("startDate") String startDate,@QueryParam("endDate") String endDate,@QueryParam("type") String type,@QueryParam("vehType") String vehType,@QueryParam("sycpp") String sycpp,@QueryParam("salesReps") String salesReps)throws RemoteException ;


	/**
	 * @Description 获取指定车牌号的保险到期日期
	 * @throws RemoteException
	 * @return WSResult<Map>
	 */
	@GET
	@Path("statCustomerMessage")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<Map> statCustomerMessage(@QueryParam("memberId") String memberId,@QueryParam("businessMemberId") String businessMemberId,@QueryParam("type") String type) throws RemoteException;

	
	/**
	 * @Description 更新指定客户的短信发送状态
	 * @throws RemoteException
	 * @return WSResult<String>
	 */
	@GET
	@Path("updateCustomerMessageSendType")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> updateCustomerMessageSendType(@QueryParam("id") String id) throws RemoteException;

	
	/**
	 * @Description 返回指定大类编码的省友信息码列表
	 * @throws RemoteException
	 * @return  WSResult<List<DictionaryDto>>
	 */
	@GET
	@Path("getSycmbcxDictionary")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<List<DictionaryDto>> getSycmbcxDictionary(@QueryParam("vehType") String vehType) throws RemoteException;

	
	/**
	 * @Description 按天重跑客户的“是否阅读消息”信息
	 * @throws RemoteException
	 * @return  WSResult<String>
	 */
	@GET
	@Path("pushDay")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> pushDay(@QueryParam("period") String period) throws RemoteException;	
	
	/**
	 * @Description 按月重跑从1号到月尾每天客户的“是否阅读消息”信息
	 * @throws RemoteException
	 * @return  WSResult<String>
	 */
	@GET
	@Path("pushMonth")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> pushMonth(@QueryParam("period") String period) throws RemoteException;	
	
	/**
	 * @Description 重跑昨日的预警数
	 * @throws RemoteException
	 * @return  WSResult<String>
	 */
	@GET
	@Path("insertDay")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> insertDay(@QueryParam("period") String period) throws RemoteException;

	/**
	 * @Description 重跑昨月的预警数
	 * @throws RemoteException
	 * @return  WSResult<String>
	 */
	@GET
	@Path("insertMonth")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> insertMonth(@QueryParam("period") String period) throws RemoteException;
	
	
	/**
	 * @Description 查找胜利客户回访记录
	 * @throws RemoteException
	 * @return  WSResult<List<CustomerHfDto>>
	 */
	@GET
	@Path("findCustomerHfListByVictoryCustomerId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<List<CustomerHfDto>> findCustomerHfListByVictoryCustomerId(@QueryParam("customerId") String customerId) throws RemoteException;

	
	/**
	 * @Description 查找客户付费到店信息
	 * @throws RemoteException
	 * @return  WSResult<List<CustomerXcsycHfDto>>
	 */
	@GET
	@Path("findCustomerXcsycHfList")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<List<CustomerXcsycHfDto>> findCustomerXcsycHfList(@QueryParam("id") String id) throws RemoteException;

	
	/**
	 * @Description 查询最新一次到指定客户的业务员信息
	 * @throws RemoteException
	 * @return  WSResult<MemberDto>
	 */
	@GET
	@Path("findNewestAssignMemberByCustomer")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<MemberDto> findNewestAssignMemberByCustomer(@QueryParam("customerId") String customerId) throws RemoteException;
	
	
	/**
	 * @Description 获取客户表中指定客户的会员权限信息
	 * @throws RemoteException
	 * @return  WSResult<CustomerRightDto>
	 */
	@GET
	@Path("hasMemberCustomerRight")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<CustomerRightDto> hasMemberCustomerRight(@QueryParam("memberId") String memberId) throws RemoteException;
	
	/**
	 * @Description 验证手机号唯一性
	 * @throws RemoteException
	 * @return  WSResult<Boolean>
	 */
	@GET
	@Path("validateCustomerPhoneUnique")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<Boolean> validateCustomerPhoneUnique(@QueryParam("phone") String phone,@QueryParam("vehType") String vehType,@QueryParam("businessMemberId") String businessMemberId) throws RemoteException;
	
	/**
	 * @Description 查询业务员对指定客户拥有的权限
	 * @throws RemoteException
	 * @return WSResult<JSONObject>
	 */
	@GET
	@Path("findBusinessRightsByPersonMemberIdAndVehType")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<JSONObject> findBusinessRightsByPersonMemberIdAndVehType(@QueryParam("memberId") String memberId,@QueryParam("vehType") String vehType) throws RemoteException;

	
	/**
	 * @Description 查询业务员对指定客户拥有的权限
	 * @throws RemoteException
	 * @return WSResult<CustomerRightDto>
	 */
	@GET
	@Path("hasPersonMemberCustomerRight")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<CustomerRightDto> hasPersonMemberCustomerRight(@QueryParam("memberId") String memberId,@QueryParam("businessMemberId") String businessMemberId) throws RemoteException;

	
	/**
	 * @Description 查询指定客户付费到店信息
	 * @throws RemoteException
	 * @return  WSResult<CustomerHfDto>
	 */
	@GET
	@Path("findCustomerHfById")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<CustomerHfDto> findCustomerHfById(@QueryParam("id") String id) throws RemoteException;
	
	
	/**
	 * @Description 获取客户信息，如果该客户为胜利客户，则获取其对应的人保客户信息。如果不存在则报错
	 * @throws RemoteException
	 * @return  WSResult<CustomerDto>
	 */
	@GET
	@Path("findCustomerToWechatById")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<CustomerDto> findCustomerToWechatById(@QueryParam("id") String id) throws RemoteException;
	
	
	/**
	 * @Description 查询客户最有一次回访信息
	 * @throws RemoteException
	 * @return  WSResult<CustomerHfDto>
	 */
	@GET
	@Path("findNewestHfByCustomerId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<CustomerHfDto> findNewestHfByCustomerId(@QueryParam("id") String id) throws RemoteException;
	
	
	/**
	 * @Description 查找指定客户的历史回访记录（有胜利客户反映历史回访记录），如果是胜利客户，则一并找到其对应的人保客户的历史回访记录（包含付费到踩回访和行车属于回访），否则找到其对应胜利客户的历史回访记录
	 * @throws RemoteException
	 * @return  WSResult<List<CustomerHfDto>>
	 */
	@GET
	@Path("findCustomerHfToWeChatByCustomerId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<List<CustomerHfDto>> findCustomerHfToWeChatByCustomerId(@QueryParam("customerId") String customerId) throws RemoteException;
	

	/**
	 * @Description 查找指定胜利客户的所有回访记录（包括付费到踩回访和行车属于回访）,并按时间排序
	 * @throws RemoteException
	 * @return WSResult<List<CustomerHfDto>>
	 */
	@GET
	@Path("findCustomerHfToWechatByVictoryCustomerId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<List<CustomerHfDto>> findCustomerHfToWechatByVictoryCustomerId(@QueryParam("customerId") String customerId) throws RemoteException;

}
