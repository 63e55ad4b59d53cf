package com.taltalia.model;

/**
 * A 载货车 (truck) listing as the server's getZts answers it: the vehicle (vehiclepub, its dates as
 * text) and the truck's own data: type (ztscx), engine brand (fdjpp), tyres (ltgg), horsepower (ml),
 * box size (hxc/hxk/hxg), body size (zcc/zck/zcg) and the day its operating licence ends (yyzdqrq).
 */
public class Zts {
	private String ztscx;
	private String fdjpp;
	private String ltgg;
	private String ml;
	private String hxc;
	private String hxk;
	private String hxg;
	private String zcc;
	private String zck;
	private String zcg;
	private String yyzdqrq;
	private Vehiclepub vehiclepub;

	public String getZtscx() {
		return ztscx;
	}

	public String getFdjpp() {
		return fdjpp;
	}

	public String getLtgg() {
		return ltgg;
	}

	public String getMl() {
		return ml;
	}

	public String getHxc() {
		return hxc;
	}

	public String getHxk() {
		return hxk;
	}

	public String getHxg() {
		return hxg;
	}

	public String getZcc() {
		return zcc;
	}

	public String getZck() {
		return zck;
	}

	public String getZcg() {
		return zcg;
	}

	public String getYyzdqrq() {
		return yyzdqrq;
	}

	public Vehiclepub getVehiclepub() {
		return vehiclepub;
	}
}
