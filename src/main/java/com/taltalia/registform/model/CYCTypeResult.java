/*
 * Reply body of that lookup: result holds one CYCbrandInfo for each brand and stays null until the
 * reply sets it.
 */
package com.taltalia.registform.model;

import com.taltalia.base.BaseResult;

import java.util.ArrayList;

/**
 * The brands and series of customerRest/findCustomerSetXccyc.
 */
public class CYCTypeResult extends BaseResult {

	private ArrayList<CYCbrandInfo> result;

	public ArrayList<CYCbrandInfo> getResult() {
		return result;
	}

	public void setResult(ArrayList<CYCbrandInfo> result) {
		this.result = result;
	}
}
