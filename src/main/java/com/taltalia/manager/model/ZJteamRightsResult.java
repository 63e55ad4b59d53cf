/*
 * Wraps a RightsInfoResult; MsgListFragment reads its group flag and member ids after calling
 * ManagerImp.findPersonGroupRelated.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseResult;

public class ZJteamRightsResult extends BaseResult {
	
	private RightsInfoResult result;

	public RightsInfoResult getResult() {
		return result;
	}

	public void setResult(RightsInfoResult result) {
		this.result = result;
	}

	
	
	
}
