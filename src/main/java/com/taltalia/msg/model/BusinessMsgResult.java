package com.taltalia.msg.model;

import com.taltalia.base.BaseResult;

import java.util.ArrayList;

/**
 * Reply of msgRest/findAllMsgCountJSON: the to-do counts of the logged-in person, grouped by
 * business member.
 */
public class BusinessMsgResult extends BaseResult {
    private ArrayList<BusinessMsgDto> result;

    public ArrayList<BusinessMsgDto> getResult() {
        return result;
    }

    public void setResult(ArrayList<BusinessMsgDto> result) {
        this.result = result;
    }
}
