/*
 * Response wrapper extending BaseResult whose result field carries a list of information-market
 * entries, the element type InfoMarketAdapter displays.
 */
package com.taltalia.infomarket.module;

import com.taltalia.base.BaseResult;

import java.util.ArrayList;

public class InfoMarketListResult extends BaseResult {
    private ArrayList<InformationMarkDtoC> result;

    public ArrayList<InformationMarkDtoC> getResult() {
        return result;
    }

    public void setResult(ArrayList<InformationMarkDtoC> result) {
        this.result = result;
    }
}
