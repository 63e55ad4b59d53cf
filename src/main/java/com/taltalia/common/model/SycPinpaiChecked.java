package com.taltalia.common.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A commercial-vehicle brand the user picked (code and name), with the series picked under it.
 */
public class SycPinpaiChecked implements Serializable {

    private String code;
    private String name;
    private ArrayList<SycPinpaiChecked> childs = new ArrayList<SycPinpaiChecked>();

    public SycPinpaiChecked(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SycPinpaiChecked> getChilds() {
        return childs;
    }

    /**
     * The codes of the picked series, joined with commas ("" when none is picked).
     */
    public String getChildIds() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < childs.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(childs.get(i).getCode());
        }
        return sb.toString();
    }
}
