package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Endpoint;
import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;
import standin.server.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's vehiclepubRest (VehiclepubInterface), under every prefix: the used cars
 * that members publish, each a passenger car ("cyc"), an integral commercial vehicle ("zts") or a
 * tractor ("qys"); their states, counts, deletion and full names, whether the owner is in Qyt, and the group's car
 * index.
 *
 * <p>Tables and key fields:
 * <ul>
 * <li>"vehiclepub" (VehiclepubDto): id, member (a list of {"id"}: the owner, then the dealer it
 * was published to), mt (the publisher's member type), vehicletype ("cyc", "zts", "qys"), clzt
 * (0 or 5 draft, 10 waiting for the dealer, 15 for sale, 25 returned, 35 sold, 45 recalled by a
 * business, 50 recalled by a person), pinpai / chexi / cx (the passenger car tree's ids), csje,
 * xslc, xcgcsj, pbrq, qy / qyfullname, mainpic (an uploaded file's url), childid (the id of its
 * record below);</li>
 * <li>"vehiclepubCyc" (VehiclepubCycDto: pl, vehiclepz), "vehiclepubZts" (VehiclepubZtsDto),
 * "vehiclepubQys" (VehiclepubQysDto): id, vehiclepub {"id"} and the fields of the kind.</li>
 * </ul>
 * A save posts the kind's record with its vehiclepub: a new car, or (with ids) the changes to a
 * stored one; the uploaded pictures it names (fileId) are bound to the car in "file" (field
 * "vehiclepub"), as fileRest/findUploadFiles gives them. Reads give the records with their vehiclepub and members filled in, the main picture
 * as mainpicThumbnail too, and a passenger car's full name (cxfullname) from the tree when the app
 * sent none; a passenger car's configuration items (vehiclepz) are a list, empty when it has none. Dates are kept as epoch milliseconds (see Reply.DATE_FIELDS).
 */
public class VehiclepubRest extends RestResource {

    static final int DRAFT = 0;
    static final int FOR_SALE = 15;
    static final int RECALLED_BUSINESS = 45;
    static final int RECALLED_PERSON = 50;
    private static final String[] KINDS = {"cyc", "zts", "qys"};

    public VehiclepubRest() {
        super("vehiclepubRest");
        for (String kind : KINDS) {
            String name = Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
            guarded("save" + name, call -> save(kind, MemberData.body(call)));
            guarded("get" + name, call -> {
                JSONObject child = children(kind).get(call.param("Id"));
                return child == null ? Reply.error("车辆不存在") : Reply.ok(childView(kind, child));
            });
            guarded("find" + name + "ByFilter", call -> SearchQuery.filterPage(childViews(kind), call.json()));
        }
        guarded("findVehicleByFilter", call -> SearchQuery.filterPage(views(), call.json()));
        guarded("findPersonVehicleByFilter", call -> SearchQuery.filterPage(views(), call.json()));
        guarded("findVehiclepubIndexByFilter", call -> SearchQuery.filterPage(indexViews(), call.json()));
        guarded("getVehicleCountByMemberId", this::countByMember);
        guarded("setVehicleState", call -> setState(call.param("vehicleId"), call.param("memberId"), call.param("state")));
        guarded("setVehicleStateToCH", this::recall);
        guarded("deleteVehiclepub", this::delete);
        op("getVehiclepubFullCx", this::fullName);
        guarded("isQyt", this::isQyt);
    }

    /** One operation, run one at a time, so that a save and the reads around it see whole records. */
    private void guarded(String name, Endpoint endpoint) {
        op(name, call -> {
            synchronized (VehiclepubRest.class) {
                return endpoint.handle(call);
            }
        });
    }

    static Table vehicles() {
        return Store.table("vehiclepub");
    }

    private static Table children(String kind) {
        return Store.table("vehiclepub" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1));
    }

    // ------------------------------------------------------------------ save

    private Reply save(String kind, JSONObject dto) {
        JSONObject sent = dto.getJSONObject("vehiclepub");
        if (sent == null) {
            return Reply.error("缺少车辆信息");
        }
        JSONObject child = MemberData.isEmpty(dto.getString("id")) ? null : children(kind).get(dto.getString("id"));
        if (!MemberData.isEmpty(dto.getString("id")) && child == null) {
            return Reply.error("车辆不存在");
        }
        String vehicleId = child != null ? SearchQuery.path(child, "vehiclepub.id").toString() : sent.getString("id");
        JSONObject vehicle = MemberData.isEmpty(vehicleId) ? null : vehicles().get(vehicleId);
        if (vehicle == null) {
            vehicle = new JSONObject(true);
            vehicle.put("clzt", DRAFT);
            vehicle.put("pbrq", System.currentTimeMillis());
        }
        MemberData.merge(vehicle, sent, "member", "childid", "mainpicThumbnail");
        if (sent.getJSONArray("member") != null && vehicle.getJSONArray("member") == null) {
            vehicle.put("member", refs(sent.getJSONArray("member")));
        }
        vehicle.put("vehicletype", kind);
        vehicle.put("optime", System.currentTimeMillis());
        vehicle = vehicles().save(vehicle);
        if (sent.getJSONArray("fileId") != null) {
            FileRest.bind(vehicle.getString("id"), "vehiclepub", OaSupport.strings(sent, "fileId"));
        }

        if (child == null) {
            child = new JSONObject(true);
        }
        MemberData.merge(child, dto, "vehiclepub");
        child.put("vehiclepub", MemberData.ref(vehicle.getString("id")));
        child = children(kind).save(child);
        vehicle.put("childid", child.getString("id"));
        vehicles().save(vehicle);
        return Reply.json(childView(kind, child));
    }

    private static JSONArray refs(JSONArray members) {
        JSONArray refs = new JSONArray();
        for (int i = 0; i < members.size(); i++) {
            String id = members.getJSONObject(i).getString("id");
            if (!MemberData.isEmpty(id)) {
                refs.add(MemberData.ref(id));
            }
        }
        return refs;
    }

    // ------------------------------------------------------------------ states

    /** Sets the car's state; a member other than its owner (the dealer it goes to) joins its members. */
    private Reply setState(String vehicleId, String memberId, String state) {
        JSONObject vehicle = MemberData.isEmpty(vehicleId) ? null : vehicles().get(vehicleId);
        if (vehicle == null) {
            return Reply.error("车辆不存在");
        }
        if (MemberData.isEmpty(state) || !state.trim().matches("\\d+")) {
            return Reply.error("车辆状态不正确");
        }
        if (!MemberData.isEmpty(memberId) && !SearchQuery.values(vehicle, "member.id").contains(memberId)) {
            if (MemberData.members().get(memberId) == null) {
                return Reply.error("会员不存在");
            }
            JSONArray members = vehicle.getJSONArray("member") == null ? new JSONArray() : vehicle.getJSONArray("member");
            members.add(MemberData.ref(memberId));
            vehicle.put("member", members);
        }
        vehicle.put("clzt", Integer.parseInt(state.trim()));
        vehicle.put("optime", System.currentTimeMillis());
        vehicles().save(vehicle);
        return Reply.ok(vehicleId);
    }

    /**
     * The owner takes the car back: from a dealer it was published to (who leaves its members) and
     * off sale; a person's car becomes cancelled (50), a business's recalled (45).
     */
    private Reply recall(Call call) {
        JSONObject vehicle = MemberData.isEmpty(call.param("vehicleId")) ? null : vehicles().get(call.param("vehicleId"));
        if (vehicle == null) {
            return Reply.error("车辆不存在");
        }
        JSONArray members = vehicle.getJSONArray("member");
        if (members != null && members.size() > 1) {
            vehicle.put("member", new JSONArray(members.subList(0, 1)));
        }
        vehicle.put("clzt", MemberData.PERSON.equals(vehicle.getString("mt")) ? RECALLED_PERSON : RECALLED_BUSINESS);
        vehicle.put("optime", System.currentTimeMillis());
        vehicles().save(vehicle);
        return Reply.ok(vehicle.getString("id"));
    }

    /** WSResult: "true" once the cars (the ids in the body) and their records are gone. */
    private Reply delete(Call call) {
        List<String> ids = new ArrayList<String>();
        for (Object id : SearchQuery.list(call.jsonValue())) {
            ids.add(String.valueOf(id));
        }
        if (ids.isEmpty()) {
            return Reply.error("请选择要删除的车辆");
        }
        for (String id : ids) {
            if (vehicles().get(id) == null) {
                return Reply.error("车辆不存在");
            }
        }
        for (String id : ids) {
            JSONObject vehicle = vehicles().get(id);
            children(vehicle.getString("vehicletype")).remove(vehicle.getString("childid"));
            vehicles().remove(id);
        }
        return Reply.ok("true");
    }

    // ------------------------------------------------------------------ reads

    /** ValueWrap: how many cars the member has (in the state clzt, when given). */
    private Reply countByMember(Call call) {
        String memberId = call.param("memberId");
        String clzt = call.param("clzt");
        int count = vehicles().find(v -> memberId != null && SearchQuery.values(v, "member.id").contains(memberId)
                && (MemberData.isEmpty(clzt) || clzt.equals(v.getString("clzt")))).size();
        return MemberRest.value(count);
    }

    /** ValueWrap: "true" when the car's owner has joined Qyt (its member's qytbs is set), else "false". */
    private Reply isQyt(Call call) {
        JSONObject vehicle = MemberData.isEmpty(call.param("vehicleId")) ? null : vehicles().get(call.param("vehicleId"));
        if (vehicle == null) {
            return Reply.error("车辆不存在");
        }
        Object owner = SearchQuery.path(vehicle, "member.id");
        JSONObject member = owner == null ? null : MemberData.members().get(owner.toString());
        return MemberRest.value(String.valueOf(member != null && member.getIntValue("qytbs") > 0));
    }

    /** ValueWrap: the full name of a passenger car from its brand, series and model ids (the body's list). */
    private Reply fullName(Call call) {
        List<Object> ids = SearchQuery.list(call.jsonValue());
        JSONObject car = new JSONObject();
        String[] fields = {"pinpai", "chexi", "cx"};
        for (int i = 0; i < fields.length && i < ids.size(); i++) {
            car.put(fields[i], String.valueOf(ids.get(i)));
        }
        return MemberRest.value(ArchivesRest.vehicleName(car));
    }

    static List<JSONObject> views() {
        List<JSONObject> views = new ArrayList<JSONObject>();
        for (JSONObject vehicle : vehicles().all()) {
            views.add(view(vehicle));
        }
        return views;
    }

    /**
     * A car as read: members filled in (with hymc, the name the oldest screens show), the thumbnail
     * and a passenger car's full name.
     */
    static JSONObject view(JSONObject vehicle) {
        JSONArray members = new JSONArray();
        for (Object id : SearchQuery.values(vehicle, "member.id")) {
            JSONObject member = MemberData.memberView(String.valueOf(id), false);
            if (member != null) {
                member.putIfAbsent("hymc", MemberData.name(member));
            }
            members.add(member != null ? member : CustomerData.member(String.valueOf(id)));
        }
        vehicle.put("member", members);
        vehicle.put("mainpicThumbnail", vehicle.getString("mainpic"));
        if ("cyc".equals(vehicle.getString("vehicletype")) && MemberData.isEmpty(vehicle.getString("cxfullname"))) {
            vehicle.put("cxfullname", ArchivesRest.vehicleName(vehicle));
        }
        return vehicle;
    }

    private static List<JSONObject> childViews(String kind) {
        List<JSONObject> views = new ArrayList<JSONObject>();
        for (JSONObject child : children(kind).all()) {
            views.add(childView(kind, child));
        }
        return views;
    }

    private static JSONObject childView(String kind, JSONObject child) {
        Object vehicleId = SearchQuery.path(child, "vehiclepub.id");
        JSONObject vehicle = vehicleId == null ? null : vehicles().get(vehicleId.toString());
        child.put("vehiclepub", vehicle == null ? null : view(vehicle));
        if ("cyc".equals(kind) && child.get("vehiclepz") == null) {
            child.put("vehiclepz", new JSONArray());
        }
        return child;
    }

    /** The group's index: the cars for sale of businesses (VehiclepubIndexDto). */
    private static List<JSONObject> indexViews() {
        List<JSONObject> index = new ArrayList<JSONObject>();
        for (JSONObject vehicle : views()) {
            JSONObject owner = vehicle.getJSONArray("member").isEmpty() ? null : vehicle.getJSONArray("member").getJSONObject(0);
            JSONObject business = owner == null ? null : MemberData.businessOfMember(owner.getString("id"));
            if (business == null || vehicle.getIntValue("clzt") != FOR_SALE) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("id", vehicle.getString("id"));
            row.put("bussinessId", business.getString("id"));
            row.put("vepubId", vehicle.getString("id"));
            row.put("vepubName", vehicle.getString("cxfullname"));
            for (String field : new String[] {"vin", "csje", "xcgcsj", "xslc", "vehicletype", "qyfullname", "mainpic", "optime"}) {
                row.put(field, vehicle.get(field));
            }
            index.add(row);
        }
        return index;
    }
}
