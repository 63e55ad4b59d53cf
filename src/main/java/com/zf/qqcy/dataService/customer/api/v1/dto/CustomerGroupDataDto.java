/*
 * Carries a customer group as three plain strings: its id, its name and its member ids. Every
 * getter returns its field unchanged, or null if it was never set.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerGroupDataDtov1", namespace = "http://core.pelnenia.com")
public class CustomerGroupDataDto extends BaseDto {
    private String groupId;
    /**
     * The member ids travel as one String and not as a list, and this class neither splits nor
     * joins them.
     */
    private String groupMemberIds;
    private String groupName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupMemberIds() {
        return groupMemberIds;
    }

    public void setGroupMemberIds(String groupMemberIds) {
        this.groupMemberIds = groupMemberIds;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
