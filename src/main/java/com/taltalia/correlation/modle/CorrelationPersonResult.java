package com.taltalia.correlation.modle;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.ArrayList;

/**
 * Reply of memberRelateRest/findRelatePersonByFilter: one page of the staff related to a business.
 */
public class CorrelationPersonResult extends BaseResult {
    private ArrayList<PersonDto> result;

    public ArrayList<PersonDto> getResult() {
        return result;
    }

    public void setResult(ArrayList<PersonDto> result) {
        this.result = result;
    }
}
