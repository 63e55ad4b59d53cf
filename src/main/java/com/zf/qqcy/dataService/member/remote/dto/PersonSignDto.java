/*
 * Groups a sign string, a long count and a list of business entries as a JAXB-mapped data object
 * on NoTenantEntityDto. The list starts empty instead of null.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PersonSignDto", namespace = "http://core.vendor.example")
public class PersonSignDto extends NoTenantEntityDto {

    /**
     * 标记
     */
    private String sign;
    
    /**
     * A primitive long, so it reads 0 until setNowAssCount is called.
     */
    private long nowAssCount;

    /**
     * 用户业务
     */
    private List<BusinessDto> business = new ArrayList<>();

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

    /**
     * Returns the live list, not a copy, so adding to it changes this object. It is never null on
     * a new instance, only after setBusiness(null).
     */
    public List<BusinessDto> getBusiness() {
        return business;
    }

    public void setBusiness(List<BusinessDto> business) {
        this.business = business;
    }
}
