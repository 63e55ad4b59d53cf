package com.taltalia.model;

/**
 * One bid of a bidding car: bidder, price and time.
 */
public class BidInformation {
	private String name;
	private String price;
	private String time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
