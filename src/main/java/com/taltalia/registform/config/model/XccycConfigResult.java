/*
 * Result wrapper carrying one XccycConfigDto in its result field, exposed through a plain getter
 * and setter.
 */
package com.taltalia.registform.config.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;

public class XccycConfigResult extends BaseResult
{
	private XccycConfigDto result;

	public XccycConfigDto getResult()
	{
		return result;
	}

	public void setResult(XccycConfigDto result)
	{
		this.result = result;
	}
	
	
}
