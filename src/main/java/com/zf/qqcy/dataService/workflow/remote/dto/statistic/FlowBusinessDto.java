package com.zf.qqcy.dataService.workflow.remote.dto.statistic;

/**
 *
 * 审批流统计实体
 */
public final class FlowBusinessDto extends StatisticDto{
    private String businessId;//业务系统ID
    private String businessMemberId;//成员ID

    /**
     * @return the businessId
     */
    public String getBusinessId() {
        return businessId;
    }

    /**
     * @param businessId the businessId to set
     */
    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * @return the businessMemberId
     */
    public String getBusinessMemberId() {
        return businessMemberId;
    }

    /**
     * @param businessMemberId the businessMemberId to set
     */
    public void setBusinessMemberId(String businessMemberId) {
        this.businessMemberId = businessMemberId;
    }
}
