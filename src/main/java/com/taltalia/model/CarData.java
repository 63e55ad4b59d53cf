package com.taltalia.model;

/**
 * A vehicle model of the car picker (third level under brand and series): its id (three_id), the
 * series it belongs to (f_id), its name (title) and its detail text (data).
 */
public class CarData {
	private String three_id;
	private String f_id;
	private String title;
	private String data;

	public String getThree_id() {
		return three_id;
	}

	public void setThree_id(String three_id) {
		this.three_id = three_id;
	}

	public void setF_id(String f_id) {
		this.f_id = f_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
