/*
 * Event result that carries one uploaded system attachment as an UploadFileDto, in addition to the
 * fields of BaseEventResult.
 */
package com.taltalia.manager.model;

import com.taltalia.common.model.BaseEventResult;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;

public class TaskSysFileEventResult extends BaseEventResult {
	
	/**上传的系统附件*/
	private UploadFileDto file;

	public UploadFileDto getFile() {
		return file;
	}

	public void setFile(UploadFileDto file) {
		this.file = file;
	}
	
	
	
}
