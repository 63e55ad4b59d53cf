/*
 * Links one BusinessPunchDto rule to one PunchPositionDto, together with the range value measured
 * between them.
 */
package com.zf.qqcy.dataService.oa.punch.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@SuppressWarnings("serial")
@XmlRootElement(name = "BusinessPunchLocationDtov1", namespace = "http://core.pelnenia.com")
public class BusinessPunchLocationDto extends TenantEntityDto {

    private BusinessPunchDto businessPunch; //打卡规则

    private PunchPositionDto punchPosition;

    /**
     * Double object, so it stays null until a distance is set; this class fixes no unit.
     */
    private Double range;//此点和打卡中心的距离


    public BusinessPunchDto getBusinessPunch() {
        return businessPunch;
    }

    public void setBusinessPunch(BusinessPunchDto businessPunch) {
        this.businessPunch = businessPunch;
    }

    public PunchPositionDto getPunchPosition() {
        return punchPosition;
    }

    public void setPunchPosition(PunchPositionDto punchPosition) {
        this.punchPosition = punchPosition;
    }

    public Double getRange() {
        return range;
    }

    public void setRange(Double range) {
        this.range = range;
    }


}
