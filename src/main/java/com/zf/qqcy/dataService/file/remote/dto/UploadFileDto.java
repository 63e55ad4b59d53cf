/*
 * Describes one stored upload as it travels through the file service: FileOperation.saveFile fills
 * the id, names, size, extension, relative folder and url after writing the bytes, and the
 * business fields link it to a record. The three image links have no setters. When Utils.isPic
 * accepts extName, each getter rebuilds its value from relativelyPath and the inherited id,
 * matching the suffixed copies FileOperation.deleteFile removes; otherwise it returns what the
 * field already holds.
 */
package com.zf.qqcy.dataService.file.remote.dto;

import com.zf.qqcy.dataService.common.Utils;
import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "UploadFileDto", namespace = "http://core.pelnenia.com")
public class UploadFileDto extends NoTenantEntityDto {

	public static final String DEFAULT_FIELD = "default";
	
	private String modules;
	
	private String businessId;
	
	private String field = "default";
	
	private String fileRealName;
	
	private String tempId; // 临时ID
	
	private String fileName;
	
	private String extName;
	
	private long fileSize;
	
	/**
	 * Relative folder under the storage root, of the form uploadfile/yyyy/MM/dd when written by
	 * FileOperation; the derived image links are built from it.
	 */
	private String relativelyPath;
	
	private String url;
	
	private String deleteUrl;
	
	private String deleteType;
	
	private int deleteFlag = 1;
	
	private int fileStatus = -1;
	
	private String businessData;
	
	private String thumbnailUrl;
	
	private String contentUrl;
	
	private String showUrl;

	public String getModules() {
		return modules;
	}

	public void setModules(String modules) {
		this.modules = modules;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getFileRealName() {
		return fileRealName;
	}

	public void setFileRealName(String fileRealName) {
		this.fileRealName = fileRealName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getExtName() {
		return extName;
	}

	public void setExtName(String extName) {
		this.extName = extName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getRelativelyPath() {
		return relativelyPath;
	}

	public void setRelativelyPath(String relativelyPath) {
		this.relativelyPath = relativelyPath;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDeleteUrl() {
		return deleteUrl;
	}

	public void setDeleteUrl(String deleteUrl) {
		this.deleteUrl = deleteUrl;
	}

	public String getDeleteType() {
		return deleteType;
	}

	public void setDeleteType(String deleteType) {
		this.deleteType = deleteType;
	}

	public String getTempId() {
		return tempId;
	}

	public void setTempId(String tempId) {
		this.tempId = tempId;
	}


	/**
	 * Exposes the primitive int field as an Integer; the setter unboxes its argument back into the
	 * int.
	 */
	public Integer getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(Integer deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	/**
	 * For relativelyPath uploadfile/a and id abc with a picture extension this yields
	 * uploadfile/a/abct.jpg and also stores it in thumbnailUrl; for other extensions the stored
	 * value is returned unchanged.
	 */
	public String getThumbnailUrl() {
		if(Utils.isPic(extName)){
			thumbnailUrl = relativelyPath + "/" + id + "t.jpg";
		}
		return thumbnailUrl;
	}

	/**
	 * Same rule as getThumbnailUrl with suffix c, giving uploadfile/a/abcc.jpg for that example.
	 */
	public String getContentUrl() {
		if(Utils.isPic(extName)){
			contentUrl = relativelyPath + "/" + id + "c.jpg";
		}
		return contentUrl;
	}

	/**
	 * Suffix s completes the three derived names, here uploadfile/a/abcs.jpg.
	 */
	public String getShowUrl() {
		if(Utils.isPic(extName)){
			showUrl = relativelyPath + "/" + id + "s.jpg";
		}
		return showUrl;
	}

	public int getFileStatus() {
		return fileStatus;
	}

	public void setFileStatus(int fileStatus) {
		this.fileStatus = fileStatus;
	}

	public String getBusinessData() {
		return businessData;
	}

	public void setBusinessData(String businessData) {
		this.businessData = businessData;
	}
	
}
