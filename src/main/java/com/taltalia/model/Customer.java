package com.taltalia.model;

/**
 * The older screens' name for com.taltalia.registform.model.Customer.
 */
public class Customer extends com.taltalia.registform.model.Customer {
	private static final long serialVersionUID = 1L;

	/**
	 * The older screens' name for the customer's name (customerName).
	 */
	public void setName(String name) {
		setCustomerName(name);
	}
}
