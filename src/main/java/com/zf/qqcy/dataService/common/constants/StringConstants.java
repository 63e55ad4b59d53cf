/*
 * Declares an enum with no fields whose constants act as fixed keys: names ending in Job, Trigger
 * and Group, attachment and module categories, message and source types, and dictionary and status
 * categories. A constant carries nothing beyond its identity, so name() returns the identifier
 * exactly as written, and valueOf matches case-sensitively. ordinal() follows declaration order,
 * so inserting or reordering constants shifts the ordinal of every later one, and renaming a
 * constant changes its name() text.
 */
package com.zf.qqcy.dataService.common.constants;

public enum StringConstants {
	
	
	/**
	 * deleteFile and updateBidVehicleApplyZt each come in Job, Trigger and Group forms across
	 * these lines; the other Job names here have no trigger or group partner.
	 */
	deleteFileJob, updateInStorageReservationDate,addStatisticsJob,
	CostStatisticsJob,addResourceDataStatistics,addBrandStatistics,deleteFileTrigger,
	deleteFileGroup,updateBidVehicleApplyZtJob,updateBidVehicleApplyZtTrigger,updateBidVehicleApplyZtGroup,
	updateMemberQytJob,updateVehiclepubIndexJob,updateBusinessPerson,updateNewIntegralIndexJob,
	
	// 自动化车辆状态
	autoupdateVehiclepubStateJob,

	//OA-发信息提醒
	sendScheduleReminderJob,

	//资讯
	news,

	//活动
	activity,

	//商户营业执照
	businessZhizhao,

	//商户介绍
	businessJianJie,

	//制造商介绍
	factoryJianJie,

	//车辆档案
	vehArchives,

	//车辆档案车辆图像
	vehArchivesPic,

	//车辆档案证件照
	vehArchivesCert,

	//车辆档案行驶证
	vehArchivesCertificate,

	//车辆档案维修保养
	vehArchivesMaintain,

	//车辆档案登记证(关联保险)
	vehArchivesInsurance,

	//车辆档案登记证(关联保险)交强险
	vehArchivesInsuranceJQX,

	//车辆档案登记证(关联保险)商业险
	vehArchivesInsuranceSYX,
	
	//会员首页广告
	memberIndexImage,
	
	//店铺广告
	storeImage,
	
	//自定义菜单
	customMenu,
	
	//待办任务
	auditFlow, 
	
	//短信
	sms,
	
	//短信分组
	smsGroup,
	
	//公告/消息/公示
	notice,

    hymc,
    sjhm,
    email,
	/**
	 * qq has the same text as SpecialConstants.QQ.
	 */
	qq,
	qxh,
	qy,
	password,
	xb,
	sr,
	nc,
	gxqm,

	//注册短信模板
	registerSmsTemplate,
	//评估短信模板
	appraiseSmsTemplate,
	//商户加入人员短信模板
	businessJoinPersonSmsTemplate,
	//商户注册短信模板
	businessRegisterSmsTemplate,
	//申请商户短信模板
	applyBusinessTemplate,
	// 处理次数
	sendTimes, 
	
	// 提交方
	self, person, business, person_business, group,

	// 客户跟进数据统计-detail
	insCustomerStatDayMessage,
	/**
	 * The Day and Month constants, and the Am and Pm ones, come in pairs that differ only in that
	 * word.
	 */
	insCustomerStatMonthMessage,
	pushCustomerDayMessage,
	pushCustomerMonthMessage,
	pushCustomerWeChatAmMsg,
	pushCustomerWeChatPmMsg,
	pushCustomerAmRemind,
	pushCustomerPmRemind,
	initPersonPunch,
	clearPunchRemind,
	CustomerRemindDay,CustomerRulesDay,CustomerHfRemindDay,
	
	// 跟进录音 
	customerAttachment,
	customerAMRAttachment,
	customerMP3Attachment, 
	
	// 回访录音
	customerHfAttachment, customerHfAMRAttachment, customerHfMP3Attachment,
	
	// 客户跟进数据统计-summary
	customer_visit, customer_count_rank, customer_volume_rank, MarketCustomerFine, 
	
	// 流程，讨论录音
	taskAMRAttachment, taskMP3Attachment, taskhfAMRAttachment, taskhfMP3Attachment,taskDiscussAMRAttachment, taskDiscussMP3Attachment,
	
	// 录音机录音
    recorderPICAttachment, recorderARMAttachment, recorderMP3Attachment,
	
	// 录音机图片
	xlcmStoragePICAttachment,
	
	/**
	 * These snake_case names keep their underscores in name(), for example punch_dk_status.
	 */
	punch_type, punch_dk_status, punch_status,
	
	//消息类型
	qqcy, text, music, location, voice, event, subscribe, unsubscribe, CLICK, all,Over,
	
	//资料库附件
	documentAttachment,  Internet,
	
	//无论新增或者编辑，最新流程都叫manager
	manager, 
	
	//手机类型，1android，2ios
	android, ios,

    //来源
    escm, Wechat, InformationMarket, qqcyw,
    /**
     * wechat here and Wechat just above are distinct constants, so valueOf("wechat") and
     * valueOf("Wechat") return different values, and any other casing throws
     * IllegalArgumentException.
     */
    pc, app, broswer, wechat,
    //[个人中心]模块向会员中心传递的参数
    personCenter,freightInfo,memberId,resourcePermissionCode,dataFilterCode,filterPrefix,nativeSql,notUseDataFilter,
    dataOrgId,dataOrgTreePath,dataMemberId,multiValidMemberId,
    status,qyty,jh,qyt,qytdj,
	//车辆
	vehicle,pub,cyc,zts,qys, 
	//车辆状态表
	vehicle_state, 
	//自动确认车辆转状态
	vehiclepub_change_zt,

	// 车辆档案
	vehicle_archives,
	/**
	 * vehicle_archives_transfer_status extends vehicle_archives only by name; enum constants carry
	 * no link to one another.
	 */
	vehicle_archives_transfer_status,

	// 资信
	new_integral,

	//货源
	new_tractor, freight_vehicle_type, freight_info_status,
	//车辆保险，有无交换机，发动机原始型号
	vehicle_archives_insurance,syc,esc,
	//车辆评估
	vehicle_appraise,

	// 评估方式（匿名，只限于随心评）
	anonymous, buyer, seller,

	// 发票照（沿用为车辆认证标准件分类名称）、评估报告（采购方msg旧业务线名称）、评估报告图库
	appraise_fkpz, appraise_pgbg, appraise_report_image,
	
	//数据来源，设置车源用recorder
	recorder,

	// 车辆认证标准件默认类型
	baseLXFS, basePFBZ,

	// 会员首页商铺
	member_isshow,
	
	// 租户ID
	tenantId,
	
	// 模式
	systemUniqueSign, schema, _systemUnique,
	
	/**
	 * member_business has the same text as SpecialConstants.MEMBER_TYPE_BUSINESS, so its name()
	 * can be compared directly with that field.
	 */
	member,member_person,member_business,member_person_salesReps,member_person_leaguer,member_business_factory, member_anonymous, member_operator,
	
	leaguer_relateBridge,leaguer_card,leaguer_estate,
	
	//编号前缀
	b, p, f, o, t, c, s, j, jpg, photo, logo, video, 
	//配置
	pgzz,role,user,urlData,
    //流程状态
    flowstate,
    //开票账户类型
    kmlx,zhlx,way,commitstate,sztbtype,rklx,whether,gdzclx,inistate,djstate,kxstate,subject,payment,financebalance,shareholder,accountDetail,yfys,
    //商务消息类型
    business_msg_type,
    //新车标准件在产状态
    new_truck_produce_status,
    // 标准件档案状态
	vehicle_archive_status,
	// 审核类型
	audit_type,
	// 回款方式
	payment_type,
	// 审核状态
	audit_status,
	// 工商类型
	commercial_search_type,
	// 回访方式
	revisit_type,
	// 流程状态
	auditFlowStatus,
	// 资信类型
	new_vehicle_integral,
	new_vehicle_tractor,
	//属性类型
	stringType,yyyymmddType,intType,ifAdmin,ifShow,ifCustomerAdmin,add_tenant,
	//mq
	qqcyTopic,qqcyManagerQueue,escmQueue,xcmQueue,fwmQueue,qqcySiteQueue,
	//每条流程所产生的摘要
	AllFlowAbstractSearch,
	//限时竞拍
	market,
	marketStatus,
	marketType,
	marketDealType,
	marketComplain,
	accountSign,
	accountApplyType,
	//交易流程状态
	voucher,
	//卡类型
	cardState,cardType,
	//字典
	categories,attributeBusinessType,attributeDataType,attributeUIType,attributeSelectType,

	//日程提醒任务
	scheduleReminderJobName,scheduleReminderJobGroup,scheduleReminderJobTrigger,
	OA_SCHEDULEREMINDER_SWITCH,OA_SCHEDULEREMINDER_CRON_TYPE,

	//物业账单类型
	property_archive_status, wym_payment_type, wym_audit_status, wym_revisit_type, wym_audit_type, wym_lx,
	member_estate,
	business_complain_status
}
