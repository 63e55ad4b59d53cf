package com.taltalia.model;

/**
 * A 牵引车 (tractor) listing as the server's getQys answers it: the vehicle (vehiclepub, its dates as
 * text), the tractor's engine brand (fdjpp), tyres (ltgg), horsepower (ml) and licence end (yyzdqrq),
 * and its trailer (挂车, tg*): type, plate, sizes and the days its insurances and licences end.
 */
public class Qys {
	private String fdjpp;
	private String ltgg;
	private String ml;
	private String yyzdqrq;
	private String tgcx;
	private String tgcphm;
	private String tgcphnfullname;
	private String tgnc;
	private String tgnk;
	private String tgng;
	private String tgwc;
	private String tgwk;
	private String tgwg;
	private String tgyt;
	private String tgjqxrqe;
	private String tgsyxrqe;
	private String tgclnjrqe;
	private String tgyyzdqrq;
	private Vehiclepub vehiclepub;

	public String getFdjpp() {
		return fdjpp;
	}

	public String getLtgg() {
		return ltgg;
	}

	public String getMl() {
		return ml;
	}

	public String getYyzdqrq() {
		return yyzdqrq;
	}

	public String getTgcx() {
		return tgcx;
	}

	public String getTgcphm() {
		return tgcphm;
	}

	public String getTgcphnfullname() {
		return tgcphnfullname;
	}

	public String getTgnc() {
		return tgnc;
	}

	public String getTgnk() {
		return tgnk;
	}

	public String getTgng() {
		return tgng;
	}

	public String getTgwc() {
		return tgwc;
	}

	public String getTgwk() {
		return tgwk;
	}

	public String getTgwg() {
		return tgwg;
	}

	public String getTgyt() {
		return tgyt;
	}

	public String getTgjqxrqe() {
		return tgjqxrqe;
	}

	public String getTgsyxrqe() {
		return tgsyxrqe;
	}

	public String getTgclnjrqe() {
		return tgclnjrqe;
	}

	public String getTgyyzdqrq() {
		return tgyyzdqrq;
	}

	public Vehiclepub getVehiclepub() {
		return vehiclepub;
	}
}
