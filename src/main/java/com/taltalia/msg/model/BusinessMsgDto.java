/*
 * Holds one business's to-do group as the caller sets it; getMsg returns the stored list itself,
 * so changes made to it reach MsgAdapter, which reads it on each call.
 */
package com.taltalia.msg.model;

import java.util.ArrayList;

/**
 * One group of the to-do list: a business the person works for, with its message kinds in msg.
 */
public class BusinessMsgDto {
    private String businessMemberId;
    private String bussinessName;
    private String businessQy;
    /**
     * Stays null if never set; MsgAdapter then shows the business with no children.
     */
    private ArrayList<MsgDto> msg;

    public String getBusinessMemberId() {
        return businessMemberId;
    }

    public void setBusinessMemberId(String businessMemberId) {
        this.businessMemberId = businessMemberId;
    }

    public String getBussinessName() {
        return bussinessName;
    }

    public void setBussinessName(String bussinessName) {
        this.bussinessName = bussinessName;
    }

    public String getBusinessQy() {
        return businessQy;
    }

    public void setBusinessQy(String businessQy) {
        this.businessQy = businessQy;
    }

    public ArrayList<MsgDto> getMsg() {
        return msg;
    }

    public void setMsg(ArrayList<MsgDto> msg) {
        this.msg = msg;
    }
}
