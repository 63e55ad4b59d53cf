/*
 * Collects the client's server addresses and fixed codes in one place: two reassignable base URLs,
 * a versioned path prefix, nested holder classes of relative endpoint paths, and enums that pair a
 * server-side code with a Chinese display label. Most paths are FIRSTNAME or FIRSTNAME_V1_1 plus a
 * controller segment and a method segment, with no leading slash, so they fit after a base that
 * ends in a slash. The holders group paths loosely by feature, and several of them reach
 * controllers other than the one they are named after. Nothing here performs I/O; other code only
 * reads these values.
 */
package com.taltalia.base;

/**
 * Only static members and nested types are declared, so the class is used through its name and
 * never needs an instance. The nested holders are inner classes, but their fields are compile-time
 * constants, which Java allows as static members, and they are reached as
 * QqyUrlConstants.Holder.FIELD without an enclosing object.
 */
public class QqyUrlConstants {

	/**
	 * Final and set from a literal, so it is a constant variable: the compiler copies its value
	 * into every class that reads it. Changing it takes a rebuild of those readers, not just of
	 * this class.
	 */
	public static final String REALMNAME = "http://www.carclub.example/";
	/**
	 * Not final, unlike REALMNAME, and the same holds for FILEHTTPURL below it. Both start with
	 * fixed text, but any code can reassign them at run time, and readers see whatever value is
	 * current when they read it.
	 */
	public static String HTTPURL = "http://www.carclub.example/";
	// 文件域名
	public static String FILEHTTPURL = "http://www.carclub.example:8899/";

	/**
	 * Version-1 prefix used by most endpoint paths below. It has no leading or trailing slash, and
	 * each path appends a segment that starts with one, so FIRSTNAME + "/memoRest/saveMemo" yields
	 * dataService/api/v1/memoRest/saveMemo. Because the concatenation is itself a constant
	 * expression, every path built this way is also inlined into its readers.
	 */
	public static final String FIRSTNAME = "dataService/api/v1";
	/**
	 * Differs from FIRSTNAME only in the last segment, so moving a path from one prefix to the
	 * other changes only its version part. Only constants in Msg and CustomerRest are built on it.
	 */
	public static final String FIRSTNAME_V1_1 = "dataService/api/v1_1";

	/**
	 * Values to compare against a response's state field, together with RESPONSE_STATE_ERROR
	 * below: 0 for success and 1 for error. A value other than 0 or 1 matches neither constant, so
	 * a check written against only one of them decides on its own how to treat it.
	 */
	public static final int RESPONSE_STATE_SUCCESS = 0;
	public static final int RESPONSE_STATE_ERROR = 1;

	/**
	 * Three distinct integers, 10, 11 and 12. Keeping them different is what lets a single result
	 * handler tell which of the three requests it is answering, so a new code added here must not
	 * reuse any of them.
	 */
	public class RequestCode {
		public static final int REQUEST_CODE_SELECT_PHOTOGRAPH = 10;

		public static final int REQUEST_CODE_SELECT_LOCAL = 11;

		public static final int REQUEST_CODE_CROP_ICON = 12;

	}

	/**
	 * All but one of these paths go to informationMarketRest. The agreement save goes to
	 * memberAgreementRest, the same controller that memberRelateRest.FIND_MARKET_RIGHT uses.
	 */
	public class Informarket {
		// 信息市场分页查询
		public static final String FIND_FINDBYFILTERFORRECEPTION = FIRSTNAME + "/informationMarketRest/findByFilterForReception";
		// 是否可以领取
		public static final String FIND_INFORMARKET_CANRECRIVE = FIRSTNAME + "/informationMarketRest/findCanReceive";
		// 领取数量
		public static final String FIND_INFORMARKET_COUNT = FIRSTNAME + "/informationMarketRest/findReceptionCount";
		// 信息详情
		public static final String FIND_INFORMARKET_DETAIL = FIRSTNAME + "/informationMarketRest/findOne";
		// 根据客户获取信息详情
		public static final String FIND_INFORMARKET_DETAIL_FROMCUSTOMER = FIRSTNAME + "/informationMarketRest/findByCustomerId";
		// 保存协议
		public static final String FIND_INFORMARKET_PROTOCOL = FIRSTNAME + "/memberAgreementRest/save";
		// 保存领取
		public static final String FIND_INFORMARKET_RECEIVE = FIRSTNAME + "/informationMarketRest/saveReception";
	}

	/**
	 * Its one path puts a finance/ segment between the prefix and the controller name, one level
	 * deeper than the other groups.
	 */
	public class Finance {
		// 枚举类型查询
		public static final String GET_SUBJECT_FROMTYPE = FIRSTNAME + "/finance/subjectRest/findAllSubject";
	}

	public class MemoRest {
		// 分页查询便签
		public static final String FIND_MEMO_LIST = FIRSTNAME + "/memoRest/findMemoByFilter";
		// 保存便签
		public static final String ADD_MEMO = FIRSTNAME + "/memoRest/saveMemo";
		// 删除便签
		public static final String DELETE_MEMO = FIRSTNAME + "/memoRest/deleteMemo";
		// 根据Id获取便签详情
		public static final String GET_MEMO_DETAIL = FIRSTNAME + "/memoRest/findMemoById";

	}

	public class RecorderRest {
		// 分页查询日志
		public static final String FIND_RECORD_LIST = FIRSTNAME + "/recorderRest/findRecorderByFilterForMobile";
		// 保存日志
		public static final String ADD_LOG = FIRSTNAME + "/recorderRest/saveRecorder";
		// 删除日志
		public static final String DELETE_LOG = FIRSTNAME + "/recorderRest/deleteRecorder";
		// 获取日志详情
		public static final String DETAIL_LOG = FIRSTNAME + "/recorderRest/findRecorderById";
		// 保存评论
		public static final String SAVE_COMMON = FIRSTNAME + "/recorderRest/saveRecComment";
		// 評論列表
		public static final String LIST_COMMON = FIRSTNAME + "/recorderRest/findCommentByRecId";

	}

	/**
	 * Leave and approval paths. All of them target attendanceRest except LEAVE_FLOW at the end.
	 */
	public class AttendanceRest {
		// 请假分页查询
		public static final String LEAVE_QJ_LIST = FIRSTNAME + "/attendanceRest/findAttendanceByFilter";
		// 审批分页查询
		public static final String LEAVE_SP_LIST = FIRSTNAME + "/attendanceRest/findSpAttendanceByFilter";
		// 统计
		public static final String LEAVE_TJ = FIRSTNAME + "/attendanceRest/statisticsByTime";
		// 查看统计图
		public static final String LEAVE_TJT = FIRSTNAME + "/attendanceRest/findAttendanceReportUrl";
		// 保存请假
		public static final String SAVE_LEAVE = FIRSTNAME + "/attendanceRest/saveAttendance";
		// 审批人审批 审批通过和驳回 state
		public static final String SUBMIT_SP = FIRSTNAME + "/attendanceRest/auditAttendance";
		// 查看消息提醒(所有的工作流消息)
		public static final String GET_NOTIFY_ALL_COUNT = FIRSTNAME + "/attendanceRest/findAllTsByMemebrId";
		// 获取工作流当前月的提醒数量
		public static final String GET_NOTIFY_COUNT = FIRSTNAME + "/attendanceRest/findCurMonthTsByMemebrId";

		/**
		 * Points at flowRest rather than attendanceRest. It therefore shares a controller with the
		 * FlowRest constants, though it is kept in this group.
		 */
		public static final String LEAVE_FLOW = FIRSTNAME + "/flowRest/viewFlowInstance";
	}

	public class PunchRest {
		// 获取当前月打卡数据 带分页
		public static final String GET_SIGN = FIRSTNAME + "/punchRest/punchDay";
		// 保存打卡定位
		public static final String GET_SIGN_LOCATION = FIRSTNAME + "/punchRest/savePunchLocation";
		// 保存备注
		public static final String SAVE_REMARK = FIRSTNAME + "/punchRest/savePunchRemark";
		// 签到签退
		public static final String GET_SIGN_INFO = FIRSTNAME + "/punchRest/personPunch";

	}

	public class FlowRest {

		// 获取令牌
		public static final String GET_TOKEN = FIRSTNAME + "/flowRest/getHandleFlowToken";
		// 获取是否有流程
		public static final String GET_LEAVE_GZL = FIRSTNAME + "/flowRest/hasFlowDefine";


	}

	/**
	 * Every path here uses msSysRest except GET_LEAVE_MSGNUM at the end, which targets msgRest,
	 * the controller that two of the Msg paths also use.
	 */
	public class MsSysRest {
		// 浏览公告
		public static final String GET_NOTIFY_DETAIL = FIRSTNAME + "/msSysRest/viewNoticeById";
		// 系统公告分页查询
		public static final String GET_NOTIFY_LIST = FIRSTNAME + "/msSysRest/findNoticeByFilter";
		// 保存收藏公告
		public static final String SAVE_NOTIFY_COLLECTION = FIRSTNAME + "/msSysRest/saveNoticeFavorite";
		// 我的收藏公告
		public static final String GET_COLLECTION_LIST = FIRSTNAME + "/msSysRest/findNoticeFavoriteByFilter";
		// 移除我的公告收藏
		public static final String CANCEL_NOTIFY_COLLECTION = FIRSTNAME + "/msSysRest/deleteNoticeFavorite";
		// 获取用户数据权限
		public static final String GET_USER_LIMIT = FIRSTNAME + "/msSysRest/findPermissionCodeByUser";
		// 获取所属部门
		public static final String GET_PERSON_SECTION = FIRSTNAME + "/msSysRest/findUserOrgan";
		// 获取消息
		public static final String GET_LEAVE_MSGNUM = FIRSTNAME + "/msgRest/findMobileMsgJSON";
	}

	/**
	 * Workflow paths on auditFlowRest, except COMMIT_TASK_DETAIL, which goes to msSysMobileRest.
	 * CHECK_CS ends in viewCC like TaskRest.CHECK_TASK_CS, but under a different controller, so
	 * the two are separate endpoints and cannot stand in for each other.
	 */
	public class Manager {
		// 我的申请分页查询
		public static final String FIND_MYAPPLY_LIST = FIRSTNAME + "/auditFlowRest/findByFilter";
		// 工作流详情
		public static final String REQUEST_APPROVE_DETAIL = FIRSTNAME + "/auditFlowRest/findAuditFlow";
		// 已审批分页查询
		public static final String FIND_APPROVED_LIST = FIRSTNAME + "/auditFlowRest/findAuditHistory";
		// 我的抄送工作流
		public static final String FIND_CSGWD_LIST = FIRSTNAME + "/auditFlowRest/findCarbonCopyByFilter";
		// 保存申请工作流
		public static final String SAVE_APPROVE = FIRSTNAME + "/auditFlowRest/save";
		// 审批人审批 审批通过和驳回 state

		public static final String SAVE_APPROVED = FIRSTNAME + "/auditFlowRest/saveStep";
		// 工作流状态
		public static final String FIND_STATUS = FIRSTNAME + "/auditFlowRest/findSteps";
		// 保存抄送人员
		public static final String SAVE_CSR = FIRSTNAME + "/auditFlowRest/saveCarbonCopy";
		// 抄送人查看抄送详情
		public static final String CHECK_CS = FIRSTNAME + "/auditFlowRest/viewCC";
		// 审批提交页详情
		public static final String COMMIT_TASK_DETAIL = FIRSTNAME + "/msSysMobileRest/findAttendanceById";

	}

	/**
	 * Every path targets taskRest. The to-do flow spans save, detail, delete, commit and
	 * taskFinish as separate endpoints, each reached through its own constant.
	 */
	public class TaskRest {
		// 代办分页查询
		public static final String FIND_WCJD_LIST = FIRSTNAME + "/taskRest/findTodoTaskByFilter";
		// 保存代办事宜
		public static final String SAVE_TASK = FIRSTNAME + "/taskRest/saveTodoTask";
		// 获取待办事宜详情
		public static final String GET_TASK_DETAIL = FIRSTNAME + "/taskRest/findTodoTaskById";
		// 删除待办事宜
		public static final String DELETE_TASK = FIRSTNAME + "/taskRest/deleteTodoTask";
		// 提交待办事宜
		public static final String COMMIT_TASK = FIRSTNAME + "/taskRest/commitTodoTask";
		// 我的抄送分页查询
		public static final String FIND_MY_CS = FIRSTNAME + "/taskRest/findCCPage";
		// 抄送提交讨论
		public static final String ADD_TASK_DISCUSS = FIRSTNAME + "/taskRest/saveTaskDiscuss";
		// 查看代办事宜详情
		public static final String CHECK_TASK_TL = FIRSTNAME + "/taskRest/viewTask";
		// 查看抄送详情
		public static final String CHECK_TASK_CS = FIRSTNAME + "/taskRest/viewCC";
		// 任务提醒
		public static final String GET_REMIND_TASK = FIRSTNAME + "/taskRest/findTaskShow";
		// 待办任务 处理此任务
		public static final String DEALWITH_TASK = FIRSTNAME + "/taskRest/taskFinish";
	}

	/**
	 * GET_TEAM_RIGHTS here and Member.FINDPERSONGROUPRELATED hold the same path string. They are
	 * two names for one endpoint, and editing one leaves the other unchanged.
	 */
	public class footPrintRest {
		// 判断用户是否给提醒打卡
		public static final String GET_ZJ_NOTICE = FIRSTNAME + "/footPrintRest/findMyRemindByDay";
		// 停止提醒
		public static final String GET_ZJ_DISMISS_NOTICE = FIRSTNAME + "/footPrintRest/updateRemindStatus";
		// 提醒打卡
		public static final String GET_ZJ_TX = FIRSTNAME + "/footPrintRest/savePunchRemind";
		// 巡查打卡
		public static final String GET_ZJ_LIST = FIRSTNAME + "/footPrintRest/findPunchLocationListByDay";
		// 巡查轨迹当天的打卡点
		public static final String GET_ZJ_DT = FIRSTNAME + "/footPrintRest/findAllUserPunchLocationListByDay";
		// 保存巡查定位
		public static final String GET_ZJ_SIGN = FIRSTNAME + "/footPrintRest/savePersonPunchFootPrintPosition";
		// 查看团队或个人权限
		public static final String GET_TEAM_RIGHTS = FIRSTNAME + "/footPrintRest/findPersonGroupRelated";

	}

	/**
	 * Mixes controllers and versions: the siteSysRest paths and FINDMOBILECOUNTTYPEMSGBYFILTER use
	 * the v1 prefix, while FINDALLMSGCOUNTJSON uses v1_1 on msgRest.
	 */
	public class Msg {
		// 获取系统消息列表
		public static final String FIND_SYSTEM_MSG_LIST = FIRSTNAME + "/siteSysRest/findNoticeByFilter";
		// 获取系统消息
		public static final String FIND_SYSTEM_MSG_DETAIL = FIRSTNAME + "/siteSysRest/viewNoticeById";
		// 获取未读消息的个数
		public static final String FIND_SYSTEM_UNREAD_MSG_COUNT = FIRSTNAME + "/siteSysRest/findNotViewCount";
		// 根据筛选条件获取消息分类的个数
		public static final String FINDMOBILECOUNTTYPEMSGBYFILTER = FIRSTNAME + "/msgRest/findMobileCountTypeMsgByFilter";
		// 根据筛选条件获取全部消息分类的个数
		public static final String FINDALLMSGCOUNTJSON = FIRSTNAME_V1_1 + "/msgRest/findAllMsgCountJSON";

	}

	/**
	 * The two paths use different controllers: dealerResourceRest for FINDBYFILTER and
	 * newIntegralRest for FINDNEWINTEGRAL.
	 */
	public class DealerResourceRest {
		// 经纪人资源积分明細資料和分頁
		public static final String FINDBYFILTER = FIRSTNAME + "/dealerResourceRest/findByFilter";
		// 新的积分体系
		public static final String FINDNEWINTEGRAL = FIRSTNAME + "/newIntegralRest/findNewIntegralByFilter";
	}

	/**
	 * The largest group, all on customerRest. Most paths use FIRSTNAME, but
	 * FINDPERSONCUSTOMERMOBILEINDEX and the FINDXCM vehicle paths use FIRSTNAME_V1_1. Switching
	 * one of those to FIRSTNAME changes the version segment the request is sent to.
	 */
	public class CustomerRest {
		// 新建客户
		public static final String SAVECUSTOMER = FIRSTNAME + "/customerRest/saveCustomer";

		// 客户分页查询
		public static final String FINDCUSTOMERBYFILTER = FIRSTNAME + "/customerRest/findCustomerByFilter";

		// 客户单体
		public static final String FINDCUSTOMERBYID = FIRSTNAME + "/customerRest/findCustomerById";

		// 选择分配人
		public static final String FINDASSIGNPERSONLISTBYOPERATORID = FIRSTNAME
				+ "/customerRest/findAssignPersonListByOperatorId";

		// 提交审核
		public static final String APPROVE = FIRSTNAME + "/customerRest/approve";

		// 审批通过/拒绝
		public static final String UPDATEZT = FIRSTNAME + "/customerRest/updateZt";

		// 选择分配人提交（分配客户）
		public static final String ASSIGNCUSTOMER = FIRSTNAME + "/customerRest/assignCustomer";

		// 客户回访
		public static final String SAVECUSTOMERHF = FIRSTNAME + "/customerRest/saveCustomerHf";
		// 客户回访
		public static final String SAVECUSTOMERXCSYCHFREASON = FIRSTNAME + "/customerRest/saveCustomerXcsycVictory";
		// 客户回访
		public static final String SAVECUSTOMERHFREASON = FIRSTNAME + "/customerRest/saveCustomerHFReason";

		// 记少失败
		public static final String SAVECUSTOMERFAILURE = FIRSTNAME + "/customerRest/saveCustomerFailure";

		// 回访分页
		public static final String FINDCUSTOMERHFBYFILTER = FIRSTNAME + "/customerRest/findCustomerHfByFilter";

		// 记少流失
		public static final String SAVECUSTOMERGIVEUP = FIRSTNAME + "/customerRest/saveCustomerGiveup";

		// 判定是否具有客户权限
		public static final String HASMEMBERCUSTOMERRIGHT = FIRSTNAME + "/customerRest/hasMemberCustomerRight";

		// 客户类型统计图
		public static final String FINDCUSTOMERLEVELDICTIONARY = FIRSTNAME + "/customerRest/findCustomerLevelDictionary";

		// 个人信息中第一部分
		public static final String FINDPERSONCUSTOMERMOBILEINDEX = FIRSTNAME_V1_1 + "/customerRest/findPersonCustomerMobileIndex";

		// 经纪人-查询回访记录
		public static final String FINDCUSTOMERHFLISTBYVICTORYCUSTOMERID = FIRSTNAME
				+ "/customerRest/findCustomerHfListByVictoryCustomerId";

		public static final String FINDCUSTOMERSETXCCYC = FIRSTNAME + "/customerRest/findCustomerSetXccyc";

		// 销售代表统计
		public static final String FINDCUSTOMERSALESREPSSTATISTICS = FIRSTNAME
				+ "/customerRest/findCustomerMobileStatistics";

		// 销售代表客户
		public static final String FINDCUSTOMERSALESREPSBYMEMBERID = FIRSTNAME
				+ "/customerRest/findCustomerSalesRepsByMemberId";

		// 行车顾问客户
		public static final String findCustomerXcsycHfList = FIRSTNAME + "/customerRest/findCustomerXcsycHfList";

		// 保存行车顾问的失败原因
		public static final String SAVECUSTOMERXCSYCFAILURE = FIRSTNAME + "/customerRest/saveCustomerXcsycFailure";

		// 判定是否有客户权限
		public static final String HASPERSONMEMBERCUSTOMERRIGHT = FIRSTNAME + "/customerRest/hasPersonMemberCustomerRight";

		// 获取公司的客户跟进业务
		public static final String GETCUSTOMERBUSINESS = FIRSTNAME + "/customerRest/findBusinessRightsByPersonMemberIdAndVehType";

		// 获取客户状态编辑之前
		public static final String UPDATEMOBILECUSTOMER = FIRSTNAME + "/customerRest/updateMobileCustomer";

		// 新客户分配
		public static final String FINDASSIGNRECORD = FIRSTNAME + "/customerRest/findAssignRecord";

		public static final String FINDPERSONCUSTOMERINDEX = FIRSTNAME + "/customerRest/findPersonCustomerMobileStatIndex";

		// 获取跟进参数
		public static final String FINDCUSTOMCYCACTIONCONFIG = FIRSTNAME + "/customerRest/findCustomcycActionConfig";
		public static final String FINDCUSTOMCYCCONFIG = FIRSTNAME + "/customerRest/findCustomcycConfig";
		/**
		 * The FINDXCM constants all use the v1_1 prefix but are interleaved with v1 ones such as
		 * FINDCUSTOMCYCCONFIG and FINDCUSTOMERGRAPHICS. The prefix has to be checked line by line
		 * rather than assumed for the block.
		 */
		public static final String FINDXCMVEHICLEBRANDBYVEHTYPE = FIRSTNAME_V1_1 + "/customerRest/findXcmVehicleBrandByVehType";
		public static final String FINDCUSTOMERGRAPHICS = FIRSTNAME + "/customerRest/findCustomerGraphics";
		public static final String FINDXCMVEHICLEDICTBYBRANDID = FIRSTNAME_V1_1 + "/customerRest/findXcmVehicleDictByBrandId";
		public static final String FINDXCMVEHICLEVIEW = FIRSTNAME_V1_1 + "/customerRest/findXcmVehicleView";
		public static final String FINDXCMVEHICLEVIEWPAGE = FIRSTNAME_V1_1 + "/customerRest/findXcmVehicleViewPage";
		public static final String FINDXCMVEHICLECOUNT = FIRSTNAME_V1_1 + "/customerRest/findXcmVehicleCount";
	}

	/**
	 * Most paths use FIRSTNAME, but SENDVALIDATESMS starts with a slash and an internal smsRest
	 * root. It does not follow the prefix-without-slash form the other paths share. Several
	 * constants here also reach personRest, evaluateRest, footPrintRest, archivesRest and
	 * addressBookRest rather than member controllers.
	 */
	public class Member {
		// 附近同事
		public static final String BAIDUMAP = FIRSTNAME + "/memberMobileRest/baidumap";
		// 获取有效会员
		public static final String FINDVALIDMEMBER = FIRSTNAME + "/memberRest/findValidMember";
		// 分页查询会员信息
		public static final String FINDMEMBERMOBILEBYFILTER = FIRSTNAME + "/memberMobileRest/findMemberMobileByFilter";
		// 保存普通个人注册信息
		public static final String PERSONAPPLYJOINMEMBER = FIRSTNAME + "/memberRest/personApplyJoinMember";
		// 发送激活邮件
		public static final String SENDACTIVEMAIL = FIRSTNAME + "/memberRest/sendActiveMail";
		// 发送找回密码邮件
		public static final String SENDFINDPWDEMAIL = FIRSTNAME + "/memberRest/sendFindPwdEmail";

		// 手机发送验证码
		public static final String SENDVALIDATESMS = "/dataService/internal/smsRest/sendValidateSms";
		// 单表查询会员人员
		public static final String FINDPERSONBYFILTER = FIRSTNAME + "/memberRest/findPersonByFilter";
		// 根据登录账号和邮箱均要检验是否开起用
		public static final String FINDCOUNTBYPROPERTYNAMENOTEQID = FIRSTNAME + "/memberRest/findCountByPropertyNameNotEqId";
		// 根据邮箱检查唯一性
		public static final String FINDCOUNTBYEMAIL = FIRSTNAME + "/memberRest/findCountByEmail";
		// 根据手机号检查唯一性
		public static final String FINDCOUNTBYPHONENUMBER = FIRSTNAME + "/memberRest/findCountByPhoneNumber";
		// 查詢部門的時候 所有的人員
		public static final String FINDEMPLOYEEJSONBYBUSINESSMEMBERIDS = FIRSTNAME + "/personRest/findEmployeeJSONByBusinessMemberIds";

		public static final String VIEWCUSTOMPAGEMOBILE = FIRSTNAME + "/memberMobileRest/viewCustomPageMobile";

		public static final String UPDATEMEMBERDEVICE = FIRSTNAME + "/memberRest/updateMemberDevice";
		// 获取销售儿代表
		public static final String FINDMEMBERALLZYYW = FIRSTNAME + "/memberRest/findMemberAllZyyw";
		// 获取公司参股人员
		public static final String FINDEMPLOYEEJSON = FIRSTNAME + "/personRest/findEmployeeJSON";
		// 查詢部門的時候 所有的人員
		public static final String FINDBUSINESSPERSONBYPERSON = FIRSTNAME + "/memberRest/findBusinessPersonByPerson";
		// 根据手机号和实名查人
		public static final String FINDMEMBERBYSJHMNAME = FIRSTNAME + "/memberRest/findMemberBySjhm";

		/**
		 * The first of three evaluateRest paths kept in Member; FIND_COMPANYPERSON_EVALUATION and
		 * JUDGE_EVALUATION_TIME follow it.
		 */
		public static final String JUDGE_USER_ISNEW = FIRSTNAME + "/evaluateRest/isNewEmployee";

		// 需要考评人员的列表
		public static final String FIND_COMPANYPERSON_EVALUATION = FIRSTNAME + "/evaluateRest/findEvaluatePersonByInvoker";
		public static final String JUDGE_EVALUATION_TIME = FIRSTNAME + "/evaluateRest/canEvaluate";
		public static final String FIND_PERSON_HIREDATE = FIRSTNAME + "/memberRest/findByBusinessAndPerson";
		// 获取团队成员签到
		public static final String FINDPERSONGROUPRELATED = FIRSTNAME + "/footPrintRest/findPersonGroupRelated";
		// 获取车险提醒
		public static final String GET_VICLE_MANAGER_REMAIND = FIRSTNAME + "/archivesRest/countCertificationRemindByMemberId";
		//获取全部提醒数量
		public static final String GET_VEHCLE_MANAGER_TOTAL_REMAIND = FIRSTNAME + "/archivesRest/countTotalRemind";
		// 获取维修保养提醒
		public static final String GET_WXBY_MANAGER_REMAIND = FIRSTNAME + "/archivesRest/countInsuranceRemindByMemberId";
		// 获取所有通讯录
		public static final String FIND_CONTACTS_BYSETION = FIRSTNAME + "/addressBookRest/findAddressBook";
		// 车行通讯录搜索
		public static final String FIND_CONTACTS_SEARCH = FIRSTNAME + "/addressBookRest/search";
		// 首字母获取结果
		public static final String FIND_CONTACTS_BYPERSON = FIRSTNAME + "/addressBookRest/findPinYin";
		// 获取联系人详情
		public static final String FIND_CONTACTS_DETAIL = FIRSTNAME + "/addressBookRest/findPersonInfo";
		// 获取职务Id
		public static final String GET_IDENTITY_BY_MTANDMEMBERID = FIRSTNAME + "/memberRest/findMemberIdentityId";
		// 会员返回个人
		public static final String MEMBERGOBACK = FIRSTNAME + "/memberRest/memberGoBackPerson";
		// 修改个人信息
		public static final String UPDATEMEMBERVALUE = FIRSTNAME + "/memberRest/updateMemberValue";

	}

	/**
	 * Paths span vehiclepubMobileRest, memberMobileRest, vehiclepubRest, vehicleTypeRest,
	 * vehicleSycTypeRest, archivesRest, memberRest and customerRest. FIND_DAI_RECEIVE_LIST and
	 * TRANSFER_RECORD hold the same archivesRest path, and ADD_CXSYC equals
	 * vehicleSycTypeRest.FINDTYPE, so each of these pairs names a single endpoint.
	 */
	public class Vehiclepub {

		// 用户地图找车辆
		public static final String GET_SEARCH_VEHICLE = FIRSTNAME + "/vehiclepubMobileRest/searchVehicleMobileByFilter";
		// 用户地图搜人
		public static final String GET_SEARCH_MEMBER = FIRSTNAME + "/memberMobileRest/searchMemberMobileByFilter";

		// 业务系统中提交所有的经纪人设置接口
		public static final String SUBMIT_BUSINESS_SETINGS = FIRSTNAME + "/vehiclepubRest/businessPublish";

		// 根据父类型和层级获取字典 一级二级
		public static final String FINDBYPARENTANDLEVEL = FIRSTNAME + "/vehicleTypeRest/findByParentAndLevel";
		// 根据父类型和层级获取字典 三级
		public static final String FINDVEHICLETYPE = FIRSTNAME + "/vehicleTypeRest/findType";
		// 商用车车型
		public static final String ADD_CXSYC = FIRSTNAME + "/vehicleSycTypeRest/findType";
		// 车行
		public static final String FINDVEHICLEMOBILEBYFILTER = FIRSTNAME
				+ "/vehiclepubMobileRest/findVehicleMobileByFilter";
		// 獲取車輛操作 按鈕權限
		public static final String FIND_VEHICLE_OPERATION = FIRSTNAME + "/vehiclepubRest/getVehiclePersonOperate";
		// 獲取車輛操作 按鈕權限 商機范围内
		public static final String FIND_VEHICLE_OPERATION_BUSSINESS = FIRSTNAME
				+ "/vehiclepubRest/getVehicleBusinessOperate";

		// 车辆待接收列表接口 车辆转入
		public static final String FIND_DAI_RECEIVE_LIST = FIRSTNAME + "/archivesRest/findVehTransferByFilter";

		// 接口传入type，值为：ALLPENDING（全部）、FBPENDING（我发布）、GCPENDING（我跟踪）、PENDING（未洽谈）
		public static final String FIND_VEHICLE_STATE = FIRSTNAME + "/vehiclepubRest/setVehicleState";
		// 只有发布的可以返仓
		public static final String BACK_VEHICLE = FIRSTNAME + "/vehiclepubRest/setVehicleStateToCH";

		// 车辆档案基本信息列表
		public static final String FIND_VEHICLE_MADA_LIST = FIRSTNAME + "/archivesRest/findMobileVehArchivesByFilter";
		// 车辆档案管理 车辆档案详情
		public static final String FIND_VEHICLE_MANAGE_DETAIL = FIRSTNAME + "/archivesRest/findVehArchives";
		// 车辆档案管理 添加车辆
		public static final String ADD_VM = FIRSTNAME + "/archivesRest/saveVehArchives";
		// 车辆档案管理 删除档案
		public static final String DELETE_FILE = FIRSTNAME + "/archivesRest/deleteVehArchives";
		// 车辆可销售权限人物列表 添加车辆时的
		public static final String FIND_VEHICLE_SALE_QX = FIRSTNAME + "/memberRest/findZyywMemberByFilter";
		// 车辆档案管理 删除车辆
		public static final String DELTE_VEHICLE = FIRSTNAME + "/vehiclepubRest/deleteVehiclepub";
		// 保险列表
		public static final String FIND_LIST_BAOXIAN = FIRSTNAME + "/archivesRest/findVehInsuranceByFilter";
		// 车辆管理 删除保险
		public static final String DELETE_BX = FIRSTNAME + "/archivesRest/deleteVehInsurance";
		// 维修保养分页列表
		public static final String FIND_LIST_WXBY = FIRSTNAME + "/archivesRest/findVehMaintainByFilter";
		// 维修保养列表
		public static final String FIND_MAINTAIN = FIRSTNAME + "/archivesRest/findVehMaintainByCommonInfoId";
		// 车辆管理 删除维修保养
		public static final String DELETE_WXBY = FIRSTNAME + "/archivesRest/deleteVehMaintain";
		// 车辆管理 其他费用列表
		public static final String OTHER_CONSUME = FIRSTNAME + "/archivesRest/findVehOtherExpensesByFilter";
		// 车辆管理 其他费用列表 删除其它费用
		public static final String DELETE_OTHERCONSUME = FIRSTNAME + "/archivesRest/deleteOtherExpenses";
		// 车辆管理 其他费用列表 添加
		public static final String OTHER_CONSUME_ADD = FIRSTNAME + "/archivesRest/saveOtherExpenses";
		// 车辆管理 其他费用列表 车辆档案调用
		public static final String FIND_OTHERCONSUME = FIRSTNAME + "/archivesRest/findVehOtherExpensesByCommonInfoId";
		// 车辆转入记录
		public static final String TRANSFER_RECORD = FIRSTNAME + "/archivesRest/findVehTransferByFilter";
		// 车辆档案管理 档案审验记录列表
		public static final String FIND_LIST_SHENYAN = FIRSTNAME + "/archivesRest/findVehCertificateByFilter";
		// 车辆档案管理 审验记录列表 车辆档案调用
		public static final String FIND_VEHCERTIFICATE = FIRSTNAME + "/archivesRest/findVehCertificateByCommonInfoId";
		// 车辆档案管理 审验记录 删除
		public static final String DELETE_SHENYANJILU = FIRSTNAME + "/archivesRest/deleteVehCertificate";
		// 车辆档案列表 实现车辆转出
		public static final String FILE_TRANSFER = FIRSTNAME + "/archivesRest/saveVehTransfer";
		// 车辆档案列表 保险车辆调用
		public static final String FIND_INSURANCE = FIRSTNAME + "/archivesRest/findVehInsuranceByCommonInfoId";
		/**
		 * Completes the insurance trio on archivesRest with FIND_LIST_BAOXIAN and DELETE_BX;
		 * FIND_INSURANCE reads the same records by common-info id.
		 */
		public static final String ADD_BAOXIAN = FIRSTNAME + "/archivesRest/saveVehInsurance";
		// 车辆档案列表 维修保养车辆调用
		public static final String ADD_WXBY = FIRSTNAME + "/archivesRest/saveVehMaintain";
		/**
		 * Save counterpart of FIND_LIST_SHENYAN, FIND_VEHCERTIFICATE and DELETE_SHENYANJILU, all
		 * on archivesRest.
		 */
		public static final String ADD_SHENYANJILU = FIRSTNAME + "/archivesRest/saveVehCertificate";
		// 车辆档案列表 预约时间
		public static final String ORDERID_TIME = FIRSTNAME + "/archivesRest/findCommonInfoByFilter";
		// 接收车辆
		public static final String RECEIVE_VEHICLE = FIRSTNAME + "/archivesRest/approveTransfer";
		/**
		 * Sibling of RECEIVE_VEHICLE on archivesRest. The two differ only in the method segment,
		 * approveTransfer versus rejectTransfer.
		 */
		public static final String REJECT_VEHICLE = FIRSTNAME + "/archivesRest/rejectTransfer";
		// 根据商机Id获取所有考评人的列表
		public static final String FIND_EVALUATION_LIST = FIRSTNAME + "/memberRest/findBusinessPersonByFilter";
		// 根据调用者查询人员
		public static final String FIND_PERSON_SIGN = FIRSTNAME + "/memberRest/findPersonIdsByInvoker";

		// 车行可售車型
		public static final String FINDVEHSYCTYPELISTBYBUSINESSMEMBERID = FIRSTNAME
				+ "/customerRest/findVehicleSycTypeByMemberId";

	}

	/**
	 * Paths without comments, all on businessRest under the v1 prefix.
	 */
	public class businessRest {
		public static final String FINDBUSINESSBYMEMBER = FIRSTNAME + "/businessRest/findBusinessByMember";
		public static final String FINDBUSINESSBYFILTER = FIRSTNAME + "/businessRest/findBusinessByFilter";
		public static final String SAVEBUSINESS = FIRSTNAME + "/businessRest/saveBusiness";
		public static final String FINDVALIDBUSINESSBYNAME = FIRSTNAME + "/businessRest/findValidBusinessByName";
		public static final String SAVEPERSONBYBUSINESS = FIRSTNAME + "/businessRest/savePersonByBusiness";
	}

	/**
	 * SAVE_PERSON_BUSINESS calls personRest/personSaveBusiness, while
	 * businessRest.SAVEPERSONBYBUSINESS calls businessRest/savePersonByBusiness. They are distinct
	 * endpoints despite the similar names.
	 */
	public class personRest {
		public static final String FINDPERSONBYMEMBER = FIRSTNAME + "/personRest/findPersonByMember";
		public static final String FINDPERSONBYFILTER = FIRSTNAME + "/personRest/findPersonByFilter";
		public static final String SAVEPERSON = FIRSTNAME + "/personRest/savePerson";
		public static final String SAVE_PERSON_BUSINESS = FIRSTNAME + "/personRest/personSaveBusiness";
	}

	/**
	 * FIND_MARKET_RIGHT points at memberAgreementRest. FIND_INFORMATION_BUSINESS uses a
	 * dataService/internal root with no API version instead of FIRSTNAME.
	 */
	public class memberRelateRest {

		public static final String PERSONREMOVE = FIRSTNAME + "/memberRelateRest/removeMemberRelate";
		/**
		 * Ends in updateZt like CustomerRest.UPDATEZT, but on memberRelateRest, so the two
		 * constants reach different endpoints.
		 */
		public static final String PERSONCANCEL = FIRSTNAME + "/memberRelateRest/updateZt";
		public static final String FINDBUSINESSPERSONBYFILTER = FIRSTNAME + "/memberRelateRest/findRelatePersonByFilter";
		public static final String FINDPERSONISADMIN = FIRSTNAME + "/memberRelateRest/findRelateAttrValue";
		public static final String FINDPERSONRELATED = FIRSTNAME + "/memberRelateRest/findPersonRelatedInfo";
		public static final String FIND_MARKET_RIGHT = FIRSTNAME + "/memberAgreementRest/brokerAgreement";
		// 商机对应的门户
		public static final String FIND_INFORMATION_BUSINESS = "dataService/internal/estateRest/findAuthByMemberId";

	}

	/**
	 * Every path targets groupRest. Team records and team-member records have separate save and
	 * delete endpoints, so deleting a team and removing one member use different constants.
	 */
	public class groupRest {
		// 保存团队
		public static final String SAVE_TEAM = FIRSTNAME + "/groupRest/saveBusinessGroup";
		// 团队列表
		public static final String FIND_TEAMS_LIST = FIRSTNAME + "/groupRest/findBusinessGroupListByBusinessId";
		// 获取详情
		public static final String GET_TEAM_DETAIL = FIRSTNAME + "/groupRest/findBusinessGroupById";
		// 获取成员列表
		public static final String FIND_TEAM_MEMBER_LIST = FIRSTNAME + "/groupRest/findBusinessPersonGroupByFilter";
		// 删除团队
		public static final String DELETE_TEAM = FIRSTNAME + "/groupRest/deleteBusinessGroupById";
		// 保存团队成员
		public static final String SAVE_TEAM_MEMBER = FIRSTNAME + "/groupRest/saveBusinessPersonGroupList";
		// 删除成员
		public static final String DELETE_TEAM_MEMBER = FIRSTNAME + "/groupRest/deleteBusinessPersonGroupById";
		// 设置负责人
		public static final String SET_FZR = FIRSTNAME + "/groupRest/updateBusinessPersonGroupById";
	}

	/**
	 * Mixes two kinds of path. The fileRest and memberRest paths are built on FIRSTNAME, while
	 * UPLOAD and UPLOADNEW have neither the prefix nor a leading slash.
	 */
	public class File {
		// 获取分类的图片
		public static final String FIND_FILE_BY_IDANDTYPE = FIRSTNAME + "/fileRest/findFieldUploadFiles";
		/**
		 * Same path as FINDUPLOADFILES at the end of this class; both names reach
		 * fileRest/findUploadFiles.
		 */
		public static final String FIND_FILEID = FIRSTNAME + "/fileRest/findUploadFiles";
		// 上传图片路径
		public static final String UPLOAD = "file/upload";
		/**
		 * Already carries a query string, so any further parameter must be joined with & rather
		 * than a second ?, as in UPLOADNEW + "&a=b".
		 */
		public static final String UPLOADNEW = "file/upload?createMorePic=true";
		/**
		 * Saving the photo goes through memberRest, although the constant sits with the file
		 * paths.
		 */
		public static final String SAVE_AVADAR = FIRSTNAME + "/memberRest/savePhoto";
		// 根据関聯Id查詢圖片
		public static final String FINDUPLOADFILES = FIRSTNAME + "/fileRest/findUploadFiles";
	}

	/**
	 * The dictionary paths start with a slash and use utility/ or qqcy-mobile/ roots instead of
	 * FIRSTNAME. Only GET_VERSION_INFO follows the versioned pattern.
	 */
	public class BaseInfo {
		// 获取字典项
		public static final String FINDDICTIONARYITEMBYPATHCODE = "/utility/baseInfoRest/findDictionaryItemByPathCode";

		public static final String findDictionaryByPathCodeXZQY = "/qqcy-mobile/common/findDictionaryByPathCodeXZQY";

		/**
		 * Differs from FINDDICTIONARYITEMBYPATHCODE only in the method name,
		 * findDictionaryByPathCode versus findDictionaryItemByPathCode, so the two are easy to
		 * swap by mistake.
		 */
		public static final String FINDDICTIONARYBYPATHCODE = "/utility/baseInfoRest/findDictionaryByPathCode";

		// 获取版本信息
		public static final String GET_VERSION_INFO = FIRSTNAME + "/msSysRest/getApkInfo";

	}

	public class vehicleSycTypeRest {

		/**
		 * Same path as Vehiclepub.ADD_CXSYC; both constants name one endpoint.
		 */
		public static final String FINDTYPE = FIRSTNAME + "/vehicleSycTypeRest/findType";
		public static final String FINDBYBH = FIRSTNAME + "/vehicleSycTypeRest/findByBh";

		public static final String FINDBYMEMBERID = FIRSTNAME + "/vehicleSycTypeRest/findByMemberId";
	}

	/**
	 * Each constant pairs a code, which here matches the constant's own name, with a Chinese
	 * display label. The fields are not final, so both values can change after the class loads.
	 */
	public static enum PERSON_TYPE {

		/**
		 * Declaration order fixes ordinal() and the order of values(). Adding a constant means
		 * supplying both a code and a label.
		 */
		PERSON_TYPE_DEFAULT("PERSON_TYPE_DEFAULT", "普通个人用户"), PERSON_TYPE_GROUP("PERSON_TYPE_GROUP", "团队领导"), PERSON_TYPE_SALEMAN("PERSON_TYPE_SALEMAN","销售代表");

		private String code;
		private String name;

		private PERSON_TYPE(String code, String name) {
			this.code = code;
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Enum constants are single shared instances, so setCode changes the code seen by every
		 * user of that constant for the rest of the process. valueOf still resolves by the
		 * constant's name, not by the new code.
		 */
		public void setCode(String code) {
			this.code = code;
		}

		public String getName() {
			return name;
		}

		/**
		 * Same shared-instance effect as setCode: the new label replaces the old one everywhere
		 * the constant is used.
		 */
		public void setName(String name) {
			this.name = name;
		}

	}

	/**
	 * Maps each dictionary category to the code the server knows it by and a Chinese label. For
	 * many entries the code differs from the constant name: leaveType has baseQJLX, priceChoise
	 * has price, and vehicleClghfy has an all-lowercase code. Server lookups must use getCode(),
	 * not name() or valueOf.
	 */
	public static enum DictionaryType {
		// 车辆级别
		vehicleCLJB("vehicleCLJB", "车辆级别"),
		// 车牌所在地
		vehicleCPH("vehicleCPH", "车牌所在地"),
		// 车辆国别
		vehicleCLGB("vehicleCLGB", "车辆国别"),
		// 动力来源
		vehicleDLLY("vehicleDLLY", "动力来源"),
		// 变速箱
		vehicleBSQ("vehicleBSQ", "变速箱"),
		// 排放标准
		basePFBZ("basePFBZ", "排放标准"),
		// 车辆配置
		vehicleCLPZ("vehicleCLPZ", "车辆配置"),
		// 轮胎规格
		essycLTGG("essycLTGG", "轮胎规格"),
		// 驱动方式
		vehicleQDFS("vehicleQDFS", "驱动方式"),
		// 发动机品牌
		essycFDJPP("essycFDJPP", "发动机品牌"),
		// 车辆过户费用
		vehicleClghfy("vehicleclghfy", "车辆过户费用"),
		// 违章处理费用
		vehicleWzclfy("vehicleWzclfy", "违章处理费用"),
		// 车型
		vehiclecx("vehiclecx", "车型"),
		// 职位
		baseZW("baseZW", "职位"),
		// 保险公司
		baseBXGS("baseBXGS", "保险公司"),
		// 车辆转入 接收类型
		vmTransferP("vmTransferP", "接收人类型"),

		vehicleType("vehicleType", "车辆类型"),
		// 品牌
		sycvehicleType("sycvehicleType", "品牌"),

		essycZX("essycZX", "转向"),
		essycSCXS("essycSCXS", "刹车形式"),

		/**
		 * Here the code equals the constant name, as it does for GCLX, KHLFLX and KHHFLX, so
		 * name() and getCode() agree for this run of entries.
		 */
		sex("sex", "性别"),

		GCLX("GCLX", "购车类型"),

		KHLFLX("KHLFLX", "客户来访类型"),

		KHHFLX("KHHFLX", "客户回访类型"),

		baseKHJB("baseKHJB", "客户级别"),

		basePJXM("basePJXM", "评价条目"),

		vehicleGCYS("vehicleGCYS", " 购车预算"),

		/**
		 * The code xccycXCCYCJGQJ does not match the constant name, so a server code cannot become
		 * this constant through valueOf. Scanning values() and comparing getCode() finds it
		 * instead.
		 */
		GCYS_XC("xccycXCCYCJGQJ", "购车预算新车"),

		/**
		 * The code adds a business prefix to the name: LDQD maps to businessLDQD.
		 */
		LDQD("businessLDQD", "来店渠道"),

		ESCZBYY("vehicleESCZBYY", "二手车战败原因"),

		/**
		 * Carries the same code, vehicleCLPZ, as the vehicleCLPZ entry declared earlier, and the
		 * same label as ESCZBYY. A first-match scan of values() by code reaches vehicleCLPZ first
		 * and returns it.
		 */
		CLPZ("vehicleCLPZ", "二手车战败原因"),

		/**
		 * Shares the label 车辆类型 with vehicleType above, so the label alone cannot tell these two
		 * entries apart; their codes differ.
		 */
		CLSYLX("CLSYLX", "车辆类型"),

		KHLX("KHLX", "客户类型"),

		ZZZT("ZZZT", "在职状态"), vehicleCLXZ("vehicleCLXZ", "车辆性质"),

		// 商机中筛选项需要
		priceChoise("price", "价格区间"), licheng("licheng", "里程区间"), age("age", "车龄区间"),
		// 车行中筛选项
		type("type", "类型选择"), searchType("searchType", "选择类型"),
		// 部门筛选
		sectionCheck("sectionCheck", "部门选择"),
		// 考勤部分
		leaveType("baseQJLX", "请假性质"), jbrList("jbrList", "经办人选择"),
		// 申请类型
		sqType("baseAUDIT_FLOW_TYPE", "申请类型"),
		// ---------------------------商用车--------------------
		// 商用车类型
		syclx("syclx", "商用车类型"),
		// 商用车子类型
		syczlx("syczlx", "商用车子类型"),
		// 商用车車型
		sycx("sycx", "商用车车型"),
		// 财务科目
		financeYsKM("finaceyskm", "科目类型");

		/**
		 * Set in the constructor and afterwards changeable only through the setters below, which
		 * act on the one shared instance of each constant.
		 */
		private String code;
		private String name;

		private DictionaryType(String code, String name) {
			this.code = code;
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Changing the code also changes what any getCode() comparison matches from then on, for
		 * every caller in the process.
		 */
		public void setCode(String code) {
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

	/**
	 * Each constant holds a ratio as text, two numbers around a colon, rather than as numbers. A
	 * caller wanting a numeric ratio must split it at the colon.
	 */
	public static enum ImageType {

		/**
		 * LOGOIMAGE splits into 1 and 1, a quotient of 1. PHOTOIMAGE splits into 3 and 2, a
		 * quotient of 1.5.
		 */
		LOGOIMAGE("1:1"), PHOTOIMAGE("3:2");

		private String imgScale;

		private ImageType(String imgScale) {
			this.imgScale = imgScale;
		}

		public String getImgScale() {
			return imgScale;
		}

		/**
		 * Changes the ratio for every holder of this constant, since each enum constant is a
		 * single shared instance.
		 */
		public void setImgScale(String imgScale) {
			this.imgScale = imgScale;
		}
	}
}
