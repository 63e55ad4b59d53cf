package com.zf.qqcy.dataService.msg.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 类CountTypeMsgDto.java的实现描述：不同消息类型的数量DTO
 *
 */
@XmlRootElement(name = "CountTypeMsgDtov1", namespace = "http://core.pelnenia.com")
public class CountTypeMsgDto extends NoTenantEntityDto {
    /**
     * 操作员所属会员id.
     */
    private String personMemberId;

    /**
     * 消息类别：待办。
     */
    private String msgType;

    /**
     * 消息类别大类:个人消息等。
     */
    private String msgClassify;

    /**
     * 消息数量.
     */
    private int remindCount;

    /**
     * 业务端会员id.
     */
    private String businessMemberId;

    /**
     * 获取 业务端会员id.
     *
     * @return businessMemberId 业务端会员id
     */
    public String getBusinessMemberId() {
        // Returns null until it is set; unlike remindCount, the String fields have no default
        // value.
        return businessMemberId;
    }

    /**
     * 设置 业务端会员id.
     *
     * @param businessMemberId 业务端会员id
     */
    public void setBusinessMemberId(String businessMemberId) {
        this.businessMemberId = businessMemberId;
    }

    /**
     * 获取 操作员所属会员id.
     *
     * @return personMemberId 操作员所属会员id
     */
    public String getPersonMemberId() {
        return personMemberId;
    }

    /**
     * 设置 操作员所属会员id.
     *
     * @param personMemberId 操作员所属会员id
     */
    public void setPersonMemberId(String personMemberId) {
        this.personMemberId = personMemberId;
    }

    /**
     * 获取 消息类别：待办。
     *
     * @return msgType 消息类别：待办。
     */
    public String getMsgType() {
        return msgType;
    }

    /**
     * 设置 消息类别：待办。
     *
     * @param msgType 消息类别：待办。
     */
    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * 获取 消息数量.
     *
     * @return remindCount 消息数量
     */
    public int getRemindCount() {
        // Because this is a primitive int, the count reads as 0, never null, when nothing has set
        // it, so a missing count looks the same as a count of zero.
        return remindCount;
    }

    /**
     * 设置 消息数量.
     *
     * @param remindCount 消息数量
     */
    public void setRemindCount(int remindCount) {
        // The value is stored exactly as given, with no range check, so a negative count is kept
        // and returned.
        this.remindCount = remindCount;
    }

    /**
     * 获取 消息类别大类:个人消息等。.
     *
     * @return msgClassify 消息类别大类:个人消息等。
     */
    public String getMsgClassify() {
        return msgClassify;
    }

    /**
     * 设置 消息类别大类:个人消息等。.
     *
     * @param msgClassify 消息类别大类:个人消息等。
     */
    public void setMsgClassify(String msgClassify) {
        this.msgClassify = msgClassify;
    }
}
