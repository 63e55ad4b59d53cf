package com.taltalia.home.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the city picker: a province (with its cities in list, as read from
 * assets/areajson.json), a city, or a fixed header/hot-city row. letter is the index letter the
 * list is sorted and grouped by. Serializable, because the chosen row travels in the
 * "com.location.reback" broadcast.
 */
public class AreaInfoBean implements Serializable {
    private String id;
    private String name;
    private String code;
    private boolean isProvince;
    private String letter;
    private ArrayList<AreaInfoBean> list;

    public AreaInfoBean() {
    }

    public AreaInfoBean(String id, String name, String code, boolean isProvince, String letter) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.isProvince = isProvince;
        this.letter = letter;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isProvince() {
        return isProvince;
    }

    public void setIsProvince(boolean isProvince) {
        this.isProvince = isProvince;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * The cities of a province.
     */
    public ArrayList<AreaInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<AreaInfoBean> list) {
        this.list = list;
    }
}
