package standin.server.rest;

import com.alibaba.fastjson.JSONObject;

import standin.server.ReferenceData;
import standin.server.Reply;
import standin.server.RestResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's finance service, finance/subjectRest (SubjectInterfaceV1): the
 * subjects (accounts) a business books income and expenses to.
 *
 * <p>Keeps no table: the subjects are the data file's "financeSubjects" (SubjectDto: id, kmbm,
 * name, lx, lxName, parentId); an entry with a tenantId (or systemUniqueSign) belongs to that
 * business (finance system) only, the others to every business. findAllSubject answers them as a
 * bare list in kmbm order.
 */
public class SubjectRest extends RestResource {

    public SubjectRest() {
        super("subjectRest");
        op("findAllSubject", call -> {
            String tenantId = call.param("tenantId");
            String system = call.param("systemUniqueSign");
            List<JSONObject> subjects = new ArrayList<JSONObject>();
            for (Object one : ReferenceData.list("financeSubjects")) {
                JSONObject subject = (JSONObject) one;
                if (belongs(subject.getString("tenantId"), tenantId) && belongs(subject.getString("systemUniqueSign"), system)) {
                    subject.put("tenantId", tenantId);
                    subjects.add(subject);
                }
            }
            subjects.sort((a, b) -> String.valueOf(a.getString("kmbm")).compareTo(String.valueOf(b.getString("kmbm"))));
            return Reply.json(subjects);
        });
    }

    private static boolean belongs(String owner, String asked) {
        return OaSupport.isEmpty(owner) || owner.equals(asked);
    }
}
