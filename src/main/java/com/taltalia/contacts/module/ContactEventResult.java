/*
 * Value object passed on the app event bus to tell a listening screen what to do, given as one of
 * the four constants, along with an optional list of contacts.
 */
package com.taltalia.contacts.module;

import java.util.ArrayList;

public class ContactEventResult {
    /**
     * 更新主页面数据
     */
    public static final int EVENT_UPDATE_DATA = 0;
    /**
     * 通知主页面刷新
     */
    public static  final  int EVENT_REFRESH_VIEW =1;
    /**
     * 完成所有布局，关闭选人界面
     */
    public static final  int EVENT_FINISH_VIEW =2;
    /**
     * 清空选中
     */
    public static final  int EVENT_CLEAR =3;

    private int operationType;
    private ArrayList<ContactPersonInfo> infos;

    /**
     * The list is stored as given, and null is accepted.
     */
    public ContactEventResult(int operationType, ArrayList<ContactPersonInfo> infos) {
        this.operationType = operationType;
        this.infos = infos;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public ArrayList<ContactPersonInfo> getInfos() {
        return infos;
    }

    public void setInfos(ArrayList<ContactPersonInfo> infos) {
        this.infos = infos;
    }
}
