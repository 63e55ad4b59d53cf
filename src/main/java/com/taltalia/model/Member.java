package com.taltalia.model;

import java.io.Serializable;

/**
 * The member (customer) a vehicle record belongs to, as the server nests it in the record: its id.
 * Serializable, as the record that holds it is handed on in intents.
 */
public class Member implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
