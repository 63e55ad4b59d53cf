/*
 * Carries a name, a member id and two counters, and can cross Android component boundaries as a
 * Parcelable: writeToParcel writes the four fields and CREATOR reads them back in the same order.
 */
package com.taltalia.registform.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerCountBean implements Parcelable {

	private String name;

	private String memberId;

	private int totalCustomer;

	private int totalHf;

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

	public int getTotalCustomer() {
		return totalCustomer;
	}

	public void setTotalCustomer(int totalCustomer) {
		this.totalCustomer = totalCustomer;
	}

	public int getTotalHf() {
		return totalHf;
	}

	public void setTotalHf(int totalHf) {
		this.totalHf = totalHf;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is name, memberId, totalCustomer, totalHf; createFromParcel must read in
		// exactly this order, or strings and ints land in the wrong fields.
		dest.writeString(name);
		dest.writeString(memberId);
		dest.writeInt(totalCustomer);
		dest.writeInt(totalHf);
	}

	public static final Parcelable.Creator<CustomerCountBean> CREATOR = new Creator<CustomerCountBean>() {

		@Override
		public CustomerCountBean[] newArray(int size) {
			return new CustomerCountBean[size];
		}

		@Override
		public CustomerCountBean createFromParcel(Parcel source) {

			// Rebuilds the bean through its setters in write order; adding a field means appending
			// it at the same position here and in writeToParcel.
			CustomerCountBean cc = new CustomerCountBean();
			cc.setName(source.readString());
			cc.setMemberId(source.readString());
			cc.setTotalCustomer(source.readInt());
			cc.setTotalHf(source.readInt());

			return cc;
		}
	};
}
