/*
 * Carries one member's customer totals as a Parcelable so Android can pass it between components.
 * writeToParcel and CREATOR.createFromParcel form a pair that must handle fields in exactly the
 * same order.
 */
package com.taltalia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 客户统计实体
 *
 */
public class CustomerCountBean implements Parcelable{
	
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
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel layout: two strings, then two ints. A new field must go in at
		// the same position in createFromParcel, or the values read back land in the wrong fields.
		dest.writeString(name);
		dest.writeString(memberId);
		dest.writeInt(totalCustomer);
		dest.writeInt(totalHf);
	}
	
	public static final Parcelable.Creator<CustomerCountBean>CREATOR=new Creator<CustomerCountBean>(){

		@Override
		public CustomerCountBean[] newArray(int size) {
			return new CustomerCountBean[size];
		}

		@Override
		public CustomerCountBean createFromParcel(Parcel source) {
			CustomerCountBean bean=new CustomerCountBean();
			bean.setName(source.readString());
			bean.setMemberId(source.readString());
			bean.setTotalCustomer(source.readInt());
			bean.setTotalHf(source.readInt());
			return bean;
		}
		
	};

}
