/*
 * Builds one Volley GET request that fetches every finance subject of a tenant, parsed into
 * SubjectsResult. The request is only returned; the caller must queue it.
 */
package com.taltalia.common.request;

import com.android.volley.Request;
import com.taltalia.base.JsonObjectRequest;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.erp.finance.model.SubjectsResult;

import java.util.HashMap;

public class FinanceImp {

    /**
     * 查询租户的全部科目
     */
    public static Request getSubjectFromType(int actionId, String systemUniqueSign, String tenantId,
                                            ResponseLinstener listener) {
        // systemUniqueSign and tenantId are the only two parameters, and a null argument is still
        // stored in the HashMap as a null value.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("systemUniqueSign",systemUniqueSign);
        map.put("tenantId",tenantId);
        Request request = new JsonObjectRequest<SubjectsResult>(actionId, Request.Method.GET,
                SubjectsResult.class,
                QqyUrlConstants.HTTPURL + "dataService/api/v1/finance/subjectRest/findAllSubject",map,listener);
        return request;
    }
}
