/*
 * Holds one XccycConfigDto as the result payload of a BaseResult response, set and read through
 * plain accessors.
 */
package com.taltalia.registform.custom.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;

public class XccycConfigResult extends BaseResult {
    private XccycConfigDto result;

    public XccycConfigDto getResult() {
        return result;
    }

    public void setResult(XccycConfigDto result) {
        this.result = result;
    }
}
