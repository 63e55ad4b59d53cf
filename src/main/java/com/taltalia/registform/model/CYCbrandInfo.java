package com.taltalia.registform.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 乘用车品牌<br>
 * A brand the business sells, with its logo and its series.
 */
public class CYCbrandInfo implements Serializable {

	private String brandName;

	private String imageUrl;

	/**
	 * Starts as an empty list, so a brand built without series returns an empty list, not null;
	 * setSeriesList can still store null.
	 */
	private ArrayList<CYCTypeInfo> seriesList = new ArrayList<CYCTypeInfo>();

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public ArrayList<CYCTypeInfo> getSeriesList() {
		return seriesList;
	}

	public void setSeriesList(ArrayList<CYCTypeInfo> seriesList) {
		this.seriesList = seriesList;
	}
}
