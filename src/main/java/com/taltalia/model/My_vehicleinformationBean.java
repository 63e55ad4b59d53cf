/*
 * Plain holder for one vehicle's display data: twelve String fields, each with a getter and a
 * setter. The fields are public, so callers can read or write them directly as well as through the
 * accessors, and both routes see the same value. No method checks, copies or converts anything,
 * and a field never set stays null.
 */
package com.taltalia.model;

public class My_vehicleinformationBean {

	public String cxId;// 车型Id
	public String carName;// 车辆名称
	public String carType;// 车辆类型
	public String carCsjg;// 车身结构
	public String carXcgcsj;// 上线国产时间
	public String carVin;// VIN
	public String carPbrq;//判别日期
	public String carPbr;
	public String carClzt;//车辆状态
	public String mainPic;//车图显示
	public String carId;//车辆 id
	/**
	 * Stored as a String like every other field here; the setter accepts any value without
	 * checking it.
	 */
	public String bidzt;//是否被拍
	
	public String getCxId() {
		return cxId;
	}
	public void setCxId(String cxId) {
		this.cxId = cxId;
	}
	public String getCarName() {
		return carName;
	}
	public void setCarName(String carName) {
		this.carName = carName;
	}
	public String getCarType() {
		return carType;
	}
	public void setCarType(String carType) {
		this.carType = carType;
	}
	public String getCarCsjg() {
		return carCsjg;
	}
	public void setCarCsjg(String carCsjg) {
		this.carCsjg = carCsjg;
	}
	public String getCarXcgcsj() {
		return carXcgcsj;
	}
	public void setCarXcgcsj(String carXcgcsj) {
		this.carXcgcsj = carXcgcsj;
	}
	public String getCarVin() {
		return carVin;
	}
	public void setCarVin(String carVin) {
		this.carVin = carVin;
	}
	public String getCarPbrq() {
		return carPbrq;
	}
	public void setCarPbrq(String carPbrq) {
		this.carPbrq = carPbrq;
	}
	public String getCarPbr() {
		return carPbr;
	}
	public void setCarPbr(String carPbr) {
		this.carPbr = carPbr;
	}
	public String getCarClzt() {
		return carClzt;
	}
	public void setCarClzt(String carClzt) {
		this.carClzt = carClzt;
	}
	public String getMainPic() {
		return mainPic;
	}
	public void setMainPic(String mainPic) {
		this.mainPic = mainPic;
	}
	public String getCarId() {
		return carId;
	}
	public void setCarId(String carId) {
		this.carId = carId;
	}
	public String getBidzt() {
		return bidzt;
	}
	public void setBidzt(String bidzt) {
		this.bidzt = bidzt;
	}
	
}
