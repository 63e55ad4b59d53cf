package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Same XML namespace as the other DTOs in this package. The element name and namespace must match
 * what the peer expects.
 */
@XmlRootElement(name = "VehiclepubIndexDto", namespace = "http://core.pelnenia.com")
public class VehiclepubIndexDto extends NoTenantEntityDto {

    /**
     * 业务主键
     */
    private String            bussinessId;

    /**
     * 车辆id
     */
    private String            vepubId;

    /**
     * 车辆名称
     */
    private String            vepubName;

    /**
     * vin
     */
    private String            vin;

    /**
     * 车辆价格
     */
    private Double            csje;

    /**
     * 分期价格
     */
    private Double            instalmentPrice;

    /**
     * 初检日期
     */
    private Date              xcgcsj;

    /**
     * 行驶里程
     */
    private Integer           xslc;

    /**
     * 车辆类别
     */
    private String            vehicletype;

    /**
     * 前达成单数量
     */
    private Integer           num;

    /**
     * 归属商户
     */
    private String            qyfullname;

    /**
     * 车辆主图
     */
    private String            mainpic;

    /**
     * sfqyt is a primitive int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int               sfqyt;


	/**
	 * @return the bussinessId
	 */
	public String getBussinessId() {
		return bussinessId;
	}

	/**
	 * @param bussinessId the bussinessId to set
	 */
	public void setBussinessId(String bussinessId) {
		this.bussinessId = bussinessId;
	}

    /**
     * @return the vepubId
     */
    public String getVepubId() {
        return vepubId;
    }

    /**
     * @param vepubId
     *            the vepubId to set
     */
    public void setVepubId(String vepubId) {
        this.vepubId = vepubId;
    }

    /**
     * @return the vepubName
     */
    public String getVepubName() {
        return vepubName;
    }

    /**
     * @param vepubName
     *            the vepubName to set
     */
    public void setVepubName(String vepubName) {
        this.vepubName = vepubName;
    }

    /**
     * @return the vin
     */
    public String getVin() {
        return vin;
    }

    /**
     * @param vin
     *            the vin to set
     */
    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * @return the csje
     */
    public Double getCsje() {
        return csje;
    }

    /**
     * @param csje
     *            the csje to set
     */
    public void setCsje(Double csje) {
        this.csje = csje;
    }

    /**
     * @return the xcgcsj
     */
    public Date getXcgcsj() {
        // Unlike the date getters in VehiclepubDto, this getter has no DateAdapter, so JAXB's
        // default Date mapping applies to it.
        return xcgcsj;
    }

    /**
     * @param xcgcsj
     *            the xcgcsj to set
     */
    public void setXcgcsj(Date xcgcsj) {
        this.xcgcsj = xcgcsj;
    }

    /**
     * @return the xslc
     */
    public Integer getXslc() {
        return xslc;
    }

    /**
     * @param xslc
     *            the xslc to set
     */
    public void setXslc(Integer xslc) {
        this.xslc = xslc;
    }

    /**
     * @return the vehicletype
     */
    public String getVehicletype() {
        return vehicletype;
    }

    /**
     * @param vehicletype
     *            the vehicletype to set
     */
    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    /**
     * @return the num
     */
    public Integer getNum() {
        // num is an Integer and may be null when the count was not supplied.
        return num;
    }

    /**
     * @param num
     *            the num to set
     */
    public void setNum(Integer num) {
        this.num = num;
    }

    /**
     * @return the qyfullname
     */
    public String getQyfullname() {
        return qyfullname;
    }

    /**
     * @param qyfullname
     *            the qyfullname to set
     */
    public void setQyfullname(String qyfullname) {
        this.qyfullname = qyfullname;
    }

    /**
     * @return the mainpic
     */
    public String getMainpic() {
        return mainpic;
    }

    /**
     * @param mainpic
     *            the mainpic to set
     */
    public void setMainpic(String mainpic) {
        this.mainpic = mainpic;
    }

    /**
     * @return the sfqyt
     */
    public int getSfqyt() {
        return sfqyt;
    }

    /**
     * @param sfqyt
     *            the sfqyt to set
     */
    public void setSfqyt(int sfqyt) {
        this.sfqyt = sfqyt;
    }

    public String getMainpicContent() {
        String result = null;
        // A null or empty mainpic yields null. Otherwise mainpic must contain a dot, because only
        // the text before the last dot is kept.
        if (mainpic != null && !"".equals(mainpic)) {
            int i = mainpic.lastIndexOf(".");

            String beg = mainpic.substring(0, i);

            // "img/123.png" becomes "img/123c.jpg", the same suffix as
            // VehiclepubDto.getMainpicContent. The two must stay in step.
            result = beg + "c.jpg";
        }
        return result;
    }

    /**
     * @return the instalmentPrice
     */
    public Double getInstalmentPrice() {
        // instalmentPrice is independent of csje. Nothing here derives one price from the other.
        return instalmentPrice;
    }

    /**
     * @param instalmentPrice
     *            the instalmentPrice to set
     */
    public void setInstalmentPrice(Double instalmentPrice) {
        this.instalmentPrice = instalmentPrice;
    }

}
