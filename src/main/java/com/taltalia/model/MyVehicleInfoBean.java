/*
 * Carries one vehicle's display fields: model id, name, type, pictures, VIN, status, ids and bid
 * status. Every field except mainpicThumbnail is public, so code can write a field directly or
 * through its setter and both reach the same storage. mainpicThumbnail is private and can only be
 * reached through its accessors. No method derives one field from another.
 */
package com.taltalia.model;

public class MyVehicleInfoBean {

    /**
     *  车型id
     */
    public String cxId;

    /**
     * 车辆名称
     */
    public String carName;
    
    /**
     * 主图缩略图
     */
    private String mainpicThumbnail;

	/**
     * 车辆类型
     */
    public String carType;

    /**
     * carCsjg, carXcgcsj, carPbrq and carPbr are plain public Strings with no conversion, so their
     * text format is whatever the writer supplies.
     */
    public String carCsjg;

    public String carXcgcsj;

    /**
     * 车辆唯一标识
     */
    public String carVin;

    public String carPbrq;

    public String carPbr;

    /**
     * 车辆状态
     */
    public String carClzt;

    /**
     *车辆主图
     */
    public String mainPic;

    /**
     * 车辆id
     */
    public String carId;
    /**
     * 标的状态
     */
    public String bidzt;

    /**
     * The only accessor pair here that guards a private field; the others wrap public fields that
     * callers can also read directly.
     */
    public String getMainpicThumbnail() {
        return mainpicThumbnail;
    }

    public void setMainpicThumbnail(String mainpicThumbnail) {
        this.mainpicThumbnail = mainpicThumbnail;
    }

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

    /**
     * mainPic and mainpicThumbnail are independent fields; setting one never fills or changes the
     * other.
     */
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
