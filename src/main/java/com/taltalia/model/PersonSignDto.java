/*
 * Extends IdEntityDto with a signature image address, a count and a list of BusinessDto. The list
 * starts as an empty ArrayList, so getBusiness returns a non-null list unless setBusiness(null)
 * was called.
 */
package com.taltalia.model;

import com.pelnenia.identity.remote.dto.IdEntityDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;

import java.util.ArrayList;
import java.util.List;

public class PersonSignDto extends IdEntityDto {

    /**
     * 签名图片地址
     */
    private String sign;

    /**
     * A primitive long that starts at 0 and cannot be null.
     */
    private long nowAssCount;

    private List<BusinessDto> business = new ArrayList<BusinessDto>();

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getNowAssCount() {
        return nowAssCount;
    }

    public void setNowAssCount(long nowAssCount) {
        this.nowAssCount = nowAssCount;
    }

    public List<BusinessDto> getBusiness() {
        return business;
    }

    /**
     * Replaces the initial list with the caller's list by reference; passing null makes
     * getBusiness return null.
     */
    public void setBusiness(List<BusinessDto> business) {
        this.business = business;
    }
}
