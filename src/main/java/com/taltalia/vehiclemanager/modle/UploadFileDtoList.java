/*
 * Extends the shared list-result base with a data field holding upload file records. The getter
 * and setter pass the same list reference in and out without copying it.
 */
package com.taltalia.vehiclemanager.modle;

import com.taltalia.base.BaseListResult;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;

import java.util.ArrayList;

public class UploadFileDtoList extends BaseListResult {

	private ArrayList<UploadFileDto> data;

	public ArrayList<UploadFileDto> getData() {
		return data;
	}

	public void setData(ArrayList<UploadFileDto> data) {
		this.data = data;
	}
}
