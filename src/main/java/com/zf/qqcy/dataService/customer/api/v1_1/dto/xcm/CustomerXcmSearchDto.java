/*
 * Carries the criteria for a vehicle-model search that is posted as JSON or XML to
 * findXcmVehicleCount and findXcmVehicleViewPage in CustomerInterfaceV1_1. It is a plain bean on
 * top of BaseDto with no logic, and the XmlRootElement name and namespace fix how it appears in
 * XML.
 */
package com.zf.qqcy.dataService.customer.api.v1_1.dto.xcm;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 车型商业版搜索Dto
 */
@XmlRootElement(name = "CustomerXcmSearchDtov1.1", namespace = "http://core.pelnenia.com")
public class CustomerXcmSearchDto  extends BaseDto {
    private String businessMemberId;//商家Id
    private String vehType;//类型
    /**
     * Boxed, so a request that omits the page leaves it null instead of 0.
     */
    private Integer page;//查询页码
    /**
     * The setter keeps the caller's map itself rather than a copy, so later edits to that map show
     * through getParam.
     */
    private Map<String, String> param;//查询条件
    private String chassisNumber;//底盘号

    /*===================================数据权限相关==============================================*/
    private String cycType;//权限类型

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

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }

    public String getChassisNumber() {
        return chassisNumber;
    }

    public void setChassisNumber(String chassisNumber) {
        this.chassisNumber = chassisNumber;
    }

    public String getCycType() {
        return cycType;
    }

    public void setCycType(String cycType) {
        this.cycType = cycType;
    }
}
