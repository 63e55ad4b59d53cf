/*
 * Holds one album cover entry: a thumbnail id, a source image id and an int localPath value, with
 * plain accessors and a debug string.
 */
package com.taltalia.qinxin.bean;

//空间分页专辑类型
public class AlbumCoverBean {

	private int thumId;// 缩略图id
	private int sourceId;// 原图id
	/**
	 * Stored as an int rather than a path string, so callers compare it as a number and toString
	 * prints it as one.
	 */
	private int localPath;// 本地地址 0为网络

	public int getThumId() {
		return thumId;
	}

	public void setThumId(int thumId) {
		this.thumId = thumId;
	}

	public int getSourceId() {
		return sourceId;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public int getLocalPath() {
		return localPath;
	}

	public void setLocalPath(int localPath) {
		this.localPath = localPath;
	}

	@Override
	public String toString() {
		return "AlbumCoverBean [thumId=" + thumId + ", sourceId=" + sourceId
				+ ", localPath=" + localPath + "]";
	}

}
