/*
 * Describes one picture by its server-side id, a local or network URL, an optional thumbnail URL
 * and a source tag, plus flags for main picture and deletable. The five constructors each set a
 * different subset of these fields. Whatever a constructor leaves out keeps the Java default, null
 * for strings and false for the flags, and can be filled in later through the setters. The class
 * is Serializable, so the whole object can be passed where Java serialization is used.
 */
package com.taltalia.vehiclemanager.modle;

import java.io.Serializable;

public class Pictrue implements Serializable {

	private String picId;// 图片在服务器中的ID
	private String url;// 本地或者网络链接
	private String from;
	private boolean isMainPic;// 是否是主图片
	private boolean isCanDelete;// 是否可以删除
	private String thumbnalUrl;// 缩略图

	public Pictrue(String picid, String url, String from) {
		this.picId = picid;
		this.url = url;
		this.from = from;
	}

	public Pictrue(String picid, String url, String from, boolean isMainPic) {
		this.picId = picid;
		this.url = url;
		this.isMainPic = isMainPic;
		this.from = from;
	}

	/**
	 * Takes the thumbnail URL as the third String. The other five-argument constructor below takes
	 * from third and ends with two booleans, so the argument types decide which one runs.
	 */
	public Pictrue(String picid, String url, String thumbnalUrl,
			String from, boolean isMainPic) {
		this.picId = picid;
		this.url = url;
		this.thumbnalUrl = thumbnalUrl;
		this.isMainPic = isMainPic;
		this.from = from;
	}

	/**
	 * Differs from the four-argument constructor above only in its last parameter type. A fourth
	 * String here is the thumbnail URL, while a boolean there is isMainPic, and in this form
	 * isMainPic stays false.
	 */
	public Pictrue(String picid, String url, String thumbnalUrl, String from) {
		this.picId = picid;
		this.url = url;
		this.thumbnalUrl = thumbnalUrl;
		this.from = from;
	}

	public Pictrue(String picid, String url, String from,
			boolean isMainPic, boolean isCanDelete) {
		this.picId = picid;
		this.url = url;
		this.isMainPic = isMainPic;
		this.from = from;
		this.isCanDelete = isCanDelete;
	}

	public String getThumbnalUrl() {
		return thumbnalUrl;
	}

	public void setThumbnalUrl(String thumbnalUrl) {
		this.thumbnalUrl = thumbnalUrl;
	}

	public boolean isCanDelete() {
		return isCanDelete;
	}

	public void setIsCanDelete(boolean isCanDelete) {
		this.isCanDelete = isCanDelete;
	}

	public boolean isMainPic() {
		return isMainPic;
	}

	public void setIsMainPic(boolean isMainPic) {
		this.isMainPic = isMainPic;
	}

	public String getPicId() {
		return picId;
	}

	public void setPicId(String picId) {
		this.picId = picId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

}
