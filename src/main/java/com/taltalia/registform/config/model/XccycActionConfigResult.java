/*
 * Result wrapper whose result field holds the DlbmDto entries that fillFailToView turns into
 * failure detail lines.
 */
package com.taltalia.registform.config.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.DlbmDto;

import java.util.ArrayList;

public class XccycActionConfigResult extends BaseResult
{
	private ArrayList<DlbmDto> result;

	public ArrayList<DlbmDto> getResult()
	{
		return result;
	}

	public void setResult(ArrayList<DlbmDto> result)
	{
		this.result = result;
	}
	
	
}
