/*
 * Holds two EmployeeInfo lists, zzList and lzList. Each getter creates an empty ArrayList when its
 * field is null, so callers can add to the list without a null check.
 */
package com.taltalia.model;

import java.util.ArrayList;
import java.util.List;

public class EmployeeWorkingStateList {
    private List<EmployeeInfo> zzList;
    private List<EmployeeInfo> lzList;

    public List<EmployeeInfo> getZzList() {
        if (zzList == null) {
            zzList = new ArrayList<>();
        }
        return zzList;
    }

    /**
     * Passing null here is allowed; the next getZzList call then creates a fresh empty list.
     */
    public void setZzList(List<EmployeeInfo> zzList) {
        this.zzList = zzList;
    }

    public List<EmployeeInfo> getLzList() {
        if (lzList == null) {
            lzList = new ArrayList<>();
        }
        return lzList;
    }

    public void setLzList(List<EmployeeInfo> lzList) {
        this.lzList = lzList;
    }
}
