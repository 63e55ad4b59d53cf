/*
 * Holds both the query and the result of an hf remind count report. The query part is the business
 * member id and name, vehType, cycType and a startDate/endDate range. The result is dataList, with
 * one CustomerHfRemindCountDataDto per row. Every scalar field is a string, so dates and type
 * codes pass through unparsed in whatever format the producer used.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.hfremind;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerHfRemindCountDtov1", namespace = "http://identity.pelnenia.com")
public class CustomerHfRemindCountDto extends BaseDto {

    private String businessMemberId;

    private String businessName;

    private String vehType;

    private String cycType;

    /**
     * startDate and endDate are plain strings; nothing here checks their format or that the start
     * comes before the end.
     */
    private String startDate;

    private String endDate;

    /**
     * dataList stays null until setDataList is called, and the setter keeps the caller's list
     * reference, so later changes to that list show through getDataList.
     */
    private List<CustomerHfRemindCountDataDto> dataList;



    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessMemberId() {
        return businessMemberId;
    }

    public void setBusinessMemberId(String businessMemberId) {
        this.businessMemberId = businessMemberId;
    }

    public String getVehType() {
        return vehType;
    }

    public void setVehType(String vehType) {
        this.vehType = vehType;
    }

    public String getCycType() {
        return cycType;
    }

    public void setCycType(String cycType) {
        this.cycType = cycType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<CustomerHfRemindCountDataDto> getDataList() {
        return dataList;
    }

    public void setDataList(List<CustomerHfRemindCountDataDto> dataList) {
        this.dataList = dataList;
    }
}
