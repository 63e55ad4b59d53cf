/*
 * Builds a fixed registry of resources at class-load time. Each resource has a display name, a
 * colon-joined code, a sort index and flags saying whether it raises messages, runs a flow or is
 * virtual. The string constants are code segments. Each Resources constant builds its code from
 * them when the enum first initializes. Its constructor then registers it in three static
 * collections of the outer class: a declaration-order list, a map from code to resource, and a map
 * from a message code to the resource that handles that message. An approval constant takes a base
 * constant as an argument and moves the base's message code onto itself, so a base must be
 * declared before its approval constant. After initialization the static query methods filter that
 * list or look up the two maps.
 */
package com.zf.qqcy.dataService.common.constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SystemResourceConstants {

    /**
     * Code-to-resource index filled by set as each enum constant is constructed. A later constant
     * with an equal code replaces the earlier entry here, while both stay in the resources list.
     * getByCode and getAllCodes read it.
     */
    private static Map<String, Resources> codes = new HashMap<String, SystemResourceConstants.Resources>();
    /**
     * Maps a message code to the resource that currently handles that message. A message-enabled
     * constant first maps its own code to itself. An approval constant declared later for it
     * overwrites that entry, so after initialization escm:clrk maps to escmClrksp rather than to
     * escmClrk.
     */
    private static Map<String, Resources> hasConsumeMsg = new HashMap<String, SystemResourceConstants.Resources>();
    /**
     * Every constructed constant in declaration order, including any whose code repeats another's.
     * All list-based queries below iterate this list, so their results keep declaration order.
     */
    private static List<Resources> resources = new ArrayList<Resources>();
    /**
     * Running counter copied into each constant's sort and then incremented. Every constructor
     * chain reaches the two-argument constructor exactly once, so sort ends up equal to the
     * constant's ordinal, starting at 0 for iPlatform. It must start at 0 before the enum
     * initializes, which holds because the enum's access to these statics initializes the outer
     * class first.
     */
    private static int begin = 0;
    //app
    private static final String AGENTS_AUDIT = "agentsAudit";
    /**
     * Segments placed after the FWM or WYM prefix by the audit constants, giving codes such as
     * fwm:entryAudit and wym:handleAudit.
     */
    private static final String BASIC_INFO_AUDIT = "basicInfoAudit";
    private static final String CURRENT_ACCOUNT_AUDIT = "currentAccountAudit";
    public static final String ENTRY_AUDIT = "entryAudit";
    private static final String HANDLE_AUDIT = "handleAudit";
    private static final String SUPPLEMENT_AUDIT = "supplementAudit";
    private static final String TRANSFER_AUDIT = "transferAudit";
    /**
     * First segment of every code in the qqcywCustomerHf and qqcywCustomerApprove constants.
     */
    public static final String QQCYW = "qqcyw";
    public static final String STATISTICS= "statistics";
    public static final String BRANDSTATISTICS= "brandstatistics";

    public static final String CLRKSP = "clrksp"; // 车辆入库审批

    /**
     * Module prefixes. Enum codes join these with operation segments using a colon, so ESCM + ":"
     * + CLRK gives escm:clrk, the code of escmClrk.
     */
    public static final String JCM = "jcm";
    public static final String ESCM = "escm";
    public static final String FWM = "fwm";
    public static final String WYM = "wym";
    public static final String XLCM = "xlcm";
    public static final String CWM = "cwm";
    public static final String XCM = "xcm";
    public static final String STORAGE = "storage"; // 库存
    /**
     * Operation segments used after XCM and a brand segment, giving three-part codes such as
     * xcm:aljy:inStorage.
     */
    public static final String INSTORAGE = "inStorage"; // 库存--入库
    public static final String INSTORAGECHART = "inStorageChart"; // 入库走势图
    public static final String CHANGESTORAGE = "changeStorage"; // 库存--调拨
    public static final String OUTSTORAGE = "outStorage"; // 库存--车辆结算
    public static final String OUTSTORAGECHART = "outStorageChart"; // 车辆交易趋势图
    public static final String OUTSTORAGEAUDITCHART = "outStorageAuditChart";
    public static final String OUTSTORAGELRCHART = "outStorageLrChart"; // 车辆利润分析趋势图
    public static final String PERSONLRTJCHART = "personLrTjChart"; // 个人利润统计分析图
    public static final String OUTSTORAGEREJECT = "outStorageReject"; // 库存--退车
    /**
     * Segments ending in sp form the code of the approval constant paired with the matching base
     * segment, for example xcm:aljy:inStoragesp paired with xcm:aljy:inStorage.
     */
    public static final String INSTORAGESP = "inStoragesp";     //入库审核

    public static final String VALURADDEDSP = "valueAddedsp";     //增值审核
    public static final String OUTSTORAGEAUDITSP = "outStorageAuditsp"; //车辆出库审核流程
    public static final String OUTSTORAGESP = "outStoragesp"; //车辆结算审核流程
    public static final String CHANGESTORAGESP = "changeStoragesp"; //车辆调拨审核流程
    public static final String OUTSTORAGEREJECTSP = "outStorageRejectsp"; //车辆退车审核流程
    public static final String OUTSTORAGEAUDIT = "outStorageAudit";//车辆出库

    /**
     * Verify segments are used only by constants that set the message flag alone, so those
     * resources get messages but no flow.
     */
    public static final String INSTORAGEVERIFY = "inStorageVerify";//入库确认
    public static final String VALURADDED   = "valueAdded";//增值
    public static final String OUTSTORAGEAUDITVERIFY = "outStorageAuditVerify";//出库确认
    public static final String OUTSTORAGEVERIFY = "outStorageVerify";
    public static final String OUTSTORAGELRVERIFY   ="outStorageLrVerify"; //结算利润确认
    public static final String CHANGESTORAGEVERIFY = "changeStorageVerify";//调拨确认
    public static final String CHANGESTORAGEINVERIFY = "changeStorageInVerify";//调入确认
    public static final String CHANGESTORAGEOUTVERIFY = "changeStorageOutVerify";//调出确认
    public static final String OUTSTORAGEREJECTVERIFY = "outStorageRejectVerify";//退车确认

    public static final String JSZSG = "jszsg"; // 寄售转收购
    public static final String JSZSGSP = "jszsgsp"; // 寄售转收购审批
    public static final String CLRK = "clrk"; // 车辆入库
    public static final String CLCK = "clck"; // 车辆出库
    public static final String CLZZ = "clzz"; // 车辆增值
    public static final String SHOUKUAN = "shoukuan"; // 收款
    public static final String CLJS = "cljs"; // 车辆结算

    public static final String CLCKSP = "clcksp"; // 车辆出库审批

    public static final String CLZZSP = "clzzsp"; // 车辆增值审批
    public static final String SHOUKUANSP = "shoukuansp"; // 收款审批
    public static final String CLJSSP = "cljssp"; // 车辆结算审批

    /**
     * Brand segments. Each is the whole code of a brand constant such as xcmAljy, and the middle
     * part of the three-part XCM codes.
     */
    public static final String ALJY = "aljy"; // 奥铃捷运
    public static final String ALTX = "altx"; // 奥铃tx
    public static final String ALCTX = "alctx"; // 奥铃ctx
    public static final String SCXD = "scxd"; // 四川现代
    public static final String JB = "jb"; // 金杯
    public static final String CQJB = "cqjb"; // 重庆金杯乘用车
    public static final String CQJBSYC = "cqjbsyc"; // 重庆金杯商用车
    public static final String JL = "jl"; // 吉利
    public static final String SD = "sd"; // 时代
    /**
     * These fields are not final, so each Resources code copies whatever value the field holds
     * when the enum first initializes. Reassigning one later changes the field but not any code
     * already in the registry.
     */
    public static String JYSZTB = "jysztb";
    public static String XZYFK = "xzyfk";
    public static String YFKSH = "yfksh";
    public static String ZJYSK = "xjysk";
    public static String JYSZTBSP = "jysztbsp";
    public static String YSKSH = "ysksh";
    public static String YFKTZ = "yfktz";
    public static String YFKTZSH = "yfktzsh";
    public static String YSKTZ = "ysktz";
    public static String YSKTZSH = "ysktzsh";
    public static String ZCRKD = "zcrkd";
    public static String ZCRKDSH = "zcrkdsh";
    public static String ZCCLLB = "zccllb";
    public static String ZCSH = "zcsh";

    public static String XZTR = "xztr";
    public static String TRSH = "trsh";
    /**
     * The value itself contains a colon, so codes built from it have an extra segment: ESCM + ":"
     * + JYSZTBJZ is escm:tbjz:jz.
     */
    public static String JYSZTBJZ = "tbjz:jz";
    public static String TRJZ = "trjz";
    public static String ZHTZ = "zhtz";
    public static String ZHTZSP = "zhtzsp";
    public static String CZKBL = "czkbl";
    public static String CZKBLSH = "czkblsh";
    public static String CZKXF = "czkxf";
    public static String CZKXFSH = "czkxfsh";
    public static String CZKZC = "czkzc";
    public static String CZKZCSH = "czkzcsh";

    public static String CKBL = "ckbl";
    public static String CKBLSH = "ckblsh";
    public static String CKXF = "ckxf";
    public static String CKXFSH = "ckxfsh";
    public static String CKZC = "ckzc";
    public static String CKZCSH = "ckzcsh";

    public static String DYQBL = "dyqbl";
    public static String DYQBLSH = "dyqblsh";
    public static String DYQXF = "dyqxf";
    public static String DYQXFSH = "dyqxfsh";
    public static String DYQZC = "dyqzc";
    public static String DYQZCSH = "dyqzcsh";
    public static final String KCCL = "kccl"; // 库存车辆

    public static final String ASSESS = "assess";

    //资源类型
    public static final String XJWL = "xjwl"; // 现金往来
    /**
     * Segments for the per-brand money-flow constants. Each pair gives a base code and its
     * approval code under the same XCM and brand prefix, such as xcm:aljy:xjwl and
     * xcm:aljy:xjwlsp.
     */
    public static final String XJWLSP = "xjwlsp"; // 现金往来审批
    public static final String ZXDX = "zxdx"; // 政策兑现
    public static final String ZXDXSP = "zxdxsp"; // 政策兑现审批
    public static final String FTFP = "ftfp"; // 普通发票
    public static final String FTFPSP = "ftfpsp"; // 普通发票审批
    public static final String DEPOSITS = "deposits"; // 收取订金
    public static final String DEPOSITSSP = "depositssp";
    public static final String DEPOSITSDETAIL = "depositsdetail"; // 退订
    public static final String DEPOSITSDETAILSP = "depositsdetailsp";
    //修理厂
    public static final String XLCMDPJRK = "xlcmdpjrk"; //待配件入库
    public static final String XLCMDPJWS = "xlcmdpjws"; //代配件外售
    public static final String XLCMDLYGH  = "xlcmdlygh"; //代配件领用归还
    public static final String XLCMFYJS = "xlcmfyjs";
    public static final String XLCMCLWX = "xlcmclwx";
    public static final String XLCMWXJCQR = "xlcmwxjcqr";   //维修检测确认
    public static final String XLCMWXZP = "xlcmwxzp";   //维修派工
    /**
     * These values already contain a colon, so xlcmpjrk's code is xlcm:wzrk:rksp and xlcmpjtk's is
     * xlcm:kcgl:tksp, each with three segments.
     */
    public static final String XLCMPJRK = "wzrk:rksp";
    public static final String XLCMPJTK  = "kcgl:tksp";
    public static final String XLCMPJLYGH  = "wzrk:thsp";
    public static final String XLCMPJWS = "wzck:wsshsp";
    public static final String XLCMPJCF = "kcgl:wzcfsp";
    /**
     * Used by xlcmcljs, which gives it the code xlcm:fyjs.
     */
    public static final String XLCMCLJS = "fyjs";
    public static final String XLCMCLJC = "xlcmcljc";

    //业管家
    public static final String YSCLGL = "ysclgl";

    /**
     * Each constant is one registered resource. The compiler rejects a constant that names a later
     * constant as its argument, so base constants always precede the approval constants that
     * consume them. Constructors write into the outer class's static collections. Reading those
     * non-constant statics forces the outer class to initialize first, so the collections exist
     * before the first constant registers.
     */
    public enum Resources{
        //亲亲车友平台
        iPlatform("亲亲车友企业管理平台", "iPlatform"),
        //个人中心
        personCenter("个人中心","personCenter"),
        //管理系统
        Manager("管理系统","Manager"),
        //财务管理
        cwgl("财务管理","cwgl"),
        //我的应用
        myPlatformSubSystem("我的应用", "myPlatformSubSystem"),
        //个人中心下面我的请假
        qjd("我的请假","qjd",true,true),
        //管理系统下面请假待审
        qjdsp("请假待审","qjdsp",qjd),
        //通知公告（站内）
        notice("通知公告","notice", true),
        //用户通知公告
        userNotice("用户通知公告","userNotice", true),
        //待办任务（站内）
        todotask("待办任务", "dbrwcj", true),
        //待办任务抄送（站内）
        taskCC("待办任务抄送", "taskCC", true),
        //待办任务讨论(站内)
        taskDiscussCreator("待办任务讨论", "taskDiscussCreator", true, null),
        /**
         * A null last argument can only match the Resources-typed constructor, so these use the
         * virtual path: messages on, virtualResource true, parentCode null, flow off.
         */
        taskDiscussResponsible("待办任务讨论", "taskDiscussResponsible", true, null),
        taskDiscussCC("待办任务讨论", "taskDiscussCC", true, null),
        // 审批申请（站内）
        myAudit("审批", "myAudit", true),
        //审批申请抄送
        auditCC("审批抄送", "auditCC", true),
        //制度工作圈
        rzgzq("工作圈", "rzgzq", true, personCenter),
        //足迹签到
        footprint("足迹签到", "footprint", true, null),
        //挪车
        moveVehicle("挪车", "moveVehicle", true, null),
        //日历待办
        scheduleReminder("待办日程", "scheduleReminder", true, personCenter),
        //临时作废
        tmpMenu("临时作废","tmpMenu",true,null),
        //二手车入库
        escmClrk("二手车车辆入库", ESCM + ":" + CLRK, true, true),
        /**
         * Pairing traced. escmClrk first gets consumeMsg escm:clrk and maps escm:clrk to itself.
         * Constructing escmClrksp then sets its own consumeMsg to escm:clrk, remaps escm:clrk to
         * escmClrksp and clears escmClrk's consumeMsg. escmClrksp itself keeps enableMsg and
         * enableFlow false.
         */
        escmClrksp("二手车车辆入库审批", ESCM + ":" + CLRKSP, escmClrk),
        //二手车寄售转收购
        escmJszsg("二手车寄售转收购", ESCM + ":" + JSZSG, true, true),
        /**
         * After this pair, getHasConsumeMsgCodes lists escm:jszsgsp but not escm:jszsg.
         * getMsgCodes and getFlowCodes still list escm:jszsg, because only consumeMsg is cleared
         * on the base.
         */
        escmJszsgsp("二手车寄售转收购审批", ESCM + ":" + JSZSGSP, escmJszsg),
        //二手车出库
        escmClck("二手车车辆出库", ESCM + ":" + CLCK, true, true),
        escmClcksp("二手车车辆出库审批", ESCM + ":" + CLCKSP, escmClck),
        //二手车车辆增值
        escmclzz("二手车车辆增值", ESCM + ":" + CLZZ, true, true),
        escmclzzsp("二手车车辆增值审批", ESCM + ":" + CLZZSP, escmclzz),
        //二手车收款
        escmShoukuan("二手车车辆收款", ESCM + ":" + SHOUKUAN, true, true),
        escmShoukuansp("二手车车辆收款审批", ESCM + ":" + SHOUKUANSP, escmShoukuan),
        //二手车结算
        escmJs("二手车车辆结算", ESCM + ":" + CLJS, true, true),
        /**
         * The base escmJs keeps both flags after being consumed, so escm:cljs is in getFlowCodes
         * and escm:cljssp is not.
         */
        escmJssp("二手车车辆结算审批", ESCM + ":" + CLJSSP, escmJs),

        // 二手车管理
        escmjysztb("二手车经营收支提报", ESCM + ":" + JYSZTB, true,true),
        /**
         * These codes read the non-final segment fields, giving escm:jysztbsp as the approval code
         * paired with escm:jysztb.
         */
        escmjysztbsp("二手车经营收支提报审批", ESCM + ":" + JYSZTBSP, escmjysztb),
        escmxzyfk("二手车新增应付款", ESCM + ":" + XZYFK, true,true),
        escmyfksh("二手车新增应付款审批", ESCM + ":" + YFKSH, escmxzyfk),
        /**
         * ZJYSK holds xjysk, so this code is escm:xjysk, and escmysksh consumes it with
         * escm:ysksh.
         */
        escmxjysk("二手车新增应收款", ESCM + ":" + ZJYSK, true,true),
        escmysksh("二手车新增应收款审批", ESCM + ":" + YSKSH, escmxjysk),
        escmyfktz("二手车应付款调整", ESCM + ":" + YFKTZ, true,true),
        escmyfktzsh("二手车应付款调整审核", ESCM + ":" + YFKTZSH, escmyfktz),
        escmysktz("二手车应收款调整", ESCM + ":" + YSKTZ, true,true),
        escmysktzsh("二手车应收款调整审核", ESCM + ":" + YSKTZSH, escmysktz),
        escmxztr("二手车股东投入", ESCM + ":" + XZTR, true,true),
        escmtrsh("二手车股东投入审核", ESCM + ":" + TRSH, escmxztr),
        /**
         * A message-only entry with no approval partner. It keeps consumeMsg equal to its own code
         * escm:tbjz:jz, so getCodesByConsumeMsg returns that same code and it appears in
         * getHasConsumeMsgCodes. It is absent from getFlowCodes.
         */
        escmjysztbjz("二手车现金收支记账", ESCM + ":" + JYSZTBJZ, true),
        escmtrjz("二手车投入记账", ESCM + ":" + TRJZ, true),
        escmzhtz("二手车账户调整", ESCM + ":" + ZHTZ, true,true),
        escmzhtzsp("二手车账户调整审批", ESCM + ":" + ZHTZSP, escmzhtz),
        escmczkbl("二手车储值卡办理", ESCM + ":" + CZKBL, true,true),
        escmczkblsp("二手车储值卡办理审批", ESCM + ":" + CZKBLSH, escmczkbl),
        escmczkxf("二手车储值卡消费", ESCM + ":" + CZKXF, true,true),
        escmczkxfsh("二手车储值卡消费审批", ESCM + ":" + CZKXFSH, escmczkxf),
        escmczkzc("二手车储值卡充值", ESCM + ":" + CZKZC, true,true),
        escmczkzcsh("二手车储值卡充值审批", ESCM + ":" + CZKZCSH, escmczkzc),
        escmckbl("二手车次卡办理", ESCM + ":" + CKBL, true,true),
        escmckblsp("二手车次卡办理审批", ESCM + ":" + CKBLSH, escmckbl),
        escmckxf("二手车次卡消费", ESCM + ":" + CKXF, true,true),
        escmckxfsh("二手车次卡消费审批", ESCM + ":" + CKXFSH, escmckxf),
        escmckzc("二手车次卡充值", ESCM + ":" + CKZC, true,true),
        escmckzcsh("二手车次卡充值审批", ESCM + ":" + CKZCSH, escmckzc),
        escmdyqbl("二手车抵用卷办理", ESCM + ":" + DYQBL, true,true),
        escmdyqblsp("二手车抵用卷办理审批", ESCM + ":" + DYQBLSH, escmdyqbl),
        /**
         * 服务公司
         */
        fwmjysztb("服务公司经营收支提报", FWM + ":" + JYSZTB, true,true),
        /**
         * The FWM financial pairs follow the ESCM pattern with the FWM prefix, so matching codes
         * differ only in their first segment, e.g. fwm:yfksh versus escm:yfksh.
         */
        fwmjysztbsp("服务公司经营收支提报审批", FWM + ":" + JYSZTBSP, fwmjysztb),
        fwmxzyfk("服务公司新增应付款", FWM + ":" + XZYFK, true,true),
        fwmyfksh("服务公司新增应付款审批", FWM + ":" + YFKSH, fwmxzyfk),
        fwmxjysk("服务公司新增应收款", FWM + ":" + ZJYSK, true,true),
        fwmysksh("服务公司新增应收款审批", FWM + ":" + YSKSH, fwmxjysk),
        fwmyfktz("服务公司应付款调整", FWM + ":" + YFKTZ, true,true),
        fwmyfktzsh("服务公司应付款调整审核", FWM + ":" + YFKTZSH, fwmyfktz),
        fwmysktz("服务公司应收款调整", FWM + ":" + YSKTZ, true,true),
        fwmysktzsh("服务公司应收款调整审核", FWM + ":" + YSKTZSH, fwmysktz),
        fwmxztr("服务公司股东投入", FWM + ":" + XZTR, true,true),
        fwmtrsh("服务公司股东投入审核", FWM + ":" + TRSH, fwmxztr),
        fwmjysztbjz("服务公司现金收支记账", FWM + ":" + JYSZTBJZ, true),
        fwmtrjz("服务公司投入记账", FWM + ":" + TRJZ, true),
        fwmzhtz("服务公司账户调整", FWM + ":" + ZHTZ, true,true),
        fwmzhtzsp("服务公司账户调整审批", FWM + ":" + ZHTZSP, fwmzhtz),
        /**
         * The audit entries enable both message and flow but have no approval partner. Each keeps
         * its own code as consumeMsg, so fwm:entryAudit resolves to itself through
         * getCodesByConsumeMsg.
         */
        fwmEntry("服务公司初次录入审核", FWM + ":" + ENTRY_AUDIT, true,true),   //用来审核
        fwmSupplement("服务公司信息完善后审核", FWM + ":" + SUPPLEMENT_AUDIT, true,true),
        fwmHandle("服务公司业务办理审批", FWM + ":" + HANDLE_AUDIT, true,true), //用来审批
        fwmBasicInfo("服务公司基础信息更改审批", FWM + ":" + BASIC_INFO_AUDIT, true,true),
        fwmCurrentAccount("服务公司往来账审批", FWM + ":" + CURRENT_ACCOUNT_AUDIT, true,true),
        fwmTransfer("服务公司车辆转出审批", FWM + ":" + TRANSFER_AUDIT, true,true),
        fwmAgents("服务公司代办车辆审批", FWM + ":" + AGENTS_AUDIT, true,true),
        fwmczkbl("服务公司储值卡办理", FWM + ":" + CZKBL, true,true),
        fwmczkblsp("服务公司储值卡办理审批", FWM + ":" + CZKBLSH, fwmczkbl),
        fwmczkxf("服务公司储值卡消费", FWM + ":" + CZKXF, true,true),
        fwmczkxfsh("服务公司储值卡消费审批", FWM + ":" + CZKXFSH, fwmczkxf),
        fwmczkzc("服务公司储值卡充值", FWM + ":" + CZKZC, true,true),
        fwmczkzcsh("服务公司储值卡充值审批", FWM + ":" + CZKZCSH, fwmczkzc),
        fwmckbl("服务公司次卡办理", FWM + ":" + CKBL, true,true),
        fwmckblsp("服务公司次卡办理审批", FWM + ":" + CKBLSH, fwmckbl),
        fwmckxf("服务公司次卡消费", FWM + ":" + CKXF, true,true),
        fwmckxfsh("服务公司次卡消费审批", FWM + ":" + CKXFSH, fwmckxf),
        fwmckzc("服务公司次卡充值", FWM + ":" + CKZC, true,true),
        fwmckzcsh("服务公司次卡充值审批", FWM + ":" + CKZCSH, fwmckzc),
        fwmdyqbl("服务公司抵用卷办理", FWM + ":" + DYQBL, true,true),
        fwmdyqblsp("服务公司抵用卷办理审批", FWM + ":" + DYQBLSH, fwmdyqbl),
        /**
         * 新车
         */
        xcmAljy("奥铃捷运", ALJY),
        xcmAltx("奥铃TX", ALTX),
        xcmAlctx("奥铃CTX", ALCTX),
        xcmScxd("四川现代", SCXD),
        xcmJb("金杯", JB),
        xcmCqjb("重庆金杯", CQJB),
        xcmCqjbsyc("重庆金杯商用车", CQJBSYC),
        xcmJl("吉利", JL),
        xcmSd("时代", SD),
        //车辆出库审批
        xcmOutStorageAudit("新车出库", XCM + ":" + OUTSTORAGEAUDIT),
        //奥铃捷运
        xcmAljyInStorage("新车奥铃捷运车辆入库", XCM + ":" + ALJY + ":" + INSTORAGE, true, true),
        /**
         * Three-part approval code xcm:aljy:inStoragesp, which consumes xcm:aljy:inStorage. The
         * brand segment keeps each brand's codes distinct from the same operation under another
         * brand.
         */
        xcmAljyInStoragesp("新车奥铃捷运车辆入库审批", XCM + ":" + ALJY + ":" + INSTORAGESP, xcmAljyInStorage),
        /**
         * Verify and LrVerify entries set only the message flag. They keep their own code as
         * consumeMsg and never appear in getFlowCodes.
         */
        xcmAljyInStorageVerify("新车奥铃捷运车辆入库确认",XCM + ":" + ALJY + ":" + INSTORAGEVERIFY,true),
        xcmAljyValueAdded("新车奥铃捷运车辆增值", XCM + ":" + ALJY + ":" + VALURADDED, true, true),
        xcmAljyValueAddedsp("新车奥铃捷运车辆增值审批", XCM + ":" + ALJY + ":" + VALURADDEDSP, xcmAljyValueAdded),
        xcmAljyOutStorageAudit("新车奥铃捷运车辆出库", XCM + ":" + ALJY + ":" + OUTSTORAGEAUDIT, true, true),
        xcmAljyOutStorageAuditsp("新车奥铃捷运车辆出库审批", XCM + ":" + ALJY + ":" + OUTSTORAGEAUDITSP,xcmAljyOutStorageAudit),
        xcmAljyOutStorageAuditVerify("新车奥铃捷运车辆出库确认",XCM + ":" + ALJY + ":" + OUTSTORAGEAUDITVERIFY,true),
        xcmAljyOutStorage("新车奥铃捷运车辆结算", XCM + ":" + ALJY + ":" + OUTSTORAGE, true, true),
        xcmAljyOutStoragesp("新车奥铃捷运车辆结算审批", XCM + ":" + ALJY + ":" + OUTSTORAGESP, xcmAljyOutStorage),
        xcmAljyOutStorageLrVerify("新车奥铃捷运车辆结算利润确认",XCM + ":" + ALJY + ":" + OUTSTORAGELRVERIFY,true),
        xcmAljyChangeStorage("新车奥铃捷运车辆调拨", XCM + ":" + ALJY + ":" + CHANGESTORAGE, true, true),
        xcmAljyChangeStoragesp("新车奥铃捷运车辆调拨审批", XCM + ":" + ALJY + ":" + CHANGESTORAGESP, xcmAljyChangeStorage),
        xcmAljyChangeStorageVerify("新车奥铃捷运车辆调拨确认",XCM + ":" + ALJY + ":" + CHANGESTORAGEVERIFY,true),
        xcmAljyOutStorageReject("新车奥铃捷运退车", XCM + ":" + ALJY + ":" + OUTSTORAGEREJECT, true, true),
        xcmAljyOutStorageRejectsp("新车奥铃捷运退车审批", XCM + ":" + ALJY + ":" + OUTSTORAGEREJECTSP, xcmAljyOutStorageReject),
        xcmAljyOutStorageRejectVerify("新车奥铃捷运退车确认",XCM + ":" + ALJY + ":" + OUTSTORAGEREJECTVERIFY,true),
        //奥铃TX
        xcmAltxInStorage("新车奥铃TX车辆入库", XCM + ":" + ALTX + ":" + INSTORAGE, true, true),
        /**
         * Each brand block repeats the seventeen-entry pattern of the first brand, changing only
         * the brand segment and the display name. A new brand needs its segment constant plus the
         * whole set, with every base constant listed before its approval constant.
         */
        xcmAltxInStoragesp("新车奥铃TX车辆入库审批", XCM + ":" + ALTX + ":" + INSTORAGESP,xcmAltxInStorage),
        xcmAltxInStorageVerify("新车奥铃TX车辆入库确认",XCM + ":" + ALTX + ":" + INSTORAGEVERIFY,true),
        xcmAltxValueAdded("新车奥铃TX车辆增值", XCM + ":" + ALTX + ":" + VALURADDED, true, true),
        xcmAltxValueAddedsp("新车奥铃TX车辆增值审批", XCM + ":" + ALTX + ":" + VALURADDEDSP, xcmAltxValueAdded),
        xcmAltxOutStorageAudit("新车奥铃TX车辆出库", XCM + ":" + ALTX + ":" + OUTSTORAGEAUDIT, true, true),
        xcmAltxOutStorageAuditsp("新车奥铃TX车辆出库审批", XCM + ":" + ALTX + ":" + OUTSTORAGEAUDITSP,xcmAltxOutStorageAudit),
        xcmAltxOutStorageAuditVerify("新车奥铃TX车辆出库确认",XCM + ":" + ALTX + ":" + OUTSTORAGEAUDITVERIFY,true),
        xcmAltxOutStorage("新车奥铃TX车辆结算", XCM + ":" + ALTX + ":" + OUTSTORAGE, true, true),
        xcmAltxOutStoragesp("新车奥铃TX车辆结算审批", XCM + ":" + ALTX + ":" + OUTSTORAGESP, xcmAltxOutStorage),
        xcmAltxOutStorageLrVerify("新车奥铃TX车辆结算利润确认",XCM + ":" + ALTX + ":" + OUTSTORAGELRVERIFY,true),
        xcmAltxChangeStorage("新车奥铃TX车辆调拨", XCM + ":" + ALTX + ":" + CHANGESTORAGE, true, true),
        xcmAltxChangeStoragesp("新车奥铃TX车辆调拨审批", XCM + ":" + ALTX + ":" + CHANGESTORAGESP, xcmAltxChangeStorage),
        xcmAltxChangeStorageVerify("新车奥铃TX车辆调拨确认",XCM + ":" + ALTX + ":" + CHANGESTORAGEVERIFY,true),
        xcmAltxOutStorageReject("新车奥铃TX退车", XCM + ":" + ALTX + ":" + OUTSTORAGEREJECT, true, true),
        xcmAltxOutStorageRejectsp("新车奥铃TX退车审批", XCM + ":" + ALTX + ":" + OUTSTORAGEREJECTSP, xcmAltxOutStorageReject),
        xcmAltxOutStorageRejectVerify("新车奥铃TX退车确认",XCM + ":" + ALTX + ":" + OUTSTORAGEREJECTVERIFY,true),
        //奥铃CTX
        xcmAlctxInStorage("新车奥铃CTX车辆入库", XCM + ":" + ALCTX + ":" + INSTORAGE, true, true),
        xcmAlctxInStoragesp("新车奥铃CTX车辆入库审批", XCM + ":" + ALCTX + ":" + INSTORAGESP, xcmAlctxInStorage),
        xcmAlctxInStorageVerify("新车奥铃CTX车辆入库确认",XCM + ":" + ALCTX + ":" + INSTORAGEVERIFY,true),
        xcmAlctxValueAdded("新车奥铃CTX车辆增值", XCM + ":" + ALCTX + ":" + VALURADDED, true, true),
        xcmAlctxValueAddedsp("新车奥铃CTX车辆增值审批", XCM + ":" + ALCTX + ":" + VALURADDEDSP, xcmAlctxValueAdded),
        xcmAlctxOutStorageAudit("新车奥铃CTX车辆出库", XCM + ":" + ALCTX + ":" + OUTSTORAGEAUDIT, true, true),
        xcmAlctxOutStorageAuditsp("新车奥铃CTX车辆出库审批", XCM + ":" + ALCTX + ":" + OUTSTORAGEAUDITSP,xcmAlctxOutStorageAudit),
        xcmAlctxOutStorageAuditVerify("新车奥铃CTX车辆出库确认",XCM + ":" + ALCTX + ":" + OUTSTORAGEAUDITVERIFY,true),
        xcmAlctxOutStorage("新车奥铃CTX车辆结算", XCM + ":" + ALCTX + ":" + OUTSTORAGE, true, true),
        xcmAlctxOutStoragesp("新车奥铃CTX车辆结算审批", XCM + ":" + ALCTX + ":" + OUTSTORAGESP, xcmAlctxOutStorage),
        xcmAlctxOutStorageLrVerify("新车奥铃CTX车辆结算利润确认",XCM + ":" + ALCTX + ":" + OUTSTORAGELRVERIFY,true),
        xcmAlctxChangeStorage("新车奥铃CTX车辆调拨", XCM + ":" + ALCTX + ":" + CHANGESTORAGE, true, true),
        xcmAlctxChangeStoragesp("新车奥铃CTX车辆调拨审批", XCM + ":" + ALCTX + ":" + CHANGESTORAGESP, xcmAlctxChangeStorage),
        xcmAlctxChangeStorageVerify("新车奥铃CTX车辆调拨确认",XCM + ":" + ALCTX + ":" + CHANGESTORAGEVERIFY,true),
        xcmAlctxOutStorageReject("新车奥铃CTX退车", XCM + ":" + ALCTX + ":" + OUTSTORAGEREJECT, true, true),
        xcmAlctxOutStorageRejectsp("新车奥铃CTX退车审批", XCM + ":" + ALCTX + ":" + OUTSTORAGEREJECTSP, xcmAlctxOutStorageReject),
        xcmAlctxOutStorageRejectVerify("新车奥铃CTX退车确认",XCM + ":" + ALCTX + ":" + OUTSTORAGEREJECTVERIFY,true),

        //四川现代
        xcmScxdInStorage("新车四川现代车辆入库", XCM + ":" + SCXD + ":" + INSTORAGE, true, true),
        xcmScxdInStoragesp("新车四川现代车辆入库审批", XCM + ":" + SCXD + ":" + INSTORAGESP, xcmScxdInStorage),
        xcmScxdInStorageVerify("新车四川现代车辆入库确认",XCM + ":" + SCXD + ":" + INSTORAGEVERIFY,true),
        xcmScxdValueAdded("新车四川现代车辆增值", XCM + ":" + SCXD + ":" + VALURADDED, true, true),
        xcmScxdValueAddedsp("新车四川现代车辆增值审批", XCM + ":" + SCXD + ":" + VALURADDEDSP,xcmScxdValueAdded),
        xcmScxdOutStorageAudit("新车四川现代车辆出库", XCM + ":" + SCXD + ":" + OUTSTORAGEAUDIT, true, true),
        xcmScxdOutStorageAuditsp("新车四川现代车辆出库审批", XCM + ":" + SCXD + ":" + OUTSTORAGEAUDITSP,xcmScxdOutStorageAudit),
        xcmScxdOutStorageAuditVerify("新车四川现代车辆出库确认",XCM + ":" + SCXD + ":" + OUTSTORAGEAUDITVERIFY,true),
        xcmScxdOutStorage("新车四川现代车辆结算", XCM + ":" + SCXD + ":" + OUTSTORAGE, true, true),
        xcmScxdOutStoragesp("新车四川现代车辆结算审批", XCM + ":" + SCXD + ":" + OUTSTORAGESP,xcmScxdOutStorage),
        xcmScxdOutStorageLrVerify("新车四川现代车辆结算利润确认",XCM + ":" + SCXD + ":" + OUTSTORAGELRVERIFY,true),
        xcmScxdChangeStorage("新车四川现代车辆调拨", XCM + ":" + SCXD + ":" + CHANGESTORAGE, true, true),
        xcmScxdChangeStoragesp("新车四川现代车辆调拨审批", XCM + ":" + SCXD + ":" + CHANGESTORAGESP,xcmScxdChangeStorage),
        xcmScxdChangeStorageVerify("新车四川现代车辆调拨确认",XCM + ":" + SCXD + ":" + CHANGESTORAGEVERIFY,true),
        xcmScxdOutStorageReject("新车四川现代退车", XCM + ":" + SCXD + ":" + OUTSTORAGEREJECT, true, true),
        xcmScxdOutStorageRejectsp("新车四川现代退车审批", XCM + ":" + SCXD + ":" + OUTSTORAGEREJECTSP,xcmScxdOutStorageReject),
        xcmScxdOutStorageRejectVerify("新车四川现代退车确认",XCM + ":" + SCXD + ":" + OUTSTORAGEREJECTVERIFY,true),
        //金杯
        xcmJbInStorage("新车金杯车辆入库", XCM + ":" + JB + ":" + INSTORAGE, true, true),
        xcmJbInStoragesp("新车金杯车辆入库审批", XCM + ":" + JB + ":" + INSTORAGESP, xcmJbInStorage),
        xcmJbInStorageVerify("新车金杯车辆入库确认",XCM + ":" + JB + ":" + INSTORAGEVERIFY,true),
        xcmJbValueAdded("新车金杯车辆增值", XCM + ":" + JB + ":" + VALURADDED, true, true),
        xcmJbValueAddedsp("新车金杯车辆增值审批", XCM + ":" + JB + ":" + VALURADDEDSP, xcmJbValueAdded),
        xcmJbOutStorageAudit("新车金杯车辆出库", XCM + ":" + JB + ":" + OUTSTORAGEAUDIT, true, true),
        xcmJbOutStorageAuditsp("新车金杯车辆出库审批", XCM + ":" + JB + ":" + OUTSTORAGEAUDITSP, xcmJbOutStorageAudit),
        xcmJbOutStorageAuditVerify("新车金杯车辆出库确认",XCM + ":" + JB + ":" + OUTSTORAGEAUDITVERIFY,true),
        xcmJbOutStorage("新车金杯车辆结算", XCM + ":" + JB + ":" + OUTSTORAGE, true, true),
        xcmJbOutStoragesp("新车金杯车辆结算审批", XCM + ":" + JB + ":" + OUTSTORAGESP, xcmJbOutStorage),
        xcmJbOutStorageLrVerify("新车金杯车辆结算利润确认",XCM + ":" + JB + ":" + OUTSTORAGELRVERIFY,true),
        xcmJbChangeStorage("新车金杯车辆调拨", XCM + ":" + JB + ":" + CHANGESTORAGE, true, true),
        xcmJbChangeStoragesp("新车金杯车辆调拨审批", XCM + ":" + JB + ":" + CHANGESTORAGESP, xcmJbChangeStorage),
        xcmJbChangeStorageVerify("新车金杯车辆调拨确认",XCM + ":" + JB + ":" + CHANGESTORAGEVERIFY,true),
        xcmJbOutStorageReject("新车金杯退车", XCM + ":" + JB + ":" + OUTSTORAGEREJECT, true, true),
        xcmJbOutStorageRejectsp("新车金杯退车审批", XCM + ":" + JB + ":" + OUTSTORAGEREJECTSP, xcmJbOutStorageReject),
        xcmJbOutStorageRejectVerify("新车金杯退车确认",XCM + ":" + JB + ":" + OUTSTORAGEREJECTVERIFY,true),
        //重庆金杯乘用车
        xcmCqjbInStorage("新车重庆金杯乘用车车辆入库", XCM + ":" + CQJB + ":" + INSTORAGE, true, true),
        xcmCqjbInStoragesp("新车重庆金杯乘用车车辆入库审批", XCM + ":" + CQJB + ":" + INSTORAGESP, xcmCqjbInStorage),
        xcmCqjbInStorageVerify("新车重庆金杯乘用车车辆入库确认",XCM + ":" + CQJB + ":" + INSTORAGEVERIFY,true),
        xcmCqjbValueAdded("新车重庆金杯乘用车车辆增值", XCM + ":" + CQJB + ":" + VALURADDED, true, true),
        xcmCqjbValueAddedsp("新车重庆金杯乘用车车辆增值审批", XCM + ":" + CQJB + ":" + VALURADDEDSP, xcmCqjbValueAdded),
        xcmCqjbOutStorageAudit("新车重庆金杯乘用车车辆出库", XCM + ":" + CQJB + ":" + OUTSTORAGEAUDIT, true, true),
        xcmCqjbOutStorageAuditsp("新车重庆金杯乘用车车辆出库审批", XCM + ":" + CQJB + ":" + OUTSTORAGEAUDITSP, xcmCqjbOutStorageAudit),
        xcmCqjbOutStorageAuditVerify("新车重庆金杯乘用车车辆出库确认",XCM + ":" + CQJB + ":" + OUTSTORAGEAUDITVERIFY,true) ,
        xcmCqjbOutStorage("新车重庆金杯乘用车车辆结算", XCM + ":" + CQJB + ":" + OUTSTORAGE, true, true),
        xcmCqjbOutStoragesp("新车重庆金杯乘用车车辆结算审批", XCM + ":" + CQJB + ":" + OUTSTORAGESP, xcmCqjbOutStorage),
        xcmCqjbOutStorageLrVerify("新车重庆金杯乘用车车辆结算利润确认",XCM + ":" + CQJB + ":" + OUTSTORAGELRVERIFY,true),
        xcmCqjbChangeStorage("新车重庆金杯乘用车车辆调拨", XCM + ":" + CQJB + ":" + CHANGESTORAGE, true, true),
        xcmCqjbChangeStoragesp("新车重庆金杯乘用车车辆调拨审批", XCM + ":" + CQJB + ":" + CHANGESTORAGESP, xcmCqjbChangeStorage),
        xcmCqjbChangeStorageVerify("新车重庆金杯乘用车车辆调拨确认",XCM + ":" + CQJB + ":" + CHANGESTORAGEVERIFY,true),
        xcmCqjbOutStorageReject("新车重庆金杯乘用车退车", XCM + ":" + CQJB + ":" + OUTSTORAGEREJECT, true, true),
        xcmCqjbOutStorageRejectsp("新车重庆金杯乘用车退车审批", XCM + ":" + CQJB + ":" + OUTSTORAGEREJECTSP, xcmCqjbOutStorageReject),
        xcmCqjbOutStorageRejectVerify("新车重庆金杯乘用车退车确认",XCM + ":" + CQJB + ":" + OUTSTORAGEREJECTVERIFY,true) ,
        //重庆金杯商用车
        xcmCqjbsycInStorage("新车重庆金杯商用车车辆入库",  XCM + ":" + CQJBSYC + ":" + INSTORAGE, true, true),
        xcmCqjbsycInStoragesp("新车重庆金杯商用车车辆入库审批", XCM + ":" + CQJBSYC + ":" + INSTORAGESP, xcmCqjbsycInStorage),
        xcmCqjbsycInStorageVerify("新车重庆金杯商用车车辆入库确认",XCM + ":" + CQJBSYC + ":" + INSTORAGEVERIFY,true) ,
        xcmCqjbsycValueAdded("新车重庆金杯商用车车辆增值", XCM + ":" + CQJBSYC + ":" + VALURADDED, true, true),
        xcmCqjbsycValueAddedsp("新车重庆金杯商用车车辆增值审批", XCM + ":" + CQJBSYC + ":" + VALURADDEDSP, xcmCqjbsycValueAdded),
        xcmCqjbsycOutStorageAudit("新车重庆金杯商用车车辆出库", XCM + ":" + CQJBSYC + ":" + OUTSTORAGEAUDIT, true, true),
        xcmCqjbsycOutStorageAuditsp("新车重庆金杯商用车车辆出库审批", XCM + ":" + CQJBSYC + ":" + OUTSTORAGEAUDITSP, xcmCqjbsycOutStorageAudit),
        xcmCqjbsycOutStorageAuditVerify("新车重庆金杯商用车车辆出库确认",XCM + ":" + CQJBSYC + ":" + OUTSTORAGEAUDITVERIFY,true) ,
        xcmCqjbsycOutStorage("新车重庆金杯商用车车辆结算", XCM + ":" + CQJBSYC + ":" + OUTSTORAGE, true, true),
        xcmCqjbsycOutStoragesp("新车重庆金杯商用车车辆结算审批", XCM + ":" + CQJBSYC + ":" + OUTSTORAGESP, xcmCqjbsycOutStorage),
        xcmCqjbsycOutStorageLrVerify("新车重庆金杯商用车车辆结算利润确认",XCM + ":" + CQJBSYC + ":" + OUTSTORAGELRVERIFY,true),
        xcmCqjbsycChangeStorage("新车重庆金杯商用车车辆调拨", XCM + ":" + CQJBSYC + ":" + CHANGESTORAGE, true, true),
        xcmCqjbsycChangeStoragesp("新车重庆金杯商用车车辆调拨审批", XCM + ":" + CQJBSYC + ":" + CHANGESTORAGESP, xcmCqjbsycChangeStorage),
        xcmCqjbsycChangeStorageVerify("新车重庆金杯商用车车辆调拨确认",XCM + ":" + CQJBSYC + ":" + CHANGESTORAGEVERIFY,true),
        xcmCqjbsycOutStorageReject("新车重庆金杯商用车退车", XCM + ":" + CQJBSYC + ":" + OUTSTORAGEREJECT, true, true),
        xcmCqjbsycOutStorageRejectsp("新车重庆金杯商用车退车审批", XCM + ":" + CQJBSYC + ":" + OUTSTORAGEREJECTSP, xcmCqjbsycOutStorageReject),
        xcmCqjbsycOutStorageRejectVerify("新车重庆金杯商用车退车确认",XCM + ":" + CQJBSYC + ":" + OUTSTORAGEREJECTVERIFY,true),

        //吉利
        xcmJlInStorage("新车吉利车辆入库", XCM + ":" + JL + ":" + INSTORAGE, true, true),
        xcmJlInStoragesp("新车吉利车辆入库审批", XCM + ":" + JL + ":" + INSTORAGESP, xcmJlInStorage),
        xcmJlInStorageVerify("新车吉利车辆入库确认",XCM + ":" + JL + ":" + INSTORAGEVERIFY,true),
        xcmJlValueAdded("新车吉利车辆增值", XCM + ":" + JL + ":" + VALURADDED, true, true),
        xcmJlValueAddedsp("新车吉利车辆增值审批", XCM + ":" + JL + ":" + VALURADDEDSP, xcmJlValueAdded),
        xcmJlOutStorageAudit("新车吉利车辆出库", XCM + ":" + JL + ":" + OUTSTORAGEAUDIT, true, true),
        xcmJlOutStorageAuditsp("新车吉利车辆出库审批", XCM + ":" + JL + ":" + OUTSTORAGEAUDITSP, xcmJlOutStorageAudit),
        xcmJlOutStorageAuditVerify("新车吉利车辆出库确认",XCM + ":" + JL + ":" + OUTSTORAGEAUDITVERIFY,true),
        xcmJlOutStorage("新车吉利车辆结算", XCM + ":" + JL + ":" + OUTSTORAGE, true, true),
        xcmJlOutStoragesp("新车吉利车辆结算审批", XCM + ":" + JL + ":" + OUTSTORAGESP, xcmJlOutStorage),
        xcmJlOutStorageLrVerify("新车吉利车辆结算利润确认",XCM + ":" + JL + ":" + OUTSTORAGELRVERIFY,true),
        xcmJlChangeStorage("新车吉利车辆调拨", XCM + ":" + JL + ":" + CHANGESTORAGE, true, true),
        xcmJlChangeStoragesp("新车吉利车辆调拨审批", XCM + ":" + JL + ":" + CHANGESTORAGESP, xcmJlChangeStorage),
        xcmJlChangeStorageVerify("新车吉利车辆调拨确认",XCM + ":" + JL + ":" + CHANGESTORAGEVERIFY,true),
        xcmJlOutStorageReject("新车吉利退车", XCM + ":" + JL + ":" + OUTSTORAGEREJECT, true, true),
        xcmJlOutStorageRejectsp("新车吉利退车审批", XCM + ":" + JL + ":" + OUTSTORAGEREJECTSP, xcmJlOutStorageReject),
        xcmJlOutStorageRejectVerify("新车吉利退车确认",XCM + ":" + JL + ":" + OUTSTORAGEREJECTVERIFY,true),
        //时代
        xcmSdInStorage("新车时代车辆入库", XCM + ":" + SD + ":" + INSTORAGE, true, true),
        xcmSdInStoragesp("新车时代车辆入库审批", XCM + ":" + SD + ":" + INSTORAGESP, xcmSdInStorage),
        xcmSdInStorageVerify("新车时代车辆入库确认",XCM + ":" + SD + ":" + INSTORAGEVERIFY,true),
        xcmSdValueAdded("新车时代车辆增值", XCM + ":" + SD + ":" + VALURADDED, true, true),
        xcmSdValueAddedsp("新车时代车辆增值审批", XCM + ":" + SD + ":" + VALURADDEDSP, xcmSdValueAdded),
        xcmSdOutStorageAudit("新车时代车辆出库", XCM + ":" + SD + ":" + OUTSTORAGEAUDIT, true, true),
        xcmSdOutStorageAuditsp("新车时代车辆出库审批", XCM + ":" + SD + ":" + OUTSTORAGEAUDITSP, xcmSdOutStorageAudit),
        xcmSdOutStorageAuditVerify("新车时代车辆出库确认",XCM + ":" + SD + ":" + OUTSTORAGEAUDITVERIFY,true),
        xcmSdOutStorage("新车时代车辆结算", XCM + ":" + SD + ":" + OUTSTORAGE, true, true),
        xcmSdOutStoragesp("新车时代车辆结算审批", XCM + ":" + SD + ":" + OUTSTORAGESP, xcmSdOutStorage),
        xcmSdOutStorageLrVerify("新车时代车辆结算利润确认",XCM + ":" + SD + ":" + OUTSTORAGELRVERIFY,true),
        xcmSdChangeStorage("新车时代车辆调拨", XCM + ":" + SD + ":" + CHANGESTORAGE, true, true),
        xcmSdChangeStoragesp("新车时代车辆调拨审批", XCM + ":" + SD + ":" + CHANGESTORAGESP, xcmSdChangeStorage),
        xcmSdChangeStorageVerify("新车时代车辆调拨确认",XCM + ":" + SD + ":" + CHANGESTORAGEVERIFY,true),
        xcmSdOutStorageReject("新车时代退车", XCM + ":" + SD + ":" + OUTSTORAGEREJECT, true, true),
        xcmSdOutStorageRejectsp("新车时代退车审批", XCM + ":" + SD + ":" + OUTSTORAGEREJECTSP, xcmSdOutStorageReject),
        xcmSdOutStorageRejectVerify("新车时代退车确认",XCM + ":" + SD + ":" + OUTSTORAGEREJECTVERIFY,true),
        /**
         * 新车各品牌的收支流程
         */
        /**
         * 奥铃捷运
         */
        xcmAljyXjwl("新车奥铃捷运现金往来账", XCM + ":" + ALJY + ":" + XJWL, true, true),
        /**
         * Money-flow pairs per brand. Each approval constant takes over its base's message code
         * exactly as in the stock pairs, e.g. xcm:aljy:xjwl then resolves to xcm:aljy:xjwlsp.
         */
        xcmAljyXjwlsp("新车奥铃捷运现金往来账审批", XCM + ":" + ALJY + ":" + XJWLSP,xcmAljyXjwl),
        xcmAljyZxdx("新车奥铃捷运政策兑现", XCM + ":" + ALJY + ":" + ZXDX, true, true),
        xcmAljyZxdxsp("新车奥铃捷运政策兑现审批", XCM + ":" + ALJY + ":" + ZXDXSP,xcmAljyZxdx),
        xcmAljyFtfp("新车奥铃捷运普通发票", XCM + ":" + ALJY + ":" + FTFP, true, true),
        xcmAljyFtfpsp("新车奥铃捷运普通发票审批", XCM + ":" + ALJY + ":" + FTFPSP,xcmAljyFtfp),
        xcmAljyDeposits("新车奥铃捷运订金收取", XCM + ":" + ALJY + ":" + DEPOSITS, true,true),
        xcmAljyDepositssp("新车奥铃捷运订金收取审批", XCM + ":" + ALJY + ":" + DEPOSITSSP, xcmAljyDeposits),
        xcmAljyDepositsdetail("新车奥铃捷运退订", XCM + ":" + ALJY + ":" + DEPOSITSDETAIL, true,true),
        xcmAljyDepositsdetailsp("新车奥铃捷运退订审批", XCM + ":" + ALJY + ":" + DEPOSITSDETAILSP, xcmAljyDepositsdetail),
        /**
         * 奥铃TX
         */
        xcmAltxXjwl("新车奥铃TX现金往来账", XCM + ":" + ALTX + ":" + XJWL, true, true),
        xcmAltxXjwlsp("新车奥铃TX现金往来账审批", XCM + ":" + ALTX + ":" + XJWLSP, xcmAltxXjwl),
        xcmAltxZxdx("新车奥铃TX政策兑现", XCM + ":" + ALTX + ":" + ZXDX, true, true),
        xcmAltxZxdxsp("新车奥铃TX政策兑现审批", XCM + ":" + ALTX + ":" + ZXDXSP, xcmAltxZxdx),
        xcmAltxFtfp("新车奥铃TX普通发票", XCM + ":" + ALTX + ":" + FTFP, true, true),
        xcmAltxFtfpsp("新车奥铃TX普通发票审批", XCM + ":" + ALTX + ":" + FTFPSP, xcmAltxFtfp),
        xcmAltxDeposits("新车奥铃TX订金收取", XCM + ":" + ALTX + ":" + DEPOSITS, true,true),
        xcmAltxDepositssp("新车奥铃TX订金收取审批", XCM + ":" + ALTX + ":" + DEPOSITSSP, xcmAltxDeposits),
        xcmAltxDepositsdetail("新车奥铃TX退订", XCM + ":" + ALTX + ":" + DEPOSITSDETAIL, true,true),
        xcmAltxDepositsdetailsp("新车奥铃TX退订审批", XCM + ":" + ALTX + ":" + DEPOSITSDETAILSP, xcmAltxDepositsdetail),
        /**
         * 奥铃CTX
         */
        xcmAlctxXjwl("新车奥铃CTX现金往来账", XCM + ":" + ALCTX + ":" + XJWL, true, true),
        xcmAlctxXjwlsp("新车奥铃CTX现金往来账审批", XCM + ":" + ALCTX + ":" + XJWLSP, xcmAlctxXjwl),
        xcmAlctxZxdx("新车奥铃CTX政策兑现", XCM + ":" + ALCTX + ":" + ZXDX, true, true),
        xcmAlctxZxdxsp("新车奥铃CTX政策兑现审批", XCM + ":" + ALCTX + ":" + ZXDXSP, xcmAlctxZxdx),
        xcmAlctxFtfp("新车奥铃CTX普通发票", XCM + ":" + ALCTX + ":" + FTFP, true, true),
        xcmAlctxFtfpsp("新车奥铃CTX普通发票审批", XCM + ":" + ALCTX + ":" + FTFPSP, xcmAlctxFtfp),
        xcmAlctxDeposits("新车奥铃CTX订金收取", XCM + ":" + ALCTX + ":" + DEPOSITS, true,true),
        xcmAlctxDepositssp("新车奥铃CTX订金收取审批", XCM + ":" + ALCTX + ":" + DEPOSITSSP, xcmAlctxDeposits),
        xcmAlctxDepositsdetail("新车奥铃CTX退订", XCM + ":" + ALCTX + ":" + DEPOSITSDETAIL, true,true),
        xcmAlctxDepositsdetailsp("新车奥铃CTX退订审批", XCM + ":" + ALCTX + ":" + DEPOSITSDETAILSP, xcmAlctxDepositsdetail),
        /**
         * 金杯
         */
        xcmJbXjwl("新车金杯现金往来账", XCM + ":" + JB + ":" + XJWL, true, true),
        xcmJbXjwlsp("新车金杯现金往来账审批", XCM + ":" + JB + ":" + XJWLSP, xcmJbXjwl),
        xcmJbZxdx("新车金杯政策兑现", XCM + ":" + JB + ":" + ZXDX, true, true),
        xcmJbZxdxsp("新车金杯政策兑现审批", XCM + ":" + JB + ":" + ZXDXSP, xcmJbZxdx),
        xcmJbFtfp("新车金杯普通发票", XCM + ":" + JB + ":" + FTFP, true, true),
        xcmJbFtfpsp("新车金杯普通发票审批", XCM + ":" + JB + ":" + FTFPSP, xcmJbFtfp),
        xcmJbDeposits("新车金杯订金收取", XCM + ":" + JB + ":" + DEPOSITS, true,true),
        xcmJbDepositssp("新车金杯订金收取审批", XCM + ":" + JB + ":" + DEPOSITSSP, xcmJbDeposits),
        xcmJbDepositsdetail("新车金杯退订", XCM + ":" + JB + ":" + DEPOSITSDETAIL, true,true),
        xcmJbDepositsdetailsp("新车金杯退订审批", XCM + ":" + JB + ":" + DEPOSITSDETAILSP, xcmJbDepositsdetail),
        /**
         * 四川现代
         */
        xcmScxdXjwl("新车四川现代往来账", XCM + ":" + SCXD + ":" + XJWL, true, true),
        xcmScxdXjwlsp("新车四川现代往来账审批", XCM + ":" + SCXD + ":" + XJWLSP, xcmScxdXjwl),
        xcmScxdZxdx("新车四川现代政策兑现", XCM + ":" + SCXD + ":" + ZXDX, true, true),
        xcmScxdZxdxsp("新车四川现代政策兑现审批", XCM + ":" + SCXD + ":" + ZXDXSP, xcmScxdZxdx),
        xcmScxdFtfp("新车四川现代普通发票", XCM + ":" + SCXD + ":" + FTFP, true, true),
        xcmScxdFtfpsp("新车四川现代普通发票审批", XCM + ":" + SCXD + ":" + FTFPSP, xcmScxdFtfp),
        xcmScxdDeposits("新车四川现代订金收取", XCM + ":" + SCXD + ":" + DEPOSITS, true, true),
        xcmScxdDepositssp("新车四川现代订金收取审批", XCM + ":" + SCXD + ":" + DEPOSITSSP, xcmScxdDeposits),
        xcmScxdDepositsdetail("新车四川现代退订", XCM + ":" + SCXD + ":" + DEPOSITSDETAIL, true,true),
        xcmScxdDepositsdetailsp("新车四川现代退订审批", XCM + ":" + SCXD + ":" + DEPOSITSDETAILSP, xcmScxdDepositsdetail),
        /**
         * 重庆金杯乘用车
         */
        xcmCqjbXjwl("新车重庆金杯乘用车往来账", XCM + ":" + CQJB + ":" + XJWL, true, true),
        xcmCqjbXjwlsp("新车重庆金杯乘用车往来账审批", XCM + ":" + CQJB + ":" + XJWLSP, xcmCqjbXjwl),
        xcmCqjbZxdx("新车重庆金杯乘用车政策兑现", XCM + ":" + CQJB + ":" + ZXDX, true, true),
        xcmCqjbZxdxsp("新车重庆金杯乘用车政策兑现审批", XCM + ":" + CQJB + ":" + ZXDXSP, xcmCqjbZxdx),
        xcmCqjbFtfp("新车重庆金杯乘用车普通发票", XCM + ":" + CQJB + ":" + FTFP, true,true),
        xcmCqjbFtfpsp("新车重庆金杯乘用车普通发票审批", XCM + ":" + CQJB + ":" + FTFPSP, xcmCqjbFtfp),
        xcmCqjbDeposits("新车重庆金杯乘用车订金收取", XCM + ":" + CQJB + ":" + DEPOSITS, true, true),
        xcmCqjbDepositssp("新车重庆金杯乘用车订金收取审批", XCM + ":" + CQJB + ":" + DEPOSITSSP, xcmCqjbDeposits),
        xcmCqjbDepositsdetail("新车重庆金杯乘用车退订", XCM + ":" + CQJB + ":" + DEPOSITSDETAIL, true, true),
        xcmCqjbDepositsdetailsp("新车重庆金杯乘用车退订审批", XCM + ":" + CQJB + ":" + DEPOSITSDETAILSP, xcmCqjbDepositsdetail),
        /**
         * 重庆金杯商用车
         */
        xcmCqjbsycXjwl("新车重庆金杯商用车往来账", XCM + ":" + CQJBSYC + ":" + XJWL, true, true),
        xcmCqjbsycXjwlsp("新车重庆金杯商用车往来账审批", XCM + ":" + CQJBSYC + ":" + XJWLSP, xcmCqjbsycXjwl),
        xcmCqjbsycZxdx("新车重庆金杯商用车政策兑现", XCM + ":" + CQJBSYC + ":" + ZXDX, true, true),
        xcmCqjbsycZxdxsp("新车重庆金杯商用车政策兑现审批", XCM + ":" + CQJBSYC + ":" + ZXDXSP, xcmCqjbsycZxdx),
        xcmCqjbsycFtfp("新车重庆金杯商用车普通发票", XCM + ":" + CQJBSYC + ":" + FTFP,true, true),
        xcmCqjbsycFtfpsp("新车重庆金杯商用车普通发票审批", XCM + ":" + CQJBSYC + ":" + FTFPSP, xcmCqjbsycFtfp),
        xcmCqjbsycDeposits("新车重庆金杯商用车订金收取", XCM + ":" + CQJBSYC + ":" + DEPOSITS, true,true),
        xcmCqjbsycDepositssp("新车重庆金杯商用车订金收取审批", XCM + ":" + CQJBSYC + ":" + DEPOSITSSP, xcmCqjbsycDeposits),
        xcmCqjbsycDepositsdetail("新车重庆金杯商用车退订", XCM + ":" + CQJBSYC + ":" + DEPOSITSDETAIL, true,true),
        xcmCqjbsycDepositsdetailsp("新车重庆金杯商用车退订审批", XCM + ":" + CQJBSYC + ":" + DEPOSITSDETAILSP, xcmCqjbsycDepositsdetail),
        /**
         * 吉利
         */
        xcmJlXjwl("新车吉利往来账", XCM + ":" + JL + ":" + XJWL, true, true),
        xcmJlXjwlsp("新车吉利往来账审批", XCM + ":" + JL + ":" + XJWLSP, xcmJlXjwl),
        xcmJlZxdx("新车吉利政策兑现", XCM + ":" + JL + ":" + ZXDX, true, true),
        xcmJlZxdxsp("新车吉利政策兑现审批", XCM + ":" + JL + ":" + ZXDXSP, xcmJlZxdx),
        xcmJlFtfp("新车吉利普通发票", XCM + ":" + JL + ":" + FTFP, true, true),
        xcmJlFtfpsp("新车吉利普通发票审批", XCM + ":" + JL + ":" + FTFPSP, xcmJlFtfp),
        xcmJlDeposits("新车吉利订金收取", XCM + ":" + JL + ":" + DEPOSITS, true, true),
        xcmJlDepositssp("新车吉利订金收取审批", XCM + ":" + JL + ":" + DEPOSITSSP, xcmJlDeposits),
        xcmJlDepositsdetail("新车吉利退订", XCM + ":" + JL + ":" + DEPOSITSDETAIL, true, true),
        xcmJlDepositsdetailsp("新车吉利退订审批", XCM + ":" + JL + ":" + DEPOSITSDETAILSP, xcmJlDepositsdetail),
        /**
         * 时代
         */
        xcmSdXjwl("新车时代现金往来账", XCM + ":" + SD + ":" + XJWL, true, true),
        xcmSdXjwlsp("新车时代现金往来账审批", XCM + ":" + SD + ":" + XJWLSP, xcmSdXjwl),
        xcmSdZxdx("新车时代政策兑现", XCM + ":" + SD + ":" + ZXDX, true, true),
        xcmSdZxdxsp("新车时代政策兑现审批", XCM + ":" + SD + ":" + ZXDXSP, xcmSdZxdx),
        xcmSdFtfp("新车时代普通发票", XCM + ":" + SD + ":" + FTFP, true, true),
        xcmSdFtfpsp("新车时代普通发票审批", XCM + ":" + SD + ":" + FTFPSP, xcmSdFtfp),
        xcmSdDeposits("新车时代订金收取", XCM + ":" + SD + ":" + DEPOSITS, true, true),
        xcmSdDepositssp("新车时代订金收取审批", XCM + ":" + SD + ":" + DEPOSITSSP, xcmSdDeposits),
        xcmSdDepositsdetail("新车时代退订", XCM + ":" + SD + ":" + DEPOSITSDETAIL, true, true),
        xcmSdDepositsdetailsp("新车时代退订审批", XCM + ":" + SD + ":" + DEPOSITSDETAILSP, xcmSdDepositsdetail),
        /**
         * 新车 ——财务
         */
        xcmjysztb("新车经营收支提报", XCM + ":" + JYSZTB, true,true),
        /**
         * XCM-level financial pairs with no brand segment, so codes such as xcm:jysztbsp have two
         * parts and stay apart from the three-part brand codes.
         */
        xcmjysztbsp("新车经营收支提报审批", XCM + ":" + JYSZTBSP, xcmjysztb),
        xcmxzyfk("新车新增应付款", XCM + ":" + XZYFK, true,true),
        xcmyfksh("新车新增应付款审批", XCM + ":" + YFKSH, xcmxzyfk),
        xcmxjysk("新车新增应收款", XCM + ":" + ZJYSK, true,true),
        xcmysksh("新车新增应收款审批", XCM + ":" + YSKSH, xcmxjysk),
        xcmyfktz("新车应付款调整", XCM + ":" + YFKTZ, true,true),
        xcmyfktzsh("新车应付款调整审核", XCM + ":" + YFKTZSH, xcmyfktz),
        xcmysktz("新车应收款调整", XCM + ":" + YSKTZ, true,true),
        xcmysktzsh("新车应收款调整审核", XCM + ":" + YSKTZSH, xcmysktz),
        xcmxztr("新车股东投入", XCM + ":" + XZTR, true,true),
        xcmtrsh("新车股东投入审核", XCM + ":" + TRSH, xcmxztr),
        /**
         * JYSZTBJZ contains a colon, so this code is xcm:tbjz:jz, three parts like the brand
         * codes.
         */
        xcmjysztbjz("新车现金收支记账", XCM + ":" + JYSZTBJZ, true),
        xcmtrjz("新车投入记账", XCM + ":" + TRJZ, true),
        xcmzhtz("新车账户调整", XCM + ":" + ZHTZ, true,true),
        xcmzhtzsp("新车账户调整审批", XCM + ":" + ZHTZSP, xcmzhtz),
        xcmczkbl("新车储值卡办理", XCM + ":" + CZKBL, true,true),
        xcmczkblsp("新车储值卡办理审批", XCM + ":" + CZKBLSH, xcmczkbl),
        xcmczkxf("新车储值卡消费", XCM + ":" + CZKXF, true,true),
        xcmczkxfsh("新车储值卡消费审批", XCM + ":" + CZKXFSH, xcmczkxf),
        xcmczkzc("新车储值卡充值", XCM + ":" + CZKZC, true,true),
        xcmczkzcsh("新车储值卡充值审批", XCM + ":" + CZKZCSH, xcmczkzc),
        xcmckbl("新车次卡办理", XCM + ":" + CKBL, true,true),
        xcmckblsp("新车次卡办理审批", XCM + ":" + CKBLSH, xcmckbl),
        xcmckxf("新车次卡消费", XCM + ":" + CKXF, true,true),
        xcmckxfsh("新车次卡消费审批", XCM + ":" + CKXFSH, xcmckxf),
        xcmckzc("新车次卡充值", XCM + ":" + CKZC, true,true),
        xcmckzcsh("新车次卡充值审批", XCM + ":" + CKZCSH, xcmckzc),
        xcmdyqbl("新车抵用卷办理", XCM + ":" + DYQBL, true,true),
        xcmdyqblsp("新车抵用卷办理审批", XCM + ":" + DYQBLSH, xcmdyqbl),
        //修理厂
        xlcmcljs("修理厂车辆结算审批", XLCM + ":" + XLCMCLJS, true,true),
        /**
         * These repair entries enable both message and flow and have no approval partner, so each
         * keeps its own code as consumeMsg. This one's code is xlcm:wzrk:rksp.
         */
        xlcmpjrk("修理厂配件入库审批", XLCM + ":" + XLCMPJRK, true, true),
        xlcmpjlygh("修理厂配件归还审批", XLCM + ":" + XLCMPJLYGH, true, true),
        xlcmpjws("修理厂配件外售审批", XLCM + ":" + XLCMPJWS, true, true),
        xlcmpjtk("修理厂配件调库审批", XLCM + ":" + XLCMPJTK, true, true),
        xlcmpjcf("修理厂配件拆分审批", XLCM + ":" + XLCMPJCF, true, true),
        /**
         * The segment is written inline here rather than taken from a constant, giving xlcm:wxpf.
         * The next entry likewise gives xlcm:wxjcqr.
         */
        xlcmwxpfqx("修理厂维修派分", XLCM + ":wxpf", true, true),
        xlcmwxqrqx("修理厂维修检查确认", XLCM + ":wxjcqr", true, true),
        xlcmjysztb("修理厂经营收支提报", XLCM + ":" + JYSZTB, true,true),
        xlcmjysztbsp("修理厂经营收支提报审批", XLCM + ":" + JYSZTBSP, xlcmjysztb),
        xlcmxzyfk("修理厂新增应付款", XLCM + ":" + XZYFK, true,true),
        xlcmyfksh("修理厂新增应付款审批", XLCM + ":" + YFKSH, xlcmxzyfk),
        xlcmxjysk("修理厂新增应收款", XLCM + ":" + ZJYSK, true,true),
        xlcmysksh("修理厂新增应收款审批", XLCM + ":" + YSKSH, xlcmxjysk),
        xlcmfktz("修理厂应付款调整", XLCM + ":" + YFKTZ, true,true),
        /**
         * The base constant is named xlcmfktz and this approval constant consumes it by that name.
         * The codes still follow the YFKTZ pattern: xlcm:yfktz and xlcm:yfktzsh.
         */
        xlcmyfktzsh("修理厂应付款调整审核", XLCM + ":" + YFKTZSH, xlcmfktz),
        xlcmysktz("修理厂应收款调整", XLCM + ":" + YSKTZ, true,true),
        xlcmysktzsh("修理厂应收款调整审核", XLCM + ":" + YSKTZSH, xlcmysktz),
        /**
         * ZCRKD and ZCCLLB pairs are registered only under the XLCM prefix: xlcm:zcrkd with
         * xlcm:zcrkdsh, and xlcm:zccllb with xlcm:zcsh.
         */
        xlcmzcrkd("修理厂资产入库单", XLCM + ":" + ZCRKD, true,true),
        xlcmzcrkdsh("修理厂资产入库单审核", XLCM + ":" + ZCRKDSH, xlcmzcrkd),
        xlcmzccllb("修理厂资产出入库", XLCM + ":" + ZCCLLB, true,true),
        xlcmzcsh("修理厂资产出入库审核", XLCM + ":" + ZCSH, xlcmzccllb),
        xlcmxztr("修理厂股东投入", XLCM + ":" + XZTR, true,true),
        xlcmtrsh("修理厂股东投入审核", XLCM + ":" + TRSH, xlcmxztr),
        /**
         * Unlike the other JYSZTBJZ entries, this one also sets enableFlow. As a result
         * xlcm:tbjz:jz is in getFlowCodes while escm:tbjz:jz, fwm:tbjz:jz and the rest are not.
         */
        xlcmjysztbjz("修理厂现金收支记账", XLCM + ":" + JYSZTBJZ, true,true),
        xlcmtrjz("修理厂投入记账", XLCM + ":" + TRJZ, true),
        xlcmzhtz("修理厂账户调整", XLCM + ":" + ZHTZ, true,true),
        xlcmzhtzsp("修理厂账户调整审批", XLCM + ":" + ZHTZSP, xlcmzhtz),
        xlcmczkbl("修理厂储值卡办理", XLCM + ":" + CZKBL, true,true),
        xlcmczkblsp("修理厂储值卡办理审批", XLCM + ":" + CZKBLSH, xlcmczkbl),
        xlcmczkxf("修理厂储值卡消费", XLCM + ":" + CZKXF, true,true),
        xlcmczkxfsh("修理厂储值卡消费审批", XLCM + ":" + CZKXFSH, xlcmczkxf),
        xlcmczkzc("修理厂储值卡充值", XLCM + ":" + CZKZC, true,true),
        xlcmczkzcsh("修理厂储值卡充值审批", XLCM + ":" + CZKZCSH, xlcmczkzc),
        xlcmckbl("修理厂次卡办理", XLCM + ":" + CKBL, true,true),
        xlcmckblsp("修理厂次卡办理审批", XLCM + ":" + CKBLSH, xlcmckbl),
        xlcmckxf("修理厂次卡消费", XLCM + ":" + CKXF, true,true),
        xlcmckxfsh("修理厂次卡消费审批", XLCM + ":" + CKXFSH, xlcmckxf),
        xlcmckzc("修理厂次卡充值", XLCM + ":" + CKZC, true,true),
        xlcmckzcsh("修理厂次卡充值审批", XLCM + ":" + CKZCSH, xlcmckzc),
        xlcmdyqbl("修理厂抵用卷办理", XLCM + ":" + DYQBL, true,true),
        xlcmdyqblsp("修理厂抵用卷办理审批", XLCM + ":" + DYQBLSH, xlcmdyqbl),
        //财务
        cwmjysztb("财务经营收支提报", CWM + ":" + JYSZTB, true,true),
        cwmjysztbsp("财务经营收支提报审批", CWM + ":" + JYSZTBSP, cwmjysztb),
        cwmxzyfk("财务新增应付款", CWM + ":" + XZYFK, true,true),
        cwmyfksh("财务新增应付款审批", CWM + ":" + YFKSH, cwmxzyfk),
        cwmxjysk("财务新增应收款", CWM + ":" + ZJYSK, true,true),
        cwmysksh("财务新增应收款审批", CWM + ":" + YSKSH, cwmxjysk),
        cwmfktz("财务应付款调整", CWM + ":" + YFKTZ, true,true),
        cwmyfktzsh("财务应付款调整审核", CWM + ":" + YFKTZSH, cwmfktz),
        cwmysktz("财务应收款调整", CWM + ":" + YSKTZ, true,true),
        cwmysktzsh("财务应收款调整审核", CWM + ":" + YSKTZSH, cwmysktz),
        cwmxztr("财务股东投入", CWM + ":" + XZTR, true,true),
        cwmtrsh("财务股东投入审核", CWM + ":" + TRSH, cwmxztr),
        cwmjysztbjz("财务现金收支记账", CWM + ":" + JYSZTBJZ, true),
        cwmtrjz("财务投入记账", CWM + ":" + TRJZ, true),
        cwmzhtz("财务账户调整", CWM + ":" + ZHTZ, true,true),
        cwmzhtzsp("财务账户调整审批", CWM + ":" + ZHTZSP, cwmzhtz),
        cwmczkbl("财务储值卡办理", CWM + ":" + CZKBL, true,true),
        cwmczkblsp("财务储值卡办理审批", CWM + ":" + CZKBLSH, cwmczkbl),
        cwmczkxf("财务储值卡消费", CWM + ":" + CZKXF, true,true),
        cwmczkxfsh("财务储值卡消费审批", CWM + ":" + CZKXFSH, cwmczkxf),
        cwmczkzc("财务储值卡充值", CWM + ":" + CZKZC, true,true),
        cwmczkzcsh("财务储值卡充值审批", CWM + ":" + CZKZCSH, cwmczkzc),
        cwmckbl("财务次卡办理", CWM + ":" + CKBL, true,true),
        cwmckblsp("财务次卡办理审批", CWM + ":" + CKBLSH, cwmckbl),
        cwmckxf("财务次卡消费", CWM + ":" + CKXF, true,true),
        cwmckxfsh("财务次卡消费审批", CWM + ":" + CKXFSH, cwmckxf),
        cwmckzc("财务次卡充值", CWM + ":" + CKZC, true,true),
        cwmckzcsh("财务次卡充值审批", CWM + ":" + CKZCSH, cwmckzc),
        cwmdyqbl("财务抵用卷办理", CWM + ":" + DYQBL, true,true),
        cwmdyqblsp("财务抵用卷办理审批", CWM + ":" + DYQBLSH, cwmdyqbl),
        /**
         * Only the CWM prefix registers a DYQXF pair, cwm:dyqxf consumed by cwm:dyqxfsh.
         */
        cwmdyqxf("财务抵用卷消费", CWM + ":" + DYQXF, true,true),
        cwmdyqxfsh("财务抵用卷消费审批", CWM + ":" + DYQXFSH, cwmdyqxf),

        //请亲亲车友进行提醒
        qqcywCustomerHf_ESC(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.ESC.getCode(), true,null),
        /**
         * Codes are assembled from MsgConstants.Msg and VehicleType getCode results read when this
         * enum initializes, which initializes those types first. The null argument selects the
         * virtual constructor: messages on, virtual true, no parent, no flow.
         */
        qqcywCustomerHf_XCSYC(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_SYC.getCode(), true,null),
        qqcywCustomerHf_XCCYC(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_CYC.getCode(), true,null),
        qqcywCustomerHf_XCCYCSETBRAND(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_CYC_SET_BRAND.getCode(), true,null),

        qqcywCustomerHf_ZTCYC(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_ZTCYC.getCode(), true,null),
        qqcywCustomerHf_YMCYC(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_YMCYC.getCode(), true,null),
        qqcywCustomerHf_DFSYC(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_DFSYC.getCode(), true,null),
        qqcywCustomerHf_JBSYC(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_JBSYC.getCode(), true,null),
        qqcywCustomerHf_XJBSYC(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_XJBSYC.getCode(), true,null),
        qqcywCustomerHf_ALSYC(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_ALSYC.getCode(), true,null),
        qqcywCustomerHf_SCXDSYC(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_SCXDSYC.getCode(), true,null),
        /**
         * Adds a fourth segment from CustomerConstants after the VehicleType code. These constants
         * are told apart only by that last segment.
         */
        qqcywCustomerHf_HMQC(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_HMQC, true,null),
        qqcywCustomerHf_DFXK(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_DFXK, true,null),
        qqcywCustomerHf_LFMW(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_LFMW, true,null),
        qqcywCustomerHf_HCSW(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_HCSW, true,null),
        qqcywCustomerHf_JLQC(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_JLQC, true,null),
        qqcywCustomerHf_DFFG(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_DFFG, true,null),
        qqcywCustomerHf_ZHCYC(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_ZHCYC, true,null),
        qqcywCustomerHf_XFXS(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_XFXS, true,null),
        qqcywCustomerHf_ESFXS(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_ESFXS, true,null),
        qqcywCustomerHf_RJKF(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_RJKF, true,null),
        qqcywCustomerHf_QCFQ(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_QCFQ, true,null),
        qqcywCustomerHf_QCHYHZ(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_QCHYHZ, true,null),
        qqcywCustomerHf_JMZQ(MsgConstants.Msg.CUSTOMER_HF.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_HF.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_JMZQ, true,null),

        //亲亲车友针对客户审批的提醒
        qqcywCustomerApprove_ESC(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.ESC.getCode(), true,null),
        /**
         * Same shape as the Hf set but with the CUSTOMER_APPROVE code as second segment. Display
         * names come from getTitle, so every constant in a set shares one name and only the code
         * identifies it.
         */
        qqcywCustomerApprove_XCSYC(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_SYC.getCode(), true,null),
        qqcywCustomerApprove_XCCYC(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_CYC.getCode(), true,null),
        qqcywCustomerApprove_XCCYCSETBRAND(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_CYC_SET_BRAND.getCode(), true,null),
        qqcywCustomerApprove_ZTCYC(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_ZTCYC.getCode(), true,null),
        qqcywCustomerApprove_YMCYC(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_YMCYC.getCode(), true,null),
        qqcywCustomerApprove_DFSYC(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_DFSYC.getCode(), true,null),
        qqcywCustomerApprove_JBSYC(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_JBSYC.getCode(), true,null),
        qqcywCustomerApprove_XJBSYC(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_XJBSYC.getCode(), true,null),
        qqcywCustomerApprove_ALSYC(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_ALSYC.getCode(), true,null),
        qqcywCustomerApprove_SCXDSYC(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_SCXDSYC.getCode(), true,null),
        qqcywCustomerApprove_HMQC(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_HMQC, true,null),
        qqcywCustomerApprove_DFXK(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_DFXK, true,null),
        qqcywCustomerApprove_LFMW(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_LFMW, true,null),
        qqcywCustomerApprove_HCSW(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_HCSW, true,null),
        qqcywCustomerApprove_JLQC(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_JLQC, true,null),
        qqcywCustomerApprove_DFFG(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_DFFG, true,null),
        qqcywCustomerApprove_ZHCYC(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_ZHCYC, true,null),
        qqcywCustomerApprove_XFXS(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_XFXS, true,null),
        qqcywCustomerApprove_ESFXS(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_ESFXS, true,null),
        qqcywCustomerApprove_RJKF(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_RJKF, true,null),
        qqcywCustomerApprove_QCFQ(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_QCFQ, true,null),
        qqcywCustomerApprove_QCHYHZ(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_QCHYHZ, true,null),
        qqcywCustomerApprove_JMZQ(MsgConstants.Msg.CUSTOMER_APPROVE.getTitle(),QQCYW + ":" + MsgConstants.Msg.CUSTOMER_APPROVE.getCode() + ":" + VehicleType.XC_CYC_CUSTOM.getCode() + ":" + CustomerConstants.CUSTOMERKEY_JMZQ, true,null),

        /**
         * 物业
         */
        wymjysztb("物业公司经营收支提报", WYM + ":" + JYSZTB, true,true),
        /**
         * The WYM financial pairs follow the same base-then-approval pattern with the WYM prefix,
         * e.g. wym:jysztbsp consumes wym:jysztb.
         */
        wymjysztbsp("物业公司经营收支提报审批", WYM + ":" + JYSZTBSP, wymjysztb),
        wymxzyfk("物业公司新增应付款", WYM + ":" + XZYFK, true,true),
        wymyfksh("物业公司新增应付款审批", WYM + ":" + YFKSH, wymxzyfk),
        wymxjysk("物业公司新增应收款", WYM + ":" + ZJYSK, true,true),
        wymysksh("物业公司新增应收款审批", WYM + ":" + YSKSH, wymxjysk),
        wymyfktz("物业公司应付款调整", WYM + ":" + YFKTZ, true,true),
        wymyfktzsh("物业公司应付款调整审核", WYM + ":" + YFKTZSH, wymyfktz),
        wymysktz("物业公司应收款调整", WYM + ":" + YSKTZ, true,true),
        wymysktzsh("物业公司应收款调整审核", WYM + ":" + YSKTZSH, wymysktz),
        wymxztr("物业公司股东投入", WYM + ":" + XZTR, true,true),
        wymtrsh("物业公司股东投入审核", WYM + ":" + TRSH, wymxztr),
        wymjysztbjz("物业公司现金收支记账", WYM + ":" + JYSZTBJZ, true),
        wymtrjz("物业公司投入记账", WYM + ":" + TRJZ, true),
        wymzhtz("物业公司账户调整", WYM + ":" + ZHTZ, true,true),
        wymzhtzsp("物业公司账户调整审批", WYM + ":" + ZHTZSP, wymzhtz),
        /**
         * Like the FWM audit entries: message and flow on, no approval partner, so each keeps its
         * own code as consumeMsg.
         */
        wymEntry("物业录入审核", WYM + ":" + ENTRY_AUDIT, true,true),   //用来审核
        wymHandle("物业公司业务办理审批", WYM + ":" + HANDLE_AUDIT, true,true), //用来审批
        wymBasicInfo("物业公司基础信息更改审批", WYM + ":" + BASIC_INFO_AUDIT, true,true),
        wymczkbl("物业储值卡办理", WYM + ":" + CZKBL, true,true),
        wymczkblsp("物业储值卡办理审批", WYM + ":" + CZKBLSH, wymczkbl),
        wymczkxf("物业储值卡消费", WYM + ":" + CZKXF, true,true),
        wymczkxfsh("物业储值卡消费审批", WYM + ":" + CZKXFSH, wymczkxf),
        wymczkzc("物业储值卡充值", WYM + ":" + CZKZC, true,true),
        wymczkzcsh("物业储值卡充值审批", WYM + ":" + CZKZCSH, wymczkzc),
        wymckbl("物业次卡办理", WYM + ":" + CKBL, true,true),
        wymckblsp("物业次卡办理审批", WYM + ":" + CKBLSH, wymckbl),
        wymckxf("物业次卡消费", WYM + ":" + CKXF, true,true),
        wymckxfsh("物业次卡消费审批", WYM + ":" + CKXFSH, wymckxf),
        wymckzc("物业次卡充值", WYM + ":" + CKZC, true,true),
        wymckzcsh("物业次卡充值审批", WYM + ":" + CKZCSH, wymckzc),
        wymdyqbl("物业抵用卷办理", WYM + ":" + DYQBL, true,true),
        /**
         * Last constant. The semicolon ends the constant list, and every registration above has
         * finished before any query method can run on the enum.
         */
        wymdyqblsp("物业抵用卷办理审批", WYM + ":" + DYQBLSH, wymdyqbl)
        ;

        /**
         * These field initializers run inside the two-argument constructor, where every chain ends
         * up. The chaining constructors set their flags after that point, so the values they
         * assign are kept.
         */
        private boolean enableMsg = false;
        private boolean enableFlow = false;
        private boolean virtualResource = false;
        /**
         * Mutable through setName. Codes and the registry maps do not depend on it.
         */
        private String name;
        private String code;
        /**
         * Copied from the shared counter, so it matches declaration position and ordinal().
         */
        private int sort;
        /**
         * Code of the message this resource handles. For a message-enabled constant it is the
         * constant's own code until an approval constant takes it over and sets it to null. For an
         * approval constant it is the base's code. Otherwise it is null.
         */
        private String consumeMsg;
        /**
         * Set only by the virtual constructor with a non-null parent. In this list only rzgzq and
         * scheduleReminder pass one, both personCenter, so their parentCode is personCenter.
         */
        private String parentCode ;

        /**
         * End point of every constructor chain. It assigns the next sort value and registers the
         * constant through set. A repeated code replaces the map entry but adds a second list
         * entry.
         */
        private Resources(String name, String code){
            this.name = name;
            this.code = code;
            this.sort = begin;
            begin++;
            set(code,this);
        }

        // the approval resource takes over the message of the resource it consumes
        private Resources(String name, String code,Resources consumeMsg){
            // Precondition: the argument must be an earlier, non-null constant. A null would throw
            // NullPointerException at getCode and surface as ExceptionInInitializerError when the
            // enum loads. The order of steps matters: take the base's code, point the map at this
            // constant, then clear the base's consumeMsg.
            this(name,code);
            // Here consumeMsg is the parameter, which shadows the field, so the field receives the
            // base constant's code.
            this.consumeMsg = consumeMsg.getCode();
            // Overwrites the entry the base wrote for itself if it had messages enabled. Otherwise
            // this just adds the entry.
            hasConsumeMsg.put(consumeMsg.getCode(), this);
            // Clearing this is what drops the base from getHasConsumeMsgCodes. The base's
            // enableMsg and enableFlow flags stay unchanged.
            consumeMsg.consumeMsg=null;
        }
        /**
         * Used directly for message-only constants, and chained from the four-argument
         * constructors.
         */
        private Resources(String name, String code, boolean enableMsg){
            this(name,code);
            this.enableMsg = enableMsg;
            if(enableMsg){
                // With no parameter of that name, consumeMsg below is the field just set, so the
                // map key is this constant's own code. A later approval constant may replace that
                // entry and clear the field.
                this.consumeMsg = code;
                hasConsumeMsg.put(consumeMsg, this);
            }
        }
        /**
         * Chains through the message constructor first, so with true, true the constant registers
         * its own code in hasConsumeMsg and is also returned by getFlowCodes.
         */
        private Resources(String name, String code, boolean enableMsg, boolean enableFlow){
            this(name, code, enableMsg);
            this.enableFlow = enableFlow;
        }

        /**
         * Enables messages no matter what virtualResource is, because it delegates with true. A
         * null parent leaves parentCode null. Every call in this list passes true for
         * virtualResource.
         */
        private Resources(String name, String code,boolean virtualResource, Resources parent){
            // Delegating with true sets enableMsg and makes consumeMsg this constant's own code.
            this(name,code, true);
            this.virtualResource = virtualResource;
            if(parent != null){
                this.parentCode = parent.getCode();
            }
        }

        /**
         * Returns the display name, which setName may have replaced.
         */
        public String getName() {
            return name;
        }

        /**
         * Changes the name on the single shared enum instance, so every holder of this constant
         * sees the new name. Sort, code and the registry maps are unaffected.
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the same value as getCode.
         */
        public String getCodePath() {
            return code;
        }

        public String getCode() {
            return code;
        }
        /**
         * Null for constants with messages disabled and for base constants whose message an
         * approval constant has taken over.
         */
        public String getConsumeMsg() {
            return consumeMsg;
        }

        /**
         * Declaration index starting at 0, equal to ordinal().
         */
        public int getSort() {
            return sort;
        }
        public boolean isEnableMsg() {
            return enableMsg;
        }

        public boolean isEnableFlow() {
            return enableFlow;
        }

        /**
         * True only for constants built with the virtual constructor.
         */
        public boolean isVirtualResource() {
            return virtualResource;
        }
        /**
         * Null unless a non-null parent was passed to the virtual constructor.
         */
        public String getParentCode() {
            return parentCode;
        }

        /**
         * Registration hook called by the two-argument constructor. It appends to resources and
         * returns the resource previously mapped to the code, or null when the code is new.
         * Calling it after initialization appends the resource to the list again, so every filter
         * method would then report it twice.
         */
        public static Resources set(String code,Resources resource){
            resources.add(resource);
            return codes.put(code,resource);
        }
        /**
         * Exact match on the full colon-joined code. getByCode("escm:clrk") gives escmClrk, while
         * a bare prefix such as escm gives null because no constant registered it.
         */
        public static Resources getByCode(String code){
            return codes.get(code);
        }
        /**
         * Returns the map's live key view in hash order, not a copy. Removing a key from it
         * removes the mapping from codes.
         */
        public static Set<String> getAllCodes(){
            return codes.keySet();
        }
        /**
         * Scans all constants on each call and returns a new set. Base constants are included even
         * after an approval constant took their message, e.g. escm:clrk.
         */
        public static Set<String> getMsgCodes(){
            Set<String> msgCode = new HashSet<String>();
            for(Resources r:resources){
                if(r.isEnableMsg()){
                    msgCode.add(r.getCode());
                }
            }
            return msgCode;
        }
        /**
         * Differs from getMsgCodes because it tests consumeMsg. Approval constants such as
         * escm:clrksp are included and their consumed bases such as escm:clrk are not. Unpaired
         * message constants such as notice appear in both sets.
         */
        public static Set<String> getHasConsumeMsgCodes(){
            Set<String> msgCode = new HashSet<String>();
            for(Resources r:resources){
                // Approval constants have enableMsg false but a non-null consumeMsg, which is why
                // they pass this test.
                if(r.getConsumeMsg() != null){
                    msgCode.add(r.getCode());
                }
            }
            return msgCode;
        }

        /**
         * Returns the code of the resource that now handles a message code. escm:clrk gives
         * escm:clrksp, notice gives notice, and an unregistered code gives null.
         */
        public static String getCodesByConsumeMsg(String consumeMsgCode){
            String code = null;
            // Lookup is by the consumed code, not the handler's code, so passing escm:clrksp
            // itself returns null.
            Resources r = hasConsumeMsg.get(consumeMsgCode);
            if(r != null){
                code = r.getCode();
            }
            return code;
        }

        /**
         * Lists only resources built with enableFlow true. The approval constructor never sets it,
         * so escm:clrk is listed and escm:clrksp is not.
         */
        public static Set<String> getFlowCodes(){
            Set<String> flowCode = new HashSet<String>();
            for(Resources r:resources){
                if(r.isEnableFlow()){
                    flowCode.add(r.getCode());
                }
            }
            return flowCode;
        }

        /**
         * Copy of the registry list in declaration order. Changing the copy does not affect the
         * registry, although its elements are the shared constants.
         */
        public static List<Resources> getAllResource(){
            return new ArrayList<Resources>(resources);
        }

        /**
         * New list on each call in declaration order. It includes message-enabled base constants
         * even after an approval constant took over their message.
         */
        public static List<Resources> getMsgResource(){
            List<Resources> msgRes = new ArrayList<Resources>();
            for(Resources r:resources){
                if(r.isEnableMsg()){
                    msgRes.add(r);
                }
            }
            return msgRes;
        }
        /**
         * New list on each call in declaration order, holding only constants built with enableFlow
         * true.
         */
        public static List<Resources> getFlowResource(){
            List<Resources> flowRes = new ArrayList<Resources>();
            for(Resources r:resources){
                if(r.isEnableFlow()){
                    flowRes.add(r);
                }
            }
            return flowRes;
        }


    }
}
