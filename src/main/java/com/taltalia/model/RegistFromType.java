/*
 * Parcelable record of a code, a name and a reminder count. writeToParcel writes code, name, then
 * remindCount, and CREATOR reads them back in that same order through the setters. A change to the
 * order or type on one side must be matched on the other, or the fields are read into the wrong
 * slots.
 */
package com.taltalia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RegistFromType implements Parcelable {

    public static final String STATISTICS = "Statistics";

    public static final Parcelable.Creator<RegistFromType> CREATOR = new Parcelable.Creator<RegistFromType>() {

        @Override
        public RegistFromType[] newArray(int size) {
            // Required by Parcelable.Creator; returns an array of nulls of the requested size.
            return new RegistFromType[size];
        }

        @Override
        public RegistFromType createFromParcel(Parcel source) {
            // Reads must follow the write order in writeToParcel: two strings, then one int.
            RegistFromType rft = new RegistFromType();
            rft.setCode(source.readString());
            rft.setName(source.readString());
            rft.setRemindCount(source.readInt());
            return rft;
        }
    };

    String code;
    String name;
    int remindCount;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields written is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeInt(remindCount);
    }
}
