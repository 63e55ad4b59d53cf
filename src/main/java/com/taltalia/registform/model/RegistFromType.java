/*
 * Describes one permission entry by code, name and remind count, and implements Parcelable so
 * entries can be passed between Android components. writeToParcel and CREATOR must agree on the
 * order code, name, remindCount.
 */
package com.taltalia.registform.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RegistFromType implements Parcelable {

	/**
	 * A code value; nothing in this class compares code against it.
	 */
	public final static String STATISTICS = "Statistics";
	

	/** 权限code */
	String code;

	/** 权限名字 */
	String name;

	/** 提醒个数，统计权限时有此数据 */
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
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		dest.writeString(name);
		dest.writeInt(remindCount);
	}

	public static final Parcelable.Creator<RegistFromType> CREATOR = new Creator<RegistFromType>() {

		@Override
		public RegistFromType[] newArray(int size) {
			return new RegistFromType[size];
		}

		@Override
		public RegistFromType createFromParcel(Parcel source) {

			// Reads the fields back in the order writeToParcel wrote them; adding a field means
			// appending it at the same position in both.
			RegistFromType rft = new RegistFromType();
			rft.setCode(source.readString());
			rft.setName(source.readString());
			rft.setRemindCount(source.readInt());
			return rft;
		}
	};
}
