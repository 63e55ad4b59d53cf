package standin.server.rest;

import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;
import standin.server.Table;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the maker's bidRest (BidInterface), under every prefix: auctions of published cars.
 * A member applies a car of vehiclepubRest for auction (floor price, deposit and step, period, the bank account the
 * deposits go to); bidders leave their deposit (a record with their bank account: the data service
 * keeps it, no payment runs) and bid; the current price is the highest bid.
 *
 * <p>Tables and key fields (members stored by their member id; the app may send the id of the
 * member's person or business record instead, which is taken as its member):
 * <ul>
 * <li>"bidVehicleApply" (BidVehicleApplyDto): id, vehiclepub {"id"} (a car of "vehiclepub"), jjsqr
 * {"id"} (the applicant), dj (floor price, 万元), jjbzj (deposit), jjfd (step, 元), begindate,
 * enddate, zt (0 waiting for review), bz, yhmc / yhzh / zhmc (bank, account, account name), sftk,
 * optime;</li>
 * <li>"bidVehicleApplyMember" (BidVehicleApplyMemberDto), a bidder's deposit, one per auction and
 * bidder: id, bidVehicleApply {"id"}, jjr {"id"}, jjbzj, zt (0 waiting for review), yhmc / yhzh /
 * zhmc, bz, sftk, optime;</li>
 * <li>"bidVehicleApplyRecord" (BidVehicleApplyRecordDto), a bid: id, bidVehicleApply {"id"}, jjr
 * {"id"}, jnje (万元), optime.</li>
 * </ul>
 * Reads give the records with their auction, car and members filled in.
 */
public class BidRest extends RestResource {

    public BidRest() {
        super("bidRest");
        op("saveBidVehicleApply", this::saveApply);
        op("findBidVehicleApplyByFilter", call -> SearchQuery.filterPage(views(applies(), BidRest::applyView), call.json()));
        op("findBidVehicleApplyById", call -> {
            JSONObject apply = get(applies(), call.param("id"));
            return apply == null ? Reply.error("竞价申请不存在") : Reply.ok(applyView(apply));
        });
        op("saveBidVehicleApplyMember", this::saveDeposit);
        op("findBidVehicleApplyMemberByFilter", call -> SearchQuery.filterPage(views(deposits(), BidRest::depositView), call.json()));
        op("findBidVehicleApplyMember", call -> {
            JSONObject deposit = deposit(call.param("vehicleApplyId"), memberOf(call.param("memberId")));
            return Reply.ok(deposit == null ? null : depositView(deposit));
        });
        op("saveBidVehicleApplyRecord", call -> {
            synchronized (BidRest.class) {
                return saveBid(call);
            }
        });
        op("findBidVehicleApplyRecorByFilter", call -> SearchQuery.filterPage(views(bids(), BidRest::bidView), call.json()));
        op("findBidVehicleApplyMaxRecord", call -> Reply.ok(maxRecord(call.param("vehicleApplyId"))));
    }

    static Table applies() {
        return Store.table("bidVehicleApply");
    }

    private static Table deposits() {
        return Store.table("bidVehicleApplyMember");
    }

    private static Table bids() {
        return Store.table("bidVehicleApplyRecord");
    }

    // ------------------------------------------------------------------ saves

    private Reply saveApply(Call call) {
        JSONObject dto = MemberData.body(call);
        String vehicleId = String.valueOf(SearchQuery.path(dto, "vehiclepub.id"));
        if (VehiclepubRest.vehicles().get(vehicleId) == null) {
            return Reply.error("车辆不存在");
        }
        String memberId = memberOf(String.valueOf(SearchQuery.path(dto, "jjsqr.id")));
        if (memberId == null) {
            return Reply.error("会员不存在");
        }
        Long begin = SearchQuery.millis(dto.get("begindate"));
        Long end = SearchQuery.millis(dto.get("enddate"));
        if (begin == null || end == null || end < begin) {
            return Reply.error("竞价时间不正确");
        }
        JSONObject apply = MemberData.isEmpty(dto.getString("id")) ? new JSONObject(true) : get(applies(), dto.getString("id"));
        if (apply == null) {
            return Reply.error("竞价申请不存在");
        }
        if (apply.isEmpty()) {
            apply.put("zt", 0);
            apply.put("sftk", 0);
        }
        MemberData.merge(apply, dto, "vehiclepub", "jjsqr", "zt");
        apply.put("vehiclepub", MemberData.ref(vehicleId));
        apply.put("jjsqr", MemberData.ref(memberId));
        apply.put("begindate", begin);
        apply.put("enddate", end);
        apply.put("optime", System.currentTimeMillis());
        return Reply.ok(applies().save(apply).getString("id"));
    }

    /** A bidder's deposit for an auction: a new one, or the changes to the one the bidder left. */
    private Reply saveDeposit(Call call) {
        JSONObject dto = MemberData.body(call);
        String applyId = String.valueOf(SearchQuery.path(dto, "bidVehicleApply.id"));
        if (get(applies(), applyId) == null) {
            return Reply.error("竞价申请不存在");
        }
        String memberId = memberOf(String.valueOf(SearchQuery.path(dto, "jjr.id")));
        if (memberId == null) {
            return Reply.error("会员不存在");
        }
        JSONObject deposit = deposit(applyId, memberId);
        if (deposit == null) {
            deposit = new JSONObject(true);
            deposit.put("zt", 0);
            deposit.put("sftk", 0);
        }
        MemberData.merge(deposit, dto, "bidVehicleApply", "jjr", "zt");
        deposit.put("bidVehicleApply", MemberData.ref(applyId));
        deposit.put("jjr", MemberData.ref(memberId));
        deposit.put("optime", System.currentTimeMillis());
        return Reply.ok(deposits().save(deposit).getString("id"));
    }

    /** A bid (one at a time): above the current price (the highest bid, else the floor price). */
    private Reply saveBid(Call call) {
        JSONObject dto = MemberData.body(call);
        String applyId = String.valueOf(SearchQuery.path(dto, "bidVehicleApply.id"));
        JSONObject apply = get(applies(), applyId);
        if (apply == null) {
            return Reply.error("竞价申请不存在");
        }
        String memberId = memberOf(String.valueOf(SearchQuery.path(dto, "jjr.id")));
        if (memberId == null) {
            return Reply.error("会员不存在");
        }
        BigDecimal amount = number(dto.get("jnje"));
        BigDecimal now = highest(applyId);
        if (amount == null || amount.compareTo(now == null ? number(apply.get("dj")) : now) <= 0) {
            return Reply.error("出价须高于当前价格");
        }
        JSONObject bid = new JSONObject(true);
        bid.put("bidVehicleApply", MemberData.ref(applyId));
        bid.put("jjr", MemberData.ref(memberId));
        bid.put("jnje", amount);
        bid.put("optime", System.currentTimeMillis());
        return Reply.ok(bids().save(bid).getString("id"));
    }

    // ------------------------------------------------------------------ reads

    /** BidVehicleApplyRecordMaxDto: the bids on the auction, the bidders, and the highest bid (none without bids). */
    private static JSONObject maxRecord(String applyId) {
        List<JSONObject> onApply = bidsOn(applyId);
        Set<Object> bidders = new HashSet<Object>();
        for (JSONObject bid : onApply) {
            bidders.add(SearchQuery.path(bid, "jjr.id"));
        }
        JSONObject max = new JSONObject(true);
        max.put("bidVehicleApplyId", applyId);
        max.put("recordCount", onApply.size());
        max.put("nowPrice", highest(applyId));
        max.put("userCount", bidders.size());
        return max;
    }

    private static List<JSONObject> bidsOn(String applyId) {
        return bids().find(b -> applyId != null && applyId.equals(SearchQuery.path(b, "bidVehicleApply.id")));
    }

    private static BigDecimal highest(String applyId) {
        BigDecimal highest = null;
        for (JSONObject bid : bidsOn(applyId)) {
            BigDecimal amount = number(bid.get("jnje"));
            if (highest == null || amount.compareTo(highest) > 0) {
                highest = amount;
            }
        }
        return highest;
    }

    private static JSONObject deposit(String applyId, String memberId) {
        return MemberRest.first(deposits().find(d -> applyId != null && memberId != null
                && applyId.equals(SearchQuery.path(d, "bidVehicleApply.id")) && memberId.equals(SearchQuery.path(d, "jjr.id"))));
    }

    static JSONObject applyView(JSONObject apply) {
        JSONObject vehicle = VehiclepubRest.vehicles().get(String.valueOf(SearchQuery.path(apply, "vehiclepub.id")));
        apply.put("vehiclepub", vehicle == null ? null : VehiclepubRest.view(vehicle));
        apply.put("jjsqr", MemberData.memberView(String.valueOf(SearchQuery.path(apply, "jjsqr.id")), false));
        return apply;
    }

    private static JSONObject depositView(JSONObject deposit) {
        return withApplyAndBidder(deposit);
    }

    private static JSONObject bidView(JSONObject bid) {
        return withApplyAndBidder(bid);
    }

    private static JSONObject withApplyAndBidder(JSONObject record) {
        JSONObject apply = get(applies(), String.valueOf(SearchQuery.path(record, "bidVehicleApply.id")));
        record.put("bidVehicleApply", apply == null ? null : applyView(apply));
        record.put("jjr", MemberData.memberView(String.valueOf(SearchQuery.path(record, "jjr.id")), false));
        return record;
    }

    private static List<JSONObject> views(Table table, java.util.function.Function<JSONObject, JSONObject> view) {
        List<JSONObject> views = new ArrayList<JSONObject>();
        for (JSONObject row : table.all()) {
            views.add(view.apply(row));
        }
        return views;
    }

    // ------------------------------------------------------------------ helpers

    private static JSONObject get(Table table, String id) {
        return MemberData.isEmpty(id) ? null : table.get(id);
    }

    /** The member id for a member's id or the id of its person or business record; null when none. */
    static String memberOf(String id) {
        if (MemberData.isEmpty(id)) {
            return null;
        }
        if (MemberData.members().get(id) != null) {
            return id;
        }
        JSONObject identity = MemberData.persons().get(id);
        if (identity == null) {
            identity = MemberData.businesses().get(id);
        }
        Object memberId = identity == null ? null : SearchQuery.path(identity, "member.id");
        return memberId == null ? null : memberId.toString();
    }

    private static BigDecimal number(Object value) {
        try {
            return value == null ? null : new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
