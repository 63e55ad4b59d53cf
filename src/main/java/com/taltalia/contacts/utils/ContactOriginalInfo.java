/*
 * Serializable holder that carries one list of ContactPersonInfo entries, kept as the reference
 * given to the setter.
 */
package com.taltalia.contacts.utils;

import com.taltalia.contacts.module.ContactPersonInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactOriginalInfo implements Serializable {
    private ArrayList<ContactPersonInfo> infos;

    public ArrayList<ContactPersonInfo> getInfos() {
        return infos;
    }

    public void setInfos(ArrayList<ContactPersonInfo> infos) {
        this.infos = infos;
    }
}
