/*
 * Wraps a list response whose payload is an ArrayList of SubjectDto in data, alongside whatever
 * BaseListResult carries; data stays null until set.
 */
package com.taltalia.erp.finance.model;

import com.taltalia.base.BaseListResult;
import com.zf.qqcy.dataService.finance.api.v1.dto.SubjectDto;

import java.util.ArrayList;

/**
 * @Description:获取科目信息
 */
public class SubjectsResult extends BaseListResult {
    private ArrayList<SubjectDto> data;

    public ArrayList<SubjectDto> getData() {
        return data;
    }

    public void setData(ArrayList<SubjectDto> data) {
        this.data = data;
    }
}
