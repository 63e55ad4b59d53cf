/*
 * Pairs one first-letter key with the contacts filed under it, as a single group entry. Both
 * values come from the constructor and can be swapped later through the setters, without copying.
 */
package com.taltalia.contacts.module;

import java.util.ArrayList;

public class PinyinHelper {
    private String firstLetter;
    private ArrayList<ContactPersonInfo> infos;

    public PinyinHelper(String firstLetter, ArrayList<ContactPersonInfo> infos) {
        this.firstLetter = firstLetter;
        this.infos = infos;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public ArrayList<ContactPersonInfo> getInfos() {
        return infos;
    }

    public void setInfos(ArrayList<ContactPersonInfo> infos) {
        this.infos = infos;
    }
}
