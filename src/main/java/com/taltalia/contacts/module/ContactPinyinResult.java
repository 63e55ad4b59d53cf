/*
 * Holds contacts grouped by letter: one list per field from A to Z, plus a field named AA. Each
 * getter returns its field's list object itself, and each setter replaces the reference without
 * copying. A field that was never set stays null, so callers must check for null before iterating
 * a letter.
 */
package com.taltalia.contacts.module;

import java.util.ArrayList;

public class ContactPinyinResult {
	/**
	 * Each field name is the key for its group, and the getter and setter names follow it exactly,
	 * for example `getA` and `setA`.
	 */
	private ArrayList<ContactPersonInfo> A;
	private ArrayList<ContactPersonInfo> B;
	private ArrayList<ContactPersonInfo> C;
	private ArrayList<ContactPersonInfo> D;
	private ArrayList<ContactPersonInfo> E;
	private ArrayList<ContactPersonInfo> F;
	private ArrayList<ContactPersonInfo> G;
	private ArrayList<ContactPersonInfo> H;
	private ArrayList<ContactPersonInfo> I;
	private ArrayList<ContactPersonInfo> J;
	private ArrayList<ContactPersonInfo> K;
	private ArrayList<ContactPersonInfo> L;
	private ArrayList<ContactPersonInfo> M;
	private ArrayList<ContactPersonInfo> N;
	private ArrayList<ContactPersonInfo> O;
	private ArrayList<ContactPersonInfo> P;
	private ArrayList<ContactPersonInfo> Q;
	private ArrayList<ContactPersonInfo> R;
	private ArrayList<ContactPersonInfo> S;
	private ArrayList<ContactPersonInfo> T;
	private ArrayList<ContactPersonInfo> U;
	private ArrayList<ContactPersonInfo> V;
	private ArrayList<ContactPersonInfo> W;
	private ArrayList<ContactPersonInfo> X;
	private ArrayList<ContactPersonInfo> Y;
	private ArrayList<ContactPersonInfo> Z;
	/**
	 * Treated like the letter fields, with the same getter and setter pattern.
	 */
	private ArrayList<ContactPersonInfo> AA;
	/**
	 * Returns the stored list itself, so changes made through it show up for every holder of this
	 * result.
	 */
	public ArrayList<ContactPersonInfo> getA() {
		return A;
	}
	/**
	 * Replaces the reference; a later change to the caller's list is seen here too.
	 */
	public void setA(ArrayList<ContactPersonInfo> a) {
		A = a;
	}
	public ArrayList<ContactPersonInfo> getB() {
		return B;
	}
	public void setB(ArrayList<ContactPersonInfo> b) {
		B = b;
	}
	public ArrayList<ContactPersonInfo> getC() {
		return C;
	}
	public void setC(ArrayList<ContactPersonInfo> c) {
		C = c;
	}
	public ArrayList<ContactPersonInfo> getD() {
		return D;
	}
	public void setD(ArrayList<ContactPersonInfo> d) {
		D = d;
	}
	public ArrayList<ContactPersonInfo> getE() {
		return E;
	}
	public void setE(ArrayList<ContactPersonInfo> e) {
		E = e;
	}
	public ArrayList<ContactPersonInfo> getF() {
		return F;
	}
	public void setF(ArrayList<ContactPersonInfo> f) {
		F = f;
	}
	public ArrayList<ContactPersonInfo> getG() {
		return G;
	}
	public void setG(ArrayList<ContactPersonInfo> g) {
		G = g;
	}
	public ArrayList<ContactPersonInfo> getH() {
		return H;
	}
	public void setH(ArrayList<ContactPersonInfo> h) {
		H = h;
	}
	public ArrayList<ContactPersonInfo> getI() {
		return I;
	}
	/**
	 * The parameter name `i` only shadows nothing here, because the field is upper-case `I`.
	 */
	public void setI(ArrayList<ContactPersonInfo> i) {
		I = i;
	}
	public ArrayList<ContactPersonInfo> getJ() {
		return J;
	}
	public void setJ(ArrayList<ContactPersonInfo> j) {
		J = j;
	}
	public ArrayList<ContactPersonInfo> getK() {
		return K;
	}
	public void setK(ArrayList<ContactPersonInfo> k) {
		K = k;
	}
	public ArrayList<ContactPersonInfo> getL() {
		return L;
	}
	public void setL(ArrayList<ContactPersonInfo> l) {
		L = l;
	}
	public ArrayList<ContactPersonInfo> getM() {
		return M;
	}
	public void setM(ArrayList<ContactPersonInfo> m) {
		M = m;
	}
	public ArrayList<ContactPersonInfo> getN() {
		return N;
	}
	public void setN(ArrayList<ContactPersonInfo> n) {
		N = n;
	}
	public ArrayList<ContactPersonInfo> getO() {
		return O;
	}
	public void setO(ArrayList<ContactPersonInfo> o) {
		O = o;
	}
	public ArrayList<ContactPersonInfo> getP() {
		return P;
	}
	public void setP(ArrayList<ContactPersonInfo> p) {
		P = p;
	}
	public ArrayList<ContactPersonInfo> getQ() {
		return Q;
	}
	public void setQ(ArrayList<ContactPersonInfo> q) {
		Q = q;
	}
	public ArrayList<ContactPersonInfo> getR() {
		return R;
	}
	public void setR(ArrayList<ContactPersonInfo> r) {
		R = r;
	}
	public ArrayList<ContactPersonInfo> getS() {
		return S;
	}
	public void setS(ArrayList<ContactPersonInfo> s) {
		S = s;
	}
	public ArrayList<ContactPersonInfo> getT() {
		return T;
	}
	public void setT(ArrayList<ContactPersonInfo> t) {
		T = t;
	}
	public ArrayList<ContactPersonInfo> getU() {
		return U;
	}
	public void setU(ArrayList<ContactPersonInfo> u) {
		U = u;
	}
	public ArrayList<ContactPersonInfo> getV() {
		return V;
	}
	public void setV(ArrayList<ContactPersonInfo> v) {
		V = v;
	}
	public ArrayList<ContactPersonInfo> getW() {
		return W;
	}
	public void setW(ArrayList<ContactPersonInfo> w) {
		W = w;
	}
	public ArrayList<ContactPersonInfo> getX() {
		return X;
	}
	public void setX(ArrayList<ContactPersonInfo> x) {
		X = x;
	}
	public ArrayList<ContactPersonInfo> getY() {
		return Y;
	}
	public void setY(ArrayList<ContactPersonInfo> y) {
		Y = y;
	}
	public ArrayList<ContactPersonInfo> getZ() {
		return Z;
	}
	public void setZ(ArrayList<ContactPersonInfo> z) {
		Z = z;
	}
	/**
	 * Returns null until `setAA` has run.
	 */
	public ArrayList<ContactPersonInfo> getAA() {
		return AA;
	}
	/**
	 * Uses `this.AA` because the parameter has the same name as the field.
	 */
	public void setAA(ArrayList<ContactPersonInfo> AA) {
		this.AA = AA;
	}

}
