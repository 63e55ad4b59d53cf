package com.taltalia.user.model;

import com.taltalia.base.BaseListResult;

import java.util.ArrayList;

/**
 * Reply of msSysRest/findPermissionCodeByUser: a bare array of permission codes, wrapped into
 * data by JsonObjectRequest.
 */
public class QXresult extends BaseListResult {
    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
