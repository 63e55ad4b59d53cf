package com.zf.qqcy.dataService.customer.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A sales representative's vehicle type (code and name) and the dealers he serves, one map a
 * dealer with the keys businessName and businessMemberId.
 */
@XmlRootElement(name = "CustomerSalesRepsDtov1", namespace = "http://core.pelnenia.com")
public class CustomerSalesRepsDto extends BaseDto {

    private String vehType;

    private String vehTypeName;

    private List<Map<String, String>> businessList;

    public String getVehType() {
        return vehType;
    }

    public void setVehType(String vehType) {
        this.vehType = vehType;
    }

    public String getVehTypeName() {
        return vehTypeName;
    }

    public void setVehTypeName(String vehTypeName) {
        this.vehTypeName = vehTypeName;
    }

    public List<Map<String, String>> getBusinessList() {
        return businessList;
    }

    public void setBusinessList(List<Map<String, String>> businessList) {
        this.businessList = businessList;
    }
}
