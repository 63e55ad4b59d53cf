/*
 * Carries one address-book person between screens: the seven fields go into a Parcel in a fixed
 * order and CREATOR rebuilds the object from that same order, while the setters fill it when it is
 * built from data.
 */
package com.taltalia.contacts.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One person of the address book. Parcelable, because the picker hands chosen persons back in
 * broadcasts and intents (the whole book is cached as JSON by ContactDataUtil). isChoose is the
 * picker state: 1 chosen, 2 not chosen, 0 locked (may not be chosen).
 */
public class ContactPersonInfo implements Parcelable {
    private String id;
    private String name;
    private String memberId;
    private String loginName;
    private String logo;
    private String firstLetter;
    private int isChoose;

    /**
     * Leaves isChoose at 0, which the picker reads as locked, until setIsChoose says otherwise.
     */
    public ContactPersonInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, name, memberId, loginName, logo,
     * firstLetter, isChoose. A field added to one and not the other, or moved, shifts every later
     * read.
     */
    protected ContactPersonInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        memberId = in.readString();
        loginName = in.readString();
        logo = in.readString();
        firstLetter = in.readString();
        isChoose = in.readInt();
    }

    /**
     * Android looks up this public static field by name to unparcel the class; renaming it breaks
     * every intent or broadcast that carries a person.
     */
    public static final Creator<ContactPersonInfo> CREATOR = new Creator<ContactPersonInfo>() {
        @Override
        public ContactPersonInfo createFromParcel(Parcel in) {
            return new ContactPersonInfo(in);
        }

        @Override
        public ContactPersonInfo[] newArray(int size) {
            return new ContactPersonInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(memberId);
        dest.writeString(loginName);
        dest.writeString(logo);
        dest.writeString(firstLetter);
        dest.writeInt(isChoose);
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

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public int getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(int isChoose) {
        this.isChoose = isChoose;
    }
}
