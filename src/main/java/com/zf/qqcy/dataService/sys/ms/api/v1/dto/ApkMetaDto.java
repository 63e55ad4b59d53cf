/*
 * Holds update information for an installable package: version, new-feature text, publication date
 * and download location. getApkInfo returns it, and it inherits the tenant-entity fields of
 * TenantEntityDto.
 */
package com.zf.qqcy.dataService.sys.ms.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * APK 更新信息。
 */
@XmlRootElement(name = "ApkMetaDtov1", namespace = "http://core.pelnenia.com")
public class ApkMetaDto extends TenantEntityDto {
	private String version;
	private String newFun;
	/**
	 * Stored as a String rather than a Date, so it passes through without any parsing or
	 * formatting here.
	 */
	private String pubDate;
	private String download;
	
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getNewFun() {
		return newFun;
	}
	public void setNewFun(String newFun) {
		this.newFun = newFun;
	}
	public String getPubDate() {
		return pubDate;
	}
	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
	public String getDownload() {
		return download;
	}
	public void setDownload(String download) {
		this.download = download;
	}
	
}
