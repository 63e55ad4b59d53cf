/*
 * Groups chart data for one member's query into two lists of CustomerGraphicsDataDto, buyGraphics
 * and sellGraphics. Next to them it keeps the memberId, vehType, role and graType strings that
 * describe the request. There is no logic beyond getters and setters, so both lists stay null
 * until they are set.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.mobile;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerGraphicsDtov1", namespace = "http://core.pelnenia.com")
public class CustomerGraphicsDto extends BaseDto{

    private String memberId;

    private String vehType;

    private String role;

    private String graType;

    /**
     * buyGraphics and sellGraphics are independent: filling one leaves the other null, so readers
     * should null-check each list before iterating it.
     */
    private List<CustomerGraphicsDataDto> buyGraphics;

    private List<CustomerGraphicsDataDto> sellGraphics;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getVehType() {
        return vehType;
    }

    public void setVehType(String vehType) {
        this.vehType = vehType;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getGraType() {
        return graType;
    }

    public void setGraType(String graType) {
        this.graType = graType;
    }

    public List<CustomerGraphicsDataDto> getBuyGraphics() {
        return buyGraphics;
    }

    public void setBuyGraphics(List<CustomerGraphicsDataDto> buyGraphics) {
        this.buyGraphics = buyGraphics;
    }

    public List<CustomerGraphicsDataDto> getSellGraphics() {
        return sellGraphics;
    }

    public void setSellGraphics(List<CustomerGraphicsDataDto> sellGraphics) {
        this.sellGraphics = sellGraphics;
    }
}
