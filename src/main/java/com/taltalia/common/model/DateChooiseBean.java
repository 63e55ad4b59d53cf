package com.taltalia.common.model;

import java.util.Date;

/**
 * One day in the leave date picker: its date, its text (name), its time in milliseconds as the
 * code that tells choices apart, and the half day flag ("0" morning, "1" afternoon).
 */
public class DateChooiseBean {

    private long code;
    private String name;
    private Date date;
    private String flag;

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
