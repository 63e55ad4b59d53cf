/*
 * Carries one row of an hf remind count report: a member id and name plus gjzCount, remindCount,
 * hfCount, noCount and hfRate, all held as strings. Rows are collected into the dataList of
 * CustomerHfRemindCountDto and read and written only through plain getters and setters.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.hfremind;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerHfRemindCountDataDtov1", namespace = "http://identity.pelnenia.com")
public class CustomerHfRemindCountDataDto  extends BaseDto{
    private String personMemberId;

    private String name;

    private String gjzCount;

    private String remindCount;

    private String hfCount;

    private String noCount;

    /**
     * hfRate starts as "0.0", so a row whose rate is never set still reports a number-like value,
     * while the count fields start as null; a setter call with null replaces the default.
     */
    private String hfRate ="0.0";

    public String getPersonMemberId() {
        return personMemberId;
    }

    public void setPersonMemberId(String personMemberId) {
        this.personMemberId = personMemberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGjzCount() {
        return gjzCount;
    }

    public void setGjzCount(String gjzCount) {
        this.gjzCount = gjzCount;
    }

    public String getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(String remindCount) {
        this.remindCount = remindCount;
    }

    public String getHfCount() {
        return hfCount;
    }

    public void setHfCount(String hfCount) {
        this.hfCount = hfCount;
    }

    public String getNoCount() {
        return noCount;
    }

    public void setNoCount(String noCount) {
        this.noCount = noCount;
    }

    public String getHfRate() {
        return hfRate;
    }

    public void setHfRate(String hfRate) {
        this.hfRate = hfRate;
    }
}
