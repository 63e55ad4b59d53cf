package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;

/**
 * Stand-in for the maker's internal estateRest (dataService/internal): findAuthByMemberId lists the
 * estate groups that authorise a member (the person centre shows one entry each).
 *
 * <p>Table "estateLeaguerGroup" (EstateLeaguerGroupDto): id, businessMemberId,
 * businessMemberName, bz, memberId (the member authorised). Nothing in the app adds to it, and the
 * seed data holds none.
 */
public class EstateRest extends RestResource {

    public EstateRest() {
        super("estateRest");
        op("findAuthByMemberId", call -> {
            String memberId = call.param("memberId");
            JSONArray groups = new JSONArray();
            for (JSONObject group : Store.table("estateLeaguerGroup").find(g -> memberId != null
                    && memberId.equals(g.getString("memberId")))) {
                groups.add(group);
            }
            return Reply.ok(groups);
        });
    }
}
