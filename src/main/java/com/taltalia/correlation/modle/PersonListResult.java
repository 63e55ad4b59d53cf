package com.taltalia.correlation.modle;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.ArrayList;

/**
 * Reply of memberRest/findPersonByFilter and personRest/findPersonByFilter: one page of persons,
 * with count the number of all matches.
 */
public class PersonListResult extends BaseResult {
    private ArrayList<PersonDto> result;
    private long count;

    public ArrayList<PersonDto> getResult() {
        return result;
    }

    public void setResult(ArrayList<PersonDto> result) {
        this.result = result;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
