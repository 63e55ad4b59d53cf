/*
 * Holds a list of NoticeDto entries under result; unlike its siblings it extends no base result
 * class.
 */
package com.taltalia.manager.model;

import com.zf.qqcy.dataService.sys.ms.api.v1.dto.NoticeDto;

import java.util.ArrayList;

public class NotifyResult {
	private ArrayList<NoticeDto> result;

	public ArrayList<NoticeDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<NoticeDto> result) {
		this.result = result;
	}
}
