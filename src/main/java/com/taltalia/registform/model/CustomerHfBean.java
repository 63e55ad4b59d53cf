package com.taltalia.registform.model;

import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerHfDto;

/**
 * 客户回访记录<br>
 * A CustomerHfDto and whether the list is playing its voice note.
 */
public class CustomerHfBean extends CustomerHfDto {

	private boolean isplay;

	public boolean isIsplay() {
		return isplay;
	}

	public void setIsplay(boolean isplay) {
		this.isplay = isplay;
	}
}
