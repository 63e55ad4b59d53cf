/*
 * Serializable holder for three strings, z_id and the parent and child model values, each stored
 * and returned unchanged.
 */
package com.taltalia.model;

import java.io.Serializable;

public class Cx_two implements Serializable {
	private String z_id;
	//父车型
	private String F_cx;
	//子车型
	private String z_cx;

	public String getZ_id() {
		return z_id;
	}

	public void setZ_id(String z_id) {
		this.z_id = z_id;
	}

	public String getF_cx() {
		return F_cx;
	}

	/**
	 * The field F_cx differs from the parameter f_cx only in case, so the assignment needs no this
	 * prefix.
	 */
	public void setF_cx(String f_cx) {
		F_cx = f_cx;
	}

	public String getZ_cx() {
		return z_cx;
	}

	public void setZ_cx(String z_cx) {
		this.z_cx = z_cx;
	}
}
