/*
 * An XML-bound tree node for one vehicle model entry that adds four String fields to
 * TreeEntityDto. Its getters and setters only return and assign them, with no validation.
 */
package com.zf.qqcy.qqcym.remote.dto.vehicle;

import com.zf.qqcy.qqcym.remote.dto.TreeEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 车辆车型
 */
@XmlRootElement(name = "VehicleTypeDto", namespace = "http://qqcy.zf.com")
public class VehicleTypeDto extends TreeEntityDto {

	private String bh;// 编号
	private String zm;// 主目
	/**
	 * Any of these may be null or empty; nothing here enforces a value.
	 */
	private String cxmc;// 车型名称
	private String cxsx;// 车型属性

	public String getBh() {
		return bh;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

	public String getZm() {
		return zm;
	}

	public void setZm(String zm) {
		this.zm = zm;
	}

	public String getCxmc() {
		return cxmc;
	}

	public void setCxmc(String cxmc) {
		this.cxmc = cxmc;
	}

	public String getCxsx() {
		return cxsx;
	}

	public void setCxsx(String cxsx) {
		this.cxsx = cxsx;
	}

}
