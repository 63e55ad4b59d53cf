package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.ReferenceData;
import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the maker's msSysRest (MsSysInterfaceV1), under every prefix: the version of the
 * app for the update check (getApkInfo, a bare ApkMetaDto from "msSysApkInfo" of
 * stubs/reference-data.json: name, version compared with the app's versionCode, newFun, pubDate,
 * download), a member's permission codes in a business (a bare list: every code of
 * "permissionCodes" for the business itself and its administrators, else the relation's
 * attribute permissionCodes), a person's departments in a business (findUserOrgan, a bare list of
 * organizations with treePath, the ids from the top joined by ","), and the businesses' notices
 * with the members' favourites.
 *
 * <p>Tables and key fields: "notice" (NoticeDto): id, tenantId (the business's member id), title,
 * note (HTML), fbrq, jsr (to whom: "all" or member ids comma separated), files; seeded from
 * "msSysNotices". "noticeFavorite": id, noticeId, memberId, tenantId. Reads "organization" and
 * "memberRelate".
 */
public class MsSysRest extends RestResource {

    public MsSysRest() {
        super("msSysRest");
        op("getApkInfo", this::getApkInfo);
        op("findPermissionCodeByUser", this::findPermissionCodeByUser);
        op("findUserOrgan", this::findUserOrgan);
        op("findNoticeByFilter", this::findNoticeByFilter);
        op("findNoticeFavoriteByFilter", this::findNoticeFavoriteByFilter);
        op("viewNoticeById", this::viewNoticeById);
        op("saveNoticeFavorite", this::saveNoticeFavorite);
        op("deleteNoticeFavorite", this::deleteNoticeFavorite);
    }

    private static Table notices() {
        return MemberData.table("notice");
    }

    private static Table favorites() {
        return MemberData.table("noticeFavorite");
    }

    private Reply getApkInfo(Call call) {
        String name = call.param("name", "android");
        JSONArray apks = ReferenceData.list("msSysApkInfo");
        for (int i = 0; i < apks.size(); i++) {
            if (name.equals(apks.getJSONObject(i).getString("name"))) {
                return Reply.json(apks.getJSONObject(i));
            }
        }
        return Reply.error("没有该应用的版本信息");
    }

    private Reply findPermissionCodeByUser(Call call) {
        String tenantId = call.param("tenantId");
        String memberId = call.param("memberId");
        JSONArray all = ReferenceData.list("msSysPermissionCodes");
        if (!MemberData.isEmpty(memberId) && memberId.equals(tenantId)) {
            return Reply.json(all);
        }
        JSONArray codes = new JSONArray();
        for (JSONObject relate : MemberData.relations(memberId, tenantId)) {
            if (relate.getIntValue("zt") != MemberData.APPROVED) {
                continue;
            }
            if ("1".equals(MemberData.attr(relate, "ifAdmin"))) {
                return Reply.json(all);
            }
            String own = MemberData.attr(relate, "permissionCodes");
            if (!MemberData.isEmpty(own)) {
                codes.addAll(Arrays.asList(own.split(",")));
            }
        }
        return Reply.json(codes);
    }

    private Reply findUserOrgan(Call call) {
        JSONArray organs = new JSONArray();
        for (JSONObject relate : MemberData.relations(call.param("personMemberId"), call.param("tenantId"))) {
            String organId = MemberData.attr(relate, "organId");
            JSONObject organ = MemberData.isEmpty(organId) ? null : AddressBookRest.organizations().get(organId);
            if (relate.getIntValue("zt") != MemberData.APPROVED || organ == null) {
                continue;
            }
            List<String> path = new ArrayList<String>();
            for (JSONObject at = organ; at != null && path.size() < 20;
                 at = MemberData.isEmpty(at.getString("parentId")) ? null : AddressBookRest.organizations().get(at.getString("parentId"))) {
                path.add(0, at.getString("id"));
            }
            organ.put("treePath", String.join(",", path));
            organs.add(organ);
        }
        return Reply.json(organs);
    }

    private Reply findNoticeByFilter(Call call) {
        JSONObject filter = MemberData.body(call);
        if (MemberData.isEmpty(filter.getString("sortField"))) {
            filter.put("sortField", "fbrq");
            filter.put("sortDir", "desc");
        }
        return SearchQuery.filterPage(notices().all(), filter);
    }

    private Reply findNoticeFavoriteByFilter(Call call) {
        JSONObject filter = MemberData.body(call);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject favorite : favorites().all()) {
            JSONObject notice = notices().get(favorite.getString("noticeId"));
            if (notice != null) {
                notice.put("f", favorite);
                notice.put("favoriteNotice", true);
                rows.add(notice);
            }
        }
        List<JSONObject> page = new ArrayList<JSONObject>();
        for (JSONObject row : SearchQuery.select(rows, filter)) {
            row.remove("f");
            page.add(row);
        }
        return SearchQuery.pageReply(page, filter);
    }

    /** A bare NoticeDto, favoriteNotice telling whether the reader has it among the favourites. */
    private Reply viewNoticeById(Call call) {
        JSONObject notice = MemberData.isEmpty(call.param("id")) ? null : notices().get(call.param("id"));
        if (notice == null) {
            return Reply.error("公告不存在");
        }
        notice.put("favoriteNotice", favorite(call.param("id"), call.param("personMemberId")) != null);
        return Reply.json(notice);
    }

    private static JSONObject favorite(String noticeId, String memberId) {
        return MemberRest.first(favorites().find(f -> String.valueOf(noticeId).equals(f.getString("noticeId"))
                && String.valueOf(memberId).equals(f.getString("memberId"))));
    }

    /** BooleanValue. */
    private Reply saveNoticeFavorite(Call call) {
        String noticeId = call.param("noticeId");
        String memberId = call.param("memberId");
        if (MemberData.isEmpty(noticeId) || notices().get(noticeId) == null || MemberData.isEmpty(memberId)) {
            return Reply.error("公告不存在");
        }
        if (favorite(noticeId, memberId) == null) {
            JSONObject favorite = new JSONObject(true);
            favorite.put("noticeId", noticeId);
            favorite.put("memberId", memberId);
            favorite.put("tenantId", call.param("tenantId"));
            favorite.put("optime", System.currentTimeMillis());
            favorites().save(favorite);
        }
        return MemberRest.value(Boolean.TRUE);
    }

    /** BooleanValue. */
    private Reply deleteNoticeFavorite(Call call) {
        JSONObject favorite = favorite(call.param("noticeId"), call.param("memberId"));
        if (favorite != null) {
            favorites().remove(favorite.getString("id"));
        }
        return MemberRest.value(favorite != null);
    }
}
