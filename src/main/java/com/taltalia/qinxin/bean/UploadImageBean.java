/*
 * Tracks one image to upload: its local path, thumbnail path, the address returned after upload
 * and a flag saying whether it still needs uploading.
 */
package com.taltalia.qinxin.bean;

//上传图片的实体类
public class UploadImageBean {
	
	private String imagePath;//图片路径
	private String thumPath;//缩略图路径
	
	private String imageUrl;//图片上传成功后返回的网络地址
	/**
	 * Starts false, so a new bean is treated as not needing upload until setNeedUpload(true) is
	 * called.
	 */
	private boolean isNeedUpload = false;
	
	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	
	public String getThumPath() {
		return thumPath;
	}
	public void setThumPath(String thumPath) {
		this.thumPath = thumPath;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public boolean isNeedUpload() {
		return isNeedUpload;
	}
	
	public void setNeedUpload(boolean isNeedUpload) {
		this.isNeedUpload = isNeedUpload;
	}
	/**
	 * The upload flag is not printed, so two beans with the same paths look alike in logs even
	 * when only one still needs uploading.
	 */
	@Override
	public String toString() {
		return "UploadImageBean [imagePath=" + imagePath + ", thumPath="
				+ thumPath + ", imageUrl=" + imageUrl + "]";
	}

}
