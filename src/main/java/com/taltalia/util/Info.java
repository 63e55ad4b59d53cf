/*
 * Holds the HTTP endpoint addresses used by the app's network calls as public static final
 * strings. BMZD, BMZDDQ and findDictionaryById use a fixed absolute host. Every other address is
 * CYHttpConstant.HTTPURL followed by a service path, so changing that base moves them all
 * together. The values are built once when Info is initialized, so they reflect HTTPURL as it is
 * at that moment. An address ending in "=" expects the caller to append one query value.
 * FindAppraiseByNoAndPw, which ends in "?", expects a whole query string. The rest carry no query
 * part.
 */
package com.taltalia.util;

import com.taltalia.common.net.CYHttpConstant;

/**
 * Contains only static constants and declares no constructor, so Java supplies a public
 * no-argument one. Callers read the members as Info.NAME.
 */
public class Info {



	/**
	 * 字典表获取接口
	 */

	public static final String BMZD = "http://api.carplatform.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode=";

	/**
	 * Differs from BMZD only in the method name, findDictionaryByPathCode instead of
	 * findDictionaryItemByPathCode. Both expect the path code appended directly after "pathCode=".
	 */
	public static final String BMZDDQ = "http://api.carplatform.example/utility/baseInfoRest/findDictionaryByPathCode?pathCode=";
	
	/**
	 * The caller appends the id directly. Nothing here encodes it, so a value with spaces, & or =
	 * must be URL-encoded by the caller first.
	 */
	public static final String  findDictionaryById = "http://api.carplatform.example/utility/baseInfoRest/findDictionaryById?id=";

	/**
	 * 车型地址
	 */
	public static final String CARNAME_STRING = CYHttpConstant.HTTPURL+"dataService/vehiclepubRest/getVehiclepubFullCx?cxId=";
	
	/**
	 * 保存特殊信息接口
	 * 
	 */
	public static final String saveCyc = CYHttpConstant.HTTPURL+"dataService/vehiclepubRest/saveCyc";
	/**
	 * saveCyc, saveZts and saveQys share the vehiclepubRest service and differ only in the last
	 * path segment. The matching readers getCyc, getZts and getQys take their value after "Id=",
	 * with a capital I.
	 */
	public static final String saveZts = CYHttpConstant.HTTPURL+"dataService/vehiclepubRest/saveZts";
	public static final String saveQys = CYHttpConstant.HTTPURL+"dataService/vehiclepubRest/saveQys";
	
	/**
	 * 文件上传接口
	 */
	public static final String files = CYHttpConstant.HTTPURL+"qqcym/file/upload";
	
	/**
	 * 获取文件接口
	 */
	public static final String getFiles = CYHttpConstant.HTTPURL + "dataService/fileRest/findUploadFiles?businessId=";
	
	/**
	 * 获取特殊信息
	 */
	public static final String	getCyc=	CYHttpConstant.HTTPURL + "dataService/vehiclepubRest/getCyc?Id=";
	
	/**
	 * Uses the same query form as getCyc: the value goes straight after "?Id=". The parameter name
	 * has a capital I, unlike lookups such as GetXxdz and findCustomerById that end in "id=".
	 */
	public static final String	getQys=	CYHttpConstant.HTTPURL + "dataService/vehiclepubRest/getQys?Id="; 
	
	public static final String	getZts=	CYHttpConstant.HTTPURL + "dataService/vehiclepubRest/getZts?Id="; 

	/**
	 * Has the same method name as CLPZ, findDictionaryByIds, but sits under identity/userRest
	 * rather than utility/baseInfoRest, so the two reach different services. It ends without a
	 * query part.
	 */
	public static final String  getsmanagement = CYHttpConstant.HTTPURL+"identity/userRest/findDictionaryByIds";
	/**
	 * 获取车型接口的URL
	 */
	public static final String  getCX = CYHttpConstant.HTTPURL+"dataService/vehicleTypeRest/findType?parentId=";
	
	// 保存个人信息
	public static final String SAVEPER = CYHttpConstant.HTTPURL + "dataService/memberRest/savePerson";
	
	// 根据登录名验证成员
	public static final String FindValidMember = CYHttpConstant.HTTPURL + "dataService/memberRest/findValidMember?loginName=";

	// 经营人信息列表查询
	public static final String findBusiness = CYHttpConstant.HTTPURL+"dataService/memberRest/findBusinessByFilter";

	/**
	 * Sibling of findBusiness under memberRest, and also ends without a query string. In contrast,
	 * findZyyw and findMemberAllZyyw further down expect a value appended after "memberId=".
	 */
	public static final String FindZyywMember = CYHttpConstant.HTTPURL+"dataService/memberRest/findZyywMemberByFilter";

	// 立即评估
	public static final String saveAppraise =CYHttpConstant.HTTPURL+"dataService/appraiseRest/saveAppraiseVehicle";

	// 立即评估详情
	public static final String findAppraise =CYHttpConstant.HTTPURL+"dataService/appraiseRest/findAppraiseByVehicleId?vehicleId=";

	// 极速评估报告
	public static final String  FindAppraiseByNoAndPw =CYHttpConstant.HTTPURL+"dataService/appraiseRest/findAppraiseByNoAndPw?";

	// 接受拍卖车辆列表
	public static final String findBidVehicle = CYHttpConstant.HTTPURL+"dataService/bidRest/findBidVehicleApplyByFilter";

	// 获取素材
	public static final String findUploadFiles  = CYHttpConstant.HTTPURL+"dataService/fileRest/findUploadFiles?businessId=";

	// 获取车辆图片素材
	public static final String findFieldUploadFiles  = CYHttpConstant.HTTPURL+"dataService/fileRest/findFieldUploadFiles?businessId=";

	// 传入车辆品种,选择不同的车型
	public static final String CLPZ = CYHttpConstant.HTTPURL+"utility/baseInfoRest/findDictionaryByIds";

	// 获取提交报价列表
	public static final String FindBidVehicleApplyRecor = CYHttpConstant.HTTPURL+"dataService/bidRest/findBidVehicleApplyRecorByFilter";

	// 获取人员列表
	public static final String FindBusinessPerson =CYHttpConstant.HTTPURL+ "dataService/memberRest/findBusinessPersonByFilter";

	// 添加成员
	public static final String PersonApplyJoinMember =CYHttpConstant.HTTPURL+ "dataService/memberRest/personApplyJoinMember";

	//获取详细地址
	public static final String GetXxdz =CYHttpConstant.HTTPURL+ "dataService/memberRest/getXxdz?id=";

	//成员取消申请请求
	public static final String PersonApplyCancel =CYHttpConstant.HTTPURL+ "dataService/memberRest/personApplyCancel";

	//成员取消请求
	public static final String PersonCancel =CYHttpConstant.HTTPURL+ "dataService/memberRest/personCancel";

	//设置车辆状态url
	public static final String SetVehicleState =CYHttpConstant.HTTPURL+ "dataService/vehiclepubRest/setVehicleState?vehicleId=";

	//查询身份证是否存在的url
	public static final String FindCountByPropertyNameEqId =CYHttpConstant.HTTPURL+ "dataService/memberRest/findCountByPropertyNameEqId?propertyName=";

	//保存经营人信息
	public static final String SaveBusiness =CYHttpConstant.HTTPURL+ "dataService/memberRest/saveBusiness";
	
	//根据车辆ID获取出价信息URL
	public static final String EnableAppraise =CYHttpConstant.HTTPURL+ "dataService/appraiseRest/enableAppraise?vehicleId=";
	
	//销售获取所有的评估数量和信息
	public static final String SellerAppraiseCount =CYHttpConstant.HTTPURL+ "dataService/appraiseRest/sellerAppraiseCount?vehicleId=";

	//删除车辆
	public static final String DeleteVehiclepub =CYHttpConstant.HTTPURL+ "dataService/vehiclepubRest/deleteVehiclepub";
	//过户时候获取字典表信息
	public static final String FindDictionaryByFilter =CYHttpConstant.HTTPURL+ "utility/baseInfoRest/findDictionaryByFilter";
	
	//根据经营人Id获取某一经营人所有的经营范围信息
	public static final String findZyyw =CYHttpConstant.HTTPURL+ "dataService/memberRest/findZyyw?memberId=";
	
	//根据用户iD获取所有用户的经营范围
	public static final String findMemberAllZyyw =CYHttpConstant.HTTPURL+"dataService/memberRest/findMemberAllZyyw?memberId=";
	
	//根据用户iD,提交用户所有的经营范围
	public static final String saveZyyw =CYHttpConstant.HTTPURL+"dataService/memberRest/saveZyyw?memberId=";
	
	
	/**
	 * 调整车辆状态
	 */
	public static final String setVehicleStateToCH =CYHttpConstant.HTTPURL+"dataService/vehiclepubRest/setVehicleStateToCH?vehicleId=";
	
	/**
	 *发送激活邮件URL 
	 */
	public static final String sendActiveMail =CYHttpConstant.HTTPURL+"dataService/memberRest/sendActiveMail?qq=";
	
	/**
	 *发送邮箱  注册时 
	 */
	public static final String sendMail = CYHttpConstant.HTTPURL+"dataService/sysRest/sendEmail";
	
	/**
	 * 得到会员的所有经营人
	 */
	public static final String FindBusinessByMember =CYHttpConstant.HTTPURL+ "dataService/memberRest/findBusinessByMember?memberId=";
		
	/**
	 * 得到会员的所有成员
	 */
	public static final String FindPersonByMember =CYHttpConstant.HTTPURL+ "dataService/memberRest/findPersonByMember?memberId=";
	
	/**
	 * 得到企业的详细信息
	 */
	public static final String getMemberFullQy =CYHttpConstant.HTTPURL+ "dataService/memberRest/getMemberFullQy?qy=";
	/**
	 * 上传头像等
	 */
	public static final String savePhoto = CYHttpConstant.HTTPURL+"dataService/memberRest/savePhoto";
	/**
	 * 保存经营人信息
	 */
	public static final String saveBusiness = CYHttpConstant.HTTPURL+"dataService/memberRest/saveBusiness";
	/**
	 *保存个人信息接口URL 
	 */
	public static final String savePerson = CYHttpConstant.HTTPURL+"dataService/memberRest/savePerson";
	/**
	 *更新会员属性值接口URL 
	 */
	public static final String updateMember = CYHttpConstant.HTTPURL+"dataService/memberRest/updateMemberValue?propertyName=";
	/**
	 *审核结束接口URL 
	 */
	public static final String AuditFinish = CYHttpConstant.HTTPURL+"dataService/memberRest/auditFinish";
	/**
	 * 得到会员的签名
	 */
	public static final String getMemberSign =CYHttpConstant.HTTPURL+ "dataService/memberRest/getMemberSign?memberId=";
	
	/**
	 * 验证码
	 */
	public static final String sendValidateSms =CYHttpConstant.HTTPURL+ "dataService/memberRest/sendValidateSms?to=";
	
	/**
	 * Expects one value appended after "id=". As with every address here that ends in "=", a value
	 * containing & or spaces must be encoded by the caller before it is joined on.
	 */
	public static final String memberApprovePersonJoin =CYHttpConstant.HTTPURL+ "dataService/memberRest/memberApprovePersonJoin?id=";

	
	/**
	 * 验证手机号是否能使用
	 */
	public static final String findMemberByPhone =CYHttpConstant.HTTPURL+ "dataService/memberRest/findCountByPhoneNumber?phone=";
	
	/**
	 * 根据手机号获取id
	 */
	public static final String findMemberIdByPhone =CYHttpConstant.HTTPURL+ "dataService/memberRest/findMemberBySjhmName?sjhm=";
	
	
	/**
	 * 获取意向客户列表信息
	 */
	public static final String findCustomerByBusinessId =CYHttpConstant.HTTPURL+ "dataService/customerRest/findCustomerByFilter";
	
	/**
	 * 保存客户信息
	 */
	public static final String saveCustomer =CYHttpConstant.HTTPURL+ "dataService/customerRest/saveCustomer";
	
	/**
	 * 根据客户ID获取信息
	 */
	public static final String findCustomerById =CYHttpConstant.HTTPURL+ "dataService/customerRest/findCustomerById?id=";
	
	/**
	 * 创建回访信息
	 */
	public static final String createHf =CYHttpConstant.HTTPURL+ "dataService/customerRest/saveCustomerHf";
	
	/**
	 * 得到回访信息
	 */
	public static final String findHf =CYHttpConstant.HTTPURL+ "dataService/customerRest/findCustomerHfByFilter";
	
	/**
	 * 根据ID查找回访信息
	 */
	public static final String findXcsycHF =CYHttpConstant.HTTPURL+ "dataService/customerRest/findCustomerXcsycHfList?id=";
	
	/**
	 * 修改客户状态
	 */
	public static final String updateZt =CYHttpConstant.HTTPURL+ "dataService/customerRest/updateZt";
	
	/**
	 * 保存无效态原因
	 */
	public static final String saveReason =CYHttpConstant.HTTPURL+ "dataService/customerRest/saveCustomerHFReason";
	/**
	 * 获得要评估评价的成员
	 */
	public static final String getMembers =CYHttpConstant.HTTPURL+ "dataService/evaluateRest/findEvaluatePersonByInvoker";
	
	/**
	 *成员评估URL 
	 */
	public static final String saveEmpyoyeeEvaluate = CYHttpConstant.HTTPURL+"dataService/memberRest/saveEmployeeEvaluate";

}
