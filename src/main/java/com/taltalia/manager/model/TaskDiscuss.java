/*
 * Makes a task discussion parcelable by writing its fields one by one and reading them back in the
 * same order. writeToParcel and the Parcel constructor must list the fields in exactly the same
 * order and with matching types. A field added to one must be added to the other at the same
 * place, or every field after it is read wrongly.
 */
package com.taltalia.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zf.qqcy.dataService.oa.task.api.v1.dto.TaskDiscussDto;

import java.util.Date;

/**
 * 任务讨论<br>
 * A TaskDiscussDto that can be handed to ManagerTaskDiscussFragment in a Bundle.
 */
public class TaskDiscuss extends TaskDiscussDto implements Parcelable {

	public TaskDiscuss() {
	}

	protected TaskDiscuss(Parcel in) {
		setId(in.readString());
		setContent(in.readString());
		setFileId(in.createStringArrayList());
		setInvokeNoError(in.readByte() != 0);
		setMemberId(in.readString());
		// A null optime is written as -1 and turned back into null here, since a long cannot carry
		// null.
		long time = in.readLong();
		setOptime(time == -1 ? null : new Date(time));
		setPicId(in.createStringArrayList());
		setRealName(in.readString());
		setSchema(in.readString());
		setTaskId(in.readString());
		setTenantId(in.readString());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getId());
		dest.writeString(getContent());
		dest.writeStringList(getFileId());
		dest.writeByte((byte) (isInvokeNoError() ? 1 : 0));
		dest.writeString(getMemberId());
		dest.writeLong(getOptime() == null ? -1 : getOptime().getTime());
		dest.writeStringList(getPicId());
		dest.writeString(getRealName());
		dest.writeString(getSchema());
		dest.writeString(getTaskId());
		dest.writeString(getTenantId());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android uses this CREATOR to rebuild the object from a Parcel or an array; Parcelable
	 * requires it.
	 */
	public static final Creator<TaskDiscuss> CREATOR = new Creator<TaskDiscuss>() {
		@Override
		public TaskDiscuss createFromParcel(Parcel in) {
			return new TaskDiscuss(in);
		}

		@Override
		public TaskDiscuss[] newArray(int size) {
			return new TaskDiscuss[size];
		}
	};
}
