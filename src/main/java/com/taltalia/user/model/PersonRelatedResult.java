package com.taltalia.user.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonAllRelateInfoDto;

/**
 * Reply of memberRelateRest/findPersonRelatedInfo: the businesses and factories a person is
 * related to.
 */
public class PersonRelatedResult extends BaseResult {
    private PersonAllRelateInfoDto result;

    public PersonAllRelateInfoDto getResult() {
        return result;
    }

    public void setResult(PersonAllRelateInfoDto result) {
        this.result = result;
    }
}
