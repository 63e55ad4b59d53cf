/*
 * Holds one row of the add-type choice dialog: a numeric id, a title, a description line and an
 * image resource id, set through the four-argument constructor or the setters. FinanceSZTBActivity
 * branches on the id to decide which add screen opens.
 */
package com.taltalia.erp.finance.model;

/**
 * @Description: 项目模块  弹出选择框，数组item类型
 */
public class AddDialogItemInfo {


    private String name;//名称
    private int id;//id
    private String subscrib;//描述
    private int imgRid;//图片资源id

    public AddDialogItemInfo(){

    }
    /**
     * Arguments come in id, name, description, image order, which is not the field order above.
     */
    public AddDialogItemInfo(int id, String name, String subscrib, int imgRid) {
        this.name = name;
        this.id = id;
        this.subscrib = subscrib;
        this.imgRid = imgRid;

    }





    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getSubscrib() {
        return subscrib;
    }

    public void setSubscrib(String subscrib) {
        this.subscrib = subscrib;
    }

    public int getImgRid() {
        return imgRid;
    }

    public void setImgRid(int imgRid) {
        this.imgRid = imgRid;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
