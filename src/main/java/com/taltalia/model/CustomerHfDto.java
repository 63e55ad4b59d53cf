package com.taltalia.model;

/**
 * A customer visit (回访) as the visit lists show it: the server's record
 * (com.zf.qqcy.dataService.customer.remote.dto.CustomerHfDto) and whether its voice note is
 * playing (isplay).
 */
public class CustomerHfDto extends com.zf.qqcy.dataService.customer.remote.dto.CustomerHfDto {
	private boolean isplay;

	public boolean isIsplay() {
		return isplay;
	}

	public void setIsplay(boolean isplay) {
		this.isplay = isplay;
	}
}
