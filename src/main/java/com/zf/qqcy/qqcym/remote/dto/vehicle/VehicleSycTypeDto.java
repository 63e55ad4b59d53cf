/*
 * An XML-bound tree node that adds a single String field, read and written directly, to what
 * TreeEntityDto carries.
 */
package com.zf.qqcy.qqcym.remote.dto.vehicle;

import com.zf.qqcy.qqcym.remote.dto.TreeEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 车源库车身类型
 */
@XmlRootElement(name = "VehicleSycTypeDto", namespace = "http://qqcy.zf.com")
public class VehicleSycTypeDto extends TreeEntityDto {

	private String bh;// 编号

	public String getBh() {
		return bh;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

}
