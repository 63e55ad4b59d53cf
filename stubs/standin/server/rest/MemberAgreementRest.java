package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.ReferenceData;
import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;

/**
 * Stand-in for the maker's memberAgreementRest (MemberAgreementInterfaceV1), under every prefix:
 * a member agrees to the agreement of a model ("market": the information market). brokerAgreement
 * answers {"result": {"ifAgreement": whether the member has agreed, "url": the agreement's text
 * (HTML, which the app shows)}}; save records the agreement.
 *
 * <p>Table "memberAgreement" (MemberAgreementDto): id, memberId, model, optime. The agreements'
 * texts come from "memberAgreements" of stubs/reference-data.json (model, content).
 */
public class MemberAgreementRest extends RestResource {

    public MemberAgreementRest() {
        super("memberAgreementRest");
        op("brokerAgreement", this::brokerAgreement);
        op("save", this::save);
    }

    private static boolean agreed(String memberId, String model) {
        return !Store.table("memberAgreement").find(a -> memberId != null && memberId.equals(a.getString("memberId"))
                && String.valueOf(model).equals(a.getString("model"))).isEmpty();
    }

    private Reply brokerAgreement(Call call) {
        String memberId = call.param("memberId");
        String model = call.param("model");
        if (MemberData.isEmpty(memberId)) {
            return Reply.error("请先登录");
        }
        String content = null;
        JSONArray agreements = ReferenceData.list("memberAgreements");
        for (int i = 0; i < agreements.size(); i++) {
            if (String.valueOf(model).equals(agreements.getJSONObject(i).getString("model"))) {
                content = agreements.getJSONObject(i).getString("content");
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("ifAgreement", agreed(memberId, model));
        result.put("url", content);
        return Reply.ok(result);
    }

    private Reply save(Call call) {
        JSONObject body = MemberData.body(call);
        String memberId = body.getString("memberId");
        String model = body.getString("model");
        if (MemberData.isEmpty(memberId) || MemberData.isEmpty(model)) {
            return Reply.error("参数不能为空");
        }
        if (!agreed(memberId, model)) {
            JSONObject agreement = new JSONObject(true);
            agreement.put("memberId", memberId);
            agreement.put("model", model);
            agreement.put("optime", System.currentTimeMillis());
            Store.table("memberAgreement").save(agreement);
        }
        return Reply.ok(memberId);
    }
}
