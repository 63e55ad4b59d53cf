package com.taltalia.model;

/**
 * A 乘用车 listing as the server's getCyc answers it: the vehicle (vehiclepub, its dates as text),
 * its displacement (pl) and its configuration items (vehiclepz).
 */
public class Cyc {
	private String pl;
	private String[] vehiclepz;
	private Vehiclepub vehiclepub;

	public String getPl() {
		return pl;
	}

	public String[] getVehiclepz() {
		return vehiclepz;
	}

	public Vehiclepub getVehiclepub() {
		return vehiclepub;
	}
}
