package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zf.qqcy.dataService.common.constants.Constants;

import standin.server.Endpoint;
import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;
import standin.server.Table;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the maker's archivesRest (VehArchivesInterfaceV1), under every prefix: vehicle
 * archives, their inspection, insurance, maintenance and other-expense records, the timeline of
 * those records, transfers of an archive to another member, and the reminder counts.
 *
 * <p>Tables and key fields:
 * <ul>
 * <li>"archives" (VehArchivesDto): id, member.id (the owner), vehicletype, archivesNo, rq,
 * transferStatus (0, 10 while a transfer waits, 20 accepted, 30 refused), rzfj / clzp (file ids;
 * the replies add their urls as rzfjUrl / clzpUrl);</li>
 * <li>"vehExtraCommonInfo" (VehExtraCommonInfoDto, the timeline): id, vehArchives.id, type (10
 * inspection, 20 insurance, 30 maintenance, 40 other), typeName, createDate, amount, mileage,
 * canEdit (false once the archive has passed to another member);</li>
 * <li>"vehCertificate", "vehInsurance", "vehMaintain", "vehOtherExpenses" (their DTOs): id,
 * commonInfo.id, their file ids (the replies add their urls, e.g. syfjUrl);</li>
 * <li>"vehTransfer" (VehTransferDto): id, vehArchives.id, assignor.id, assignee.id, status (10,
 * 20, 30), readStatus, transferDate.</li>
 * </ul>
 * References are stored as {"id": ...} and filled in when read (a member with its name fields from
 * the "member" table, see CustomerData). Dates are kept as epoch milliseconds. A passenger car's
 * name (clmc) is made from the names of its brand, series and model, a commercial vehicle's brand
 * is the node of the commercial vehicle tree; an archive sent without a type (the middle version's)
 * whose brand is a passenger car brand is a passenger car. The uploaded files (file/upload) named in
 * a saved archive or record are bound to it by fileRest's binding: businessId = its id, field = the
 * name the app asks fileRest/findFieldUploadFiles for ("vehArchivesPic", "vehArchivesCertificate",
 * ...); a record read carries their urls in the list named after its attachment list (clzp:
 * clzpUrl). An archive read carries, as the DTO's getters give them, its state's name (rzztmc) and
 * the path of its QR code (qrcodeUrl, see WapPages). An insurance sent with its company's id alone
 * (bxgs, the middle version's) gets the company's name (bxgsName) from the dictionary.
 * An inspection or insurance reminds when its next inspection or end date is at most 30 days
 * away (or past), counting the latest record of the archive (of each insurance type).
 */
public class ArchivesRest extends RestResource {

    private static final int TRANSFER_APPLIED = 10;
    private static final int TRANSFER_APPROVED = 20;
    private static final int TRANSFER_REJECTED = 30;
    private static final long REMIND_MILLIS = TimeUnit.DAYS.toMillis(30);

    /** What the DTOs' computed getters add to a body; not stored. */
    private static final List<String> DERIVED = Arrays.asList("rzztmc", "qrcodeUrl", "commercialTypeName",
            "insuranceRemindCount", "certificateRemindCount", "totalRemindCount", "canEvaluate");
    private static final String[][] ARCHIVE_FILES = {{"rzfj", "vehArchivesCert"}, {"clzp", "vehArchivesPic"}};

    private static final Kind CERTIFICATE = new Kind("vehCertificate", 10, "车辆审验",
            new String[][] {{"syfj", "vehArchivesCertificate"}});
    private static final Kind INSURANCE = new Kind("vehInsurance", 20, "车辆保险",
            new String[][] {{"jqxfj", "vehArchivesInsuranceJQX"}, {"syxfj", "vehArchivesInsuranceSYX"}});
    private static final Kind MAINTAIN = new Kind("vehMaintain", 30, "维修保养",
            new String[][] {{"byfj", "vehArchivesMaintain"}});
    private static final Kind OTHER = new Kind("vehOtherExpenses", 40, "其他支出", new String[0][]);

    private static final AtomicInteger ARCHIVES_NO = new AtomicInteger();

    public ArchivesRest() {
        super("archivesRest");
        guarded("saveVehArchives", call -> saveArchive(call.json()));
        guarded("findVehArchives", call -> findArchive(call.param("id")));
        guarded("findMobileVehArchivesByFilter", call -> SearchQuery.filterPage(archiveViews(), call.json()));
        guarded("findVehArchivesByFilter", call -> SearchQuery.filterPage(archiveViews(), call.json()));
        guarded("deleteVehArchives", call -> deleteArchives(ids(call.jsonValue())));

        records(CERTIFICATE, "saveVehCertificate", "deleteVehCertificate", "findVehCertificateByFilter",
                "findVehCertificateByCommonInfoId");
        records(INSURANCE, "saveVehInsurance", "deleteVehInsurance", "findVehInsuranceByFilter",
                "findVehInsuranceByCommonInfoId");
        records(MAINTAIN, "saveVehMaintain", "deleteVehMaintain", "findVehMaintainByFilter",
                "findVehMaintainByCommonInfoId");
        records(OTHER, "saveOtherExpenses", "deleteOtherExpenses", "findVehOtherExpensesByFilter",
                "findVehOtherExpensesByCommonInfoId");
        guarded("findCommonInfoByFilter", call -> SearchQuery.filterPage(commonInfoViews(), call.json()));

        guarded("saveVehTransfer", call -> saveTransfer(call.json()));
        guarded("findVehTransferByFilter", call -> SearchQuery.filterPage(transferViews(), call.json()));
        guarded("approveTransfer", call -> closeTransfer(call.param("transferId"), TRANSFER_APPROVED));
        guarded("rejectTransfer", call -> closeTransfer(call.param("transferId"), TRANSFER_REJECTED));

        guarded("countCertificationRemindByMemberId",
                call -> Reply.ok("value", memberRemind(call.param("memberId"), true, false, null)));
        guarded("countInsuranceRemindByMemberId",
                call -> Reply.ok("value", memberRemind(call.param("memberId"), false, true, call.param("type"))));
        guarded("countTotalRemind",
                call -> Reply.ok("value", memberRemind(call.param("memberId"), true, true, null)));
    }

    /** One operation, run one at a time, so that a save and the reads around it see whole records. */
    private void guarded(String name, Endpoint endpoint) {
        op(name, call -> {
            synchronized (this) {
                return endpoint.handle(call);
            }
        });
    }

    private void records(Kind kind, String save, String delete, String byFilter, String byCommonInfoId) {
        guarded(save, call -> saveRecord(kind, call.json()));
        guarded(delete, call -> deleteRecords(kind, ids(call.jsonValue())));
        guarded(byFilter, call -> SearchQuery.filterPage(recordViews(kind), call.json()));
        guarded(byCommonInfoId, call -> findRecordByCommonInfo(kind, call.param("id")));
    }

    // ------------------------------------------------------------------ archives

    private Reply saveArchive(JSONObject dto) {
        String id = dto.getString("id");
        JSONObject old = null;
        if (!isEmpty(id)) {
            old = archives().get(id);
            if (old == null) {
                return Reply.error("车辆档案不存在");
            }
            if (transferring(old)) {
                return Reply.error("此车辆转让中，不能编辑");
            }
        }
        String owner = old != null ? text(old, "member.id") : text(dto, "member.id");
        if (isEmpty(owner)) {
            return Reply.error("档案所属用户不能为空");
        }
        JSONObject archive = stored(dto);
        archive.put("member", ref(owner));
        if (old != null) {
            archive.put("archivesNo", old.get("archivesNo"));
            archive.put("rq", old.get("rq"));
            archive.put("transferStatus", old.get("transferStatus"));
        } else {
            archive.put("archivesNo", "DA" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                    + String.format("%04d", ARCHIVES_NO.incrementAndGet()));
            archive.put("rq", System.currentTimeMillis());
            archive.put("transferStatus", 0);
        }
        if (isEmpty(archive.getString("vehicletype"))
                && CustomerData.find(CustomerData.passengerTypes(), "id", archive.getString("pinpai")) != null) {
            archive.put("vehicletype", "VEHICLE-TYPE-CYC");
        }
        if ("VEHICLE-TYPE-CYC".equals(archive.getString("vehicletype")) && isEmpty(archive.getString("clmc"))) {
            archive.put("clmc", vehicleName(archive));
        }
        JSONObject brand = archive.getJSONObject("commercialBrand");
        if (brand != null) {
            JSONObject type = CustomerData.find(CustomerData.commercialTypes(), "id", brand.getString("id"));
            if (type != null) {
                archive.put("commercialBrand", type);
            }
        }
        archive = archives().save(archive);
        bindFiles(archive.getString("id"), archive, ARCHIVE_FILES);
        return Reply.ok(archive.getString("id"));
    }

    private Reply findArchive(String id) {
        JSONObject archive = archives().get(id);
        return archive == null ? Reply.error("车辆档案不存在") : Reply.json(archiveView(archive));
    }

    private Reply deleteArchives(List<String> ids) {
        if (ids.isEmpty()) {
            return Reply.error("请选择要删除的档案");
        }
        for (String id : ids) {
            if (archives().get(id) == null) {
                return Reply.error("车辆档案不存在");
            }
        }
        for (String id : ids) {
            for (Kind kind : new Kind[] {CERTIFICATE, INSURANCE, MAINTAIN, OTHER}) {
                for (JSONObject record : recordViews(kind)) {
                    if (id.equals(text(record, "commonInfo.vehArchives.id"))) {
                        removeRecord(kind, record);
                    }
                }
            }
            for (JSONObject transfer : transfers().all()) {
                if (id.equals(text(transfer, "vehArchives.id"))) {
                    transfers().remove(transfer.getString("id"));
                }
            }
            archives().remove(id);
        }
        return Reply.ok(String.join(",", ids));
    }

    private List<JSONObject> archiveViews() {
        List<JSONObject> views = new ArrayList<JSONObject>();
        for (JSONObject archive : archives().all()) {
            views.add(archiveView(archive));
        }
        return views;
    }

    private JSONObject archiveView(JSONObject archive) {
        String id = archive.getString("id");
        long certificates = certificateRemind(id);
        long insurances = insuranceRemind(id, null);
        archive.put("member", CustomerData.member(text(archive, "member.id")));
        archive.put("certificateRemindCount", certificates);
        archive.put("insuranceRemindCount", insurances);
        archive.put("totalRemindCount", certificates + insurances);
        archive.put("rzztmc", Constants.KeyValueEnum.getValueBykey(archive.getIntValue("rzzt"),
                Constants.VEHICLE_ARCHIVES_STATUS));
        archive.put("qrcodeUrl", "qrcode/archives/" + archive.getString("archivesNo") + "/150_150.png");
        fileUrls(id, archive, ARCHIVE_FILES);
        return archive;
    }

    /** Brand, series and model names of a passenger car, from the passenger car tree. */
    static String vehicleName(JSONObject archive) {
        StringBuilder name = new StringBuilder();
        for (String field : new String[] {"pinpai", "chexi", "cx"}) {
            JSONObject type = CustomerData.find(CustomerData.passengerTypes(), "id", archive.getString(field));
            if (type != null && type.getString("treeName") != null) {
                name.append(type.getString("treeName"));
            }
        }
        return name.toString();
    }

    // ------------------------------------------------------------------ records and timeline

    private Reply saveRecord(Kind kind, JSONObject dto) {
        JSONObject sentInfo = dto.getJSONObject("commonInfo");
        if (sentInfo == null) {
            return Reply.error("缺少金额和里程信息");
        }
        String id = dto.getString("id");
        JSONObject oldInfo = null;
        if (!isEmpty(id)) {
            JSONObject old = table(kind).get(id);
            if (old == null) {
                return Reply.error("记录不存在");
            }
            oldInfo = commonInfos().get(text(old, "commonInfo.id"));
        }
        String archiveId = text(sentInfo, "vehArchives.id");
        if (isEmpty(archiveId) && oldInfo != null) {
            archiveId = text(oldInfo, "vehArchives.id");
        }
        if (archives().get(archiveId) == null) {
            return Reply.error("车辆档案不存在");
        }
        JSONObject info = stored(sentInfo);
        info.put("id", oldInfo != null ? oldInfo.getString("id") : null);
        info.put("vehArchives", ref(archiveId));
        info.put("type", kind.type);
        info.put("typeName", kind.typeName);
        info.put("createDate", oldInfo != null ? oldInfo.get("createDate") : System.currentTimeMillis());
        info.put("canEdit", oldInfo != null ? oldInfo.getBooleanValue("canEdit") : true);
        info = commonInfos().save(info);

        JSONObject record = stored(dto);
        record.put("commonInfo", ref(info.getString("id")));
        if (kind == INSURANCE && isEmpty(record.getString("bxgsName"))) {
            JSONObject company = CustomerData.find(CustomerData.dictionaries(), "id", record.getString("bxgs"));
            record.put("bxgsName", company == null ? null : company.getString("name"));
        }
        record = table(kind).save(record);
        bindFiles(record.getString("id"), record, kind.files);
        return Reply.ok(record.getString("id"));
    }

    private Reply deleteRecords(Kind kind, List<String> ids) {
        if (ids.isEmpty()) {
            return Reply.error("请选择要删除的记录");
        }
        for (String id : ids) {
            if (table(kind).get(id) == null) {
                return Reply.error("记录不存在");
            }
        }
        for (String id : ids) {
            removeRecord(kind, table(kind).get(id));
        }
        return Reply.ok(String.join(",", ids));
    }

    private void removeRecord(Kind kind, JSONObject record) {
        commonInfos().remove(text(record, "commonInfo.id"));
        table(kind).remove(record.getString("id"));
    }

    private Reply findRecordByCommonInfo(Kind kind, String commonInfoId) {
        for (JSONObject record : recordViews(kind)) {
            if (!isEmpty(commonInfoId) && commonInfoId.equals(text(record, "commonInfo.id"))) {
                return Reply.json(record);
            }
        }
        return Reply.error("记录不存在");
    }

    /** The records of a kind with their common info and file urls filled in. */
    private List<JSONObject> recordViews(Kind kind) {
        List<JSONObject> views = new ArrayList<JSONObject>();
        for (JSONObject record : table(kind).all()) {
            JSONObject info = commonInfos().get(text(record, "commonInfo.id"));
            if (info != null) {
                record.put("commonInfo", info);
                fileUrls(record.getString("id"), record, kind.files);
                views.add(record);
            }
        }
        return views;
    }

    private List<JSONObject> commonInfoViews() {
        return commonInfos().all();
    }

    // ------------------------------------------------------------------ transfers

    private Reply saveTransfer(JSONObject dto) {
        String archiveId = text(dto, "vehArchives.id");
        JSONObject archive = archives().get(archiveId);
        if (archive == null) {
            return Reply.error("车辆档案不存在");
        }
        String owner = text(archive, "member.id");
        String assignor = text(dto, "assignor.id");
        String assignee = text(dto, "assignee.id");
        if (isEmpty(assignee)) {
            return Reply.error("请选择接收人");
        }
        if (!isEmpty(assignor) && !assignor.equals(owner)) {
            return Reply.error("只能转让自己的车辆档案");
        }
        if (assignee.equals(owner)) {
            return Reply.error("不能转让给自己");
        }
        if (transferring(archive)) {
            return Reply.error("此车辆转让中");
        }
        JSONObject transfer = new JSONObject();
        transfer.put("vehArchives", ref(archiveId));
        transfer.put("assignor", ref(owner));
        transfer.put("assignee", ref(assignee));
        transfer.put("status", TRANSFER_APPLIED);
        transfer.put("readStatus", 0);
        transfer.put("transferDate", System.currentTimeMillis());
        transfer = transfers().save(transfer);
        archive.put("transferStatus", TRANSFER_APPLIED);
        archives().save(archive);
        return Reply.ok(transfer.getString("id"));
    }

    /** Accepting moves the archive to the receiver and locks the records made before; refusing leaves it. */
    private Reply closeTransfer(String transferId, int status) {
        JSONObject transfer = transfers().get(transferId);
        if (transfer == null) {
            return Reply.error("转让记录不存在");
        }
        if (transfer.getIntValue("status") != TRANSFER_APPLIED) {
            return Reply.error("该转让已处理");
        }
        String archiveId = text(transfer, "vehArchives.id");
        JSONObject archive = archives().get(archiveId);
        if (archive == null) {
            return Reply.error("车辆档案不存在");
        }
        transfer.put("status", status);
        transfer.put("readStatus", 0);
        if (status == TRANSFER_APPROVED) {
            transfer.put("transferDate", System.currentTimeMillis());
            archive.put("member", ref(text(transfer, "assignee.id")));
            for (JSONObject info : commonInfos().all()) {
                if (archiveId.equals(text(info, "vehArchives.id"))) {
                    info.put("canEdit", false);
                    commonInfos().save(info);
                }
            }
        }
        archive.put("transferStatus", status);
        archives().save(archive);
        transfers().save(transfer);
        return Reply.ok(transferId);
    }

    private List<JSONObject> transferViews() {
        List<JSONObject> views = new ArrayList<JSONObject>();
        for (JSONObject transfer : transfers().all()) {
            JSONObject archive = archives().get(text(transfer, "vehArchives.id"));
            if (archive != null) {
                transfer.put("vehArchives", archiveView(archive));
            }
            transfer.put("assignor", CustomerData.member(text(transfer, "assignor.id")));
            transfer.put("assignee", CustomerData.member(text(transfer, "assignee.id")));
            views.add(transfer);
        }
        return views;
    }

    private static boolean transferring(JSONObject archive) {
        return archive.getIntValue("transferStatus") == TRANSFER_APPLIED;
    }

    // ------------------------------------------------------------------ reminders

    private long memberRemind(String memberId, boolean certificates, boolean insurances, String type) {
        long count = 0;
        for (JSONObject archive : archives().all()) {
            if (!isEmpty(memberId) && memberId.equals(text(archive, "member.id"))) {
                String id = archive.getString("id");
                count += (certificates ? certificateRemind(id) : 0) + (insurances ? insuranceRemind(id, type) : 0);
            }
        }
        return count;
    }

    /** 1 when the archive's latest inspection has its next one due within the reminder time. */
    private long certificateRemind(String archiveId) {
        JSONObject latest = latest(recordViews(CERTIFICATE), archiveId, null, "bcsyrq");
        return latest != null && due(latest.getLong("xcsyrq")) ? 1 : 0;
    }

    /** The insurance types (0 交强险, 1 商业险, or the one given) whose latest policy ends within the reminder time. */
    private long insuranceRemind(String archiveId, String type) {
        long count = 0;
        List<JSONObject> insurances = recordViews(INSURANCE);
        for (String one : new String[] {"0", "1"}) {
            if (isEmpty(type) || type.equals(one)) {
                JSONObject latest = latest(insurances, archiveId, one, "dqrq");
                count += latest != null && due(latest.getLong("dqrq")) ? 1 : 0;
            }
        }
        return count;
    }

    private static JSONObject latest(List<JSONObject> records, String archiveId, String type, String dateField) {
        JSONObject latest = null;
        for (JSONObject record : records) {
            if (archiveId.equals(text(record, "commonInfo.vehArchives.id"))
                    && (type == null || type.equals(record.getString("type")))
                    && (latest == null || record.getLongValue(dateField) >= latest.getLongValue(dateField))) {
                latest = record;
            }
        }
        return latest;
    }

    private static boolean due(Long date) {
        return date != null && date <= System.currentTimeMillis() + REMIND_MILLIS;
    }

    // ------------------------------------------------------------------ helpers

    /** Binds the uploaded files named in the record's attachment lists to it (fileRest's binding). */
    private static void bindFiles(String businessId, JSONObject record, String[][] fields) {
        for (String[] field : fields) {
            List<String> ids = new ArrayList<String>();
            JSONArray named = record.getJSONArray(field[0]);
            if (named != null) {
                for (Object id : named) {
                    ids.add(String.valueOf(id));
                }
            }
            FileRest.bind(businessId, field[1], ids);
        }
    }

    /** Fills the url list of each attachment list (rzfj: rzfjUrl) with the urls of the files bound to the record. */
    private static void fileUrls(String businessId, JSONObject record, String[][] fields) {
        for (String[] field : fields) {
            record.put(field[0] + "Url", FileRest.urls(businessId, field[1]));
        }
    }

    /** The body as it is stored: without computed fields, dates as epoch milliseconds. */
    private static JSONObject stored(JSONObject dto) {
        JSONObject record = new JSONObject(new LinkedHashMap<String, Object>(dto));
        for (String key : DERIVED) {
            record.remove(key);
        }
        for (String key : new ArrayList<String>(record.keySet())) {
            Object value = record.get(key);
            if (Reply.DATE_FIELDS.contains(key) && value instanceof String) {
                Long millis = SearchQuery.parseDate((String) value);
                record.put(key, millis);
            }
        }
        return record;
    }

    private static JSONObject ref(String id) {
        JSONObject ref = new JSONObject();
        ref.put("id", id);
        return ref;
    }

    private static String text(JSONObject row, String path) {
        Object value = row == null ? null : SearchQuery.path(row, path);
        return value == null ? null : value.toString();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static Table archives() {
        return Store.table("archives");
    }

    private static Table commonInfos() {
        return Store.table("vehExtraCommonInfo");
    }

    private static Table transfers() {
        return Store.table("vehTransfer");
    }

    private static Table table(Kind kind) {
        return Store.table(kind.table);
    }

    /** One kind of archive record: its table, its timeline type and the attachment lists of its DTO. */
    private static final class Kind {
        final String table;
        final int type;
        final String typeName;
        final String[][] files;

        Kind(String table, int type, String typeName, String[][] files) {
            this.table = table;
            this.type = type;
            this.typeName = typeName;
            this.files = files;
        }
    }

    /** The ids of a JSON array body (the delete calls), empty when the body holds none. */
    static List<String> ids(Object body) {
        List<String> ids = new ArrayList<String>();
        if (body instanceof JSONArray) {
            for (Object id : (JSONArray) body) {
                if (id != null) {
                    ids.add(id.toString());
                }
            }
        } else if (body instanceof String) {
            ids.add((String) body);
        }
        return ids;
    }
}
