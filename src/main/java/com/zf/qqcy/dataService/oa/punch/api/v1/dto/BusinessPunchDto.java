/*
 * Punch rule for one business. It names the business both by id and as a nested BusinessDto, and
 * holds up to four planned punch slots (morning and afternoon sign-in and sign-out), each an id
 * plus a time. It also holds counters, minute settings and the list of plan entries.
 * BusinessPunchLocationDto attaches one of these rules to a position, and each
 * BusinessPunchPlanDto in planList can point back to it. The plan id and time field names match
 * those in PersonPunchDto, where each slot also gets an actual punch time.
 */
package com.zf.qqcy.dataService.oa.punch.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;
import com.zf.qqcy.dataService.member.api.v1.dto.BusinessDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@SuppressWarnings("serial")
@XmlRootElement(name="BusinessPunchDtov1", namespace="http://core.pelnenia.com")
public class BusinessPunchDto extends TenantEntityDto {

    /**
     * Both businessId and business can be set; nothing here keeps the id equal to the nested
     * business's own id, so readers should not assume they agree.
     */
    private String businessId;

    private BusinessDto business;

    /**
     * The four slots are independent id/time pairs, with no check that a time accompanies its id
     * or that morning times come before afternoon times.
     */
    private String amSignInPlanId;

    private Date amSignInPlanTime;

    private String amSignOutPlanId;

    private Date amSignOutPlanTime;

    private String pmSignInPlanId;

    private Date pmSignInPlanTime;

    private String pmSignOutPlanId;

    private Date pmSignOutPlanTime;

    /**
     * Boolean object, so it has three states: true, false, and null when never set.
     */
    private Boolean hasTempData;

    /**
     * These three counters start at 0, so a freshly built rule reports 0 instead of null; the
     * setters can still store null.
     */
    private Integer punchCount = 0; //班次次数

    private Integer positionCount = 0; //打卡定位

    private Integer isStatWork = 0; //是否统计加班

    /**
     * The four minute fields have no initial value, so null here means not set and is distinct
     * from 0.
     */
    private Integer lateMinute;

    private Integer abMinute;

    private Integer leMinute;

    private Integer earlyMinute;

    /**
     * When each entry's businessPunch refers back to this rule, the rule and its plans reference
     * each other, so anything that copies or serializes both directions must handle the cycle.
     */
    private List<BusinessPunchPlanDto> planList;//打卡计划


    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public BusinessDto getBusiness() {
        return business;
    }

    public void setBusiness(BusinessDto business) {
        this.business = business;
    }

    public Integer getPunchCount() {
        return punchCount;
    }

    public void setPunchCount(Integer punchCount) {
        this.punchCount = punchCount;
    }

    public Integer getPositionCount() {
        return positionCount;
    }

    public void setPositionCount(Integer positionCount) {
        this.positionCount = positionCount;
    }

    public Integer getIsStatWork() {
        return isStatWork;
    }

    public void setIsStatWork(Integer isStatWork) {
        this.isStatWork = isStatWork;
    }

    public Integer getLateMinute() {
        return lateMinute;
    }

    public void setLateMinute(Integer lateMinute) {
        this.lateMinute = lateMinute;
    }

    public Integer getAbMinute() {
        return abMinute;
    }

    public void setAbMinute(Integer abMinute) {
        this.abMinute = abMinute;
    }

    public Integer getLeMinute() {
        return leMinute;
    }

    public void setLeMinute(Integer leMinute) {
        this.leMinute = leMinute;
    }

    public Integer getEarlyMinute() {
        return earlyMinute;
    }

    public void setEarlyMinute(Integer earlyMinute) {
        this.earlyMinute = earlyMinute;
    }

    public List<BusinessPunchPlanDto> getPlanList() {
        return planList;
    }

    public void setPlanList(List<BusinessPunchPlanDto> planList) {
        this.planList = planList;
    }

    public String getAmSignInPlanId() {
        return amSignInPlanId;
    }

    public void setAmSignInPlanId(String amSignInPlanId) {
        this.amSignInPlanId = amSignInPlanId;
    }

    public Date getAmSignInPlanTime() {
        return amSignInPlanTime;
    }

    public void setAmSignInPlanTime(Date amSignInPlanTime) {
        this.amSignInPlanTime = amSignInPlanTime;
    }

    public String getAmSignOutPlanId() {
        return amSignOutPlanId;
    }

    public void setAmSignOutPlanId(String amSignOutPlanId) {
        this.amSignOutPlanId = amSignOutPlanId;
    }

    public Date getAmSignOutPlanTime() {
        return amSignOutPlanTime;
    }

    public void setAmSignOutPlanTime(Date amSignOutPlanTime) {
        this.amSignOutPlanTime = amSignOutPlanTime;
    }

    public String getPmSignInPlanId() {
        return pmSignInPlanId;
    }

    public void setPmSignInPlanId(String pmSignInPlanId) {
        this.pmSignInPlanId = pmSignInPlanId;
    }

    public Date getPmSignInPlanTime() {
        return pmSignInPlanTime;
    }

    public void setPmSignInPlanTime(Date pmSignInPlanTime) {
        this.pmSignInPlanTime = pmSignInPlanTime;
    }

    public String getPmSignOutPlanId() {
        return pmSignOutPlanId;
    }

    public void setPmSignOutPlanId(String pmSignOutPlanId) {
        this.pmSignOutPlanId = pmSignOutPlanId;
    }

    public Date getPmSignOutPlanTime() {
        return pmSignOutPlanTime;
    }

    public void setPmSignOutPlanTime(Date pmSignOutPlanTime) {
        this.pmSignOutPlanTime = pmSignOutPlanTime;
    }

    public Boolean getHasTempData() {
        return hasTempData;
    }

    public void setHasTempData(Boolean hasTempData) {
        this.hasTempData = hasTempData;
    }
}
