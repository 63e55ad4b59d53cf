/*
 * Defines a fixed catalog of coded labels: each constant pairs a key (an int kept as its decimal
 * string, or a plain string) with a Chinese display label and a group name taken from
 * StringConstants, so many unrelated code sets share one enum. The group name works as a
 * namespace, because keys repeat freely across groups (0 and 1 appear in dozens of them) and only
 * the key together with the group picks out an entry. Every static lookup scans values() in
 * declaration order, so when a key repeats inside one group the earlier constant wins. getByType
 * and getJSONByType return a whole group, as a list or as a JSON array string.
 */
package com.zf.qqcy.dataService.common.constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 存取key value 的枚举类
 */
public enum KeyValueEnum  {
    
    
    
    /**
     * 客户状态
     */
    REGISTER(0,"注册", StringConstants.status.toString()),
    /**
     * Customer status keys step by 5 (0, 5, 10, 15, 25, 30), so a caller must pass the exact
     * stored number: getValueBykey(20, status) finds nothing and returns null, since no constant
     * here uses 20.
     */
    APPLIED(5,"已申请",StringConstants.status.toString()),
    APPROVING(10,"审核中",StringConstants.status.toString()),
    APPROVED(15,"已审核",StringConstants.status.toString()),
    CANCELED(25,"已离职",StringConstants.status.toString()),
    
    /**
     * GOBACK reuses the status group, so a lookup with key 30 and the status group name returns
     * "退回", while 30 in another group, such as punch_dk_status, resolves to a different label.
     */
    GOBACK(30,"退回",StringConstants.status.toString()),
    
    
    /**
     * 员工启用停用状态
     */
    MEMBER_QY(1,"启用",StringConstants.qyty.toString()),
    /**
     * Order inside a group does not affect lookups, which match on key and group only; getByType
     * and getJSONByType still list MEMBER_QY (1) before MEMBER_TY (0), because they follow
     * declaration order.
     */
    MEMBER_TY(0,"停用",StringConstants.qyty.toString()),
    
    
    /**
     * 员工注册激活状态
     */
    MEMBER_WJH(0,"未激活",StringConstants.jh.toString()),
    /**
     * Activation uses 0 for not activated and 1 for activated, the reverse of how MEMBER_SHOW and
     * MEMBER_NO_SHOW below map 0 and 1.
     */
    MEMBER_YJH(1,"已激活",StringConstants.jh.toString()),
    
    
    /**
     * 员工是否显示到集团通讯录
     */
    MEMBER_SHOW(0,"显示",StringConstants.member_isshow.toString()),
    /**
     * Here 0 means shown and 1 means hidden, so treating the int key as a boolean gives the
     * opposite of the label.
     */
    MEMBER_NO_SHOW(1,"不显示",StringConstants.member_isshow.toString()),
    
    
    /**
     * 企业通状态
     */
    MEMBER_QYT_NOT_JOIN(0,"未加入",StringConstants.qyt.toString()),
    /**
     * Membership states step by 5, as in the customer status group above.
     */
    MEMBER_QYT_APPLY_JOIN(5,"已申请加入",StringConstants.qyt.toString()),
    MEMBER_QYT_JOIN(10,"已加入",StringConstants.qyt.toString()),
    MEMBER_QYT_GOBACK(15,"退回",StringConstants.qyt.toString()),
    
    /**
     * 企业通等级状态
     */
    MEMBER_QYTDJ_NOT_JOIN(0,"未加入",StringConstants.qytdj.toString()),
    /**
     * The qytdj group has only keys 0 and 1, so any other int passed with this group returns null.
     */
    MEMBER_QYTDJ_APPLY_JOIN(1,"已加入",StringConstants.qytdj.toString()),
    
    /**
     * 集客管理状态
     */
    MEMBER_CUSTOMER_DRAFT(0,"草稿",StringConstants.customer_visit.toString()),
    /**
     * Follow-up states leave gaps (3, 6 to 8, 11 to 13, 16 to 24), and a lookup with a key in a
     * gap returns null rather than a neighbouring label.
     */
    MEMBER_CUSTOMER_VISITED(1,"跟进中",StringConstants.customer_visit.toString()),
    MEMBER_CUSTOMER_KEEPFILE(2,"留档",StringConstants.customer_visit.toString()),
    MEMBER_CUSTOMER_VICTORY_APPROVE(4,"战胜待审批",StringConstants.customer_visit.toString()),
    /**
     * Each outcome has an approval-pending state one below its final key (4 before 5, 9 before 10,
     * 14 before 15).
     */
    MEMBER_CUSTOMER_VICTORY(5,"战胜",StringConstants.customer_visit.toString()),
    MEMBER_CUSTOMER_FAILURE_APPROVE(9,"战败待审批",StringConstants.customer_visit.toString()),
    MEMBER_CUSTOMER_FAILURE(10,"战败",StringConstants.customer_visit.toString()),
    MEMBER_CUSTOMER_GIVEUP_APPROVE(14,"放弃待审批",StringConstants.customer_visit.toString()),
    MEMBER_CUSTOMER_GIVEUP(15,"放弃",StringConstants.customer_visit.toString()),
    MEMBER_CUSTOMER_COMPLETE(25,"完成",StringConstants.customer_visit.toString()),

    /**
     * 集客战胜排行榜等级状态
     */
    CUSTOMER_COUNT_RANK_INTRODUCTION(0,"入门",StringConstants.customer_count_rank.toString()),
    /**
     * Win-count ranks start at 0 for the entry level, while the volume ranks below start at 0 for
     * level one, so the same int maps to different levels depending on the group passed.
     */
    CUSTOMER_COUNT_RANK_CLASS_ONE(1,"一级",StringConstants.customer_count_rank.toString()),
    CUSTOMER_COUNT_RANK_CLASS_TWO(2,"二级",StringConstants.customer_count_rank.toString()),
    CUSTOMER_COUNT_RANK_CLASS_THREE(3,"三级",StringConstants.customer_count_rank.toString()),
    CUSTOMER_COUNT_RANK_CLASS_FOUR(4,"四级",StringConstants.customer_count_rank.toString()),
    CUSTOMER_COUNT_RANK_CLASS_FIVE(5,"五级",StringConstants.customer_count_rank.toString()),

    /**
     * 集客销量排行榜等级状态
     */
    CUSTOMER_VOLUME_RANK_CLASS_ONE(0,"一级",StringConstants.customer_volume_rank.toString()),
    /**
     * Volume ranks run from 0 to 4, so key 5, which is valid for the count ranks, returns null
     * here.
     */
    CUSTOMER_VOLUME_RANK_CLASS_TWO(1,"二级",StringConstants.customer_volume_rank.toString()),
    CUSTOMER_VOLUME_RANK_CLASS_THREE(2,"三级",StringConstants.customer_volume_rank.toString()),
    CUSTOMER_VOLUME_RANK_CLASS_FOUR(3,"四级",StringConstants.customer_volume_rank.toString()),
    CUSTOMER_VOLUME_RANK_CLASS_FIVE(4,"五级",StringConstants.customer_volume_rank.toString()),

    /**
     * 员工打卡的类型
     */
    AMSIGNIN(5,"上午签到",StringConstants.punch_type.name()),
    /**
     * Punch type group names come from name() rather than toString(), so a lookup must pass the
     * same string that name() of that StringConstants member produces.
     */
    AMSIGNOUT(10,"上午签退",StringConstants.punch_type.name()),
    PMSIGNIN(15,"下午签到",StringConstants.punch_type.name()),
    PMSIGNOUT(20,"下午签退",StringConstants.punch_type.name()),
    LOCATIONSIGNIN(25,"路径签到",StringConstants.punch_type.name()),
    
    /**
     * Clock-in result states form their own group apart from punch_status below, so key 10 means
     * "正常" here but "上午签到异常" there.
     */
    PUNCH_DK_WZ(0,"未知",StringConstants.punch_dk_status.name()),
    PUNCH_DK_TQ(5,"提前签到",StringConstants.punch_dk_status.name()),
    PUNCH_DK_ZC(10,"正常",StringConstants.punch_dk_status.name()),
    PUNCH_DK_CD(15,"迟到",StringConstants.punch_dk_status.name()),
    PUNCH_DK_KG(20,"旷工",StringConstants.punch_dk_status.name()),
    PUNCH_DK_ZT(25,"早退",StringConstants.punch_dk_status.name()),
    PUNCH_DK_WDK(30,"未打卡",StringConstants.punch_dk_status.name()),
    
    

    /**
     * 员工打卡的状态
     */
    PUNCH_UNKNOWN(0,"未签到",StringConstants.punch_status.name()),
    /**
     * Punch status keys are not evenly spaced (0, 5, 10, 20, 30, 40, 100, 200), and only these
     * exact values resolve to a label.
     */
    PUNCH_NORMAL(5,"正常",StringConstants.punch_status.name()),
    PUNCH_AMUNUSUAL(10,"上午签到异常",StringConstants.punch_status.name()),
    PUNCH_PMUNUSUAL(20,"下午签到异常",StringConstants.punch_status.name()),
    PUNCH_ALLUNUSUAL(30,"全天签到异常",StringConstants.punch_status.name()),
    PUNCH_NOTCOMMONWECHAT(40,"没用常用微信签到",StringConstants.punch_status.name()),
    /**
     * Leave and handled entries use 100 and 200.
     */
    PUNCH_ATTENDANCE(100,"请假",StringConstants.punch_status.name()),
    PUNCH_REMARK_NORMAL(200,"已处理",StringConstants.punch_status.name()),

    
    /**
     * 车辆档案状态
     */
    VEHICLE_ARCHIVES_WRZ(0,"未认证",StringConstants.vehicle_archives.toString()),
    VEHICLE_ARCHIVES_YRZ(1,"已认证",StringConstants.vehicle_archives.toString()),
    /**
     * A negative key is allowed: the int constructor stores "-1" through String.valueOf, and
     * getIntKey parses it back to -1, so getValueBykey(-1, ...) with this group matches.
     */
    VEHICLE_ARCHIVES_RZWTG(-1,"认证未通过",StringConstants.vehicle_archives.toString()),
    
    /**
     * 车辆档案支出类型
     */
    VEH_ARCH_CERTIFICATION(10,"车辆审验",StringConstants.vehArchives.toString()),
    /**
     * Expense types step by 10.
     */
    VEH_ARCH_INSURANCE(20,"车辆保险",StringConstants.vehArchives.toString()),
    VEH_ARCH_MAINTENANCE(30,"维修保养",StringConstants.vehArchives.toString()),
    VEH_ARCH_OTHER(40,"其他支出",StringConstants.vehArchives.toString()),
    
    /**
     * 车辆档案移交状态
     */
    VEH_ARCH_TANS_DEFAULT(0,"默认",StringConstants.vehicle_archives_transfer_status.toString()),
    /**
     * Transfer states step by 10 from a default of 0.
     */
    VEH_ARCH_TANS_APPLIED(10,"申请",StringConstants.vehicle_archives_transfer_status.toString()),
    VEH_ARCH_TANS_APPROVED(20,"同意",StringConstants.vehicle_archives_transfer_status.toString()),
    VEH_ARCH_TANS_REJECTED(30,"拒绝",StringConstants.vehicle_archives_transfer_status.toString()),

    
    
    /**
     * 二手车车辆状态
     */
    VEHICLE_STATE_PDFB(0,"草稿",StringConstants.vehicle_state.toString()),
    /**
     * Several vehicle states carry the same label "草稿" under different keys (0, 5, 45, 50), so a
     * label cannot be mapped back to a single key, while each key still maps to one label.
     */
    VEHICLE_STATE_BDFB(5,"草稿",StringConstants.vehicle_state.toString()),
    VEHICLE_STATE_DSH(10,"待审核",StringConstants.vehicle_state.toString()),
    VEHICLE_STATE_DS(15,"待售",StringConstants.vehicle_state.toString()),
    VEHICLE_STATE_GOBACK(25,"退回",StringConstants.vehicle_state.toString()),
    VEHICLE_STATE_YXS(35,"已售",StringConstants.vehicle_state.toString()),
    VEHICLE_STATE_GQ(40,"过期",StringConstants.vehicle_state.toString()),
    VEHICLE_STATE_CH(45,"草稿",StringConstants.vehicle_state.toString()),
    VEHICLE_STATE_QX(50,"草稿",StringConstants.vehicle_state.toString()),
    /**
     * 1000 sits far outside the 0 to 50 range of the other vehicle states.
     */
    VEHICLE_STATE_ESCM(1000,"未发布",StringConstants.vehicle_state.toString()),
    
    /**
     * 车辆评估状态
     */
    VEHICLE_APPRAISE_DPG(0,"待评估",StringConstants.vehicle_appraise.toString()),
    /**
     * Two appraisal states with keys 0 and 5.
     */
    VEHICLE_APPRAISE_YPG(5,"已评估",StringConstants.vehicle_appraise.toString()),
    
    /**
     * 车辆档案相关的保险类型
     */
    VEHICLE_ARCHIVES_INSURANCE_JQX(0,"交强险",StringConstants.vehicle_archives_insurance.toString()),
    /**
     * Insurance types: 0 and 1.
     */
    VEHICLE_ARCHIVES_INSURANCE_SYX(1,"商业险",StringConstants.vehicle_archives_insurance.toString()),

    /**
     * 集团添加子公司可使用平台的类型
     */
    RECYCLE(1,"回收",StringConstants.business_msg_type.toString()),
    /**
     * Platform types mostly run 1 to 8, then jump to 10, 20, 30, 40 and 96.
     */
    ASK_PRICE(2,"询价",StringConstants.business_msg_type.toString()),
    OA(3,"亲赢OA",StringConstants.business_msg_type.toString()),
    ERP(4,"亲赢ERP",StringConstants.business_msg_type.toString()),
    CUSTOM (5,"集客管理",StringConstants.business_msg_type.toString()),
    XC_ERP (6,"新车ERP",StringConstants.business_msg_type.toString()),
    PERSON_SAVE_BUSINESS(7,"个人注册公司",StringConstants.business_msg_type.toString()),
    SAVE_BUSINESS (8,"注册公司",StringConstants.business_msg_type.toString()),
    ESCM(10,"二手车车辆管理系统",StringConstants.business_msg_type.toString()),
    XCM(20,"财务管理系统",StringConstants.business_msg_type.toString()),
    FWM(30,"车辆服务管理系统",StringConstants.business_msg_type.toString()),
    XLCM(40,"修理厂管理系统",StringConstants.business_msg_type.toString()),
    /**
     * CWM and XCM share the label "财务管理系统" under keys 96 and 20, so both keys resolve to the same
     * text.
     */
    CWM(96,"财务管理系统",StringConstants.business_msg_type.toString()),


    /**
     * 新车生产状态
     */
    PRODUCE(0,"生产",StringConstants.new_truck_produce_status.toString()),
    /**
     * Production states: 0 and 10.
     */
    PRODUCE_STOP(10,"停产",StringConstants.new_truck_produce_status.toString()),

    /**
     * 会计科目
     */
    JIEFANG(0,"借方+",StringConstants.kmlx.toString()),
    /**
     * The +/- in the label is only display text; nothing in this enum turns it into a sign.
     */
    DAIFANG(1,"贷方-",StringConstants.kmlx.toString()),
    
    
    /**
     * 账户类型
     */
    YHZH(0,"银行账户",StringConstants.zhlx.toString()),
    /**
     * Account types: 0 for bank and 1 for cash.
     */
    XJZH(1,"现金账户",StringConstants.zhlx.toString()),
    
    
    /**
     * 初始化完成状态
     */
    UNFINISH(0,"未完成",StringConstants.inistate.toString()),
    /**
     * Initialisation states: 0 and 1.
     */
    FINISH(1,"完成",StringConstants.inistate.toString()),
    
    
    
    /**
     *  入库类型
     */
    XINZENG(0,"新增",StringConstants.rklx.toString()),
    /**
     * Stock-in types: 0 and 1.
     */
    YUANYOU(1, "原有",StringConstants.rklx.toString()),
    
    /**
     *  应收应付
     */
    YS(0,"应收",StringConstants.yfys.toString()),
    /**
     * Receivable and payable: 0 and 1.
     */
    YF(1,"应付",StringConstants.yfys.toString()),
    
    /**
     *  产生方式
     */
    AUTO(0,"动态产生",StringConstants.way.toString()),
    /**
     * Creation modes: 0 and 1.
     */
    MANUAL(1,"手动增加",StringConstants.way.toString()),
    
    /**
     *  提交的状态
     */
    BEFORE_COMMIT(0,"提交前",StringConstants.commitstate.toString()),
    /**
     * Commit states: 0 and 1.
     */
    AFTER_COMMIT(1,"提交后",StringConstants.commitstate.toString()),
    
    /**
     * 固定资产类型
     */
    RUKU(0,"入库",StringConstants.gdzclx.toString()),
    /**
     * Fixed-asset movement types run 0 to 3.
     */
    LINGYONG(1,"领用",StringConstants.gdzclx.toString()),
    GUIHUAN(2,"归还",StringConstants.gdzclx.toString()),
    SUNHAO(3,"损耗",StringConstants.gdzclx.toString()),
    
    /**
     * 是否
     */
    NO(0,"否",StringConstants.whether.toString()),
    /**
     * The generic yes/no group maps 0 to "否" and 1 to "是"; getJSONByType with this group yields
     * [{"key":"0","value":"否"},{"key":"1","value":"是"}].
     */
    YES(1,"是",StringConstants.whether.toString()),
    /**
     * 单据状态
     */
    CG(0,"草稿",StringConstants.djstate.toString()),
    /**
     * Document states step by 5 from 0 to 35 and then jump to 100 for complete.
     */
    DSH(5,"待审核",StringConstants.djstate.toString()),
    YFB(10,"已发布",StringConstants.djstate.toString()),
    TH(15,"退回",StringConstants.djstate.toString()),
    SHWC(20,"审核完成",StringConstants.djstate.toString()),
    DJZ(25,"待记账",StringConstants.djstate.toString()),
    DRK(30,"待入库",StringConstants.djstate.toString()),
    DBZ(35,"待办中",StringConstants.djstate.toString()),
    WC(100,"完成",StringConstants.djstate.toString()),
    /**
     * 款项结清状态
     */
    WJQ(0,"未结清",StringConstants.kxstate.toString()),
    /**
     * Settlement uses 0 and 100, with no values between them.
     */
    YJ(100,"已结",StringConstants.kxstate.toString()),
    
    
    /**
     * 收支类型
     */
    SR(5,"收入",StringConstants.sztbtype.toString()),
    /**
     * Income and expense types step by 5 from 5 to 30; there is no key 0 in this group.
     */
    YSSR(10,"应收收入",StringConstants.sztbtype.toString()), 
    SRYF(15,"收入及应付账",StringConstants.sztbtype.toString()), 
    ZC(20,"支出",StringConstants.sztbtype.toString()), 
    YSZC(25,"应付支出",StringConstants.sztbtype.toString()), 
    ZCSR(30,"支出及应收账",StringConstants.sztbtype.toString()), 
    
    
    
    /**
     * 流程状态
     */
    FLOW_FINISH(5,"完成",StringConstants.flowstate.toString()),
    /**
     * Flow states: 5, 10 and 15.
     */
    FLOW_REJECT(10,"拒绝",StringConstants.flowstate.toString()),
    FLOW_START(15,"开始",StringConstants.flowstate.toString()),
    
    /**
     * 车辆档案状态
     */
    VEHICLE_STATE_DRAFT(10,"草稿",StringConstants.vehicle_archive_status.toString()),
    /**
     * The archive status group is separate from vehicle_state above, so VEHICLE_STATE_DRAFT (10)
     * and VEHICLE_STATE_DSH (10) do not clash even though their constant names share a prefix.
     */
    VEHICLE_STATE_ENTRY_PENDING_AUDIT(20,"录入待审核",StringConstants.vehicle_archive_status.toString()),       // 第一次录入待审核状态
    VEHICLE_STATE_ENTRY_BACK_IMPROVE(25,"打回已修改",StringConstants.vehicle_archive_status.toString()),       // 录入打回已修改状态
    VEHICLE_STATE_ENTRY_BACK(30,"录入打回",StringConstants.vehicle_archive_status.toString()),       // 第一次录入打回状态
    VEHICLE_STATE_PENDING_IMPROVE(40,"待完善",StringConstants.vehicle_archive_status.toString()),  // 第一次录入审核通过待完善状态
    VEHICLE_STATE_IMPROVED(45,"已完善",StringConstants.vehicle_archive_status.toString()),  // 完善已完善状态
    VEHICLE_STATE_IMPROVE_PENDING_AUDIT(50,"完善待审核",StringConstants.vehicle_archive_status.toString()),  // 完善待审核状态
    VEHICLE_STATE_BACK_IMPROVED(55,"打回已完善",StringConstants.vehicle_archive_status.toString()),  // 完善打回已完善状态
    VEHICLE_STATE_IMPROVE_BACK(60,"完善打回",StringConstants.vehicle_archive_status.toString()),  // 完善打回状态
    VEHICLE_STATE_FILE(70,"归档",StringConstants.vehicle_archive_status.toString()),
    VEHICLE_STATE_DEAL_AUDIT(80,"办理审批",StringConstants.vehicle_archive_status.toString()),  // 办理待审核状态
    VEHICLE_STATE_TRANSFERRING(90,"转出待审核",StringConstants.vehicle_archive_status.toString()),  // 转出待审核
    VEHICLE_STATE_TRANSFERRED(100,"已转出",StringConstants.vehicle_archive_status.toString()),
    

    /**
     * 审核种类
     */
    AUDIT_TYPE_ENTRY(1,"初次录入",StringConstants.audit_type.toString()),
    /**
     * Audit kinds run 1 to 6.
     */
    AUDIT_TYPE_SUPPLEMENT(2,"信息完善",StringConstants.audit_type.toString()),
    AUDIT_TYPE_HANDLE(3,"业务办理",StringConstants.audit_type.toString()),
    AUDIT_TYPE_MODIFY(4,"基础信息更改",StringConstants.audit_type.toString()),
    AUDIT_TYPE_CURRENT_ACCOUNT(5,"往来账",StringConstants.audit_type.toString()),
    AUDIT_TYPE_TRANSFER(6,"转出",StringConstants.audit_type.toString()),

    /**
     * 缴费类型
     */
    PAYMENT_TYPE_COMMERCIAL_INSURANCE(10,"商业险",StringConstants.payment_type.toString()),
    /**
     * payment_type holds int keys here and the string keys of the FWM_PAYMENT_TYPE constants
     * below.
     */
    PAYMENT_TYPE_COMPULSORY_INSURANCE(20,"交强险",StringConstants.payment_type.toString()),
    PAYMENT_TYPE_VEHICLE_LICENSE(30,"行驶证",StringConstants.payment_type.toString()),
    PAYMENT_TYPE_OPERATION_CERTIFICATE(40,"营运证",StringConstants.payment_type.toString()),
    PAYMENT_TYPE_ENTRY(60,"初次录入",StringConstants.payment_type.toString()),
    PAYMENT_TYPE_SUPPLEMENT(70,"信息完善",StringConstants.payment_type.toString()),

    /**
     * 初次录入审核状态
     */
    AUDIT_STATUS_SUPPLEMENTED(0,"已完善",StringConstants.audit_status.toString()),
    /**
     * Audit status keys step by 10 from 0.
     */
    AUDIT_STATUS_APPROVED(10,"已审核",StringConstants.audit_status.toString()),
    AUDIT_STATUS_PENDING_AUDIT(20,"待审核",StringConstants.audit_status.toString()),
    AUDIT_STATUS_BACK(30,"打回",StringConstants.audit_status.toString()),

    /**
     *工商管车辆档案信息查询列表类型
     */
    SEARCH_TYPE_NONE(1,"无",StringConstants.commercial_search_type.toString()),
    /**
     * Search list types: 1 and 2.
     */
    SEARCH_TYPE_HANDLE(2,"具体业务办理",StringConstants.commercial_search_type.toString()),

    /**
     *工商管业务办理往来账业务办理类型
     */
    REVISIT_TYPE_HANDLE(1,"具体业务办理",StringConstants.revisit_type.toString()),
    /**
     * The revisit_type group is shared with the WYM_REVISIT_TYPE constants declared further down.
     */
    REVISIT_TYPE_CURRENT_ACCOUNT(2,"往来账",StringConstants.revisit_type.toString()),

    /**
     * 工商管档案办理状态
     */
    HANDLING(0,"待审批",StringConstants.auditFlowStatus.toString()),
    /**
     * Archive handling states: 0, 1 and 2.
     */
    FILED(1,"归档",StringConstants.auditFlowStatus.toString()),
    FINISHED(2,"退回",StringConstants.auditFlowStatus.toString()),

    /**
     * 新车一体化企业的二级类型
     */
    FREIGHT_INTEGRAL_LOGISTICS(10, "物流运输类", StringConstants.new_vehicle_integral.toString()),
    /**
     * Second-level types: 10 and 20.
     */
    FREIGHT_INTEGRAL_SELF_DISCHARGING(20, "自卸类", StringConstants.new_vehicle_integral.toString()),

    /**
     * 新车一体化企业的三级类型
     */
    FREIGHT_TRACTOR_HEAD(30, "头", StringConstants.new_vehicle_tractor.toString()),
    /**
     * Third-level types: 30 and 40, continuing the numbering of the group above even though they
     * form a separate group.
     */
    FREIGHT_TRACTOR_HANG(40, "挂", StringConstants.new_vehicle_tractor.toString()),

    /**
     * ERP车辆类型
     */
    FREIGHT_TYPE_BOX(10, "箱式", StringConstants.freight_vehicle_type.toString()),
    /**
     * The ERP vehicle types step by 10 from 10 to 70 and mix body styles with axle layouts in one
     * group.
     */
    FREIGHT_TYPE_STAKE(20, "仓栅", StringConstants.freight_vehicle_type.toString()),
    FREIGHT_TYPE_FLAT(30, "平板", StringConstants.freight_vehicle_type.toString()),
    FREIGHT_TYPE_SPECIAL(40, "特种物品运输车", StringConstants.freight_vehicle_type.toString()),
    FREIGHT_TYPE_42(50, "4×2", StringConstants.freight_vehicle_type.toString()),
    FREIGHT_TYPE_62(60, "6×2", StringConstants.freight_vehicle_type.toString()),
    FREIGHT_TYPE_64(70, "6×4", StringConstants.freight_vehicle_type.toString()),

    /**
     * 货车信息状态
     */
    FREIGHT_INFO_STATUS_DRAFT(0, "待发布", StringConstants.freight_info_status.toString()),
    /**
     * Freight info states step by 10 from 0 to 40.
     */
    FREIGHT_INFO_STATUS_PUBLISHED(10, "待抢单", StringConstants.freight_info_status.toString()),
    FREIGHT_INFO_STATUS_SCRAMBLED(20, "已抢单", StringConstants.freight_info_status.toString()),
    FREIGHT_INFO_STATUS_FINISHED(30, "已完成", StringConstants.freight_info_status.toString()),
    FREIGHT_INFO_STATUS_DELETED(40, "已删除", StringConstants.freight_info_status.toString()),

    /**
     * 车辆服务管理系统的缴费类型
     */
    FWM_PAYMENT_TYPE_ENTRY("fwm:entry","初次录入",StringConstants.payment_type.toString()),
    /**
     * These string keys share the payment_type group with the int keys of the PAYMENT_TYPE
     * constants, so getByType(payment_type) returns both kinds, and calling getIntKey on these
     * three throws.
     */
    FWM_PAYMENT_TYPE_SUPPLEMENT("fwm:supplement","信息完善",StringConstants.payment_type.toString()),
    /**
     * getValueBykey(int, ...) skips these entries because intKey is false, so they resolve only
     * through the String overload.
     */
    FWM_PAYMENT_TYPE_HANDLE("fwm:handle","业务办理",StringConstants.payment_type.toString()),

    /**
     * 市场状态
     */
    MARKET_STATUS_HANDLING(0,"进行中",StringConstants.marketStatus.toString()),
    /**
     * Market states: 0, 10 and 20.
     */
    MARKET_STATUS_FINISHED(10,"已成交",StringConstants.marketStatus.toString()),
    MARKET_STATUS_NOT_FINISHED(20,"未成交",StringConstants.marketStatus.toString()),
    



    /**
     * The pub group mixes a literal key with keys taken from name() of StringConstants members.
     */
    VEHICLE("vehicle","车辆",StringConstants.pub.toString()),
    /**
     * Its key is the name() of StringConstants.cyc, so a lookup must pass that exact name.
     */
    VEHICLEPUB_TYPE_CYC (StringConstants.cyc.name(),"乘用车",StringConstants.pub.toString()),
    /**
     * Same rule as the line above, with StringConstants.syc.
     */
    VEHICLEPUB_TYPE_SYC(StringConstants.syc.name(),"商用车",StringConstants.pub.toString()),
    /**
     * Same rule, with StringConstants.zts.
     */
    VEHICLEPUB_TYPE_ZTS (StringConstants.zts.name(),"商用车整体式",StringConstants.pub.toString()),
    /**
     * Same rule, with StringConstants.qys.
     */
    VEHICLEPUB_TYPE_QYS(StringConstants.qys.name(),"商用车牵引式",StringConstants.pub.toString()),
    
    
    /**
     * 资产转账的收入、支出
     */
    EXPENSES(0, "支出", StringConstants.accountSign.toString()),
    /**
     * Account sign: 0 for expense and 1 for income.
     */
    INCOME(1, "收入", StringConstants.accountSign.toString()),
    
    /**
     * 人员转账申请流程
     */
    RECHARGE(10, "充值", StringConstants.accountApplyType.toString()),
    /**
     * Account application types step by 10 from 10 to 50.
     */
    WITHDRAW(20, "提现", StringConstants.accountApplyType.toString()),
    /**
     * Commission type: key 30.
     */
    COMMISSION(30, "佣金", StringConstants.accountApplyType.toString()),
    /**
     * Penalty type: key 40.
     */
    DRAFT_NOTCONVERT(40, "草稿不转换罚款", StringConstants.accountApplyType.toString()),
    /**
     * Penalty type: key 50.
     */
    VISITED_NOTHF(50, "意向不跟进罚款", StringConstants.accountApplyType.toString()),
    
    /**
     * 市场类型
     */
    MARKET_NEW_PASSENGER("market_vehicle_passenger", "新车乘用车", StringConstants.marketType.toString()),
    /**
     * The market type keys are plain strings, so only the String overload of getValueBykey finds
     * them.
     */
    MARKET_NEW_COMMERCIAL("market_vehicle_commercial", "新车商用车", StringConstants.marketType.toString()),
    /**
     * Used-car market type: string key.
     */
    MARKET_USED_CAR("market_vehicle_used_car", "二手车", StringConstants.marketType.toString()),
    /**
     * Instalment market type: string key.
     */
    MARKET_VEHICLE_INSTALMENT("market_vehicleInstalment", "汽车分期", StringConstants.marketType.toString()),
    /**
     * New-house market type: string key.
     */
    MARKET_NEW_HOUSE("market_house_new", "新房", StringConstants.marketType.toString()),
    /**
     * Used-house market type: string key.
     */
    MARKET_USED_HOUSE("market_house_used", "二手房", StringConstants.marketType.toString()),
    /**
     * Software market type: string key.
     */
    MARKET_SOFTWARE("market_software", "软件开发", StringConstants.marketType.toString()),
    
    /**
     * 买卖类型
     */
    MARKET_BUY(1, "买", StringConstants.marketDealType.toString()),
    /**
     * Deal types run 1 to 3.
     */
    MARKET_SELL(2, "卖", StringConstants.marketDealType.toString()),
    /**
     * MARKET_NONE still resolves through lookups, so the value returned is its stored label, not
     * null.
     */
    MARKET_NONE(3, "", StringConstants.marketDealType.toString()),
    
    /**
     * 数据库中属性表中支持的功能模块
     */
    ATTRIBUTE_BUSINESS_TYPE_MARKET("market", "信息市场", StringConstants.attributeBusinessType.toString()),
    /**
     * Many attribute keys repeat the market type strings above, so the group argument decides
     * which label comes back.
     */
    ATTRIBUTE_BUSINESS_TYPE_MARKET_VEHICLE("market_vehicle", "信息市场-车辆类", StringConstants.attributeBusinessType.toString()),
    /**
     * "market_vehicle_passenger" resolves to "新车乘用车" in marketType and to "信息市场-新车乘用车" here.
     */
    ATTRIBUTE_BUSINESS_TYPE_MARKET_VEHICLE_PASSENGER("market_vehicle_passenger", "信息市场-新车乘用车", StringConstants.attributeBusinessType.toString()),
    /**
     * Commercial vehicle attribute: string key.
     */
    ATTRIBUTE_BUSINESS_TYPE_MARKET_VEHICLE_COMMERCIAL("market_vehicle_commercial", "信息市场-新车商用车", StringConstants.attributeBusinessType.toString()),
    /**
     * Used-car attribute: string key.
     */
    ATTRIBUTE_BUSINESS_TYPE_MARKET_VEHICLE_USED_CAR("market_vehicle_used_car", "信息市场-二手车", StringConstants.attributeBusinessType.toString()),
    /**
     * Instalment attribute: string key.
     */
    ATTRIBUTE_BUSINESS_TYPE_MARKET_VEHICLE_INSTALMENT("market_vehicle_instalment", "信息市场-汽车分期", StringConstants.attributeBusinessType.toString()),
    /**
     * New-house attribute: string key.
     */
    ATTRIBUTE_BUSINESS_TYPE_MARKET_NEW_HOUSE("market_house_new", "信息市场-新房", StringConstants.attributeBusinessType.toString()),
    /**
     * Used-house attribute: string key.
     */
    ATTRIBUTE_BUSINESS_TYPE_MARKET_USED_HOUSE("market_house_used", "信息市场-二手房", StringConstants.attributeBusinessType.toString()),
    /**
     * Software attribute: string key.
     */
    ATTRIBUTE_BUSINESS_TYPE_MARKET_SOFTWARE("market_software", "信息市场-软件开发", StringConstants.attributeBusinessType.toString()),
    /**
     * The customer register module entry: string key.
     */
    ATTRIBUTE_BUSINESS_TYPE_CUSTOMER("customer", "客户登记表", StringConstants.attributeBusinessType.toString()),
    
    /**
     * 属性值得数据类型
     */
    ATTRIBUTE_DATA_TYPE_STRING("string", "字符", StringConstants.attributeDataType.toString()),
    /**
     * Data type keys are strings, not ints.
     */
    ATTRIBUTE_DATA_TYPE_INT("int", "整数", StringConstants.attributeDataType.toString()),
    /**
     * Amount data type: string key.
     */
    ATTRIBUTE_DATA_TYPE_AMOUNT("amount", "金额", StringConstants.attributeDataType.toString()),
    /**
     * "date" also appears in the UI type group, and each group returns its own label for it.
     */
    ATTRIBUTE_DATA_TYPE_DATE("date", "日期", StringConstants.attributeDataType.toString()),
    
    /**
     * 属性UI类型
     */
    ATTRIBUTE_UI_TYPE_INPUT("input", "输入", StringConstants.attributeUIType.toString()),
    /**
     * UI types use string keys.
     */
    ATTRIBUTE_UI_TYPE_SELECT("select", "选择", StringConstants.attributeUIType.toString()),
    /**
     * Same key "date" as ATTRIBUTE_DATA_TYPE_DATE but in a different group.
     */
    ATTRIBUTE_UI_TYPE_DATE("date", "日期", StringConstants.attributeUIType.toString()),
    /**
     * Hidden-field UI type: string key.
     */
    ATTRIBUTE_UI_TYPE_HIDDEN("hidden", "隐藏域", StringConstants.attributeUIType.toString()),
    
    /**
     * 选择类型
     */
    ATTRIBUTE_SELECT_TYPE_SINGLE("single", "单选", StringConstants.attributeSelectType.toString()),
    /**
     * Selection types use "single" and "multi".
     */
    ATTRIBUTE_SELECT_TYPE_MULTIPLE("multi", "多选", StringConstants.attributeSelectType.toString()),
    
    /**
     * 推广卡状态
     */
    CARD_CG(0,"草稿", StringConstants.cardState.toString()),
    /**
     * Card states step by 5 up to 40, then jump to 90 and 100; there is no key 10.
     */
    CARD_DSH(5,"待审核",StringConstants.cardState.toString()),
    /**
     * Returned card state: key 15.
     */
    CARD_TH(15,"退回",StringConstants.cardState.toString()),
    /**
     * Voided card state: key 20.
     */
    CARD_INVAILD(20,"作废",StringConstants.cardState.toString()),
    /**
     * Waiting-to-share card state: key 25.
     */
    CARD_DFX(25,"待分享",StringConstants.cardState.toString()),
    /**
     * Waiting-to-claim card state: key 30.
     */
    CARD_DLQ(30,"待领取", StringConstants.cardState.toString()),
    /**
     * In-use card state: key 35.
     */
    CARD_SYZ(35,"使用中", StringConstants.cardState.toString()),
    /**
     * Disabled card state: key 40.
     */
    CARD_TY(40,"停用",StringConstants.cardState.toString()),
    /**
     * Effective card state: key 90.
     */
    CARD_EFFECTIVE(90, "生效", StringConstants.cardState.toString()),
    /**
     * Completed card state: key 100.
     */
    CARD_WC(100,"完成",StringConstants.cardState.toString()),

    /**
     * OA-日程提醒开关
     */
    OPEN("0","开",StringConstants.OA_SCHEDULEREMINDER_SWITCH.toString()),
    /**
     * OPEN and CLOSE use the string constructor, so "0" and "1" are not int keys: getIntKey throws
     * for them and getValueBykey(0, ...) with this group returns null, while getValueBykey("0",
     * ...) finds OPEN.
     */
    CLOSE("1","关",StringConstants.OA_SCHEDULEREMINDER_SWITCH.toString()),
    
    /**
     * OA-日程提醒周期类型
     */
    CRON_TYPE_YEAR("year","年",StringConstants.OA_SCHEDULEREMINDER_CRON_TYPE.toString()),
    /**
     * Reminder period types use string keys.
     */
    CRON_TYPE_MONTH("month","月",StringConstants.OA_SCHEDULEREMINDER_CRON_TYPE.toString()),
    /**
     * Weekly period: string key.
     */
    CRON_TYPE_WEEK("week","周",StringConstants.OA_SCHEDULEREMINDER_CRON_TYPE.toString()),
    /**
     * Daily period: string key.
     */
    CRON_TYPE_DAY("day","日",StringConstants.OA_SCHEDULEREMINDER_CRON_TYPE.toString()),
    /**
     * Hourly period: string key.
     */
    CRON_TYPE_HOUR("hour","时",StringConstants.OA_SCHEDULEREMINDER_CRON_TYPE.toString()),


    /**
     * 推广卡种类
     */
    CARD_REALNAME(5,"实名",StringConstants.cardType.toString()),
    /**
     * Card kinds: 5 and 10.
     */
    CARD_SECRET(10,"无记名",StringConstants.cardType.toString()),

    /**
     * 推广卡类别
     */
    CARD_CZK(0,"储值卡",StringConstants.categories.toString()),
    /**
     * Card categories step by 5 from 0 to 10.
     */
    CARD_CK(5,"次卡",StringConstants.categories.toString()),
    /**
     * Voucher category: key 10.
     */
    CARD_DYQ(10,"抵用券",StringConstants.categories.toString()),
    
    /**
     * 物业档案状态
     */
    PROPERTY_STATE_DRAFT(10,"草稿",StringConstants.property_archive_status.toString()),
    /**
     * Property archive states reuse the numbers of the vehicle archive states (10 to 45) under
     * their own group.
     */
    PROPERTY_STATE_ENTRY_PENDING_AUDIT(20,"录入待审核",StringConstants.property_archive_status.toString()),       // 第一次录入待审核状态
    /**
     * Entry-returned-and-edited state: key 25.
     */
    PROPERTY_STATE_ENTRY_BACK_IMPROVE(25,"打回已修改",StringConstants.property_archive_status.toString()),       // 录入打回已修改状态
    /**
     * Entry-returned state: key 30.
     */
    PROPERTY_STATE_ENTRY_BACK(30,"录入打回",StringConstants.property_archive_status.toString()),       // 第一次录入打回状态
    /**
     * Unlike the vehicle archive group, key 40 here means waiting to be filed.
     */
    PROPERTY_STATE_PENDING_IMPROVE(40,"待归档",StringConstants.property_archive_status.toString()),  // 第一次录入审核通过待归档状态
    /**
     * Filed state: key 45.
     */
    PROPERTY_STATE_IMPROVED(45,"已归档",StringConstants.property_archive_status.toString()),  // 已归档状态

    /**
     * 物业审核种类
     */
    WYM_AUDIT_TYPE_ENTRY(1,"初次录入",StringConstants.wym_audit_type.toString()),
    /**
     * Property audit kinds repeat keys 1 to 6 of audit_type under a separate group.
     */
    WYM_AUDIT_TYPE_SUPPLEMENT(2,"信息完善",StringConstants.wym_audit_type.toString()),
    /**
     * Handling audit kind: key 3.
     */
    WYM_AUDIT_TYPE_HANDLE(3,"业务办理",StringConstants.wym_audit_type.toString()),
    /**
     * Basic-info change audit kind: key 4.
     */
    WYM_AUDIT_TYPE_MODIFY(4,"基础信息更改",StringConstants.wym_audit_type.toString()),
    /**
     * Current-account audit kind: key 5.
     */
    WYM_AUDIT_TYPE_CURRENT_ACCOUNT(5,"往来账",StringConstants.wym_audit_type.toString()),
    /**
     * Transfer-out audit kind: key 6.
     */
    WYM_AUDIT_TYPE_TRANSFER(6,"转出",StringConstants.wym_audit_type.toString()),

    /**
     *物业中初次录入审核状态
     */
    WYM_AUDIT_STATUS_SUPPLEMENTED(0,"已归档",StringConstants.wym_audit_status.toString()),
    /**
     * Key 0 in this group is labelled "已归档", whereas the audit_status group labels 0 "已完善".
     */
    WYM_AUDIT_STATUS_APPROVED(10,"已审核",StringConstants.wym_audit_status.toString()),
    /**
     * Pending-audit state: key 20.
     */
    WYM_AUDIT_STATUS_PENDING_AUDIT(20,"待审核",StringConstants.wym_audit_status.toString()),
    /**
     * Returned audit state: key 30.
     */
    WYM_AUDIT_STATUS_BACK(30,"打回",StringConstants.wym_audit_status.toString()),
	
    /**
     * 物业中缴费类型
     */
    WYM_PAYMENT_TYPE_PROPERTYFEE(10,"物业费",StringConstants.wym_payment_type.toString()),
    /**
     * Property fees step by 10 from 10 to 50.
     */
    WYM_PAYMENT_TYPE_GARBAGEFEE(20,"垃圾费",StringConstants.wym_payment_type.toString()),
    /**
     * Elevator fee: key 30.
     */
    WYM_PAYMENT_TYPE_ELEVATORFEE(30,"电梯费",StringConstants.wym_payment_type.toString()),
    /**
     * Hygiene fee: key 40.
     */
    WYM_PAYMENT_TYPE_HYGIENEFEE(40,"卫生费",StringConstants.wym_payment_type.toString()),
    /**
     * Parking management fee: key 50.
     */
    WYM_PAYMENT_TYPE_STOPVEHICLEFEE(50,"停车管理费",StringConstants.wym_payment_type.toString()),
    /**
     * A string key inside an otherwise int group; getIntKey throws for this one entry.
     */
    WYM_PAYMENT_TYPE_HANDLE("wym:handle","业务办理",StringConstants.wym_payment_type.toString()),

    /**
     *物业管业务办理往来账业务办理类型
     */
    WYM_REVISIT_TYPE_HANDLE(1,"具体业务办理",StringConstants.revisit_type.toString()),
    /**
     * These share the revisit_type group and keys 1 and 2 with REVISIT_TYPE_HANDLE and
     * REVISIT_TYPE_CURRENT_ACCOUNT, which are declared earlier, so getValueBykey always returns
     * the earlier constant's value and getByType returns all four entries.
     */
    WYM_REVISIT_TYPE_CURRENT_ACCOUNT(2,"往来账",StringConstants.revisit_type.toString()),

    /**
     * 物业类型
     */
    WYM_LX_RESIDENCE(1,"住宅",StringConstants.wym_lx.toString()),
    /**
     * Property types run 1 to 3.
     */
    WYM_LX_VEHICLELOCATION(2,"车位",StringConstants.wym_lx.toString()),
    /**
     * Commercial property type: key 3.
     */
    WYM_LX_BUSINESS(3,"商业",StringConstants.wym_lx.toString()),
    
    /**
     * 投诉处理状态
     */
    COMPLAIN_STATUS_WAITING(0,"待处理",StringConstants.business_complain_status.toString()),
    /**
     * Complaint states: 0 and 1.
     */
    COMPLAIN_STATUS_HANDLE(1,"已处理",StringConstants.business_complain_status.toString()),
    
    /**
     * 通知管理
     */
    NOTICE_SYS(10,"系统",StringConstants.notice.name()),
    /**
     * Like the punch groups, this group name comes from name().
     */
    NOTICE_PROPERTY(20,"物业",StringConstants.notice.name());
    
    /**
     * The key is always stored as text; for int constants it is the decimal form, such as "25".
     */
    private String key;
    /**
     * The display label returned by lookups.
     */
    private String value;
    /**
     * The group name; lookups compare it with equals, so the exact string matters.
     */
    private String type;
    /**
     * Records which constructor built the constant, and so whether getIntKey and the int lookup
     * accept it.
     */
    private boolean intKey;
    /**
     * Used for constants whose key is text; such constants are skipped by getValueBykey(int, ...)
     * even when the text looks numeric.
     */
    private KeyValueEnum(String key,String value,String type){
        this.key=key;
        this.value=value;
        this.type=type;
        this.intKey=false;
    }
    /**
     * Used for int keys; String.valueOf keeps the sign, so -1 is stored as "-1".
     */
    private KeyValueEnum(int key,String value,String type){
        this.key=String.valueOf(key);
        this.value=value;
        this.type=type;
        this.intKey=true;
    }
    /**
     * Returns the stored text for both kinds of key, so it works on every constant.
     */
    public String getKey() {
        return key;
    }
    /**
     * Parses the stored text back to an int, which always succeeds for constants built by the int
     * constructor; string-key constants throw instead, even a parseable one such as "0".
     */
    public int getIntKey() {
        if(!isIntKey()){
            throw new RuntimeException("this constants is not int key....");
        }
        return Integer.parseInt(key);
    }
    public String getValue() {
        return value;
    }
    /**
     * True only for constants created through the int constructor.
     */
    public boolean isIntKey() {
        return intKey;
    }
    /**
     * Walks values() in declaration order and returns the value of the first int-key constant
     * whose parsed key and group both match, or null when none does. For example, (15,
     * customer_visit) returns "放弃".
     */
    public static String getValueBykey(int key,String type){
        String value=null;
        for(KeyValueEnum e : values()){
            // isIntKey is checked first so parseInt never sees text keys such as "fwm:entry"; the
            // group is compared last by calling equals on the argument, so a null group throws on
            // the first int-key constant.
            if(e.isIntKey()&&Integer.parseInt(e.key)==key&&type.equals(e.type)){
                value=e.value;
                break;
            }
        }
        return value;
    }
    /**
     * Matches on the stored text, so it also finds int-key constants when given their decimal
     * string ("15" finds the same entry as 15). A null key matches nothing and returns null.
     */
    public static String getValueBykey(String key,String type){
        String value=null;
        for(KeyValueEnum e : values()){
            // The key test runs first, so a null group throws only when some key matches.
            if(e.key.equals(key)&&type.equals(e.type)){
                value=e.value;
                break;
            }
        }
        return value;
    }
    /**
     * Builds a new list on each call, in declaration order; an unknown group gives an empty list
     * and a null group throws.
     */
    public static List<KeyValueEnum> getByType(String type){    	
    	List<KeyValueEnum> result=new ArrayList<KeyValueEnum>();
    	for(KeyValueEnum e : values()){
    		if(type.equals(e.type)){
    			result.add(e);
    		}
    	}
    	return result;
    }
    /**
     * Each matching entry is written with a leading comma, and the shared fix-up then removes the
     * first character and adds brackets. With no match the buffer is empty, the delete removes
     * nothing, and the result is "[]". Keys and labels are inserted as text without further
     * processing.
     */
    public static String getJSONByType(String type){
    	StringBuffer sb=new StringBuffer();
    	for(KeyValueEnum e : values()){
    		if(type.equals(e.type)){
    			// Int keys are written as quoted strings, for example "key":"10", so readers of
    			// the JSON get text, not numbers.
    			sb.append(",{\"key\":\"").append(e.key).append("\",\"value\":\"").append(e.value).append("\"}"); 
    		}
    	}
    	// drop the leading comma and wrap the entries as a JSON array
    	sb.delete(0, 1).insert(0, "[").append("]");
    	// One string holding the whole JSON array for the group.
    	return sb.toString();
    }
    
}
