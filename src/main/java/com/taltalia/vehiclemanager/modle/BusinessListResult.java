package com.taltalia.vehiclemanager.modle;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.member.api.v1.dto.BusinessDto;

import java.util.ArrayList;

/**
 * Reply of businessRest/findBusinessByFilter: one page of businesses, with count the number of
 * all matches.
 */
public class BusinessListResult extends BaseResult {
    private ArrayList<BusinessDto> result;
    private long count;

    public ArrayList<BusinessDto> getResult() {
        return result;
    }

    public void setResult(ArrayList<BusinessDto> result) {
        this.result = result;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
