package com.taltalia.common.net;

/**
 * REALMNAME is final, but HTTPURL and FILEHTTPURL are plain static fields, so any code can
 * reassign them and every later read sees the new value. The nested classes are inner classes, not
 * static ones. Before Java 16, inner classes may declare static members only if they are constant
 * variables, so a new static field in them must be a final primitive or String with a constant
 * initializer. Constant values like these are inlined into the classes that read them, so changing
 * one means recompiling those readers.
 */
public class CYHttpConstant {
	// 真实域名
	public static final String REALMNAME = "http://www.service.example/";
	// 正式
	public static String HTTPURL = "http://www.service.example/";
	// 文件服务器
	public static String FILEHTTPURL = "http://www.service.example:8899/";
	//搜索
	public class DealerResourceRest {
		/**
		 * Filter search path under dataService/dealerResourceRest/; the entry below uses a
		 * different REST root.
		 */
		public final static String FINDBYFILTER = "dataService/dealerResourceRest/findByFilter";
		/**
		 * Grouped here but served by newIntegralRest, not dealerResourceRest, so the class name
		 * does not tell which service handles it.
		 */
		public final static String FINDNEWINTEGRAL = "dataService/newIntegralRest/findNewIntegralByFilter";
	}
	// 车辆搜索供货商/品牌相关
	public class vehicleSycTypeRest {
		// 根据车型的编号找到这个车辆的厂商\品牌\车型
		public final static String FINDBYBH = "dataService/vehicleSycTypeRest/findByBh";
		// 根据市场同行查询
		public final static String FINDBYMEMBERID = "dataService/vehicleSycTypeRest/findByMemberId";
	}

	// 图片上传
	public class File {
		/**
		 * The only File entry with a qqcym/ root instead of dataService/. The VEHARCHIVES values
		 * below contain no slash, so they are plain names, not paths to append to a base URL.
		 */
		public final static String UPLOAD = "qqcym/file/upload";
		// 车辆档案——保险待办番号图片
		public final static String VEHARCHIVESINSURANCEJQX = "vehArchivesInsuranceJQX";
		// 车辆档案——保险发票图片
		public final static String VEHARCHIVESINSURANCESYX = "vehArchivesInsuranceSYX";
		/**
		 * Bare name without a slash, like the other VEHARCHIVES keys, and not a request path on
		 * its own.
		 */
		public final static String VEHARCHIVESMAINTAIN = "vehArchivesMaintain";
		// 车辆档案——合格证
		public final static String VEHARCHIVESCERTIFICATE = "vehArchivesCertificate";
		/**
		 * Distinct from VEHARCHIVESCERTIFICATE above: vehArchivesCert and vehArchivesCertificate
		 * are different strings, so the two keys never compare equal.
		 */
		public final static String VEHARCHIVESCERT = "vehArchivesCert";
		/**
		 * Another bare key. Each VEHARCHIVES value starts with vehArchives, which keeps them apart
		 * from the dataService/ paths in this class.
		 */
		public final static String VEHARCHIVESPIC = "vehArchivesPic";
		// 单个查询文件
		public final static String FINDUPLOADFILES = "dataService/fileRest/findUploadFiles";
		// 根据字段查询文件
		public final static String FINDFIELDUPLOADFILES = "dataService/fileRest/findFieldUploadFiles";
	}

	// 外观评估
	class Appraise {
		// 外观评估申请
		public final static String ANONYMOUSAPPLYAPPRAISE = "dataService/appraiseRest/anonymousApplyAppraise";
		// 通过编号和密码获取评估信息
		public static final String FINDAPPRAISEBYNOANDPW = "dataService/appraiseRest/findAppraiseByNoAndPw";

		/**
		 * The path looks up by both vehicle id and member id, although the constant name mentions
		 * only the vehicle. Appraise has no public modifier, so it is reachable only from inside
		 * com.taltalia.common.net.
		 */
		public static final String FINDAPPRAISEBYVEHICLEID = "dataService/appraiseRest/findAppraiseByVehicleIdAndMemberId";
	}

	// 会员信息
	public class Member {
		// 经销商跟回收公司查询
		public final static String FINDRECOVERY = "dataService/memberRest/findMemberRecycleByMemberId";
		// 力盾应用二维码
		public final static String GETMEMBERSIGN = "dataService/memberRest/getMemberSign";
		// 发送激活邮件
		public static final String SENDACTIVEMAIL = "dataService/memberRest/sendActiveMail";
		// 保存车商
		public final static String SAVEBUSINESS = "dataService/memberRest/saveBusiness";
		/**
		 * LoginName锁定
		 */
		public static final int INVISIBLE = 1;
		/**
		 * LoginName解锁
		 */
		public static final int VISIBLE = 0;
		/**
		 * 商家未审核
		 */
		public static final int WAITEXAMINE = 5;
		/**
		 * 商家已通过
		 */
		public static final int EXAMINED = 15;
		/**
		 * 修改邮箱
		 */
		public static final String UPDATEEMAIL = "dataService/memberRest/updateEmail";
		/**
		 * 法人注销
		 */
		public static final String PERSONCANCEL = "dataService/memberRest/personCancel";
		/**
		 * 修改密码
		 */
		public static final String UPDATEPASSWORD = "dataService/memberRest/updatePassword";
		/**
		 * 绑定设备解绑、设备绑定
		 */
		public static final String UPDATEMEMBERDEVICE = "dataService/memberRest/updateMemberDevice";
		/**
		 * 会员批量加入
		 */
		public static final String MEMBERJOINPERSON = "dataService/memberRest/memberJoinPerson";
		/**
		 * 会员批量加入法人审核通过
		 */
		public static final String MEMBERAPPROVEPERSONJOIN = "dataService/memberRest/memberApprovePersonJoin";
		/**
		 * 查询商家
		 */
		public static final String FINDBUSINESSBYFILTER = "dataService/memberRest/findMobileBusinessByFilter";
		/**
		 * 通过地址编号查询商家
		 */
		public static final String FINDBUSINESSBYMEMBER = "dataService/memberRest/findBusinessByMember";
		/**
		 * 查询商家Mddz
		 */
		public static final String FINDBUSINESSMDDZBYFILTER = "dataService/memberRest/findBusinessMddzByFilter";
		/**
		 * 获取商家员工
		 */
		public static final String FINDBUSINESSPERSONBYFILTER = "dataService/memberRest/findBusinessPersonByFilter";
		/**
		 * 获取个人广播消息
		 */
		public static final String FINDBUSINESSPERSON = "dataService/memberRest/findBusinessPersonByFilter";
		/**
		 * 根据条件获取商家营业许可证记录
		 */
		public static final String FINDZYYW = "dataService/memberRest/findZyyw";
		/**
		 * 根据条件获取员工保证明记录
		 */
		public static final String FINDPERSONYGBZMLISTBYBUSINESSMEMBERIDANDZT = "dataService/memberRest/findPersonYgbzmListByBusinessMemberIdAndZt";
		/**
		 * 根据会员id获取相应法人
		 */
		public static final String FINDPERSONBYMEMBER = "dataService/memberRest/findPersonByMember";
		/**
		 * Separate endpoint from FINDBUSINESSIDBYPERSONID further down; this path also names
		 * authorization, so the two are not interchangeable.
		 */
		public static final String FINDBUSINESSIDBYPERSONIDANDAUTHORIZATION = "dataService/memberRest/findBusinessIdByPersonIdAndAuthorization";
		/**
		 * 查询品牌
		 */
		public static final String FINDBRAND = "dataService/memberRest/findByMemberId";
		/**
		 * 获取制造检验机构
		 */
		public static final String FINDFACTORY = "dataService/memberRest/findFactoryByZypp";
		/**
		 * 车商保存
		 */
		public static final String SAVEBUSINESSMDDZ = "dataService/memberRest/saveBusinessMddz";
		/**
		 * 车商删除
		 */
		public static final String DELETEBUSINESSMDDZ = "dataService/memberRest/deleteBusinessMddz";
		/**
		 * 获取营业许可人员下所有法人
		 */
		public static final String FINDBUSINESSIDBYPERSONID = "dataService/memberRest/findBusinessIdByPersonId";
		/**
		 * 根据员工获取法人下相应个人信息
		 */
		public static final String FINDBYBUSINESSIDANDPERSONID = "dataService/memberRest/findByBusinessAndPerson";
		/**
		 * 员工配置
		 */
		public static final String EMPLOYEECONFIGURATION = "dataService/memberRest/employeeConfiguration";
		/**
		 * 法人配置
		 */
		public static final String FINDMEMBERBYFILTER = "dataService/memberRest/findMemberByFilter";
		/**
		 * 获取营业许可
		 */
		public static final String FINDZYYWMEMBER = "dataService/memberRest/findZyywMemberByFilter";

		//审核完成
		public static final String AUDITFINISH = "dataService/memberRest/auditFinish";
		/**
		 * 法人验证/审核
		 */
		public static final String MEMBERGOBACK = "dataService/memberRest/memberGoBackPerson";
		/**
		 * 销毁申请
		 */
		public static final String APPLYRECYCLE = "dataService/memberRest/applyRecycle";

		/**
		 * 个人与法人关联
		 */
		public static final String PERSONAPPLYJOINMEMBER = "dataService/memberRest/personApplyJoinMember";
	}

	// 车辆档案
	public class ArchivesRest {
		/**
		 * Certificate records get a filter query and a save, the same pairing used for archives,
		 * insurance and maintenance below.
		 */
		public final static String FINDVEHCERTIFICATEBYFILTER = "dataService/archivesRest/findVehCertificateByFilter";
		public final static String SAVEVEHCERTIFICATE = "dataService/archivesRest/saveVehCertificate";

		/**
		 * Archive records are the only kind here with a delete path; the other kinds offer just
		 * find and save.
		 */
		public final static String SAVEVEHARCHIVES = "dataService/archivesRest/saveVehArchives";
		public static final String FINDVEHARCHIVESBYFILTER = "dataService/archivesRest/findVehArchivesByFilter";
		/**
		 * Only delete path in ArchivesRest; its path matches the saveVehArchives and
		 * findVehArchivesByFilter naming.
		 */
		public static final String DELETEVEHARCHIVES = "dataService/archivesRest/deleteVehArchives";

		/**
		 * Insurance records: a filter query and a save, both under dataService/archivesRest/.
		 */
		public static final String FINDVEHINSURANCEBYFILTER = "dataService/archivesRest/findVehInsuranceByFilter";
		public static final String SAVEVEHINSURANCE = "dataService/archivesRest/saveVehInsurance";

		/**
		 * Maintenance records: the last find/save pair under dataService/archivesRest/.
		 */
		public static final String FINDVEHMAINTAINBYFILTER = "dataService/archivesRest/findVehMaintainByFilter";
		public static final String SAVEVEHMAINTAIN = "dataService/archivesRest/saveVehMaintain";
	}

	/**
	 * 客户
	 */
	public class CustomerRest {
		/**
		 * 是否有权查看客户
		 */
		public static final String HASMEMBERCUSTOMERRIGHT = "dataService/customerRest/hasMemberCustomerRight";
		/**
		 * 获取商家
		 */
		public static final String GETCUSTOMERBUSINESS = "dataService/customerRest/findBusinessRightsByPersonMemberIdAndVehType";
		/**
		 * 客户列表
		 */
		public static final String FINDCUSTOMERBYFILTER = "dataService/customerRest/findCustomerByFilter";
		/**
		 * 客户详情
		 */
		public static final String FINDCUSTOMERBYID = "dataService/customerRest/findCustomerById";
		/**
		 * 客户跟进列表
		 */
		public static final String FINDCUSTOMERHFBYFILTER = "dataService/customerRest/findCustomerHfByFilter";
		/**
		 * Path for the customerRest updateZt call. Like every CustomerRest path, it sits under
		 * dataService/customerRest/.
		 */
		public static final String UPDATEZT = "dataService/customerRest/updateZt";
		/**
		 * 客户流失
		 */
		public static final String SAVECUSTOMERFAILURE = "dataService/customerRest/saveCustomerFailure";
		/**
		 * 客户跟进
		 */
		public static final String SAVECUSTOMERHF = "dataService/customerRest/saveCustomerHf";
		/**
		 * 客户销售赢单
		 */
		public static final String SAVECUSTOMERHFREASON = "dataService/customerRest/saveCustomerHFReason";
		/**
		 * 评估客户销售赢单流失
		 */
		public static final String SAVECUSTOMERXCSYCFAILURE = "dataService/customerRest/saveCustomerXcsycFailure";
		/**
		 * 客户销售赢单
		 */
		public static final String SAVECUSTOMERXCSYCHFREASON = "dataService/customerRest/saveCustomerXcsycVictory";
		/**
		 * 客户保存
		 */
		public static final String SAVECUSTOMER = "dataService/customerRest/saveCustomer";
		/**
		 * 客户分配网点查询
		 */
		public static final String FINDCUSTOMERHFLISTBYVICTORYCUSTOMERID = "dataService/customerRest/findCustomerHfListByVictoryCustomerId";
		/**
		 * 分配记录
		 */
		public static final String FINDASSIGNRECORD = "dataService/customerRest/findAssignRecord";
		/**
		 * 员工
		 */
		public static final String FINDASSIGNPERSONLISTBYOPERATORID = "dataService/customerRest/findAssignPersonListByOperatorId";
		/**
		 * Named in camel case, unlike its neighbours, but still a static final path; references
		 * must use this exact spelling.
		 */
		public static final String findCustomerXcsycHfList = "dataService/customerRest/findCustomerXcsycHfList";
		/**
		 * Assignment path under dataService/customerRest/; the related lookups FINDASSIGNRECORD
		 * and FINDASSIGNPERSONLISTBYOPERATORID are declared above.
		 */
		public static final String ASSIGNCUSTOMER = "dataService/customerRest/assignCustomer";
		/**
		 * Camel-case name like findCustomerXcsycHfList. It is a separate path from
		 * HASMEMBERCUSTOMERRIGHT, differing by the Person part of the server method name.
		 */
		public static final String hasPersonMemberCustomerRight = "dataService/customerRest/hasPersonMemberCustomerRight";
	}

	// 车类供货商车系品牌车型查询 参数 判断实销或者二手车是不是在供货表
	public class Vehicle {
		/**
		 * Vehicle paths do not share one root: most use dataService/vehiclepubRest/, two use
		 * dataService/bidRest/, and FINDDICTIONARY uses utility/baseInfoRest/.
		 */
		public final static String FINDCYCVEHICLE = "dataService/vehiclepubRest/findCycByFilter";

		// 根据条件获取所有品牌(搜索) 参数 判断是否属于实销
		public final static String GETCYC = "dataService/vehiclepubRest/getCyc";

		// 根据品牌获取车系(搜索) 两个参数 判断是实销还是二手车，根据品牌获取车系
		public static final String GETQYS = "dataService/vehiclepubRest/getQys";

		// 根据条件获取所有车型(搜索 ) 两个参数 判断是实销还是二手车 主要针对是根据销售和备件
		public static final String GETZTS = "dataService/vehiclepubRest/getZts";

		// 根据供应商获取品牌(新增) 参数有两个 一个供应商，一个备件或是其他
		public static final String SAVECYC = "dataService/vehiclepubRest/saveCyc";

		// 根据品牌获取车系(新增)
		public static final String SAVEQYS = "dataService/vehiclepubRest/saveQys";

		// 根据条件获取所有车型(新增)
		public static final String SAVEZTS = "dataService/vehiclepubRest/saveZts";
		/**
		 * 设置车辆状态（1撤盘，15发布）
		 */
		public static final String SETVEHICLESTATE = "dataService/vehiclepubRest/setVehicleState";
		/**
		 * 个人名下车辆
		 */
		public static final String FINDPERSONVEHICLEBYFILTER = "dataService/vehiclepubRest/findPersonVehicleByFilter";
		// 工程用车随销车
		public static final String FINDBIDVEHICLEAPPLYMAXRECORD = "dataService/bidRest/findBidVehicleApplyMaxRecord";
		// 随销列表
		public static final String FINDBIDVEHICLEAPPLY = "dataService/bidRest/findBidVehicleApplyByFilter";
		// 车辆详情
		public static final String FINDDICTIONARY = "utility/baseInfoRest/findDictionaryByIds";

		/**
		 * Get-style path like GETCYC, GETQYS and GETZTS, as opposed to the find...ByFilter paths
		 * in this class.
		 */
		public static final String GETVEHICLEPUBFULLCX = "dataService/vehiclepubRest/getVehiclepubFullCx";
		// 获取车辆数量
		public static final String GETVEHICLECOUNT = "dataService/vehiclepubRest/getVehicleCountByMemberId";
		// 获取车物截图
		public static final String FINDVEHICLEPUBINDEXBYFILTER = "dataService/vehiclepubRest/findVehiclepubIndexByFilter";
		// 已选字典条
		public static final String FINDVEHICLE = "dataService/vehiclepubRest/findVehicleByFilter";
	}

	// 字典
	public class Sys {
		/**
		 * Dictionary key, not a path. Several keys below carry the same word as a prefix, for
		 * example KHJB is baseKHJB.
		 */
		public final static String BASE = "base";
		//车辆清单中的速查
		public final static String LDQD = "businessLDQD";
		// 工程用车,车辆已选状况(0 未清点,1清点完,2待入库,3已入库,12拖车 已出库)
		public final static String QDFS = "vehicleQDFS";
		// 车辆清单品牌
		public final static String CLPZ = "vehicleCLPZ";

		/**
		 * Dictionary key with the vehicle prefix and no slash. In Sys, only entries containing a
		 * slash, such as FINDDICTIONARYBYPATHCODE or SENDEMAIL, are request paths.
		 */
		public final static String CLGB = "vehicleCLGB";

		/**
		 * Plain dictionary key, vehicle prefix plus code, like CLGB and CLPZ above.
		 */
		public final static String DLLY = "vehicleDLLY";
		//客户级别
		public final static String KHJB = "baseKHJB";
		// 优质客户来访联系提醒
		public final static String KHLFLX = "KHLFLX";
		//优质客户回访联系
		public final static String KHHFLX = "KHHFLX";
		//车辆基本档案中的级别
		public final static String CLJB = "CLJB";
		//车辆整备车辆等级（实销）
		public final static String ESCZBYY = "vehicleESCZBYY";
		// 车辆基本档案中的车辆整备
		public final static String GCYS = "vehicleGCYS";
		// 车辆档案中的保险公司
		public final static String BAO_XIAN_COMPANY = "BXGS";
		// 车辆档案中绑定设备
		public final static String BSX = "vehicleBSQ";
		// 车辆档案中的工程用车工程验收功能
		public final static String GCYS_XC = "xccycXCCYCJGQJ";
		// 联盟公告
		public final static String LTGG = "essycLTGG";
		// 发动机品牌
		public final static String FDJPP = "essycFDJPP";
		// 官方的
		public final static String OFFICENAME = "ZW";
		// 根据字典路径编号查询
		public final static String FINDDICTIONARYBYPATHCODE = "utility/baseInfoRest/findDictionaryByPathCode";
		// 根据字典路径编号查询 二级字典
		public final static String FINDDICTIONARYLIST = "utility/baseInfoRest/findDictionaryItemByPathCode";
		// 工程用车字经销商品牌code
		public final static String XCBRAND = "0";
		// 工程用车,力盾字典品牌code
		public final static String DFBRAND = "028f8ebd02bb425d96d6bd1287ae9a37";
		//客户专用款项中的付款
		public final static String PFBZ = "PFBZ";
		//发送邮件
		public final static String SENDEMAIL = "dataService/sysRest/sendEmail";
		// 工程用车gclx
		public final static String GCLX = "GCLX";
		//搜索字典
		public static final String FINDVEHICLETYPEBYENUM = "dataService/vehicleTypeRest/findVehicleTypeByEnum";
		/**
		 * Different key from CLJB above, which is just CLJB without the vehicle prefix, so the two
		 * look up separate dictionary entries.
		 */
		public static final String vehicleCLJB = "vehicleCLJB";
		//用户定义
		public static final String FINDTYPE = "dataService/vehicleSycTypeRest/findType";

	}

	/**
	 * QR code file-name pieces rather than request paths.
	 */
	public class QrCode {
		/**
		 * Directory piece; it ends with a slash so the next piece can follow it directly.
		 */
		public static final String imageFileDir = "qrcode/";
		/**
		 * Subfolder piece for person codes; after imageFileDir it gives qrcode/person/.
		 */
		public static final String person = "person/";
		/**
		 * Subfolder piece for business codes; after imageFileDir it gives qrcode/business/.
		 */
		public static final String business = "business/";
		/**
		 * Starts with a slash, unlike the other pieces. Joined after qrcode/person/ and an id such
		 * as 7, it yields qrcode/person/7/150_150.png.
		 */
		public static final String imageName = "/150_150.png";
	}

	// 地区
	public class Area {
		/**
		 * Region list path under common/, a root used by no other constant here.
		 */
		public static final String AREA = "common/regionlist";
	}

}
