/*
 * Carries the request body for updateUploadFile: a business id, the ids of already uploaded files
 * to attach to it, a modules value, a field category and the createMorePic flag. It maps to the
 * XML root element FileIdsDto in the same namespace as UploadFileDto.
 */
package com.zf.qqcy.dataService.file.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FileIdsDto", namespace = "http://core.pelnenia.com")
public class FileIdsDto extends NoTenantEntityDto {
	
	public static final String DEFAULT_FIELD = "default";

	private String businessId;
	
	private List<String> fileIds;
	
	private String modules;
	
	/**
	 * Starts with the same text as DEFAULT_FIELD, so a request that never sets field is filed
	 * under "default".
	 */
	private String field = "default";
	
	// 是否生成多尺寸图片。
	private boolean createMorePic = false;
	
	public List<String> getFileIds() {
		return fileIds;
	}

	public void setFileIds(List<String> fileIds) {
		this.fileIds = fileIds;
	}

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

	public boolean isCreateMorePic() {
		return createMorePic;
	}

	public void setCreateMorePic(boolean createMorePic) {
		this.createMorePic = createMorePic;
	}

}
