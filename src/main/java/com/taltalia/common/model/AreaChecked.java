package com.taltalia.common.model;

import com.pelnenia.identity.remote.dto.DictionaryDto;

/**
 * Pairs a dictionary area with its selection state. isChecked starts false until setIsChecked is
 * called.
 */
public class AreaChecked {
	private DictionaryDto area;

	private boolean isChecked;

	/**
	 * @return the area
	 */
	public DictionaryDto getArea() {
		return area;
	}

	/**
	 * @param area the area to set
	 */
	public void setArea(DictionaryDto area) {
		this.area = area;
	}

	/**
	 * @return the isChecked
	 */
	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * @param isChecked the isChecked to set
	 */
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

}
