package com.zf.qqcy.dataService.member.api.v1.dto.group;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describes a group by name, leader name and member count for XML transfer. Its accessors store
 * values unchanged.
 */
@XmlRootElement(name = "BusinessGroupDtov1", namespace = "http://core.pelnenia.com")
public class BusinessGroupDto extends NoTenantEntityDto {
    private String groupName;
    private String leaderName;
    /**
     * A stored figure, not counted from any list here. As an Integer it may be null, and no check
     * rejects negative values.
     */
    private Integer memberCount;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }
}
