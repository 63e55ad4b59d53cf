/*
 * Opens every activity listed in the app's manifest through Robolectric, one after another. It
 * gathers each failure into one text, so a single run names all failing screens. Before the loop
 * it logs in by both login paths and fills a map from screen name to an Intent filler. Each filler
 * adds the extras the screen's callers pass, and some of these are records saved and read back
 * through the app's own requests. The put helpers chain fillers, so a screen named in several
 * calls gets every set of extras.
 */
package com.taltalia.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taltalia.AppTestBase;
import com.taltalia.R;
import com.taltalia.base.JsonObjectRequest;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.SerializableMap;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.contacts.module.ContactSectionInfo;
import com.taltalia.manager.model.SaveResult;
import com.taltalia.model.AssessQueryLv;
import com.taltalia.model.BusinessRights;
import com.taltalia.model.Factual;
import com.taltalia.model.MaintainEntity;
import com.taltalia.model.RegistFromType;
import com.taltalia.model.SafetyEntity;
import com.taltalia.qinxin.bean.ChatListBean;
import com.taltalia.qinxin.bean.ChatObjectInfoBean;
import com.taltalia.qinxin.bean.MemberInfoBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.registform.config.model.XccycConfigResult;
import com.taltalia.registform.model.CYCTypeInfo;
import com.taltalia.registform.model.CYCbrandInfo;
import com.taltalia.registform.model.CustomerDtoResult;
import com.taltalia.user.model.LoginResult;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.member.api.v1.dto.group.BusinessGroupDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberVehicleSycTypeDto;
import com.zf.qqcy.dataService.oa.attendance.api.v1.dto.AttendanceDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.AuditFlowDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.FlowStepDto;
import com.zf.qqcy.dataService.oa.memo.api.v1.dto.MemoDto;
import com.zf.qqcy.dataService.oa.record.api.v1.dto.RecorderDto;
import com.zf.qqcy.dataService.oa.task.api.v1.dto.TodoTaskDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessPersonDto;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Every activity that the manifest declares, started as the host starts it with the extras its
 * callers pass, opens without an exception; logged in to both versions as 13800000001, the demo
 * business's administrator, whose me tab has loaded.
 */
public class DeclaredScreensTest extends AppTestBase {

    /**
     * Member id of the business that most extras use as tenant and business member.
     */
    private static final String BUSINESS = "m-demo-biz";
    /** The camera profile that VideoRecodeActivity reads is the host's; Robolectric has none. */
    private static final String HOST_CAMERA = "com.taltalia.qinxin.activity.VideoRecodeActivity";

    /**
     * Keyed by class name without the com.taltalia. prefix. A screen that is not in the map gets a
     * filler that adds nothing.
     */
    private final Map<String, Consumer<Intent>> extras = new HashMap<>();

    @Test
    public void everyDeclaredScreenOpens() throws Exception {
        // The base class's login comes first; opening the home's me tab then makes the app cache
        // the login detail, which the wait checks for.
        logIn("13800000001", "123456");
        start(com.taltalia.home.HomeActivity.class, null).findViewById(R.id.btnMenuMe).performClick();
        waitUntil(() -> ACache.get(app).getAsObject("login_info_detail") != null);
        // The second login goes through LoginActivity, and the wait holds until that activity
        // finishes itself.
        LoginActivity middle = start(LoginActivity.class, null);
        fillLogin(middle, "13800000001", "123456");
        waitUntil(middle::isFinishing);
        // Building the extras sends real save and find requests before any screen starts.
        callersExtras();
        olderCallersExtras();
        StringBuilder failed = new StringBuilder();
        // The activity list comes from the installed package, so a newly declared screen is
        // covered without any change here.
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (HOST_CAMERA.equals(info.name)) {
                continue;
            }
            // asSubclass throws if a declared class is not an Activity. That happens outside the
            // try, so it ends the test instead of being listed.
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(app, type);
            // Strips the package prefix to match the map's keys. For example,
            // com.taltalia.user.RegisterActivity looks up user.RegisterActivity and gets Type set
            // to Person.
            extras.getOrDefault(info.name.substring("com.taltalia.".length()), i -> { }).accept(intent);
            try {
                // setup drives the screen through create, start, resume and visible. settle then
                // gives posted work a short time, so failures in later callbacks also surface
                // inside this try.
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
                settle(100);
                // Each screen is torn down before the next one is built.
                screen.pause().stop().destroy();
            } catch (Throwable e) {
                failed.append(info.name).append(": ").append(e).append('\n');
            }
            // Drops the activities this screen started, so the started-activity queue does not
            // build up across the loop.
            shadowOf(app).clearNextStartedActivities();
        }
        // Comparing with empty text puts every failing screen and its exception in the assertion
        // message.
        assertEquals("", failed.toString());
    }

    /** The screens take these extras: key, value, key, value ... */
    private void put(String[] screens, Object... keysAndValues) {
        // Each named screen gets the same pairs through the single-screen put.
        for (String screen : screens) {
            put(screen, keysAndValues);
        }
    }

    private void put(String screen, Object... keysAndValues) {
        // Chains onto any filler already present. A screen given extras twice gets both sets, and
        // when a key repeats, the later putExtra replaces the earlier value.
        Consumer<Intent> before = extras.getOrDefault(screen, i -> { });
        extras.put(screen, before.andThen(i -> {
            // Reads the arguments in pairs, so their count must be even and every key a String.
            // The filler runs only when the loop fills the intent, not when put is called.
            for (int k = 0; k < keysAndValues.length; k += 2) {
                String key = (String) keysAndValues[k];
                Object value = keysAndValues[k + 1];
                // Strings, Integers and Booleans go to the matching putExtra overloads; the
                // unboxing casts pick the int and boolean ones, so screens can read them with
                // getIntExtra and getBooleanExtra.
                if (value instanceof String) {
                    i.putExtra(key, (String) value);
                } else if (value instanceof Integer) {
                    i.putExtra(key, (int) (Integer) value);
                } else if (value instanceof Boolean) {
                    i.putExtra(key, (boolean) (Boolean) value);
                } else {
                    // Any other value must be Serializable or the cast throws; Long counts and
                    // DTOs take this path.
                    i.putExtra(key, (Serializable) value);
                }
            }
        }));
    }

    /**
     * Only gathers names into an array, so the several-screen put overload is chosen.
     */
    private static String[] screens(String... names) {
        return names;
    }

    /** The extras that each screen's callers pass (screens relative to com.taltalia). */
    private void callersExtras() throws Exception {
        // Member and person type codes come from the app's own constants, so the extras follow
        // their values.
        String person = StringConstants.member_person.name();
        String defaultPerson = QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode();
        // The current version's customer registration: its type, list and filter screens.
        put(screens("registform.CustomerHomeActivityV220", "registform.CustomerHomeBusinessActivity",
                "registform.CustomerBusinessHomeActivity"), "businessMemberId", BUSINESS, "businessMemberName", "hzdemo",
                "businessQy", "330106", "memberType", person);
        // These two list screens get personType as well, from a later call chained onto this
        // filler.
        put(screens("registform.CustomerListActivityV220", "registform.CustomerBusinessListActivity"),
                "titleName", "二手车", "typeCode", VehicleType.ESC.getCode(), "memberId", "m-wang", "businessQy", "330106",
                "businessMemberId", BUSINESS, "businessMemberName", "hzdemo", "hasGroup", false, "memberType", person);
        put("registform.CustomerListFilterActivity", "isGroup", false, "filterMap", new SerializableMap(),
                "filterMapName", new SerializableMap(), "memberIds", "m-wang", "businessMemberId", BUSINESS);
        put(screens("registform.CustomerFilterESCActivity", "registform.CustomerFilterXCSYCActivity",
                "registform.CustomerFilterZHPPCYCActivity", "registform.CustomerFilterXCCYCActivity",
                "registform.CustomerFilterXCDFSYCActivity", "registform.CustomerFilterXCJBSYCActivity",
                "registform.CustomerFilterXCXJBSYCActivity", "registform.CustomerFilterXCALSYCActivity",
                "registform.CustomerFilterXCSCXDSYCActivity", "registform.CustomerFilterXCZTCYCActivity"),
                "filterMap", new SerializableMap(), "filterMapName", new SerializableMap(), "memberId", "m-wang",
                "businessMemberId", BUSINESS);
        // Pairs a vehicle-type code with the detail screen for that type; each name is used under
        // both registform and newregistform.
        String[][] details = {{"ESC", "CustomerDetailUsedBuyActivity"}, {"ESC", "CustomerDetailUsedSellActivity"},
                {"XC-SYC", "CustomerDetailXCSYCActivity"}, {"XC-CYC", "CustomerDetailZHPPCYCActivity"},
                {"XC-CYC-SET-BRAND", "CustomerDetailXCCYCActivity"}, {"XC-DFSYC", "CustomerDetailXCDFSYCActivity"},
                {"XC-JBSYC", "CustomerDetailXCJBSYCActivity"}, {"XC-XJBSYC", "CustomerDetailXCXJBSYCActivity"},
                {"XC-ALSYC", "CustomerDetailXCALSYCActivity"}, {"XC-SCXDSYC", "CustomerDetailXCSCXDSYCActivity"},
                {"XC-ZTCYC", "CustomerDetailXCZTCYCActivity"}};
        for (String[] detail : details) {
            // A new customer is saved for each type, so every detail screen gets a record of its
            // own type.
            CustomerDto customer = customer(detail[0]);
            put("registform." + detail[1], "CustomerDto", customer, "typeCode", detail[0],
                    "businessMemberId", BUSINESS, "businessQy", "330106", "memberType", person, "personType", defaultPerson);
            // The middle version's detail screen gets the same record converted to its DTO, with
            // only the type code besides.
            put("newregistform." + detail[1], "CustomerDto", middle(customer), "typeCode", detail[0]);
        }
        // One customer of a single type serves the visit and failure screens of both versions.
        CustomerDto commercial = customer("XC-SYC");
        put("registform.CreateVisitActivity", "CustomerDto", commercial, "typeCode", "XC-SYC");
        put("newregistform.CreateVisitActivity", "CustomerDto", middle(commercial), "typeCode", "XC-SYC");
        put("registform.CustomerFailSYCActivity", "CustomerDto", commercial, "vehicleType", "XC-SYC");
        put("newregistform.CustomerFailSYCActivity", "CustomerDto", middle(commercial), "vehicleType", "XC-SYC");
        put("registform.CustomerAnalyzeActivity", "memberId", "m-wang", "businessMemberId", BUSINESS, "vehType", "ESC");
        put("registform.StatisticsGraphicsActivity", "factoryName", "二手车", "memberId", "m-wang", "vehType", "ESC",
                "graType", "statistics", "role", "business", "groupId", "");
        // Chained onto the earlier extras of these list screens rather than replacing them.
        put(screens("registform.CustomerListActivityV220", "registform.CustomerBusinessListActivity"),
                "personType", defaultPerson);
        put("registform.CustomerListActivity", "typeCode", "ESC", "memberId", "m-wang", "businessMemberId", BUSINESS);
        put("registform.CustomerVerListActivity", "titleName", "二手车", "typeCode", "ESC", "memberId", "m-wang",
                "businessQy", "330106", "businessMemberId", BUSINESS, "businessMemberName", "hzdemo");
        put("registform.CycPinpaiActivity", "businessMemberId", BUSINESS, "CHECK_BRAND", new ArrayList<CYCTypeInfo>());
        // A brand holding one series. The child screen gets that series as its parent and whatever
        // children it holds as DATA.
        CYCbrandInfo brand = new CYCbrandInfo();
        brand.setBrandName("海马汽车");
        CYCTypeInfo series = new CYCTypeInfo();
        series.setId("HMQC-S5");
        series.setName("S5");
        brand.getSeriesList().add(series);
        put("registform.CycPinpaiChildsActivity", "DATA", series.getChilds(), "parentInfo", series, "brandInfo", brand,
                "CHECK_BRAND", new ArrayList<CYCTypeInfo>());
        // Read through the app's own config request for this business and brand code, so the
        // config screens receive a configuration as the server returns it.
        XccycConfigDto config = ((XccycConfigResult) reply(l -> CustomerImp.findCustomcycConfig(BUSINESS,
                "XC-CYC-CUSTOM", "HMQC", 0, l))).getResult();
        // A separate customer of the custom type, shared by the create, detail and fail config
        // screens.
        CustomerDto custom = customer("XC-CYC-CUSTOM");
        put(screens("registform.config.CreateConfigCustomerXCCYCActivity", "registform.config.DetailConfigCustomerXCCYCActivity",
                "registform.config.ConfigFailActivity"), "CustomerDto", custom, "businessMemberId", BUSINESS,
                "XccycConfigDto", config, "cycTypeCode", "HMQC", "titleName", "编辑海马汽车客户登记表", "typeCode", "XC-CYC-CUSTOM",
                "memberType", person, "marketType", "market_vehicle_passenger", "personType", defaultPerson, "businessQy", "330106");
        // The current version's finance, OA and team screens, with what their lists pass.
        put("erp.finance.statistic.FinanceSRZMXactivity", "module", "srzmx");
        // The finance screens take a module code, and the entry and adjustment screens also take
        // the system sign and tenant.
        put(screens("erp.finance.sztb.FinanceSZTBActivity", "erp.finance.sztb.FinanceSZTBsrAddActivity",
                "erp.finance.sztb.FinanceSZTByssrAddActivity"), "module", "srtb", "systemUniqueSign", "cwm", "tenantId", BUSINESS);
        put(screens("erp.finance.ysyf.FinanceYSaddActivity"), "module", "ysz", "systemUniqueSign", "cwm", "tenantId", BUSINESS);
        put(screens("erp.finance.zhtz.FinanceTZYSYFActivity", "erp.finance.zhtz.FinanceNeedTZActivity",
                "erp.finance.zhtz.FinanceYSYFTZSubmitActivity"), "module", "ystz", "systemUniqueSign", "cwm", "tenantId", BUSINESS);
        put("erp.finance.zhtz.FinanceYSYFTZDetailActivity", "type", 0, "module", "ystz");
        // A leave record with its numeric, flag and time fields filled; the three dates are all
        // the current time.
        AttendanceDto leave = new AttendanceDto();
        leave.setId("leave-screens");
        leave.setQjrName("王建国");
        leave.setTs(1.0);
        leave.setWorksx("0");
        leave.setStartsx("0");
        leave.setEndsx("1");
        leave.setStartTime(new Date());
        leave.setEndTime(new Date());
        leave.setOptime(new Date());
        put("manager.ManagerLeaveDetailActivity", "detailinfo", leave);
        // Only ids, and a text field on the memo and task, are set on these records; the rest stay
        // unset.
        RecorderDto log = new RecorderDto();
        log.setId("log-screens");
        put("manager.ManagerLogDetailActivity", "loginfo", log);
        MemoDto memo = new MemoDto();
        memo.setId("memo-screens");
        memo.setNote("备忘");
        put("manager.ManagerMemoDetailActivity", "businessmemberId", BUSINESS, "info", memo, "type", "edit");
        TodoTaskDto task = new TodoTaskDto();
        task.setId("task-screens");
        task.setRwnr("任务内容");
        // type is an Integer here, so it goes in as an int extra, while the memo screen's type is
        // a String.
        put("manager.ManagerTaskDetailActivity", "info", task, "realName", "王建国", "type", 1, "businessmemberId", BUSINESS);
        com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchLocationDto footprint =
                new com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchLocationDto();
        MemberDto staff = new MemberDto();
        staff.setId("m-wang");
        staff.setRealName("王建国");
        footprint.setPerson(staff);
        // The day is today's date as yyyy-MM-dd text, and ortime is the current time in
        // milliseconds as text.
        footprint.setPuchDay(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        put("manager.ManagerZJDetailActivity", "detailinfo", footprint, "ortime", String.valueOf(System.currentTimeMillis()));
        AuditFlowDto flow = new AuditFlowDto();
        flow.setId("flow-screens");
        // taskId equals the flow's id, and the step list is empty.
        put("manager.ManagerApproveCSRActivity", "businessmemberId", BUSINESS, "taskId", "flow-screens",
                "FlowStepDtos", new ArrayList<FlowStepDto>(), "auditFlowDto", flow);
        put(screens("manager.ManagerNeedApproveActivity", "manager.ManagerNotifyActivity"), "businessmemberId", BUSINESS);
        BusinessGroupDto team = new BusinessGroupDto();
        team.setId("g-sales");
        team.setGroupName("销售一组");
        put("user.TeamDevelopDetailActivity", "teaminfo", team, "businessId", "b-demo", "businessMemberId", BUSINESS);
        put("user.RegisterActivity", "Type", "Person");
        put("user.AddStaffActivity", "businessMemberId", BUSINESS, "businessId", "b-demo", "loginName", "hzdemo",
                "password", "000000");
        ContactSectionInfo section = new ContactSectionInfo();
        section.setId("o-gm");
        section.setName("总经理室");
        put("contacts.CSectionNextActivity", "sectionInfo", section, "tenantId", BUSINESS, "checkType", "normal",
                "typleRole", "normal", "bmNames", new ArrayList<ContactSectionInfo>());
        // The middle version's customer registration.
        BusinessRights rights = rights();
        // All these middle-version create screens share one rights object naming the business.
        put(screens("newregistform.CustomerHomeActivity", "newregistform.CreateCustomerESCActivity",
                "newregistform.CreateCustomerXCSYCActivity", "newregistform.CreateCustomerXCCYCActivity",
                "newregistform.CreateCustomerXCDFSYCActivity", "newregistform.CreateCustomerXCJBSYCActivity",
                "newregistform.CreateCustomerXCXJBSYCActivity", "newregistform.CreateCustomerXCALSYCActivity",
                "newregistform.CreateCustomerXCSCXDSYCActivity"), "businessRights", rights);
        // The middle version's filters take the SerializableMap from the model package, not the
        // base one used by the current version's filters.
        put(screens("newregistform.CustomerFilterESCActivity", "newregistform.CustomerFilterXCSYCActivity",
                "newregistform.CustomerFilterXCCYCActivity", "newregistform.CustomerFilterXCDFSYCActivity",
                "newregistform.CustomerFilterXCJBSYCActivity", "newregistform.CustomerFilterXCXJBSYCActivity",
                "newregistform.CustomerFilterXCALSYCActivity", "newregistform.CustomerFilterXCSCXDSYCActivity"),
                "filterMap", new com.taltalia.model.SerializableMap(), "filterMapName",
                new com.taltalia.model.SerializableMap(), "memberId", "m-wang", "businessRights", rights);
    }

    /** The extras of the archive, older-version and chat screens. */
    private void olderCallersExtras() throws Exception {
        put("vehicle.used.activity.CompanyFilterActivity", "userType", "member_business");
        // The current version's vehicle archives: an archive saved through the app, as its list passes it.
        VehArchivesDto archive = new VehArchivesDto();
        // The archive is saved first and read back through the app's find request, so the screens
        // get it as the server returns it, with its id.
        archive.setVehicletype("VEHICLE-TYPE-CYC");
        archive.setClmc("大众 朗逸 2015款");
        archive.setCphm("浙A12345");
        archive.setDph("LSVAB4189E2012345");
        archive.setFdjh("EA888");
        com.zf.qqcy.dataService.member.api.v1.dto.MemberDto owner = new com.zf.qqcy.dataService.member.api.v1.dto.MemberDto();
        owner.setId("m-wang");
        archive.setMember(owner);
        String archiveId = saved("archivesRest/saveVehArchives", archive);
        VehArchivesDto found = (VehArchivesDto) reply(l -> VehiclepubMobileImp.FindVehicleDetail(0, archiveId, l));
        // The counts are Long values, so put passes them as Serializable extras.
        put("vehiclemanager.activity.VMOperationActivity", "vmdetail", found, "vmdetailid", archiveId,
                "certificateCount", 0L, "insuranceCount", 0L);
        put(screens("vehiclemanager.activity.VMEaxmRecordActivity", "vehiclemanager.activity.VMInsuranceActivity",
                "vehiclemanager.activity.VMOrderByTimeActivity", "vehiclemanager.activity.VMOtherConsumeActivity",
                "vehiclemanager.activity.VMTransferActivity"), "vehArchivesDto", found, "isTransfering", false);
        put("vehiclemanager.activity.VMTransferRecordActivity", "dto", found);
        put("vehiclemanager.activity.VMEaxmAddActivity", "from", "new", "vehicleId", archiveId);
        // The middle version's archives, as its list passes them (dates as text).
        com.taltalia.model.VehArchivesDto record = JSON.parseObject(JSON.toJSONString(found, SerializerFeature.WriteDateUseDateFormat),
                com.taltalia.model.VehArchivesDto.class);
        // The middle version's record is made by writing the current DTO to JSON, with dates as
        // formatted text, and parsing that into the older class.
        put("vehicle.used.vehiclemanage.VehicleDetailActivity", "action", 100, "vehicleRecord", record);
        // The maintenance screen gets fields of the converted record under the keys its callers
        // use.
        put("vehicle.used.vehiclemanage.VehicleMaintainActivity", "carId", archiveId, "carName", record.getClmc(),
                "chePai", record.getCphm(), "diPan", record.getDph(), "vehicleRecord", record, "action", 1, "title", "车辆审验");
        // fastjson accepts these unquoted keys and single-quoted strings; the attachment lists are
        // empty.
        put("vehicle.used.vehiclemanage.FactualDetailActivity", "factual",
                JSON.parseObject("{id:'f-1',bcsyrq:'2016-03-01',xcsyrq:'2017-03-01',syfjUrl:[],commonInfo:{amount:300,mileage:5000}}",
                        Factual.class));
        put("vehicle.used.vehiclemanage.SafetyDetailActivity", "safety", JSON.parseObject(
                "{type:1,bxgs:'平安保险',ksrq:'2016-03-01',dqrq:'2017-03-01',jqxfjUrl:[],syxfjUrl:[],commonInfo:{amount:3000,mileage:5000}}",
                SafetyEntity.class));
        put("vehicle.used.vehiclemanage.MaintainDetailActivity", "maintain", JSON.parseObject(
                "{id:'w-1',wxdd:'杭州',wxrq:'2016-03-01',bynr:'保养',byfjUrl:[],commonInfo:{amount:500,mileage:5000}}", MaintainEntity.class));
        // The middle version's businesses, members and customers.
        com.zf.qqcy.dataService.member.remote.dto.MemberDto business = JSON.parseObject(JSON.toJSONString(
                ((LoginResult) reply(l -> MemberMobileImp.findValidMember("hzdemo", 0, l))).getResult()),
                com.zf.qqcy.dataService.member.remote.dto.MemberDto.class);
        // The business is the member found by its login name through the app's request, converted
        // to the remote DTO these screens take.
        put(screens("vehicle.used.activity.BusinessClassityNewCarActivity", "vehicle.used.activity.BusinessClassityUsedCarActivity",
                "vehicle.used.activity.BusinessInfoActivity", "vehicle.used.activity.HomePageForBusinessV85Activity",
                "vehicle.used.activity.BusinessFactoryActivity", "vehicle.used.activity.BusinessUsedCarRecoveryActivity"),
                "MemberDto", business);
        // Chained, so BusinessFactoryActivity gets this vehicle type as well as the MemberDto set
        // above.
        put("vehicle.used.activity.BusinessFactoryActivity", "MemberVehicleSycTypeDto",
                JSON.parseObject("{memberId:'m-demo-biz',vehicleSycTypeId:'JFJ6',vehicleSycTypeName:'解放J6'}",
                        MemberVehicleSycTypeDto.class));
        put("vehicle.used.activity.BusinessUsedCarRecoveryActivity", "business_id", BUSINESS);
        put("vehicle.used.activity.AssessSearchResultActivity", "AssessQueryLv", JSON.parseObject(
                "{id:'a-1',cxName:'大众 朗逸',lxr:'王建国',lxrPhone:'13800000001',state:'1',time:'2016-03-01'}", AssessQueryLv.class));
        put("activity.TwoLevelListActivity", "srcID", 1, "title", "商家基本信息设置");
        put("activity.PersonnelApproved", "BusinessPersonKey", JSON.parseObject("{id:'r-wang',person:{id:'p-wang',xb:'0',"
                + "member:{id:'m-wang',mt:'member_person',sjhm:'13800000001',realName:'王建国'}},business:{id:'b-demo'}}",
                BusinessPersonDto.class));
        // Keys named by string resources are read at run time, so they match what the screens look
        // up.
        put("vehicle.used.activity.AddShopActivity", key(R.string.intent_key_code), "1");
        put("vehicle.used.activity.MemberSettingActivity", key(R.string.intent_key_code), "",
                key(R.string.intent_key_id), "r-wang", "business_id", "b-demo", "person_id", "p-wang");
        put(screens("vehicle.used.activity.CreateCustomerActivity", "vehicle.used.activity.CreateSellerActivity"),
                "Id", BUSINESS, "businessId", "b-demo", "type", "ESC", "cartype", "VEHICLE-TYPE-CYC");
        put(screens("vehicle.used.activity.EditCarDetail", "vehicle.used.activity.EditCarpicActivity"),
                "vehicleType", "cyc", "vehicleId", "v-1", "cxId", "", "ckms", "");
        CustomerDto used = customer("ESC");
        // The older Customer is parsed from the same record's JSON, so both versions describe one
        // saved customer.
        com.taltalia.model.Customer oldCustomer = JSON.parseObject(JSON.toJSONString(used), com.taltalia.model.Customer.class);
        String[][] informations = {{"ESC", "vehicle.used.activity.CustomerInformationActivity"},
                {"XC-JBSYC", "registform.activity.CustomerInformationJBActivity"},
                {"XC-ALSYC", "registform.activity.CustomerInformationALActivity"},
                {"XC-XJBSYC", "registform.activity.CustomerInformationXJBActivity"}};
        // Every information screen gets the same customer and differs only in its type code.
        for (String[] information : informations) {
            put(information[1], "id", used.getId(), "name", used.getCustomerName(), "phone", used.getPhone(),
                    "data", oldCustomer, "zt", 1, "customerType", "customer_buy", "type", information[0]);
        }
        put("registform.activity.AllotActivity", "id", used.getId(), "data", oldCustomer);
        put("registform.activity.ReasonActivity", "data", JSON.parseObject("{id:'" + used.getId()
                + "',vehType:'XC-SYC',sycpinpai:'JFJ6,DFTL',sycpinpaiName:'解放J6,东风天龙'}", com.taltalia.model.Customer.class),
                "state", 1);
        // Set directly rather than through put, because the list must go in with
        // putParcelableArrayListExtra, which put never calls; this replaces any filler for that
        // screen instead of chaining.
        extras.put("registform.activity.ChildListActivity", i -> i.putExtra("type", 101).putParcelableArrayListExtra("child",
                new ArrayList<>(java.util.Arrays.asList(JSON.parseObject("{code:'ESC',name:'二手车'}", RegistFromType.class)))));
        put("registform.activity.ReasonFailJBActivity", "data", oldCustomer, "vehicleType", "XC-JBSYC");
        put("registform.activity.MyCustomerListActivity", "type", "ESC");
        put("newregistform.CustomerListOperationActivity", "CustomerDto", middle(used), "typeCode", "ESC");
        put("newregistform.CustomerListActivity", "titleName", "二手车", "typeCode", "ESC", "memberId", "m-wang",
                "businessRights", rights());
        // The chat part, as its contact, group and message views start it.
        extras.put("qinxin.activity.ChatActivity", i -> {
            // ChatActivity's filler adds no extras. It sets MainApplication's static chat partner,
            // which the screen reads instead.
            MainApplication.chatObjectInfoBean = new ChatObjectInfoBean();
            MainApplication.chatObjectInfoBean.setChat_Object_Username("13800000002");
            MainApplication.chatObjectInfoBean.setChat_Object_Nick("李丽");
            MainApplication.chatObjectInfoBean.setChat_Type(ChatListBean.type_friend);
        });
        put("qinxin.activity.MemberInfoActivity", key(R.string.intent_key_username), "13800000002",
                key(R.string.intent_key_nick), "李丽", key(R.string.intent_key_member_type), MemberInfoBean.MEMBERTYPE_FRIEND);
        put("qinxin.activity.GroupMemberActivity", key(R.string.intent_key_group_id), "group-1",
                key(R.string.intent_key_group_name), "销售群", key(R.string.intent_key_code), "1");
        put("qinxin.activity.SelectContactsActivity", key(R.string.intent_key_code), "1");
        // The paths are built on the app's own user image and video folders.
        put("qinxin.activity.EditPostsActivity", key(R.string.intent_key_image_path), MainApplication.PATH_USER_IMAGE + "1.jpg");
        put("qinxin.activity.PlayVideoActivity", key(R.string.intent_key_path), MainApplication.PATH_USER_VIDEO + "1.mp4");
    }

    /**
     * Resolves a string resource to the extra key it names.
     */
    private String key(int name) {
        return app.getString(name);
    }

    /** The business whose customers the middle version's registration shows. */
    private static BusinessRights rights() {
        // Builds a new object on each call, so the middle-version list gets its own copy.
        BusinessRights rights = new BusinessRights();
        rights.setBusinessName("杭州示例汽车贸易有限公司");
        rights.setBusinessMemberId(BUSINESS);
        return rights;
    }

    /** A customer of this vehicle type, saved through the app, as the current version's lists pass it. */
    private CustomerDto customer(String vehType) throws Exception {
        // Sets the fields the lists carry, saves the customer for the given type, and reads it
        // back by id, so the extra matches the server's copy.
        CustomerDto customer = new CustomerDto();
        customer.setZt(1);
        customer.setVehType(vehType);
        customer.setCustomerType("customer_buy");
        customer.setVehStyle("VEHICLE-TYPE-CYC");
        customer.setCustomerName("曹海燕");
        customer.setPhone("13900000122");
        MemberDto member = new MemberDto();
        member.setId("m-wang");
        customer.setMember(member);
        MemberDto business = new MemberDto();
        business.setId(BUSINESS);
        customer.setBusinessMember(business);
        // Each call saves another customer, so every run adds one record per call.
        String id = saved("customerRest/saveCustomer", customer);
        return ((CustomerDtoResult) reply(l -> CustomerImp.findCustomerById(id, 0, l))).getResult();
    }

    /** Saves a record with the app's own request to this data service operation; answers its id. */
    private String saved(String operation, Object record) throws Exception {
        // Posts the record to the data service path made from the base URL, dataService/api/v1/
        // and the operation, for example customerRest/saveCustomer, and answers the SaveResult's
        // result.
        return ((SaveResult) reply(l -> new JsonObjectRequest<SaveResult>(0, SaveResult.class,
                QqyUrlConstants.HTTPURL + "dataService/api/v1/" + operation, record, l))).getResult();
    }

    /** The same customer as the middle version's lists pass it. */
    private static com.zf.qqcy.dataService.customer.remote.dto.CustomerDto middle(CustomerDto customer) {
        // Writes the current DTO to JSON and parses it into the remote DTO, so fields with
        // matching names carry over and the rest stay unset.
        return JSON.parseObject(JSON.toJSONString(customer), com.zf.qqcy.dataService.customer.remote.dto.CustomerDto.class);
    }
}
