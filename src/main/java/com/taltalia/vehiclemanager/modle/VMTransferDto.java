/*
 * Pairs a source string, from, with mlist, a list of business records, so the two travel together.
 * Neither field is checked or defaulted, so an unset one is null.
 */
package com.taltalia.vehiclemanager.modle;

import com.zf.qqcy.dataService.member.api.v1.dto.BusinessDto;

import java.util.ArrayList;

public class VMTransferDto {

	private String from;

	private ArrayList<BusinessDto> mlist;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public ArrayList<BusinessDto> getMlist() {
		return mlist;
	}

	public void setMlist(ArrayList<BusinessDto> mlist) {
		this.mlist = mlist;
	}

}
