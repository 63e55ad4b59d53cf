/*
 * Response wrapper extending BaseResult whose result field carries a single information-market
 * entry.
 */
package com.taltalia.infomarket.module;

import com.taltalia.base.BaseResult;

public class InfoMarketDetailResult extends BaseResult {
    private InformationMarkDtoC result;

    public InformationMarkDtoC getResult() {
        return result;
    }

    public void setResult(InformationMarkDtoC result) {
        this.result = result;
    }
}
