/*
 * Holds the app's shared constants: server base addresses and a relative API prefix, keys for the
 * local cache, response and message codes, activity request codes, and enums for dictionary
 * categories, user roles and image ratios. Endpoint paths are grouped into nested classes, and
 * most are built as FIRSTNAME plus a controller and method segment, giving relative paths that a
 * caller joins to a base address. The only value computed at run time is CAMERA_PATH, set once
 * when the class is initialized. The enums pair each constant with a code and a label, and their
 * setters change state held by shared singleton constants.
 */
package com.taltalia.base;

import android.os.Environment;

/**
 * The nested classes below are inner (non-static) classes, yet they may declare static final
 * fields because each such field is a compile-time constant. On Java versions before 16, a field
 * there that is not a constant expression would not compile, for example one built from the
 * non-final HTTPURL. Because the constants are inlined into the classes that read them, any class
 * using a changed value must be recompiled.
 */
public class QYConstants {

    //--------------------------------------------------url-------------------------------------------------

    public static String HTTPURL = "http://www.service-host.example/";
    /**
     * Unlike the endpoint constants, this field and HTTPURL are not final, so any code may repoint
     * them at run time and every read sees the latest value. For the same reason they can never
     * appear in the nested constant classes. Both values end in a slash, so appending a relative
     * path such as File.UPLOAD yields exactly one separator.
     */
    public static String FILEHTTPURL = "http://www.service-host.example:8899/";
    /**
     * Evaluated once during class initialization: the File returned by
     * Environment.getExternalStorageDirectory() is turned into its path string and suffixed. A
     * storage directory of /sdcard therefore gives /sdcard/CameraCache. Later changes in storage
     * state do not update this value, and nothing here creates the directory.
     */
    public static final String CAMERA_PATH = Environment.getExternalStorageDirectory()
            + "/CameraCache";

    /**
     * An opaque fixed identifier. As a final String literal it is inlined wherever it is read.
     */
    public static final String DFBRAND = "028f8ebd02bb425d96d6bd1287ae9a37";
    /**
     * Held as the string "0", not as a number, so it has to be compared with String.equals and not
     * with a numeric check.
     */
    public static final String XCBRAND = "0";
    /**
     * A final copy of the base address HTTPURL starts out with. Reassigning HTTPURL at run time
     * leaves this value unchanged.
     */
    public static final String REALMNAME = "http://www.service-host.example/";
    /**
     * A relative prefix with no leading or trailing slash. Each endpoint appends a segment that
     * starts with "/", so FIRSTNAME + "/memoRest/saveMemo" becomes
     * dataService/api/v1/memoRest/saveMemo, which then follows a base address ending in "/".
     * Because this is a constant expression, every path built from it is a compile-time constant
     * too.
     */
    public static final String FIRSTNAME = "dataService/api/v1";

    /**
     * Keys for values in the local cache. Data already written can only be read back while the key
     * string stays exactly the same, so changing any of these values leaves the entries stored
     * under the old key unreachable.
     */
    public static final String ACache_Code_PersonInfo="person_info";//个人详情
    public static final String ACache_Code_BusinessInfo="business_info";//商家详情
    public static final String ACache_Code_LoginName="login_name";//登录名
    /**
     * The stored key is exactly person_menberid. Previously saved member ids are found only if the
     * string stays exactly as written.
     */
    public static final String ACache_Code_PersonMemberId="person_menberid";//个人详情memId


    /**
     * The _v3 suffix is part of the key. Changing it makes login data stored under the previous
     * key invisible to reads that use the new one.
     */
    public static final String ACache_Code_Login="login_info_v3";//登录信息
    public static final String ACache_Code_pwd="login_pwd";//密码
    public static final String ACache_Code_curr_business="curr_business";//当前商家
    public static final String ACache_Code_info_detail="login_info_detail";//登录详细
    public static final String ACache_Code_op_guiding="op_guiding";//操作向导
    public static final String ACache_Code_location_name="location_name";//定位地址


    //--------------------------------------------------Response----------------------------------------------
    public static final int RESPONSE_STATE_SUCCESS = 0;//访问后台成功，且返回的数据正确
    /**
     * Together with RESPONSE_STATE_SUCCESS (0), these are the only two response states defined
     * here.
     */
    public static final int RESPONSE_STATE_ERROR = 1;



    //------------------------------------------------Handle MessageTyep-----------------------------------------

    public static final int UPDATE_LOCAL_NOTIFICATION = 1;
    /**
     * The notification message codes run from 1 to 5 and are all distinct, so a handler can switch
     * on them. A new type needs a value not already used in this group. The group shares the value
     * 1 with RESPONSE_STATE_ERROR, so the two groups must not be tested in the same switch.
     */
    public static final int CREATE_LOCAL_NOTIFICATION = 2;
    public static final int ADD_LOCAL_NOTIFICATION = 3;
    public static final int CLEAR_LOCAL_NOTIFICATION = 4;
    public static final int DELETE_LOCAL_NOTIFICATION = 5;

    /**
     * Mixes prefixed and unprefixed paths. GET_VERSION_INFO goes through FIRSTNAME, but the three
     * dictionary paths are plain relative paths outside dataService/api/v1. They are joined to a
     * base address directly, for example utility/baseInfoRest/findDictionaryByPathCode.
     */
    public class BaseInfo {
        // 获取版本信息
        public static final String GET_VERSION_INFO = FIRSTNAME + "/msSysRest/getApkInfo";
        //根据PathCode获取行政区域
        public static final String findDictionaryByPathCodeXZQY = "qqcy-mobile/common/findDictionaryByPathCodeXZQY";
        //根据配置项Code获取字典表
        public static final String FINDDICTIONARYBYPATHCODE = "utility/baseInfoRest/findDictionaryByPathCode";
        //根据配置项Code和DictionaryItemID获取字典项
        public static final String FINDDICTIONARYITEMBYPATHCODE = "utility/baseInfoRest/findDictionaryItemByPathCode";

    }

    /**
     * FINDNEWINTEGRAL targets the newIntegralRest controller. Only FINDBYFILTER uses
     * dealerResourceRest, and Vehiclepub.FIND_XC reaches that same controller as well.
     */
    public class DealerResourceRest {
        public static final String FINDNEWINTEGRAL = FIRSTNAME + "/newIntegralRest/findNewIntegralByFilter";
        public static final String FINDBYFILTER = FIRSTNAME + "/dealerResourceRest/findByFilter";

    }

    /**
     * UPLOAD and UPLOADNEW carry no FIRSTNAME prefix, so they resolve relative to whatever base
     * address they are joined with.
     */
    public class File {
        public static final String UPLOAD = "file/upload";
        /**
         * This path already contains a query string. Any further parameter must therefore be added
         * with "&", not "?", for example file/upload?createMorePic=true&x=1.
         */
        public static final String UPLOADNEW = "file/upload?createMorePic=true";
        /**
         * Prefixed with FIRSTNAME, unlike the upload paths above. Reads go to
         * dataService/api/v1/fileRest/findUploadFiles, while uploads go to plain file/upload.
         */
        public static final String FINDUPLOADFILES = FIRSTNAME + "/fileRest/findUploadFiles";
        public static final String FINDFIELDUPLOADFILES = FIRSTNAME + "/fileRest/findUploadFiles";
        /**
         * Routed to memberRest, not fileRest, even though it sits among the file paths.
         */
        public static final String SAVE_AVADAR = FIRSTNAME + "/memberRest/savePhoto";
        public static final String FIND_FILEID = FIRSTNAME + "/fileRest/findUploadFiles";
        public static final String FIND_FILE_BY_IDANDTYPE = FIRSTNAME + "/fileRest/findFieldUploadFiles";
    }

    /**
     * Has an extra /finance level before the controller, so the full relative path is
     * dataService/api/v1/finance/subjectRest/findSubjectByType.
     */
    public class Finance {
        public static final String GET_SUBJECT_FROMTYPE = FIRSTNAME + "/finance/subjectRest/findSubjectByType";


    }


    /**
     * Collects paths from several controllers, including archivesRest, vehiclepubRest,
     * vehiclepubMobileRest, appraiseRest, memberRest, memberMobileRest, vehicleTypeRest,
     * vehicleSycTypeRest and dealerResourceRest. The segment after FIRSTNAME decides which
     * controller handles a call, not this grouping. FIND_DAI_RECEIVE_LIST and TRANSFER_RECORD
     * resolve to the same archivesRest/findVehTransferByFilter path.
     */
    public class Vehiclepub {
        public static final String FIND_VEHICLE_MANAGE_DETAIL = FIRSTNAME + "/archivesRest/findVehArchives";
        public static final String ADD_SHENYANJILU = FIRSTNAME + "/archivesRest/saveVehCertificate";
        public static final String DELETE_SHENYANJILU = FIRSTNAME + "/archivesRest/deleteVehCertificate";
        public static final String FIND_LIST_SHENYAN = FIRSTNAME + "/archivesRest/findVehCertificateByFilter";
        public static final String ORDERID_TIME = FIRSTNAME + "/archivesRest/findCommonInfoByFilter";


        public static final String FINDVEHICLEBYFILTER = FIRSTNAME + "/vehiclepubMobileRest/findPersonVehicleByFilter";
        public static final String FINDVEHICLEMOBILEBYFILTER = FIRSTNAME + "/vehiclepubMobileRest/findVehicleMobileByFilter";
        //查询车待接收列表
        public static final String FIND_DAI_RECEIVE_LIST = FIRSTNAME + "/archivesRest/findVehTransferByFilter";
        // 接收车辆档案
        public static final String RECEIVE_VEHICLE = FIRSTNAME + "/archivesRest/approveTransfer";
        // 拒绝接收车辆档案
        public static final String REJECT_VEHICLE = FIRSTNAME + "/archivesRest/rejectTransfer";
        //转移车辆档案
        public static final String FILE_TRANSFER = FIRSTNAME + "/archivesRest/saveVehTransfer";
        //搜索要转车的人
        public static final String FILE_TRANSFER_To = FIRSTNAME + "/memberMobileRest/findMemberMobileByFilter";
        // 删除车辆档案
        public static final String DELETE_FILE = FIRSTNAME + "/archivesRest/deleteVehArchives";

        // 车辆转移记录
        public static final String TRANSFER_RECORD = FIRSTNAME + "/archivesRest/findVehTransferByFilter";
        // 车辆档案列表
        public static final String FIND_VEHICLE_MADA_LIST = FIRSTNAME + "/archivesRest/findMobileVehArchivesByFilter";

        // 车辆详情
        public static final String FIND_VEHICLE_DETAIL_Zts = FIRSTNAME + "/vehiclepubMobileRest/getMobileZts";
        /**
         * Together with FIND_VEHICLE_DETAIL_Zts just above, these three reads pair with
         * ZTS_VEHICLE_SUBMIT, QYS_VEHICLE_SUBMIT and CYC_VEHICLE_SUBMIT further down (saveZts,
         * saveQys, saveCyc). That gives one getter on vehiclepubMobileRest and one saver on
         * vehiclepubRest for each kind.
         */
        public static final String FIND_VEHICLE_DETAIL_Qys = FIRSTNAME + "/vehiclepubMobileRest/getMobileQys";
        public static final String FIND_VEHICLE_DETAIL_Cyc = FIRSTNAME + "/vehiclepubMobileRest/getMobileCyc";
        public static final String FIND_XC = FIRSTNAME + "/dealerResourceRest/findNewIntegralIndexByFilter";

        //回收车辆
        public static final String BACK_VEHICLE = FIRSTNAME + "/vehiclepubRest/setVehicleStateToCH";
        // 搜索车辆
        public static final String GET_SEARCH_VEHICLE = FIRSTNAME + "/vehiclepubMobileRest/searchVehicleMobileByFilter";
        //搜索经办人--searchMemberMobileByFilter
        public static final String GET_SEARCH_MEMBER = FIRSTNAME + "/memberMobileRest/searchMemberMobileByFilter";
        // 删除车辆
        public static final String DELTE_VEHICLE = FIRSTNAME + "/vehiclepubRest/deleteVehiclepub";

        // 修改车辆状态
        public static final String FIND_VEHICLE_STATE = FIRSTNAME + "/vehiclepubRest/setVehicleState";

        public static final String FIND_VEHICLE_OPERATION = FIRSTNAME + "/vehiclepubRest/getVehiclePersonOperate";
        /**
         * The person and business variants differ only in the method segment,
         * getVehiclePersonOperate versus getVehicleBusinessOperate, on the same vehiclepubRest
         * controller.
         */
        public static final String FIND_VEHICLE_OPERATION_BUSSINESS = FIRSTNAME + "/vehiclepubRest/getVehicleBusinessOperate";
        // 上架车辆
        public static final String SUBMIT_BUSINESS_SETINGS = FIRSTNAME + "/vehiclepubRest/businessPublish";
        // 匿名申请评估
        public static final String ESC_APPRIASE = FIRSTNAME + "/appraiseRest/anonymousApplyAppraise";
        // 获取评估师/销售人员信息
        public static final String FIND_VEHICLE_SALE_QX = FIRSTNAME + "/memberRest/findZyywMemberByFilter";
        // 添加保险
        public static final String ADD_BAOXIAN = FIRSTNAME + "/archivesRest/saveVehInsurance";

        // 根据车辆和成员查询评估报告
        public static final String FIND_VEHICLE_REPORT = FIRSTNAME + "/appraiseRest/findAppraiseByVehicleIdAndMemberId";
        // 根据编号和密码查询评估报告
        public static final String SEARCH_REPORT = FIRSTNAME + "/appraiseRest/findAppraiseByNoAndPw";
        // 提交评估车辆
        public static final String SUBMIT_APPRIASE = FIRSTNAME + "/appraiseRest/saveAppraiseVehicle";
        //获取评估商家
        public static final String FIND_COMPANY = FIRSTNAME + "/memberRest/findAppraiseBusinessByFilter";
        // 提交车辆在走档案
        public static final String ZTS_VEHICLE_SUBMIT = FIRSTNAME + "/vehiclepubRest/saveZts";
        // 提交车辆圈养档案
        public static final String QYS_VEHICLE_SUBMIT = FIRSTNAME + "/vehiclepubRest/saveQys";
        // 提交车辆拆用档案
        public static final String CYC_VEHICLE_SUBMIT = FIRSTNAME + "/vehiclepubRest/saveCyc";
        // 查询保险
        public static final String FIND_LIST_BAOXIAN = FIRSTNAME + "/archivesRest/findVehInsuranceByFilter";
        //执行删除保险
        public static final String DELETE_BX = FIRSTNAME + "/archivesRest/deleteVehInsurance";
        //查询保险记录
        public static final String FIND_INSURANCE = FIRSTNAME + "/archivesRest/findVehInsuranceByCommonInfoId";


        //查询其他费用
        public static final String OTHER_CONSUME = FIRSTNAME + "/archivesRest/findVehOtherExpensesByFilter";
        //添加其他费用
        public static final String OTHER_CONSUME_ADD = FIRSTNAME + "/archivesRest/saveOtherExpenses";

        public static final String FIND_PERSON_SIGN = FIRSTNAME + "/memberRest/findPersonIdsByInvoker";

        //查询维修
        public static final String FIND_LIST_WXBY = FIRSTNAME + "/archivesRest/findVehMaintainByFilter";
        //执行删除维修
        public static final String DELETE_WXBY = FIRSTNAME + "/archivesRest/deleteVehMaintain";
        //添加维修
        public static final String ADD_WXBY = FIRSTNAME + "/archivesRest/saveVehMaintain";
        //查询其他费用
        public static final String FIND_OTHERCONSUME = FIRSTNAME + "/archivesRest/findVehOtherExpensesByCommonInfoId";
        //执行删除其他费用
        public static final String DELETE_OTHERCONSUME = FIRSTNAME + "/archivesRest/deleteOtherExpenses";
        //维修记录
        public static final String FIND_MAINTAIN = FIRSTNAME + "/archivesRest/findVehMaintainByCommonInfoId";
        //添加车辆档案
        public static final String ADD_VM = FIRSTNAME + "/archivesRest/saveVehArchives";
        //查询
        public static final String FIND_VEHCERTIFICATE = FIRSTNAME + "/archivesRest/findVehCertificateByCommonInfoId";

        // 根据标准加载车型--findByParentAndLevel
        public static final String FINDBYPARENTANDLEVEL = FIRSTNAME + "/vehicleTypeRest/findByParentAndLevel";
        // 根据车型id加载车型名字--findType
        public static final String FINDVEHICLETYPE = FIRSTNAME + "/vehicleTypeRest/findType";
        /**
         * Resolves to the same vehicleSycTypeRest/findType path as vehicleSycTypeRest.FINDTYPE.
         * The field name does not change the request it points at.
         */
        public static final String ADD_CXSYC = FIRSTNAME + "/vehicleSycTypeRest/findType";
        public static final String FINDVEHSYCTYPELISTBYBUSINESSMEMBERID = FIRSTNAME + "/vehicleSycTypeRest/findVehSycTypeListByBusinessMemberId";
        /**
         * The evaluation list and submit (FIND_EVALUATION_LIST, SUBMIT_EVALUATION) go through
         * memberRest. Member.FIND_COMPANYPERSON_EVALUATION and JUDGE_EVALUATION_TIME use
         * evaluateRest instead.
         */
        public static final String FIND_EVALUATION_LIST = FIRSTNAME + "/memberRest/findBusinessPersonByFilter";
        public static final String GET_BUSSINESS_ADDRESS = FIRSTNAME + "/memberRest/findBusinessMddzByFilter";
        public static final String SUBMIT_EVALUATION = FIRSTNAME + "/memberRest/saveEmployeeEvaluate";
    }

    /**
     * LEAVE_FLOW points at flowRest/viewFlowInstance rather than attendanceRest. It is a third
     * path on the controller that FlowRest also uses.
     */
    public class AttendanceRest {
        //请假列表
        public static final String LEAVE_QJ_LIST = FIRSTNAME + "/attendanceRest/findAttendanceByFilter";
        //审批列表
        public static final String LEAVE_SP_LIST = FIRSTNAME + "/attendanceRest/findSpAttendanceByFilter";
        //流程接口
        public static final String LEAVE_FLOW = FIRSTNAME + "/flowRest/viewFlowInstance";
        //提交审批
        public static final String SUBMIT_SP = FIRSTNAME + "/attendanceRest/auditAttendance";
        //保存请假单
        public static final String SAVE_LEAVE = FIRSTNAME + "/attendanceRest/saveAttendance";
        //考勤统计
        public static final String LEAVE_TJ = FIRSTNAME + "/attendanceRest/statisticsByTime";
        //考勤统计统计图
        public static final String LEAVE_TJT = FIRSTNAME + "/attendanceRest/findAttendanceReportUrl";

        //本月统计
        public static final String GET_NOTIFY_COUNT = FIRSTNAME + "/attendanceRest/findCurMonthTsByMemebrId";

        //全部统计
        public static final String GET_NOTIFY_ALL_COUNT = FIRSTNAME + "/attendanceRest/findAllTsByMemebrId";

    }

    /**
     * All four paths go to punchRest. GET_SIGN_LOCATION maps to savePunchLocation, so its GET_
     * prefix does not mark a read.
     */
    public class PunchRest {
        //扫一扫签到
        public static final String GET_SIGN = FIRSTNAME + "/punchRest/punchDay";
        //获取签到人员信息
        public static final String GET_SIGN_INFO = FIRSTNAME + "/punchRest/personPunch";
        //保存签到地点
        public static final String GET_SIGN_LOCATION = FIRSTNAME + "/punchRest/savePunchLocation";
        //保存备注
        public static final String SAVE_REMARK = FIRSTNAME + "/punchRest/savePunchRemark";

    }

    /**
     * Two flowRest calls: a check for whether a flow is defined, and the retrieval of a handling
     * token.
     */
    public class FlowRest {
        //是否定义了流程
        public static final String GET_LEAVE_GZL = FIRSTNAME + "/flowRest/hasFlowDefine";
        //获取流程处理令牌
        public static final String GET_TOKEN = FIRSTNAME + "/flowRest/getHandleFlowToken";

    }

    /**
     * All paths here go to auditFlowRest except COMMIT_TASK_DETAIL, which reads an attendance
     * record from msSysMobileRest/findAttendanceById.
     */
    public class Manager {
        //已申请列表
        public static final String FIND_MYAPPLY_LIST = FIRSTNAME + "/auditFlowRest/findByFilter";
        //已审批列表
        public static final String FIND_APPROVED_LIST = FIRSTNAME + "/auditFlowRest/findAuditHistory";
        //抄送给我的列表
        public static final String FIND_CSGWD_LIST = FIRSTNAME + "/auditFlowRest/findCarbonCopyByFilter";
        //审批
        public static final String SAVE_APPROVED = FIRSTNAME + "/auditFlowRest/saveStep";
        //审批申请详情
        public static final String REQUEST_APPROVE_DETAIL = FIRSTNAME + "/auditFlowRest/findAuditFlow";
        //审批步骤
        public static final String FIND_STATUS = FIRSTNAME + "/auditFlowRest/findSteps";
        //请假申请单详情
        public static final String COMMIT_TASK_DETAIL = FIRSTNAME + "/msSysMobileRest/findAttendanceById";

        //保存申请
        public static final String SAVE_APPROVE = FIRSTNAME + "/auditFlowRest/save";
        //保存抄送人
        public static final String SAVE_CSR = FIRSTNAME + "/auditFlowRest/saveCarbonCopy";
        //抄送详情
        public static final String CHECK_CS = FIRSTNAME + "/auditFlowRest/viewCC";

    }

    /**
     * GET_LEAVE_MSGNUM goes to msgRest, the controller of the Msg group. The other four paths here
     * stay on msSysRest.
     */
    public class MsSysRest {
        //通知列表
        public static final String GET_NOTIFY_LIST = FIRSTNAME + "/msSysRest/findNoticeByFilter";


        // 收件箱消息的通知接口
        public static final String GET_LEAVE_MSGNUM = FIRSTNAME + "/msgRest/findMobileMsgJSON";
        // 获取人事归属部门列表
        public static final String GET_PERSON_SECTION = FIRSTNAME + "/msSysRest/findUserOrgan";
        //权限分配

        public static final String GET_USER_LIMIT = FIRSTNAME + "/msSysRest/findPermissionCodeByUser";
        //通知详情

        public static final String GET_NOTIFY_DETAIL = FIRSTNAME + "/msSysRest/viewNoticeById";
    }

    public class Msg {
        public static final String FINDALLMSGCOUNTJSON = FIRSTNAME + "/msgRest/findAllMsgCountJSON";//统计未读消息数
        public static final String FINDMOBILECOUNTTYPEMSGBYFILTER = FIRSTNAME + "/msgRest/findMobileCountTypeMsgByFilter";//基本列表数据

    }

    /**
     * LIST_COMMON and SAVE_COMMON target the comment methods findCommentByRecId and saveRecComment
     * on recorderRest. The other four paths handle the records themselves.
     */
    public class RecorderRest {
        //获取日志列表
        public static final String FIND_RECORD_LIST = FIRSTNAME + "/recorderRest/findRecorderByFilterForMobile";
        //添加日志
        public static final String ADD_LOG = FIRSTNAME + "/recorderRest/saveRecorder";
        //评论列表
        public static final String LIST_COMMON = FIRSTNAME + "/recorderRest/findCommentByRecId";
        // 添加评论
        public static final String SAVE_COMMON = FIRSTNAME + "/recorderRest/saveRecComment";
        //获取日志详情
        public static final String DETAIL_LOG = FIRSTNAME + "/recorderRest/findRecorderById";
        //删除日志
        public static final String DELETE_LOG = FIRSTNAME + "/recorderRest/deleteRecorder";


    }

    /**
     * CHECK_TASK_CS is taskRest/viewCC, while Manager.CHECK_CS is auditFlowRest/viewCC. Only the
     * controller segment keeps these two apart.
     */
    public class TaskRest {
        //获取任务列表
        public static final String FIND_WCJD_LIST = FIRSTNAME + "/taskRest/findTodoTaskByFilter";
        // 抄送题目列表
        public static final String FIND_MY_CS = FIRSTNAME + "/taskRest/findCCPage";
        // 保存编辑任务
        public static final String SAVE_TASK = FIRSTNAME + "/taskRest/saveTodoTask";
        // 确认完成
        public static final String DEALWITH_TASK = FIRSTNAME + "/taskRest/taskFinish";

        //获取任务详情
        public static final String GET_TASK_DETAIL = FIRSTNAME + "/taskRest/findTodoTaskById";
        // 获取任务提醒
        public static final String GET_REMIND_TASK = FIRSTNAME + "/taskRest/findTaskShow";
        //查看任务抄送
        public static final String CHECK_TASK_CS = FIRSTNAME + "/taskRest/viewCC";
        //查看任务
        public static final String CHECK_TASK_TL = FIRSTNAME + "/taskRest/viewTask";

        //commitTodoTask
        public static final String COMMIT_TASK = FIRSTNAME + "/taskRest/commitTodoTask";
        //deleteTodoTask
        public static final String DELETE_TASK = FIRSTNAME + "/taskRest/deleteTodoTask";
        //saveTaskDiscuss
        public static final String ADD_TASK_DISCUSS = FIRSTNAME + "/taskRest/saveTaskDiscuss";

    }

    /**
     * Follows the same find list, get by id, delete and save pattern as RecorderRest and
     * groupRest, all on memoRest.
     */
    public class MemoRest {
        //获取备忘列表
        public static final String FIND_MEMO_LIST = FIRSTNAME + "/memoRest/findMemoByFilter";
        //获取备忘录详情
        public static final String GET_MEMO_DETAIL = FIRSTNAME + "/memoRest/findMemoById";
        //删除备忘录item
        public static final String DELETE_MEMO = FIRSTNAME + "/memoRest/deleteMemo";
        //保存备忘录item
        public static final String ADD_MEMO = FIRSTNAME + "/memoRest/saveMemo";


    }

    /**
     * Every path in this group goes through customerRest, so changing the controller name means
     * changing each field.
     */
    public class CustomerRest {

        //查询客户胜出回访列表
        public static final String FINDCUSTOMERHFLISTBYVICTORYCUSTOMERID = FIRSTNAME + "/customerRest/findCustomerHfListByVictoryCustomerId";
        /**
         * The only camel-case field in this group. It must be referenced exactly as
         * findCustomerXcsycHfList.
         */
        public static final String findCustomerXcsycHfList = FIRSTNAME + "/customerRest/findCustomerXcsycHfList";
        //销售员统计界面
        public static final String FINDCUSTOMERSALESREPSSTATISTICS = FIRSTNAME + "/customerRest/findCustomerMobileStatistics";
        //保存客户回访
        public static final String SAVECUSTOMERHF = FIRSTNAME + "/customerRest/saveCustomerHf";
        //查询客户回访
        public static final String FINDCUSTOMERHFBYFILTER = FIRSTNAME + "/customerRest/findCustomerHfByFilter";
        //保存客户回访原因
        public static final String SAVECUSTOMERHFREASON = FIRSTNAME + "/customerRest/saveCustomerHFReason";
        //新车成交
        public static final String SAVECUSTOMERXCSYCHFREASON = FIRSTNAME + "/customerRest/saveCustomerXcsycVictory";
        //新车流失
        public static final String SAVECUSTOMERXCSYCFAILURE = FIRSTNAME + "/customerRest/saveCustomerXcsycFailure";
        //分销人员统计
        public static final String FINDPERSONCUSTOMERINDEX = FIRSTNAME + "/customerRest/findPersonCustomerMobileStatIndex";
        public static final String FINDASSIGNPERSONLISTBYOPERATORID = FIRSTNAME + "/customerRest/findAssignPersonListByOperatorId";//查分销人员
        public static final String SAVECUSTOMERFAILURE = FIRSTNAME + "/customerRest/saveCustomerFailure";//流失/战败
        public static final String GETCUSTOMERBUSINESS = FIRSTNAME + "/customerRest/findBusinessRightsByPersonMemberIdAndVehType";
        //是否能够通过条件查询客户列表
        public static final String HASMEMBERCUSTOMERRIGHT = FIRSTNAME + "/customerRest/hasMemberCustomerRight";
        /**
         * A person-member variant of HASMEMBERCUSTOMERRIGHT. The two differ only in the method
         * segment.
         */
        public static final String HASPERSONMEMBERCUSTOMERRIGHT = FIRSTNAME + "/customerRest/hasPersonMemberCustomerRight";
        //获取个人的客户详情
        public static final String FINDPERSONCUSTOMERMOBILEINDEX = FIRSTNAME + "/customerRest/findPersonCustomerMobileIndex";
        //获取当前客户的责任人列表
        public static final String FINDCUSTOMCYCACTIONCONFIG = FIRSTNAME + "/customerRest/findCustomcycActionConfig";
        //获取当前阶段时间设置
        public static final String FINDCUSTOMCYCCONFIG = FIRSTNAME + "/customerRest/findCustomcycConfig";

        //通过分销人员操作记录
        public static final String FINDASSIGNRECORD = FIRSTNAME + "/customerRest/findAssignRecord";
        //客户分销
        public static final String ASSIGNCUSTOMER = FIRSTNAME + "/customerRest/assignCustomer";
        //修改客户状态
        public static final String UPDATEZT = FIRSTNAME + "/customerRest/updateZt";

        public static final String SAVECUSTOMERGIVEUP = FIRSTNAME + "/customerRest/saveCustomerGiveup";
        //分销客户统计
        public static final String FINDCUSTOMERGRAPHICS = FIRSTNAME + "/customerRest/findCustomerGraphics";
        //保存客户
        public static final String SAVECUSTOMER = FIRSTNAME + "/customerRest/saveCustomer";
        public static final String FINDCUSTOMERBYID = FIRSTNAME + "/customerRest/findCustomerById";
        public static final String FINDCUSTOMERLEVELDICTIONARY = FIRSTNAME + "/customerRest/findCustomerLevelDictionary";
        public static final String FINDCUSTOMERSALESREPSBYMEMBERID = FIRSTNAME + "/customerRest/findCustomerSalesRepsByMemberId";
        public static final String FINDCUSTOMERBYFILTER = FIRSTNAME + "/customerRest/findCustomerByFilter";
        public static final String FINDXCMVEHICLEBRANDBYVEHTYPE = FIRSTNAME + "/customerRest/findXcmVehicleBrandByVehType";

        public static final String FINDXCMVEHICLECOUNT = FIRSTNAME + "/customerRest/findXcmVehicleCount";
        public static final String FINDXCMVEHICLEDICTBYBRANDID = FIRSTNAME + "/customerRest/findXcmVehicleDictByBrandId";
    }

    /**
     * The lower-case class name becomes part of every reference, as in
     * QYConstants.vehicleSycTypeRest.FINDBYBH. businessRest, personRest, memberRelateRest and
     * groupRest are named the same way.
     */
    public class vehicleSycTypeRest {
        public static final String FINDBYBH = FIRSTNAME + "/vehicleSycTypeRest/findByBh";
        public static final String FINDBYMEMBERID = FIRSTNAME + "/vehicleSycTypeRest/findByMemberId";
        public static final String FINDTYPE = FIRSTNAME + "/vehicleSycTypeRest/findType";
    }

    /**
     * FINDBUSINESSBYMEMBER here uses businessRest/findBusinessByMember. Member.FINDBUSSINESS uses
     * memberRest/findBusinessByMember, a different endpoint with the same method name.
     */
    public class businessRest {
        // 保存商家
        public static final String SAVEBUSINESS = FIRSTNAME + "/businessRest/saveBusiness";
        public static final String FINDBUSINESSBYFILTER = FIRSTNAME + "/businessRest/findBusinessByFilter";
        //根据商家名称判定商家是否已经存在并可用
        public static final String FINDVALIDBUSINESSBYNAME = FIRSTNAME + "/businessRest/findValidBusinessByName";
        //商家保存人员
        public static final String SAVEPERSONBYBUSINESS = FIRSTNAME + "/businessRest/savePersonByBusiness";
        //根据成员获取商家详情
        public static final String FINDBUSINESSBYMEMBER = FIRSTNAME + "/businessRest/findBusinessByMember";
    }

    /**
     * Member.FINDPERSONBYFILTER has the same field name but targets memberRest, so the enclosing
     * class decides which endpoint a reference hits. Member.FINDEMPLOYEEJSON and
     * FINDEMPLOYEEJSONBYBUSINESSMEMBERIDS also use personRest, although they are declared in
     * Member.
     */
    public class personRest {
        //保存个人--savePerson
        public static final String SAVEPERSON = FIRSTNAME + "/personRest/savePerson";
        // 根据成员查询个人--findPersonByMember
        public static final String FINDPERSONBYMEMBER = FIRSTNAME + "/personRest/findPersonByMember";
        //根据输入的信息查询对应个人列表
        public static final String FINDPERSONBYFILTER = FIRSTNAME + "/personRest/findPersonByFilter";
        //保存服务人为服务商家
        public static final String SAVE_PERSON_BUSINESS = FIRSTNAME + "/personRest/personSaveBusiness";


    }

    /**
     * PERSONCANCEL calls updateZt, the same method name as CustomerRest.UPDATEZT but on
     * memberRelateRest. Each call reaches the controller named in its own path.
     */
    public class memberRelateRest {
        //查询
        public static final String FINDBUSINESSPERSONBYFILTER = FIRSTNAME + "/memberRelateRest/findRelatePersonByFilter";
        //修改状态
        public static final String PERSONCANCEL = FIRSTNAME + "/memberRelateRest/updateZt";
        //移除关联
        public static final String PERSONREMOVE = FIRSTNAME + "/memberRelateRest/removeMemberRelate";
        //查询
        public static final String FINDPERSONRELATED = FIRSTNAME + "/memberRelateRest/findPersonRelatedInfo";
        //查询
        public static final String FINDPERSONISADMIN = FIRSTNAME + "/memberRelateRest/findRelateAttrValue";
    }

    /**
     * SAVE_TEAM (saveBusinessGroup) is the single path for both adding and editing a team, as its
     * own comment says. The member paths work on person-group links through separate save, delete
     * and find methods.
     */
    public class groupRest {
        public static final String FIND_TEAMS_LIST = FIRSTNAME + "/groupRest/findBusinessGroupListByBusinessId";
        //新增修改
        public static final String SAVE_TEAM = FIRSTNAME + "/groupRest/saveBusinessGroup";
        //获取团队详情
        public static final String GET_TEAM_DETAIL = FIRSTNAME + "/groupRest/findBusinessGroupById";
        //执行删除
        public static final String DELETE_TEAM = FIRSTNAME + "/groupRest/deleteBusinessGroupById";
        // 设置负责人
        public static final String SET_FZR = FIRSTNAME + "/groupRest/updateBusinessPersonGroupById";
        //保存团队成员
        public static final String SAVE_TEAM_MEMBER = FIRSTNAME + "/groupRest/saveBusinessPersonGroupList";
        //执行删除
        public static final String DELETE_TEAM_MEMBER = FIRSTNAME + "/groupRest/deleteBusinessPersonGroupById";
        //查询团队成员列表
        public static final String FIND_TEAM_MEMBER_LIST = FIRSTNAME + "/groupRest/findBusinessPersonGroupByFilter";

    }

    /**
     * Spans memberRest, memberMobileRest, personRest, hasRightRest, archivesRest, evaluateRest and
     * addressBookRest, so a constant in Member does not imply a memberRest call. SENDVALIDATESMS
     * is the one path here built without FIRSTNAME, under dataService/internal instead.
     */
    public class Member {
        public static final String SENDACTIVEMAIL = FIRSTNAME + "/memberRest/sendActiveMail";
        public static final String SENDFINDPWDEMAIL = FIRSTNAME + "/memberRest/sendFindPwdEmail";
        public static final String FINDMEMBERBYSJHMNAME = FIRSTNAME + "/memberRest/findMemberBySjhm";
        public static final String PERSONAPPLYJOINMEMBER = FIRSTNAME + "/memberRest/personApplyJoinMember";
        public static final String FINDBYMEMBERID = FIRSTNAME + "/memberRest/findByMemberId";
        public static final String FINDRECYCLEMEMBERBYFILTER = FIRSTNAME + "/memberMobileRest/findRecycleMemberByFilter";


        public static final String FINDCOUNTBYPROPERTYNAMENOTEQID = FIRSTNAME + "/memberRest/findCountByPropertyNameNotEqId";
        public static final String FINDPERSONGROUPRELATED = FIRSTNAME + "/memberRest/findPersonGroupRelated";
        public static final String AUDITFINISH = FIRSTNAME + "/memberRest/auditFinish";
        public static final String EMPLOYEECONFIGURATION = FIRSTNAME + "/memberRest/employeeConfiguration";
        public static final String FINDPERSONBYFILTER = FIRSTNAME + "/memberRest/findPersonByFilter";
        public static final String FINDBUSINESSPERSONBYPERSON = FIRSTNAME + "/memberRest/findBusinessPersonByPerson";
        //获取遴选评估师
        public static final String FINDZYYWBUSINESSPERSONBYFILTER = FIRSTNAME + "/memberRest/findZyywBusinessPersonByFilter";
        //获取车辆业务id
        public static final String FINDVEHICLESYCTYPEIDBYMEMBERID = FIRSTNAME + "/memberRest/findVehicleSycTypeIdByMemberId";
        /**
         * Resolves to the same memberMobileRest/findMemberMobileByFilter path as
         * Vehiclepub.FILE_TRANSFER_To.
         */
        public static final String FINDMEMBERMOBILEBYFILTER = FIRSTNAME + "/memberMobileRest/findMemberMobileByFilter";
        public static final String REMOVEMEMBERDEVICE = FIRSTNAME + "/memberRest/removeMemberDevice";
        //获取评估师列表
        public static final String FINDZYYWMEMBERBYFILTER2 = FIRSTNAME + "/memberRest/findZyywMemberByFilter";
        /**
         * Same method name as FINDZYYWMEMBERBYFILTER2 but on memberMobileRest. The 2 variant and
         * Vehiclepub.FIND_VEHICLE_SALE_QX both resolve to memberRest/findZyywMemberByFilter.
         */
        public static final String FINDZYYWMEMBERBYFILTER = FIRSTNAME + "/memberMobileRest/findZyywMemberByFilter";
        public static final String UPDATEMEMBERDEVICE = FIRSTNAME + "/memberRest/updateMemberDevice";
        public static final String MEMBERGOBACK = FIRSTNAME + "/memberRest/memberGoBackPerson";
        public static final String UPDATEMEMBERVALUE = FIRSTNAME + "/memberRest/updateMemberValue";
        public static final String  FINDBUSINESSRECYCLINGURL = FIRSTNAME + "/memberMobileRest/findBusinessRecyclingUrl";
        public static final String FINDPERSONRECYCLINGURL = FIRSTNAME + "/memberMobileRest/findPersonRecyclingUrl";

        public static final String  FINDAPPRAISEBUSINESSBYFILTER= FIRSTNAME + "/memberMobileRest/findAppraiseBusinessByFilter";
        public static final String FINDMEMBERALLZYYW = FIRSTNAME + "/memberRest/findMemberAllZyyw";
        //发送验证短信（不在api/v1路径下）
        public static final String SENDVALIDATESMS = "dataService/internal/smsRest/sendValidateSms";

        public static final String FINDPERSONYGBZMLISTBYBUSINESSMEMBERIDANDZT = FIRSTNAME + "/memberRest/findPersonYgbzmListByBusinessMemberIdAndZt";
        public static final String FINDPERSONYGBZMLISTBYMEMBERIDSANDZT = FIRSTNAME + "/memberRest/findPersonYgbzmListByMemberIdsAndZt";
        public static final String FINDEMPLOYEEJSONBYBUSINESSMEMBERIDS = FIRSTNAME + "/personRest/findEmployeeJSONByBusinessMemberIds";
        public static final String FINDEMPLOYEEJSON = FIRSTNAME + "/personRest/findEmployeeJSON";
        //查询商家工作页
        public static final String BUSSINESS_DETAIL = FIRSTNAME + "/memberRest/findCustomPageByFilter";
        //判断是否有权限
        public static final String IFHASRIGHT = FIRSTNAME + "/hasRightRest/ifHasRightV022";
        /**
         * The version is carried in the path: ifHasRightV022 for IFHASRIGHT and ifHasRightV030
         * here. Both remain defined, so a caller chooses a version by choosing the constant.
         */
        public static final String IFHASRIGHTV30 = FIRSTNAME + "/hasRightRest/ifHasRightV030";
        public static final String BUSSINESS_INFO_TITLE = FIRSTNAME + "/memberRest/findCustomMenuListByFilter";
        /**
         * Declared final static rather than static final. The modifier order makes no difference,
         * and all three reminder counts go to archivesRest.
         */
        public final static String GET_VEHCLE_MANAGER_TOTAL_REMAIND = FIRSTNAME + "/archivesRest/countTotalRemind";
        public final static String GET_VICLE_MANAGER_REMAIND = FIRSTNAME + "/archivesRest/countCertificationRemindByMemberId";
        public final static String GET_WXBY_MANAGER_REMAIND = FIRSTNAME + "/archivesRest/countInsuranceRemindByMemberId";
        public static final String VIEWCUSTOMPAGEMOBILE = FIRSTNAME + "/memberMobileRest/viewCustomPageMobile";


        public static final String BAIDUMAP = FIRSTNAME + "/memberMobileRest/baidumap";
        public static final String FINDBUSINESSBYMEMBERNO = FIRSTNAME + "/memberRest/findBusinessByMemberNo";
        public static final String FINDPERSONBYMEMBERNO = FIRSTNAME + "/memberRest/findPersonByMemberNo";
        public static final String FINDCOUNTBYEMAIL = FIRSTNAME + "/memberRest/findCountByEmail";
        public static final String FINDCOUNTBYPHONENUMBER = FIRSTNAME + "/memberRest/findCountByPhoneNumber";
        public static final String FINDBUSSINESS = FIRSTNAME + "/memberRest/findBusinessByMember";
        public static final String GETMEMBERSIGN = FIRSTNAME + "/memberRest/getMemberSign";
        public static final String FINDPERSONSORT = FIRSTNAME + "/memberRest/findPersonSort";
        public static final String FINDVALIDMEMBER = FIRSTNAME + "/memberRest/findValidMember";
        //获取人员入职时间
        public static final String FIND_PERSON_HIREDATE = FIRSTNAME + "/memberRest/findByBusinessAndPerson";
        //获取往期入驻商家信息
        public static final String FIND_REBACK_BUSINESSINFO_BY_PERSONID = QYConstants.FIRSTNAME + "/memberRest/findMyRecycleBusiness";


        /**
         * Some paths here are written as QYConstants.FIRSTNAME and others as plain FIRSTNAME.
         * Inside the nested class both name the same outer constant and give the same string.
         */
        public static final String FIND_COMPANYPERSON_EVALUATION = QYConstants.FIRSTNAME + "/evaluateRest/findEvaluatePersonByInvoker";
        public static final String JUDGE_EVALUATION_TIME = QYConstants.FIRSTNAME + "/evaluateRest/canEvaluate";
        public static final String JUDGE_USER_ISNEW = FIRSTNAME + "/evaluateRest/isNewEmployee";
        //获取友情站点
        public static final String FIND_FRIEND_SITE = QYConstants.FIRSTNAME + "/memberRest/findMemberFriendSiteByMemberId";
        //获取联系人列表
        public static final String FIND_CONTACTS_BYSETION = QYConstants.FIRSTNAME + "/addressBookRest/findAddressBook";
        //按首字母筛选联系人列表
        public static final String FIND_CONTACTS_BYPERSON = QYConstants.FIRSTNAME + "/addressBookRest/findPinYin";
        //获取联系人详情
        public static final String FIND_CONTACTS_DETAIL = QYConstants.FIRSTNAME + "/addressBookRest/findPersonInfo";
        //搜索联系人
        public static final String FIND_CONTACTS_SEARCH = QYConstants.FIRSTNAME + "/addressBookRest/search";


    }


    /**
     * The values 10, 11 and 12 are distinct, so a result callback can tell the three photo flows
     * apart. A new code must avoid these values.
     */
    public class RequestCode {
        public static final int REQUEST_CODE_SELECT_PHOTOGRAPH = 10;//从相机选择照片
        public static final int REQUEST_CODE_SELECT_LOCAL = 11;//从本地选择照片
        public static final int REQUEST_CODE_CROP_ICON = 12;//裁剪生成头像文件
    }

    //字典类别
    public enum DictionaryType {
        /**
         * Each constant carries a dictionary code and a display label, and getCode() returns the
         * code. For several entries the code differs from the identifier, for example GCYS_XC has
         * xccycXCCYCJGQJ, LDQD has businessLDQD and leaveType has baseQJLX. So
         * DictionaryType.valueOf(code) cannot replace a lookup by code.
         */
        vehicleCLJB("vehicleCLJB", "车辆级别"),//车辆级别
        vehicleCPH("vehicleCPH", "车牌所在地"),//车牌省份
        vehicleCLGB("vehicleCLGB", "车辆国别"),//车辆国别
        vehicleDLLY("vehicleDLLY", "动力来源"),//动力来源
        vehicleBSQ("vehicleBSQ", "变速箱"),//变速箱
        basePFBZ("basePFBZ", "排放标准"),//排放标准
        vehicleCLPZ("vehicleCLPZ", "车辆配置"),//车辆配置
        essycLTGG("essycLTGG", "轮胎规格"),//轮胎规格
        vehicleQDFS("vehicleQDFS", "驱动方式"),//驱动方式
        essycFDJPP("essycFDJPP", "发动机品牌"),//发动机品牌

        /**
         * The code begins with lower-case vehicleclghfy, while the identifier has an upper-case C.
         * A case-sensitive comparison between the two does not match.
         */
        vehicleClghfy("vehicleclghfy", "车辆过户费用"),//车辆过户费用--vehicle
        vehicleWzclfy("vehicleWzclfy", "违章处理费用"),//违章处理费用--vehicleWzclfy
        vehiclecx("vehiclecx", "车型"),//车型--vehiclecx
        baseZW("baseZW", "职位"),//职位--
        baseBXGS("baseBXGS", "保险公司"),//保险公司--baseBXGS
        vmTransferP("vmTransferP", "接收人类型"),//接收人类型--vmTransferP
        vehicleType("vehicleType", "车辆类型"),//车辆类型
        sycvehicleType("sycvehicleType", "品牌"),//品牌
        essycZX("essycZX", "转向"),//转向
        essycSCXS("essycSCXS", "刹车形式"),//刹车形式
        sex("sex", "性别"),//性别
        GCLX("GCLX", "购车类型"),//购车类型
        KHLFLX("KHLFLX", "客户来访类型"),//客户来访类型
        KHHFLX("KHHFLX", "客户回访类型"),//客户回访类型
        baseKHJB("baseKHJB", "客户级别"),//客户级别
        basePJXM("basePJXM", "评价条目"),//评价条目
        vehicleGCYS("vehicleGCYS", " 购车预算"),
        GCYS_XC("xccycXCCYCJGQJ", "购车预算新车"),
        LDQD("businessLDQD", "来店渠道"),//来店渠道
        ESCZBYY("vehicleESCZBYY", "二手车战败原因"),
        /**
         * Shares the code vehicleCLPZ with the vehicleCLPZ constant above. Scanning values() by
         * code therefore finds two constants, and vehicleCLPZ comes first because values() follows
         * declaration order.
         */
        CLPZ("vehicleCLPZ", "二手车战败原因"),
        CLSYLX("CLSYLX", "车辆类型"),
        KHLX("KHLX", "客户类型"),
        ZZZT("ZZZT", "在职状态"),
        vehicleCLXZ("vehicleCLXZ","车辆性质"),
        /**
         * The code is price, not the identifier priceChoise. licheng, age and type likewise use
         * short unprefixed codes.
         */
        priceChoise("price", "价格区间"),
        licheng("licheng", "里程区间"),
        age("age", "车龄区间"),
        type("type", "类型选择"),
        searchType("searchType", "选择类型"),

        sectionCheck("sectionCheck", "部门选择"),
        leaveType("baseQJLX", "请假性质"),
        jbrList("jbrList", "经办人选择"),
        sqType("baseAUDIT_FLOW_TYPE", "申请类型"),

        syclx("syclx", "商用车类型"),
        syczlx("syczlx", "商用车子类型"),
        /**
         * The semicolon ends the constant list. New constants go before it, each giving a code and
         * a label for the two-argument constructor.
         */
        sycx("sycx", "商用车车型");

        /**
         * Because this field is called name, getName() returns the label while the inherited final
         * name() still returns the identifier. For leaveType, getName() gives the leave-type label
         * and name() gives "leaveType".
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
         * Enum constants are single shared instances. Calling this changes the code for every
         * holder of the constant for the rest of the process, and nothing here restores the
         * earlier value.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        /**
         * Has the same shared-instance effect as setCode, applied to the label.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    //用户类型
    public enum PERSON_TYPE {

        /**
         * Here each code equals its constant identifier, so PERSON_TYPE.valueOf(getCode()) returns
         * the same constant. For example, valueOf("PERSON_TYPE_GROUP") gives PERSON_TYPE_GROUP,
         * unlike many DictionaryType entries.
         */
        PERSON_TYPE_DEFAULT("PERSON_TYPE_DEFAULT", "普通个人用户"),
        PERSON_TYPE_GROUP("PERSON_TYPE_GROUP", "团队领导"),
        PERSON_TYPE_SALEMAN("PERSON_TYPE_SALEMAN", "销售代表");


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
         * As with DictionaryType, this changes the shared constant. Once called with a different
         * string, the code no longer equals the identifier, so valueOf(getCode()) no longer finds
         * this constant.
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
     * Each constant stores a ratio as two integers around a colon. Splitting PHOTOIMAGE's "3:2" at
     * ':' gives 3 and 2. If the first number is the width, a width of 600 pairs with a height of
     * 400, and LOGOIMAGE's "1:1" gives equal sides.
     */
    public enum ImageType {
        LOGOIMAGE("1:1"),
        PHOTOIMAGE("3:2");
        private String imgScale;

        ImageType(String imgScale) {
            this.imgScale = imgScale;
        }

        public String getImgScale() {
            return imgScale;
        }

        /**
         * Has the same shared-instance effect as the other enum setters: a changed scale applies
         * to every later reader of that constant.
         */
        public void setImgScale(String imgScale) {
            this.imgScale = imgScale;
        }
    }

}
