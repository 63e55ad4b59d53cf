/*
 * One planned punch within a rule: the time, type, flex allowance and sort position of a single
 * punch. It also holds a reference back to the owning BusinessPunchDto, whose planList holds these
 * entries.
 */
package com.zf.qqcy.dataService.oa.punch.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@SuppressWarnings("serial")
@XmlRootElement(name = "BusinessPunchPlanDtov1", namespace = "http://core.pelnenia.com")
public class BusinessPunchPlanDto extends TenantEntityDto {

    /**
     * Back reference to the owning rule; if it is set together with that rule's planList, the two
     * objects refer to each other.
     */
    private BusinessPunchDto businessPunch;

    private Date punchTime;

    private Integer punchType;

    /**
     * Starts at 0, unlike punchType and punchSort, which stay null until set; this class fixes no
     * unit.
     */
    private Integer flexTime = 0;

    private Integer punchSort;//打卡顺序


    public Date getPunchTime() {
        return punchTime;
    }

    public void setPunchTime(Date punchTime) {
        this.punchTime = punchTime;
    }

    public Integer getPunchType() {
        return punchType;
    }

    public void setPunchType(Integer punchType) {
        this.punchType = punchType;
    }

    public Integer getFlexTime() {
        return flexTime;
    }

    public void setFlexTime(Integer flexTime) {
        this.flexTime = flexTime;
    }

    public Integer getPunchSort() {
        return punchSort;
    }

    public void setPunchSort(Integer punchSort) {
        this.punchSort = punchSort;
    }

    public BusinessPunchDto getBusinessPunch() {
        return businessPunch;
    }

    public void setBusinessPunch(BusinessPunchDto businessPunch) {
        this.businessPunch = businessPunch;
    }


}
